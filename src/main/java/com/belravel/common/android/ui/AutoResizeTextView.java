/*
 * Shrinks the text at measure time to fit the space the parent offers. onMeasure measures normally
 * and works out the room inside the compound padding. It asks fittingTextSize for the largest size
 * that fits and remeasures only if that size differs from the current one. maxTextSize is the
 * ceiling, recorded by the constructors and the setTextSize override. The shrink goes through
 * super.setTextSize, so it never lowers the ceiling, and each measure starts again from the
 * ceiling so shorter text grows back.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.belravel.common.android.ui.fonts.FontTextView;

/** Text view that shrinks its text, down to 8sp, until it fits its width, height and line limit; it never grows past the size set in the layout or by setTextSize. */
public class AutoResizeTextView extends FontTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an unbounded width there is nothing to fit, so the size stays as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // An unbounded height becomes Integer.MAX_VALUE, so only the width and the line count
        // limit the size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        float size = fittingTextSize(width, height);
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            // Measures again so the reported size matches the new text size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The largest size from maxTextSize down to the minimum, in 1px steps, at which the text fits. */
    private float fittingTextSize(int width, int height) {
        CharSequence text = getText();
        TransformationMethod transformation = getTransformationMethod();
        if (transformation != null) {
            text = transformation.getTransformation(text, this);
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        if (width <= 0 || text.length() == 0 || maxTextSize <= minSize) {
            return maxTextSize;
        }
        // Copies the paint so trial sizes leave the view's own paint untouched.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minSize && !fits(text, paint, size, width, height)) {
            size -= 1f;
        }
        // The loop stops at or below minSize without ever testing minSize itself. If 8sp comes to
        // 21.5px, stepping from 22 to 21 ends the loop and Math.max returns 21.5, even if the text
        // still does not fit.
        return Math.max(size, minSize);
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        int maxLines = getMaxLines();
        if (maxLines == 1) {
            // A single line is checked by its advance width and by the font's ascent-to-descent
            // height.
            return paint.measureText(text, 0, text.length()) <= width && paint.descent() - paint.ascent() <= height;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        // A negative maxLines is taken as no line limit.
        return (maxLines < 0 || layout.getLineCount() <= maxLines) && layout.getHeight() <= height;
    }
}
