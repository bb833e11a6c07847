/*
 * The view keeps a GameFlowData and an optional CursorView; setData and setTeamColors call
 * invalidate so that onDraw repaints. onDraw splits the plottable width into one equal band per
 * section, labels each band in a strip above the chart and draws the middle axis. It then builds
 * two filled paths from the points: the first team's lead above the axis, the other team's lead
 * below it. The cursor's x bound is set to the plottable width in setCursor and again on every
 * size change, so the chart and the cursor map a point's x to the same pixel.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobile.gamestats.gameflow.data.Section;

import java.util.List;

/**
 * Draws a game's flow as a margin chart: time runs left to right, one equal band per section,
 * and the lead of the first team rises above the middle line in its colour while the other
 * team's lead falls below it in the second colour. The attached {@link CursorView} marks the point
 * being read.
 */
public class BaseGameFlowView extends View {
    private static final float LABEL_TEXT_DP = 11f;

    /**
     * Fill paints for the two teams; their colours come from setTeamColors, which init calls with
     * defaults.
     */
    private final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GameFlowData data;
    private CursorView cursor;

    public BaseGameFlowView(Context context) {
        super(context);
        init();
    }

    public BaseGameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseGameFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        firstPaint.setStyle(Paint.Style.FILL);
        secondPaint.setStyle(Paint.Style.FILL);
        setTeamColors(Color.rgb(0, 51, 102), Color.rgb(200, 16, 46));
        axisPaint.setColor(Color.GRAY);
        // Stroke widths scale with screen density but never drop below one pixel, so the lines
        // stay visible at low densities.
        axisPaint.setStrokeWidth(Math.max(1f, density));
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(Math.max(1f, density / 2f));
        labelPaint.setColor(Color.GRAY);
        // Turns the dp size into pixels: 11 at density 2 gives a 22 px label.
        labelPaint.setTextSize(LABEL_TEXT_DP * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The cursor this chart moves; it is bounded to the plottable width. */
    public void setCursor(CursorView cursor) {
        this.cursor = cursor;
        if (cursor != null) {
            // Before the first layout getWidth is 0, so the bound starts at 0; onSizeChanged sets
            // the real width once the view is measured.
            cursor.setXBound(getPlottableWidth());
        }
    }

    public CursorView getCursor() {
        return cursor;
    }

    /** Colour of the first team's lead (above the line) and of the second team's (below). */
    public void setTeamColors(int firstColor, int secondColor) {
        firstPaint.setColor(firstColor);
        secondPaint.setColor(secondColor);
        invalidate();
    }

    public int getFirstColor() {
        return firstPaint.getColor();
    }

    public int getSecondColor() {
        return secondPaint.getColor();
    }

    public void setData(GameFlowData data) {
        this.data = data;
        invalidate();
    }

    public GameFlowData getData() {
        return data;
    }

    /** Width the points are spread over, in pixels (the whole view less its padding). */
    public int getPlottableWidth() {
        // For example, a 400 px view with 16 px padding on each side gives 368. The result is
        // clamped at 0 when the padding is wider than the view.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /** The pixel x of a point, from the view's left edge. */
    public float xFor(Point point) {
        // A point at x 0.5 with 16 px left padding and a 368 px plottable width lands at 16 + 184
        // = 200.
        return getPaddingLeft() + point.x * getPlottableWidth();
    }

    /** Margin as seen by the first team: positive when it leads. */
    protected int marginFor(Point point) {
        int margin = point.getMargin();
        // The sign is flipped when the app's team is away, so the first colour always shows that
        // team's lead. For example, home 50 and away 60 gives -10, which becomes 10 when
        // client_is_home is false. With no data the home view is kept.
        return data != null && !data.client_is_home ? -margin : margin;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cursor != null) {
            cursor.setXBound(getPlottableWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getPlottableWidth();
        // Leaves a strip 1.5 label heights tall above the chart for the section labels.
        float top = getPaddingTop() + labelPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn, not even the axis, when padding leaves no width or height.
        if (width <= 0 || bottom <= top) {
            return;
        }
        float middle = (top + bottom) / 2f;
        float left = getPaddingLeft();

        List<Section> sections = data == null ? null : data.sections;
        int sectionCount = sections == null ? 0 : sections.size();
        for (int s = 0; s < sectionCount; s++) {
            // Band edges are computed in float from the band index. With 368 px and 4 sections,
            // band 1 spans 92 to 184 px from the left padding.
            float x0 = left + width * s / (float) sectionCount;
            float x1 = left + width * (s + 1) / (float) sectionCount;
            // The first band has no divider because the chart's left edge already bounds it.
            if (s > 0) {
                canvas.drawLine(x0, top, x0, bottom, dividerPaint);
            }
            // Places the label baseline 0.4 label heights above the chart top, inside the reserved
            // strip.
            canvas.drawText(sections.get(s).label, (x0 + x1) / 2f, top - labelPaint.getTextSize() * 0.4f, labelPaint);
        }
        canvas.drawLine(left, middle, left + width, middle, axisPaint);

        if (data == null || data.size() == 0) {
            return;
        }
        // Maps the game's largest margin to the full half-height. For example, a 100 px
        // half-height and a largest margin of 20 give 5 px per point. getMaxMargin is at least 1,
        // so this never divides by zero.
        float scale = (middle - top) / data.getMaxMargin();
        Path above = new Path();
        Path below = new Path();
        // Both paths start on the axis at the left edge. Each point adds a vertex to both paths,
        // but the side a team does not lead on stays on the axis because of Math.max(0, ...), so
        // the two fills never overlap.
        above.moveTo(left, middle);
        below.moveTo(left, middle);
        for (Point point : data.getPoints()) {
            float x = xFor(point);
            int margin = marginFor(point);
            above.lineTo(x, middle - Math.max(0, margin) * scale);
            below.lineTo(x, middle + Math.max(0, -margin) * scale);
        }
        // Drops both paths back to the axis at the latest point before closing them. The size
        // check above guarantees that the latest point exists.
        float lastX = xFor(data.getLatestPoint());
        above.lineTo(lastX, middle);
        below.lineTo(lastX, middle);
        above.close();
        below.close();
        canvas.drawPath(above, firstPaint);
        canvas.drawPath(below, secondPaint);
    }
}
