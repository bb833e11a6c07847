/*
 * Reuses PercentArcView's drawing with a 180-degree span, which makes onDraw start at the left end
 * and fit the half ring to the bottom of the view.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;

/** PercentArcView drawn as a half ring open at the bottom, filled from its left end. */
public class Percent180ArcView extends PercentArcView {
    public Percent180ArcView(Context context) {
        this(context, null);
    }

    public Percent180ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Percent180ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sweepDegrees = 180f;
    }
}
