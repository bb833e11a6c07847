/*
 * Holds a MATRIX scale type and recomputes the image matrix whenever the frame or the drawable
 * changes, since either one changes the scale or the offset. The matrix scales the image evenly
 * until it covers the padded area and centres it across with no vertical shift, so any overflow
 * falls below the bottom edge.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView that scales its image to fill the view, centred across and cropped at the bottom so the top always shows. */
public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context) {
        this(context, null);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        // The view has no size yet, so this call returns early; setFrame computes the real matrix
        // after layout.
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returns early if another scale type was set later, or on zero sizes such as a drawable
        // with no intrinsic size, which also avoids dividing by zero.
        if (drawable == null || getScaleType() != ScaleType.MATRIX || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Cover scale: a 400×300 area and a 200×200 image give max(2, 1.5) = 2, so the image is
        // drawn 400×400 at x offset 0 and its bottom 100 px are cut off.
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f, 0f);
        setImageMatrix(matrix);
    }
}
