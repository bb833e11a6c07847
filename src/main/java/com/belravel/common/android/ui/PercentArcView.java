/*
 * Draws a progress ring in onDraw: first the whole arc in the empty colour, then the filled share
 * over it in the full colour. One stroke paint is recoloured between the two calls, and each
 * setter stores its value and invalidates to redraw. sweepDegrees picks the shape: 360 gives a
 * full ring centred in the view and starting at the top. Anything less gives a partial ring whose
 * centre sits at the bottom edge and which starts at the left.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Ring drawn in the empty colour, filled clockwise from the top in the full colour for the share set by setPercentage (0 to 1). */
public class PercentArcView extends View {
    /** Degrees the whole ring spans; Percent180ArcView sets 180 for a half ring open at the bottom. */
    float sweepDegrees = 360f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;
    private int fullColor = Color.BLACK;
    private int emptyColor = Color.LTGRAY;

    public PercentArcView(Context context) {
        this(context, null);
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
    }

    /** Share of the ring to fill, from 0 to 1; values outside are clamped and NaN counts as 0. */
    public void setPercentage(float percentage) {
        this.percentage = Float.isNaN(percentage) ? 0f : Math.max(0f, Math.min(1f, percentage));
        invalidate();
    }

    /** Ring thickness in pixels. */
    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setFullColor(int fullColor) {
        this.fullColor = fullColor;
        invalidate();
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + width / 2f;
        float radius;
        float centerY;
        float startAngle;
        if (sweepDegrees >= 360f) {
            // The stroke is centred on the path, so half of it on each side comes off the radius.
            // A 100x100 view with an 8px stroke gets radius 46 and an oval from 4 to 96.
            radius = (Math.min(width, height) - stroke) / 2f;
            centerY = getPaddingTop() + height / 2f;
            // Android measures arc angles clockwise from three o'clock, so -90 is the top and 180
            // is the left.
            startAngle = -90f;
        } else {
            // The ring must fit both the width and twice the height. A 200x80 view with a 10px
            // stroke gives min(190, 140)/2 = 70, with the centre half a stroke above the bottom.
            radius = Math.min(width - stroke, 2f * (height - stroke)) / 2f;
            centerY = getPaddingTop() + height - stroke / 2f;
            startAngle = 180f;
        }
        if (radius <= 0f) {
            return;
        }
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(emptyColor);
        canvas.drawArc(oval, startAngle, sweepDegrees, false, paint);
        if (percentage > 0f) {
            paint.setColor(fullColor);
            // A quarter on a full ring sweeps 90 degrees, from the top to the right.
            canvas.drawArc(oval, startAngle, sweepDegrees * percentage, false, paint);
        }
    }
}
