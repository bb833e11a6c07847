/*
 * Lays out the bar as a FrameLayout with a single-line white title centred from the start.
 * setCenterView hides the title and centres the given view; setCenterTitle removes that view and
 * shows the title again, so at most one of them is visible. The right icon button is built on
 * first use and reused after that. Later calls replace only its icon and click listener.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The screen's title bar: a centred title or a view of the screen's own in its place, and an optional icon button on the right. */
public class Titlebar extends FrameLayout {
    /** Sides of the bar that a screen's segmented buttons refer to. */
    public enum Position { LEFT, CENTER, RIGHT }

    private final TextView centerTitle;
    /**
     * Null while the title is showing. setCenterView(null) also leaves it null but keeps the title
     * hidden.
     */
    private View centerView;
    private ImageView rightButton;

    public Titlebar(Context context) {
        super(context);
        centerTitle = new TextView(context);
        centerTitle.setTextColor(Color.WHITE);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTitle.setSingleLine(true);
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCenterTitle(String title) {
        if (centerView != null) {
            removeView(centerView);
            centerView = null;
        }
        centerTitle.setText(title);
        centerTitle.setVisibility(VISIBLE);
    }

    /** Puts {@code view} in the middle of the bar instead of the title. */
    public void setCenterView(View view) {
        if (centerView != null) {
            removeView(centerView);
        }
        centerView = view;
        centerTitle.setVisibility(GONE);
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public View setRightIconButton(int iconResource, OnClickListener listener) {
        if (rightButton == null) {
            rightButton = new ImageView(getContext());
            // Gives the button a fixed id so it can be found with findViewById.
            rightButton.setId(com.belravel.nba.mobileapp.R.id.view_button_titlebar_icon);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            // The end edge is the right in left-to-right layouts and the left in right-to-left
            // ones.
            addView(rightButton, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        rightButton.setImageResource(iconResource);
        rightButton.setOnClickListener(listener);
        return rightButton;
    }

    /** As {@link #setRightIconButton(int, OnClickListener)}; every resource version uses the same icon. */
    public View setRightIconButton(int iconResource, OnClickListener listener, int resourceVersion) {
        return setRightIconButton(iconResource, listener);
    }
}
