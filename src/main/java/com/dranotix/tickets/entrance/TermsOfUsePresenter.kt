/*
 * Drives the terms-of-use screen. start() shows loading, then shows stored user text when the
 * config is archtics-only and that text is non-empty; otherwise it loads the text through the
 * model. Acceptance sends a version chosen the same way, and both a decline and any error report
 * rejection and dismiss the view. View calls are null-safe, so results that arrive with no view
 * attached are dropped.
 */
package com.dranotix.tickets.entrance

import androidx.core.util.Consumer
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.login.ConfigManager

class TermsOfUsePresenter(
    private val mModel: TermsOfUseModel,
    private val mConfigManager: ConfigManager
) : BasePresenter<TermsOfUseContract.View>(),
    TermsOfUseContract.Presenter {

    private val isArchticsOnly: Boolean
        get() = mConfigManager.isArchticsOnly

    /**
     * Set only on the network path, so acceptTerms can read its version; it stays null when
     * start() used the stored text.
     */
    private var textResponse: TermsOfUseModel.TermsOfUseTextResponse? = null

    override fun start() {
        view?.setLoading(true)

        //If it is archtics we load from current logged in user info
        if (isArchticsOnly && !mModel.getTermsOfUse().isNullOrEmpty()) {
            onTextLoaded(mModel.getTermsOfUse())
            return
        }

        mModel.loadTermsOfUse(Consumer { termsResponse ->
            if (termsResponse.error != null) {
                onError()
                return@Consumer
            }
            onTextLoaded(termsResponse)
        })
    }

    override fun acceptTerms() {

        // For example, archtics-only with stored version "3" sends "3". With no stored version and
        // no loaded response, it sends "".
        val termsOfUseVersion = when {
            isArchticsOnly && !mModel.getTermsOfUseVersion().isNullOrEmpty() -> mModel.getTermsOfUseVersion()
            else -> textResponse?.version ?: ""
        }

        mModel.acceptTermsOfUse(termsOfUseVersion) { error ->
            if (error != null) {
                onError()
            } else {
                onTermsAcceptedSuccessfully()
            }
        }
    }

    override fun declineTerms() {
        onTermsDeclined()
    }

    private fun onTextLoaded(termsOfUse: String) {
        view?.setLoading(false)
        view?.showTermsText(termsOfUse)
    }

    private fun onTextLoaded(response: TermsOfUseModel.TermsOfUseTextResponse) {
        textResponse = response
        view?.setLoading(false)
        view?.showTermsText(response.text)
    }

    private fun onTermsAcceptedSuccessfully() {
        view?.onTermsAccepted()
        view?.dismissView()
    }

    private fun onTermsDeclined() {
        view?.onTermsRejected()
        view?.dismissView()
    }

    /**
     * Failures in both loading and accepting end here, and the view treats them exactly like a
     * decline.
     */
    private fun onError() {
        view?.setLoading(false)
        view?.onTermsRejected()
        view?.dismissView()
    }
}
