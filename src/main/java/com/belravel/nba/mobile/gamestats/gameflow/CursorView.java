/*
 * Draws a line and a dot at the x of the point it is given, using a width bound that
 * BaseGameFlowView keeps equal to the chart's plottable width. getCursorX clamps the point's x to
 * 0..1 and scales it by that bound plus the left padding. With no point set, getCursorX returns -1
 * and onDraw draws nothing.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/**
 * A vertical line over the game-flow chart at the point being read. It lies over the chart with
 * the same left edge, so a point at x (0..1) sits at x times the chart's plottable width.
 */
public class CursorView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays 0 until the chart sets it, and while it is 0 every point maps to the left padding.
     */
    private int xBound;
    private Point currentPoint;

    public CursorView(Context context) {
        super(context);
        init();
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(Math.max(1f, 2 * density));
        dotPaint.setColor(Color.DKGRAY);
    }

    /** Width in pixels the cursor may move over (the chart's plottable width). */
    public void setXBound(int xBound) {
        this.xBound = xBound;
        invalidate();
    }

    public int getXBound() {
        return xBound;
    }

    /** Moves the cursor to {@code point}; null hides the line. */
    public void setCurrentPoint(Point point) {
        currentPoint = point;
        invalidate();
    }

    public Point getCurrentPoint() {
        return currentPoint;
    }

    /** Pixel x of the cursor from the left edge, or -1 when no point is set. */
    public float getCursorX() {
        if (currentPoint == null) {
            return -1f;
        }
        // For example, x 0.25 with a 368 px bound and 16 px padding gives 108. An x of 1.3 is
        // clamped to 1, which gives 384.
        return getPaddingLeft() + Math.max(0f, Math.min(1f, currentPoint.x)) * xBound;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getCursorX();
        // The -1 from getCursorX is the only way to reach this branch, because a set point always
        // gives padding plus a product that is not negative.
        if (x < 0) {
            return;
        }
        canvas.drawLine(x, 0, x, getHeight(), linePaint);
        // The dot's radius is twice the line width and its centre is that far down, so the dot
        // sits against the top edge.
        canvas.drawCircle(x, linePaint.getStrokeWidth() * 2, linePaint.getStrokeWidth() * 2, dotPaint);
    }
}
