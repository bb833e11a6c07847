/*
 * A ConstraintLayout that paints its own rounded-rectangle background and darkens it while
 * pressed. The init block reads the color and corner radius from XML attributes and passes them to
 * setCustomBackground, which builds the shape. It then installs a touch listener that puts a
 * translucent black filter on the current background when a press starts, and clears it when the
 * gesture ends. Code can call setCustomBackground later to replace the shape, and the listener
 * tints whatever background is set at that moment.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dranotix.tickets.R

class ConstraintWithBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    init {
        // attrs is null when the view is built in code, and then the defaults in setAttributes are
        // used.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ConstraintWithBackground)
        setAttributes(styledAttributes)
        // Darken the background while pressed
        setOnTouchListener { view : View, motionEvent : MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    (view as ConstraintWithBackground).background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0x77000000, BlendModeCompat.SRC_ATOP))
                    view.invalidate()
                }
                // ACTION_UP and ACTION_CANCEL both clear the filter, so the darkened tint is
                // removed however the gesture ends.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (view as ConstraintWithBackground).background.clearColorFilter()
                    view.invalidate()
                }
            }
                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // such as clicks, still runs.
                false }
    }

    private fun setAttributes(attributes: TypedArray){
        // The fallback 8 is used as raw pixels, not dp, because getDimensionPixelSize returns a
        // default unchanged.
        val cornerRadius = attributes.getDimensionPixelSize(R.styleable.ConstraintWithBackground_cornerRadius, 8)
        val bgColor = attributes.getColor(R.styleable.ConstraintWithBackground_boxBackgroundColor, 0xFF000000.toInt())
        setCustomBackground(bgColor, cornerRadius)
    }

    @JvmOverloads
    fun setCustomBackground(backgroundColor: Int = 0xFF000000.toInt(), rad: Int = 8){
        // RoundRectShape takes an x and a y radius for each of the four corners, eight values in
        // all. Passing rad for every value gives even corners: rad = 8 rounds each corner by 8 px.
        // The null inset and inner radii mean the shape is filled, with no hole.
        val shape = ShapeDrawable(RoundRectShape(
            floatArrayOf(
                rad.toFloat(),
                rad.toFloat(),
                rad.toFloat(),
                rad.toFloat(),
                rad.toFloat(),
                rad.toFloat(),
                rad.toFloat(),
                rad.toFloat()
            ), null, null))
        shape.paint.color = backgroundColor
        // Setting the background replaces the previous drawable, and any color filter on it is
        // dropped with it.
        background = shape
    }
}
