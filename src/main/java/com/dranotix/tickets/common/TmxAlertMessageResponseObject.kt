/*
 * Holds an alert message read from JSON: a title, a body, optional meta data carrying a trigger
 * point, and a list of actions that each have a title and a type. Gson fills the fields by the
 * keys given in the SerializedName annotations, and fromJson turns a raw response into an
 * instance. The outer class and both nested classes implement Serializable with fixed
 * serialVersionUID values, so Java serialization uses those values instead of ones computed from
 * the class shape.
 */
package com.dranotix.tickets.common

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor; Gson can call it,
 * and keys missing from the JSON keep these defaults.
 */
data class TmxAlertMessageResponseObject(
    @SerializedName ("title")
    var title: String? = null,
    @SerializedName ("body")
    var body: String? = null,
    @SerializedName("meta")
    var meta: Meta? = null,
    @SerializedName ("actions")
    var actions: MutableList<Action> = arrayListOf()) : Serializable {

    data class Action(
        @SerializedName("title")
        var actionTitle: String? = null,
        @SerializedName("type")
        var actionType: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 613932842904931L
        }
    }

    data class Meta(
        @SerializedName("trigger_point")
        var triggerPoint: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = 613932842984381L
        }
    }

    companion object {
        private val TAG = TmxAlertMessageResponseObject::class.java.simpleName
        private const val serialVersionUID = 38512842938575L

        /**
         * Creates a TmxAlertMessageResponseObject object form a JSON string.
         * Malformed JSON yields an empty object.
         *
         * @param response String
         * @return TmxAlertMessageResponseObject
         */
        fun fromJson(response: String?): TmxAlertMessageResponseObject? {
            // A new Gson instance is built on every call; no state is kept between parses.
            val gson = GsonBuilder()
                .create()
            return try {
                // Gson returns null for a null input string, which is why the return type is
                // nullable.
                gson.fromJson(response, TmxAlertMessageResponseObject::class.java)
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught here; any other exception from Gson reaches
                // the caller.
                Log.e(TAG, "fromJson: ${e.message}")
                TmxAlertMessageResponseObject()
            }

        }
    }
}
