/*
 * Shows one stat for two sides as a pair of percentage arcs, each with a label inside and an
 * optional description, under a shared title. Callers pass percentages on a 0 to 100 scale, and
 * setPercentages scales them to the fractions the arcs take. An empty description hides its view.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public class DualPercentArcView extends LinearLayout {
    FontTextView leftArcLabel;
    FontTextView rightArcLabel;
    FontTextView leftDescription;
    FontTextView rightDescription;
    FontTextView statName;
    PercentArcView leftArc;
    PercentArcView rightArc;

    public DualPercentArcView(Context context) {
        super(context);
        init();
    }

    public DualPercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DualPercentArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as root attaches the layout; both arcs then get an 8dp stroke converted
     * to pixels.
     */
    private void init() {
        View contents = LayoutInflater.from(getContext()).inflate(R.layout.dual_percent_arc_view, this);
        bind(contents);
        leftArc.setStrokeWidth(UiUtils.pixelsFromDips(8, getContext()));
        rightArc.setStrokeWidth(UiUtils.pixelsFromDips(8, getContext()));
    }

    /**
     * The casts assume the layout declares these ids with these view types.
     */
    private void bind(View view) {
        leftArcLabel = (FontTextView) view.findViewById(R.id.dual_percent_left_arc_label);
        rightArcLabel = (FontTextView) view.findViewById(R.id.dual_percent_right_arc_label);
        leftDescription = (FontTextView) view.findViewById(R.id.dual_percent_left_description);
        rightDescription = (FontTextView) view.findViewById(R.id.dual_percent_right_description);
        statName = (FontTextView) view.findViewById(R.id.dual_percent_arc_stat_label);
        leftArc = (PercentArcView) view.findViewById(R.id.dual_percent_left_arc_view);
        rightArc = (PercentArcView) view.findViewById(R.id.dual_percent_right_arc_view);
    }

    public void setColors(int leftFull, int rightFull, int leftEmpty, int rightEmpty) {
        leftArc.setFullColor(leftFull);
        rightArc.setFullColor(rightFull);
        leftArc.setEmptyColor(leftEmpty);
        rightArc.setEmptyColor(rightEmpty);
    }

    /**
     * Divides by 100, so 75 becomes 0.75 before it reaches the arc.
     */
    public void setPercentages(float left, float right) {
        leftArc.setPercentage(left / 100.0f);
        rightArc.setPercentage(right / 100.0f);
    }

    public void setInCircleLabels(String leftLabel, String rightLabel) {
        leftArcLabel.setText(leftLabel);
        rightArcLabel.setText(rightLabel);
    }

    public void setTitle(String title) {
        statName.setText(title);
    }

    /**
     * Both side setters route through setDescription, so they share its rule for hiding.
     */
    public void setRightDescription(String rightDescription) {
        setDescription(this.rightDescription, rightDescription);
    }

    /**
     * Null or empty text hides the view with GONE. Any other text is set and the view is made
     * VISIBLE again, so a hidden description comes back on the next non-empty call.
     */
    public void setDescription(FontTextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    public void setLeftDescription(String leftDescription) {
        setDescription(this.leftDescription, leftDescription);
    }
}
