/*
 * Splits the transfer sheet into a View, which only shows steps, progress, errors and dismissal,
 * and a Presenter, which receives taps and what the member enters. The presenter gathers the
 * selected tickets, group key, contact and note through its setters before onTransferClicked. That
 * call reports the outcome through the listener it is given.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The transfer sheet: pick seats, pick the recipient, send.
 */
interface TmxTransferDialogContract {
    interface View {
        fun showSeatSelectionFragment(eventTickets: List<EventTicket>)
        fun showSeatSelectionFragmentWithPreselectedSeats(
            eventTickets: List<EventTicket>,
            selectedTickets: List<EventTicket>?,
            selectedGroupKey: String?
        )
        fun showSendToFragment()
        fun showSendTicketsFragment(firstName: String?, lastName: String?, email: String?, phone: String?, selectedTickets: List<EventTicket>)
        fun showProgress(progress: Boolean)
        fun showErrorMessageToRetry()
        fun showError(error: TmxTransferError?)
        fun showOfflineError()
        fun showNeedDifferentRecipientDialog()
        fun dismissWithStateLoss()
    }

    interface Presenter {
        fun start()
        fun backToSeatsTapped()
        fun sendToTapped()
        fun enterRecipientTapped()
        fun setSelectedTickets(eventTickets: List<EventTicket>)
        fun setSelectedGroupKey(selectedGroupKey: String?)
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmailOrPhone(emailOrPhone: String)
        fun setNote(note: String?)
        fun resetContactDetails()
        /**
         * The online and ready flags are passed in by the caller, so they reflect the moment of
         * the tap rather than a check made by the presenter.
         */
        fun onTransferClicked(isOnline: Boolean, isReadyToTransfer: Boolean, listener: TmxInitiateTransferListener?)
    }
}
