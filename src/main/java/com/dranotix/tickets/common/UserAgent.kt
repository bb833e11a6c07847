/*
 * Builds the User-Agent entry of a request header map from the host app's package and version
 * name, the SDK version string and the device's Android release and model.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.os.Build
import com.dranotix.tickets.util.CommonUtils

private const val USER_AGENT_KEY = "User-Agent"

/**
 * Adds "<app package>/<app version> PresenceSDK/<sdk version> (Android <release>; <model>)".
 */
fun appendUserAgent(params: MutableMap<String, String>, context: Context) {
    // A failed lookup leaves the version empty.
    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
    params[USER_AGENT_KEY] = "${context.packageName}/$appVersion PresenceSDK/${CommonUtils.getPsdkVersionString()} " +
        "(Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
