/*
 * Provides an install-scoped identity and a locale check. The id lives in a private preference
 * file, so it survives restarts but not a wipe of the app's data.
 */
package com.dranotix.tickets.util

import android.content.Context
import java.util.Locale
import java.util.UUID

object DeviceIdUtils {
    private const val PREFS = "psdk_device_id"
    private const val KEY = "unique_user_id"

    /**
     * A random id made once per install and kept in the SDK's preferences.
     */
    @JvmStatic
    fun getUniqueUserId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }

    /**
     * Only the language is compared, so both fr_FR and fr_CA count as French.
     */
    @JvmStatic
    fun isFrench(): Boolean = Locale.getDefault().language == Locale.FRENCH.language
}
