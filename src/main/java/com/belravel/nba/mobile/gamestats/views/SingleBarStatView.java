package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A single horizontal bar whose width comes from a fraction of its parent's measured width plus a
 * fixed minimum.
 */
public class SingleBarStatView extends LinearLayout {
    private static final int MIN_WIDTH_DP = 15;
    public static final String TAG = "SingleBarStatView";
    FontTextView barTitle;
    FontTextView barValue;
    RelativeLayout barParent;
    View bar;

    public SingleBarStatView(Context context) {
        super(context);
        init();
    }

    public SingleBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View contents = inflate(getContext(), R.layout.single_stat_bar_view, this);
        bind(contents);
    }

    private void bind(View contents) {
        barTitle = contents.findViewById(R.id.bar_title);
        bar = contents.findViewById(R.id.bar);
        barParent = contents.findViewById(R.id.bar_parent);
        barValue = contents.findViewById(R.id.bar_value);
    }

    public void setBar(float percent, String value) {
        barValue.setText(value);
        // Once laid out, the parent's width on screen is used. Before layout, measure(0, 0) uses
        // UNSPECIFIED specs, so the measured width is the content's wanted width.
        int parentWidth = barParent.getWidth();
        if (parentWidth == 0) {
            barParent.measure(0, 0);
            parentWidth = barParent.getMeasuredWidth();
        }
        // The width is already in pixels. For example, at density 2, a parent width of
        // 100 and percent 0.5 with the 15dp minimum give round(100 * 0.5 + 30) = 80px.
        int width = Math.round((parentWidth * percent) + UiUtils.pixelsFromDips(MIN_WIDTH_DP, getContext()));
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        lp.width = width;
        bar.setLayoutParams(lp);
        invalidate();
    }

    public void setTitle(String title) {
        barTitle.setText(title);
    }
}
