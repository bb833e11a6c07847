/*
 * Fetches the terms-of-use text from a fixed endpoint, turns the raw reply into a
 * TermsOfUseTextResponse, and sends acceptance of a terms version through the same API. Every load
 * outcome reaches the listener as one response object: either the parsed content, or an instance
 * whose error field is set. The stored text and version are read from the user info manager, not
 * from the network.
 */
package com.dranotix.tickets.entrance

import androidx.core.util.Consumer
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager

class TermsOfUseModel(
    private val mApi: TermsOfUseApi,
    private val mUserInfoManager: UserInfoManager
) {

    fun getTermsOfUseUrl(): String =
        TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + TERMS_OF_USE_PATH

    /**
     * Outcomes: a non-empty API error is passed on as is; a non-empty body is parsed with Gson; an
     * empty or null body becomes "Empty response". With a null listener, every outcome is dropped.
     */
    fun loadTermsOfUse(dataAvailableListener: Consumer<TermsOfUseTextResponse>?) {
        mApi.loadTermsOfUse(
            getTermsOfUseUrl(),
            Consumer { response ->
                if (!response.error.isNullOrEmpty()) {
                    dataAvailableListener?.accept(createTermsOfUseErrorResponse(response.error))
                } else if (!isEmpty(response.response)) {
                    val gson = GsonBuilder().create()
                    var termsOfUseTextResponse: TermsOfUseTextResponse?
                    try {
                        termsOfUseTextResponse = gson.fromJson(
                            response.response,
                            TermsOfUseTextResponse::class.java
                        )
                    } catch (e: Exception) {
                        // Bad JSON makes Gson throw, and a null parse result is also possible;
                        // both lead to the same "Malformed response" error below.
                        termsOfUseTextResponse = null
                    }

                    dataAvailableListener?.accept(
                        when (termsOfUseTextResponse) {
                            null -> createTermsOfUseErrorResponse("Malformed response")
                            else -> termsOfUseTextResponse
                        }
                    )
                } else {
                    dataAvailableListener?.accept(createTermsOfUseErrorResponse("Empty response"))
                }
            }
        )
    }

    /**
     * Terms of use stored with the current logged-in user's local data.
     *
     * @return termsOfUse text
     */
    fun getTermsOfUse(): String = mUserInfoManager.termsOfUse

    /**
     * Terms of use version stored with the current logged-in user's local data.
     *
     * @return termsOfUseVersion
     */
    fun getTermsOfUseVersion(): String = mUserInfoManager.termsOfUseVersion

    /**
     * The consumer receives only the reply's error field, and the presenter treats null as
     * success.
     */
    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<String>?) {
        mApi.acceptTermsOfUse(
            termsVersion,
            Consumer { response -> consumer?.accept(response.error) })
    }

    /**
     * Error responses keep text "" and version null, so callers must check error before reading
     * the content.
     */
    private fun createTermsOfUseErrorResponse(error: String?): TermsOfUseTextResponse {
        return TermsOfUseTextResponse().apply { this.error = error }
    }

    private fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }

    /**
     * Error has no SerializedName, so Gson fills it from a JSON field literally named error, if
     * one is present.
     */
    data class TermsOfUseTextResponse(
        @SerializedName("version")
        val version: String? = null,
        @SerializedName("text")
        var text: String = "",

        var error: String? = null
    )

    companion object {
        private const val TERMS_OF_USE_PATH = "/member/account/termsOfUse.json"
    }
}
