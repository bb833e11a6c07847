package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context

object CommonUtils {
    private const val TM_APP_PACKAGE = "com.dranotix.tickets.app"
    private const val LN_APP_PACKAGE = "com.dranotix.nation.app"
    private const val PREFS = "presence_sdk_preferences"
    private const val PSDK_VERSION = "2.0.0"

    /** Whether the SDK runs inside the ticketing company's own app. */
    @JvmStatic
    fun checkIfTmApp(context: Context): Boolean = context.packageName == TM_APP_PACKAGE

    /** Whether the SDK runs inside the live-events company's own app. */
    @JvmStatic
    fun checkIfLnApp(context: Context): Boolean = context.packageName == LN_APP_PACKAGE

    @JvmStatic
    fun getPreferenceValue(activity: Activity, key: String, defaultValue: Boolean): Boolean =
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    @JvmStatic
    fun savePreference(activity: Activity, key: String, value: Boolean) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getPsdkVersionString(): String = PSDK_VERSION
}
