/*
 * Static helpers the SDK calls from both Kotlin and Java. They cover detecting the host app by
 * package name, one boolean preference file, button styling, seat text, e-mail validation and a
 * shared entry clock. Everything lives in one object, so its only state, the clock, is shared
 * across the whole process.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.Patterns
import android.view.View
import android.widget.Button
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.login.ConfigManager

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

    /**
     * Reads from the same preference file that savePreference writes, so the two share their keys.
     */
    @JvmStatic
    fun getPreferenceValue(activity: Activity, key: String, defaultValue: Boolean): Boolean =
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    @JvmStatic
    fun savePreference(activity: Activity, key: String, value: Boolean) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getPsdkVersionString(): String = PSDK_VERSION

    /**
     * Created once when the object is first loaded, so every call to the getter returns this same
     * instance.
     */
    private val secureEntryClock = SecureEntryClock()

    /** The one clock the entry codes of all tickets are computed from. */
    @JvmStatic
    fun getSecureEntryClock(context: Context): SecureEntryClock = secureEntryClock

    /** Greys a view out and stops it taking taps. */
    @JvmStatic
    fun setDisabled(view: View) {
        view.isEnabled = false
        // Half alpha gives the disabled look; the view keeps its place in the layout.
        view.alpha = DISABLED_ALPHA
    }

    /** Gives the buttons the host app's branding colour, when it set one. */
    @JvmStatic
    fun changeButtonsToBranding(context: Context, buttons: Array<Button>) {
        val color = ConfigManager.getInstance(context).brandingColor
        // A branding colour of 0 counts as not set, so the buttons keep their own tint.
        if (color != 0) buttons.forEach { it.backgroundTintList = ColorStateList.valueOf(color) }
    }

    /** The seats of a selection as one text: "1, 2, 5"; missing seats are left out. */
    @JvmStatic
    fun generateSelectedSeatsText(seats: List<String?>): String = seats.filterNot { it.isNullOrEmpty() }.joinToString(", ")

    /**
     * The whole string must match Android's e-mail pattern, so any text around an address makes it
     * invalid.
     */
    @JvmStatic
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private const val DISABLED_ALPHA = 0.5f
}
