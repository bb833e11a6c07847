/*
 * Turns a JSON reply into a polling key and a polling interval in milliseconds, and returns null
 * instead of throwing when the text cannot be parsed. Gson can build this class without running
 * its constructor, so the Kotlin default of 5000 may not be applied. fromJson therefore checks the
 * raw JSON itself and sets the default when the field is missing.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

/**
 * Parsed from JSON with Gson; pollingRate defaults to 5000 when the field is absent.
 */
data class AcceptInviteResponse (

    @SerializedName("polling_key")
    val pollingKey: String,

    @SerializedName("polling_rate")
    var pollingRate: Long = 5000

) {
   companion object {
       private val TAG: String = AcceptInviteResponse::class.java.simpleName

       @JvmStatic
       fun fromJson(response: String): AcceptInviteResponse? {
           var ret: AcceptInviteResponse? = null

           try {
               val gson = GsonBuilder().create()
               ret = gson.fromJson(response, AcceptInviteResponse::class.java)
               // Parses the same text a second time, as a tree, only to test whether the key is
               // present, so an explicit polling_rate value, even 0, is kept.
               if (ret != null && !gson.fromJson(response, JsonObject::class.java).has("polling_rate")) {
                   ret.pollingRate = 5000
               }
           } catch (e: RuntimeException) {
               // Malformed JSON arrives as Gson's JsonSyntaxException, which is a
               // RuntimeException, so the method logs it and returns null.
               Log.e(TAG, "Error parsing JSON: " + e.message)
           }

           return ret
       }
   }
}
