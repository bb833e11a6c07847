/*
 * Animates a spinner by redrawing itself. startAnimation sets a flag and asks for a frame. onDraw
 * derives the angle from the uptime clock and asks for the next frame while the flag is set.
 * stopAnimation clears the flag, so one last draw shows the arc at rest, starting at the top.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Loading indicator: a three-quarter ring in the theme's accent colour that turns once a second between startAnimation and stopAnimation. */
public class ProgressSpinner extends View {
    private static final long TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean spinning;

    public ProgressSpinner(Context context) {
        this(context, null);
    }

    public ProgressSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue accent = new TypedValue();
        // Falls back to grey when the theme has no accent or the accent resolves to something
        // other than a plain colour.
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        paint.setColor(hasAccent ? accent.data : Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public void startAnimation() {
        spinning = true;
        postInvalidateOnAnimation();
    }

    public void stopAnimation() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the stroke is kept inside the view on each side.
        float radius = (Math.min(width, height) - stroke) / 2f;
        if (radius <= 0f) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // One turn per TURN_MILLIS of uptime: at 250 ms into a second, the arc is turned 90
        // degrees.
        float rotation = spinning ? 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS : 0f;
        // The -90 puts the start at the top, and the arc covers 270 degrees, leaving a quarter
        // gap.
        canvas.drawArc(oval, rotation - 90f, 270f, false, paint);
        if (spinning) {
            postInvalidateOnAnimation();
        }
    }
}
