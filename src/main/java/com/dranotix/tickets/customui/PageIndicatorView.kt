/*
 * Draws a centered row of dots, one per page, and fills the selected one. Sizes come from the
 * screen density, so a dot has a 4 dp radius and dots sit 8 dp apart. setViewPager takes the count
 * and selection from a pager and then follows its page changes. setCount and setSelection keep the
 * selection within range.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page, the selected page's dot filled. Follows the pager given to
 * [setViewPager].
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var count: Int = 0
        private set
    var selection: Int = 0
        private set

    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val spacing = 8 * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    fun setViewPager(pager: ViewPager) {
        setCount(pager.adapter?.count ?: 0)
        setSelection(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setSelection(position)
            }
        })
    }

    fun setCount(count: Int) {
        this.count = count
        // Keeps the selection in range when the count shrinks: going from 5 to 3 with selection 4
        // gives 2, and a count of 0 gives 0.
        if (selection >= count) selection = (count - 1).coerceAtLeast(0)
        // The width depends on the count, so the view needs a new measure, not only a redraw.
        requestLayout()
        invalidate()
    }

    fun setSelection(position: Int) {
        selection = position.coerceIn(0, (count - 1).coerceAtLeast(0))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With density 2 the radius is 8 px and the spacing 16 px, so three dots need 3·16 + 2·16
        // = 80 px plus padding.
        val width = (count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing
        // Centers the row in the view's width; x starts at the first dot's center.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == selection) selectedPaint else unselectedPaint)
            x += 2 * radius + spacing
        }
    }
}
