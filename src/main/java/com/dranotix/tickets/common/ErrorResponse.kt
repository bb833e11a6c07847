/*
 * errorFromJson parses a JSON string into this class with Gson and returns null when the JSON is
 * malformed.
 */
package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * The backend's error body: `{"code":…, "message":…, "errors":[{"code":…, "message":…}]}`.
 */
data class ErrorResponse(
    @SerializedName("code") val code: Double,
    @SerializedName("message") val message: String?,
    @SerializedName("errors") val errors: List<ErrorData> = emptyList()
) {
    data class ErrorData(
        @SerializedName("code") val code: Double,
        @SerializedName("message") val message: String?
    )

    companion object {
        @JvmStatic
        fun errorFromJson(json: String?): ErrorResponse? = try {
            Gson().fromJson(json, ErrorResponse::class.java)?.let {
                // Gson leaves a missing list null
                @Suppress("SENSELESS_COMPARISON")
                if (it.errors == null) it.copy(errors = emptyList()) else it
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
