/*
 * Shows a long toast from a string resource, and does nothing when the context is null.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast

object TmxToast {
    @JvmStatic
    fun showLong(context: Context?, messageRes: Int) {
        context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }
}
