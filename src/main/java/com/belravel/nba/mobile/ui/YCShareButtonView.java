/*
 * All constructors chain to the three-argument one, so inflated and code-made views both get the
 * fallback icon and the clickable, focusable state.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Clickable share icon; shows the platform share icon unless the layout gives another image. */
public class YCShareButtonView extends AppCompatImageView {
    public YCShareButtonView(Context context) {
        this(context, null);
    }

    public YCShareButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YCShareButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after super, which has already applied any src attribute from the layout, so that
        // image is kept.
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_menu_share);
        }
        setClickable(true);
        setFocusable(true);
    }
}
