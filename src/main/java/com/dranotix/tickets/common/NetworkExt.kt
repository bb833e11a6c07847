/*
 * An extension on Context so any screen can guard a network action. The connection is checked
 * once, at call time; when offline it shows a long toast and skips block.
 */
package com.dranotix.tickets.common

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.TmxToast

/** Runs [block] while the device is online; offline it says so instead. */
fun Context.isDeviceConnected(block: () -> Unit) {
    if (TmxNetworkUtil.isDeviceConnected) {
        block()
    } else {
        TmxToast.showLong(this, R.string.tickets_tmx_error_view_offline_error)
    }
}
