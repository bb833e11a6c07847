/*
 * Pairs a terms-of-use view, which shows loading, text and outcome, with a presenter driven by
 * start, accept and decline.
 */
package com.dranotix.tickets.entrance

interface TermsOfUseContract {
    interface View {
        fun setLoading(isLoading: Boolean)
        fun showTermsText(text: String)
        fun onTermsAccepted()
        fun onTermsRejected()
        fun dismissView()
    }

    interface Presenter {
        fun start()
        fun acceptTerms()
        fun declineTerms()
    }
}
