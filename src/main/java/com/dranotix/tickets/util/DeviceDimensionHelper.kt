/*
 * Converts between pixels and density-independent pixels using a context's display metrics. It
 * falls back to the system resources and then to default metrics, so a null context still yields a
 * result.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.jvm.JvmStatic

internal object DeviceDimensionHelper {
    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context?): Float {
        val metrics = getDisplayMetrics(context)
        // For example, 48 px at densityDpi 480 gives 48 / 480 * 160 = 16 dp.
        return (px / metrics.densityDpi * DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        val metrics = getDisplayMetrics(context)
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            metrics
        )
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        var resources = context?.resources
        if (resources == null) {
            resources = Resources.getSystem()
        }
        var metrics = resources.displayMetrics
        if (metrics == null) {
            metrics = DisplayMetrics()
            metrics.setToDefaults()
        }
        return metrics
    }
}
