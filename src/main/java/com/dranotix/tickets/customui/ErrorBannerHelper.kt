/*
 * Shows the events list's error banners and keeps, per key, the time of the last successful update
 * in private shared preferences. getLastUpdate supplies the time that makeErrorBanner shows, and
 * makeErrorBanner builds the banner without showing it.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.text.format.DateUtils
import android.view.ViewGroup
import com.dranotix.tickets.R

/**
 * The events list's error banners and the time of the last successful update they tell of.
 */
object ErrorBannerHelper {
    private const val PREFS = "psdk_last_update"

    enum class ErrorType { ERROR_BANNER_NO_CONNECTION, ERROR_BANNER_GET_EVENTS_FAILED }

    /**
     * Yields 0 when the context is null or the key was never set, and 0 makes makeErrorBanner
     * leave out the second line.
     */
    @JvmStatic
    fun getLastUpdate(context: Context?, key: String): Long =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getLong(key, 0L) ?: 0L

    @JvmStatic
    fun setLastUpdate(context: Context, key: String, time: Long) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value from memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, time).apply()
    }

    /**
     * A banner with [messageRes] and, when there was an update, its time; with [hasRefreshIcon] its
     * button runs [refresh], else it only closes the banner.
     */
    @JvmStatic
    fun makeErrorBanner(
        parent: ViewGroup,
        errorType: ErrorType,
        messageRes: Int,
        lastUpdate: Long,
        hasRefreshIcon: Boolean,
        refresh: () -> Unit,
        verticalMargin: Int
    ): TmxSnackbar? {
        val context = parent.context
        // The time is relative to now at minute resolution, so an update three minutes ago reads
        // as about "3 minutes ago" inside the last-updated text.
        val line2 = if (lastUpdate > 0) {
            context.getString(
                R.string.tickets_last_updated,
                DateUtils.getRelativeTimeSpanString(lastUpdate, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
            )
        } else ""
        val buttonType = if (hasRefreshIcon) TmxSnackbar.ButtonType.BUTTON_REFRESH else TmxSnackbar.ButtonType.BUTTON_OK
        // A button size of 0.0 keeps the button's default text size.
        return TmxSnackbar.make(parent, context.getString(messageRes), line2, 0.0, buttonType, verticalMargin).apply {
            if (hasRefreshIcon) setAction(refresh)
        }
    }
}
