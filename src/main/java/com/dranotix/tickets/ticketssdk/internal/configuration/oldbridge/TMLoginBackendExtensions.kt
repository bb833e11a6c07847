/*
 * Converts a login backend name into the matching AuthSource. For HOST, the shared ConfigManager
 * setting for the given context decides between two sources.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi

internal fun TMLoginApi.BackendName.toClientType(context: Context): AuthSource {
    return when (this) {
        TMLoginApi.BackendName.HOST -> {
            // When isSportXR is set, a HOST backend maps to SPORTXR, the same result as the
            // SPORTXR backend.
            if (ConfigManager.getInstance(context).isSportXR) {
                AuthSource.SPORTXR
            } else {
                AuthSource.HOST
            }
        }
        TMLoginApi.BackendName.ARCHTICS -> AuthSource.ARCHTICS
        TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
        TMLoginApi.BackendName.SPORTXR -> AuthSource.SPORTXR
    }
}
