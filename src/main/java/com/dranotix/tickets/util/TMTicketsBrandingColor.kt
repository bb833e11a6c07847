/*
 * Resolves the single branding colour that screens such as the web view toolbar use.
 */
package com.dranotix.tickets.util

import android.app.Activity
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager

/**
 * The colour the host app gave the SDK for its bars and tabs; the SDK's blue when none was set.
 */
object TMTicketsBrandingColor {
    @JvmStatic
    fun getBrandingColor(activity: Activity?): Int {
        // Without an activity, 0 is returned. Otherwise a configured colour of 0 counts as unset,
        // and the SDK's blue is used instead.
        activity ?: return 0
        val color = ConfigManager.getInstance(activity).brandingColor
        return if (color != 0) color else ContextCompat.getColor(activity, R.color.tickets_tm_brand_blue)
    }
}
