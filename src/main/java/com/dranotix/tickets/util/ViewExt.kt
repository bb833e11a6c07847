/*
 * Small view helpers. One converts dp to pixels using the display density; Kotlin callers use it
 * as an extension and Java callers as ViewExt.dpToPxOf. Another loads an image URL into a view
 * with Picasso, using a placeholder.
 */
@file:JvmName("ViewExt")

package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import com.squareup.picasso.Picasso

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * The extension compiles to a static dpToPx(Context, float), so this overload needs its own JVM
 * name to avoid clashing with it.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

/**
 * Loads [url] into the image, showing [placeholderRes] while loading and when there is no image.
 */
fun ImageView.loadWithPicasso(url: String?, placeholderRes: Int) {
    // A null or empty URL skips Picasso and shows the placeholder right away.
    if (url.isNullOrEmpty()) {
        setImageResource(placeholderRes)
        return
    }
    // fit() waits for the view to be measured and resizes to it, and centerCrop fills the view,
    // cutting off the overflow.
    Picasso.get().load(url).placeholder(placeholderRes).error(placeholderRes).fit().centerCrop().into(this)
}
