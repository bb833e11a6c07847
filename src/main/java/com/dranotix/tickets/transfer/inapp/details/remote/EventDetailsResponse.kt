/*
 * Deserializes a response body into EventDetailsRemoteModel with a fresh Gson instance. Malformed
 * JSON throws, and the caller turns that into a failed fetch.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel

internal fun String.eventDetailsFromJson(): EventDetailsRemoteModel {
    return Gson().fromJson(
        this,
        object : TypeToken<EventDetailsRemoteModel>() {}.type
    )
}
