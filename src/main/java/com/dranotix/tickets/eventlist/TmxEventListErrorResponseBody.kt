/*
 * Reads the alert messages of an event list response with Gson, ignoring every other key.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

/**
 * The event list's error body: `{"alert_messages":[{title, body, meta, actions}]}`.
 */
class TmxEventListErrorResponseBody {
    @SerializedName("alert_messages")
    private var alertMessages: List<TmxAlertMessageResponseObject>? = null

    fun getAlertMessages(): List<TmxAlertMessageResponseObject>? = alertMessages

    companion object {
        @JvmStatic
        fun fromJson(json: String?): TmxEventListErrorResponseBody? = try {
            GsonBuilder().create().fromJson(json, TmxEventListErrorResponseBody::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
