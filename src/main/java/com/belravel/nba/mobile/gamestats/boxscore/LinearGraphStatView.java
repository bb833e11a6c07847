/*
 * Custom view that draws one home-versus-away stat directly on a Canvas, with no child views.
 * Callers set the paints with setColors, choose the stat and labelling with setValue, then call
 * populate. populate turns the stat into the cached texts and home share that onMeasure and onDraw
 * read. setValue alone changes nothing on screen; only populate requests layout and redraw. All
 * sizes are dp values scaled by the display density read once in the constructor.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.home.cards.Style;

/**
 * One team-versus-team stat drawn as a single bar: the stat's name over the bar, the home value at
 * the left end and the away value at the right, and the bar split between the home colour (from
 * the left) and the away colour (from the right) in proportion to the two values. Set the colours
 * and the value, then call {@link #populate()}.
 */
public class LinearGraphStatView extends View {

    /** How the stat is laid out; BOX_SCORE_FLEX fills the width it is given. */
    public enum Type {
        BOX_SCORE, BOX_SCORE_FLEX
    }

    /**
     * Bar thickness, label text size and spacing in dp, multiplied by density wherever pixels are
     * needed.
     */
    private static final float BAR_HEIGHT_DP = 10f;
    private static final float TEXT_DP = 13f;
    private static final float GAP_DP = 4f;

    /**
     * homePaint and awayPaint fill the two parts of the bar, fillPaint the empty track beneath
     * them, labelBackgroundPaint the band behind the stat name, and textPaint all three texts.
     */
    private final Paint homePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint awayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private boolean roundedCorners;
    private BoxScoreStat stat;
    /**
     * Defaults that apply until setValue is called.
     */
    private Type type = Type.BOX_SCORE_FLEX;
    private boolean showCategoryLabel = true;
    private boolean showTextLabel;

    /**
     * Cached by populate for onDraw; they hold empty strings and an even split until then.
     */
    private String homeText = "";
    private String awayText = "";
    private String label = "";
    private float homeShare = 0.5f;

    public LinearGraphStatView(Context context) {
        this(context, null);
    }

    public LinearGraphStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        homePaint.setColor(Color.DKGRAY);
        awayPaint.setColor(Color.GRAY);
        fillPaint.setColor(Color.LTGRAY);
        labelBackgroundPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.BLACK);
        // The text size is fixed here in pixels from TEXT_DP, and onMeasure derives the height
        // from it.
        textPaint.setTextSize(TEXT_DP * density);
    }

    /** Draws the bar with round ends. */
    public void enableRoundedCorners() {
        roundedCorners = true;
        invalidate();
    }

    /**
     * Colours of the home and away parts of the bar, of the bar's empty track and of the band
     * behind the label.
     */
    public void setColors(int homeColor, int awayColor, int fillColor, int labelBackgroundColor) {
        homePaint.setColor(homeColor);
        awayPaint.setColor(awayColor);
        fillPaint.setColor(fillColor);
        labelBackgroundPaint.setColor(labelBackgroundColor);
        invalidate();
    }

    /** The stat to draw; the card style says whether to label it and whether to show team labels. */
    public void setValue(BoxScoreStat stat, Type type, Style style) {
        this.stat = stat;
        // A null type falls back to the flexible width.
        this.type = type == null ? Type.BOX_SCORE_FLEX : type;
        if (style != null) {
            // The category name is hidden only when the style asks for text labels alone
            // (showStatTextLabel true, showStatCategoryLabel false); with neither flag set the
            // name still shows. A null style keeps the previous flags.
            showCategoryLabel = style.showStatCategoryLabel || !style.showStatTextLabel;
            showTextLabel = style.showStatTextLabel;
        }
    }

    /** Works out the texts and the split of the bar from the stat set last. */
    public void populate() {
        // With no stat to draw from, the previous texts and share are kept.
        if (stat == null) {
            return;
        }
        // With text labels the feed's display texts are shown, else the plain values.
        homeText = showTextLabel ? stat.home : stat.homeValue;
        awayText = showTextLabel ? stat.away : stat.awayValue;
        label = showCategoryLabel ? stat.name : "";
        float home = stat.getHomeNumber();
        float away = stat.getAwayNumber();
        // Home 3 and away 1 give 0.75, so the split sits three quarters of the way across; when
        // both are 0 the share is 0.5, but onDraw then shows only the empty track.
        homeShare = home + away > 0 ? home / (home + away) : 0.5f;
        // The accessibility text joins the label and both values; the label part is empty when
        // category labels are hidden.
        setContentDescription(label + " " + homeText + " " + awayText);
        requestLayout();
        invalidate();
    }

    public float getHomeShare() {
        return homeShare;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one text line with room below the baseline (1.4 text sizes), a gap, the bar
        // and another gap, plus padding: at density 2 that is 26 × 1.4 + 8 + 20 + 8 = 72.4,
        // rounded to 72 px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float text = textPaint.getTextSize();
        int height = Math.round(getPaddingTop() + getPaddingBottom() + text * 1.4f
                + GAP_DP * density + BAR_HEIGHT_DP * density + GAP_DP * density);
        // BOX_SCORE caps the width at 320 dp while BOX_SCORE_FLEX takes all the width offered; the
        // height still yields to an exact or at-most spec through resolveSize.
        setMeasuredDimension(type == Type.BOX_SCORE_FLEX ? width : Math.min(width, Math.round(320 * density)),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // With no room between the paddings, nothing is drawn.
        if (right <= left) {
            return;
        }
        float text = textPaint.getTextSize();
        float baseline = getPaddingTop() + text;

        if (!label.isEmpty()) {
            float labelWidth = textPaint.measureText(label);
            float centre = (left + right) / 2f;
            // The band spans the label's width plus one gap on each side, from the top padding to
            // just below the baseline, and is drawn before the name so the text sits on it.
            canvas.drawRect(centre - labelWidth / 2f - GAP_DP * density, getPaddingTop(),
                    centre + labelWidth / 2f + GAP_DP * density, baseline + text * 0.3f, labelBackgroundPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, centre, baseline, textPaint);
        }
        // textPaint is shared by all three texts, so its alignment is reset before each draw: home
        // anchored at the left edge, away at the right.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(homeText == null ? "" : homeText, left, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(awayText == null ? "" : awayText, right, baseline, textPaint);

        // The bar begins 0.4 text sizes below the baseline plus one gap, which matches the 1.4
        // text sizes and gap reserved in onMeasure.
        float top = baseline + text * 0.4f + GAP_DP * density;
        float bottom = top + BAR_HEIGHT_DP * density;
        // A radius of half the bar height gives fully round ends.
        float radius = roundedCorners ? (bottom - top) / 2f : 0f;
        float split = left + (right - left) * homeShare;
        // The track is always drawn first; the coloured parts cover it only when a value is
        // positive, so a 0–0 stat shows just the track.
        canvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, fillPaint);
        if (stat != null && (stat.getHomeNumber() > 0 || stat.getAwayNumber() > 0)) {
            canvas.drawRoundRect(new RectF(left, top, split, bottom), radius, radius, homePaint);
            canvas.drawRoundRect(new RectF(split, top, right, bottom), radius, radius, awayPaint);
        }
    }
}
