// Small view helpers used by the card view holders.
package com.belravel.common.android.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import java.util.Locale

/** Removes the view from the layout (GONE). */
fun View?.hide() {
    // The safe call makes a null receiver a no-op, here and in show and makeInvisible.
    this?.visibility = View.GONE
}

/** Makes the view visible. */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** Hides the view but keeps its space (INVISIBLE). */
fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

/** Removes the view from the layout (GONE); same as [View.hide]. */
@JvmName("hideView")
fun hide(view: View?) {
    // Without @JvmName this function and the View.hide extension would both compile to a static
    // hide(View) and clash; Java callers use hideView.
    view.hide()
}

/** Makes the view visible; same as [View.show]. */
@JvmName("showView")
fun show(view: View?) {
    view.show()
}

/**
 * Styles this drawable as a rectangle with the given fill, stroke (width in pixels) and corner
 * radius (pixels), and returns it.
 */
fun GradientDrawable.getStyledRectangleDrawable(fillColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Int): GradientDrawable {
    // Changes this drawable in place, not a copy; the return value only allows chaining.
    shape = GradientDrawable.RECTANGLE
    setColor(fillColor)
    setStroke(strokeWidth, strokeColor)
    this.cornerRadius = cornerRadius.toFloat()
    return this
}

/** Same as [GradientDrawable.getStyledRectangleDrawable], with the drawable as first argument. */
@JvmName("styledRectangleDrawable")
fun getStyledRectangleDrawable(drawable: GradientDrawable, fillColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Int): GradientDrawable =
    drawable.getStyledRectangleDrawable(fillColor, strokeColor, strokeWidth, cornerRadius)

/** Capitalises the first letter of every word: "mar 5, 7:30 pm" gives "Mar 5, 7:30 Pm". */
fun String.toTitleCase(): String {
    // The capacity is only a hint, since titlecase can return more than one character.
    val out = StringBuilder(length)
    var startOfWord = true
    for (c in this) {
        // Only a letter at a word start is title-cased, using the device locale, so "o'neil" gives
        // "O'neil".
        out.append(if (startOfWord && c.isLetter()) c.titlecase(Locale.getDefault()) else c.toString())
        // Only whitespace opens a word, so "x-ray" gives "X-ray" and "5th pick" gives "5th Pick".
        startOfWord = c.isWhitespace()
    }
    return out.toString()
}
