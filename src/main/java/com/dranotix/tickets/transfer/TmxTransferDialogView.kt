/*
 * A bottom-sheet dialog that walks the user through a ticket transfer in three steps: seat
 * selection, choosing a recipient, and confirming the send. The fragment is the view for
 * TmxTransferDialogPresenter. It forwards taps and form data to the presenter, and the presenter
 * calls back into the show methods. Each of those swaps the child fragment in the shared container
 * and rewires the back, forward and send controls. Ticket lists reach the seat-selection child
 * through a file written by PresenceSdkFileUtils, not through arguments. The page field records
 * the current step and decides whether back presses are swallowed.
 */
package com.dranotix.tickets.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.databinding.TicketsFragmentBaseBottomSheetBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.ValidatorApiImpl
import com.dranotix.tickets.moreticketactions.getTicketIdsFromEventTickets
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import java.util.regex.Pattern

class TmxTransferDialogView :
    TmxBaseBottomSheetFragment(),
    TmxTransferDialogContract.View,
    TmxSendToView.Callback {

    /**
     * Name of the file holding the ticket list; it stays null when getInstance was given no
     * arguments.
     */
    private val fileName: String? by lazy {
        arguments?.getString(EXTRA_EVENT_TICKETS)
    }
    /**
     * Read from disk once, the first time the model is built, and then cached for the fragment's
     * lifetime.
     */
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket> by lazy {
        PresenceSdkFileUtils.retrieveTicketList(context, fileName)
    }
    private val validatorApi: ValidatorApiImpl? by lazy {
        context?.let {
            ValidatorApiImpl(it, TmxNetworkRequestQueue.getInstance(it))
        }
    }
    private val userInfoManager: UserInfoManager by lazy {
        UserInfoManager.getInstance(context)
    }
    private val transferDetailsRepo: TmxTransferDetailsRepo by lazy {
        TmxTransferDetailsRepoImpl(context)
    }
    /**
     * The presenter is first read in onViewCreated, and that read builds the model and every lazy
     * dependency behind it. These are built from context, so they need the fragment to be attached
     * at that point.
     */
    private val presenter: TmxTransferDialogPresenter by lazy {
        TmxTransferDialogPresenter(model)
    }
    private val model: TmxTransferDialogModel by lazy {
        TmxTransferDialogModel(
            context,
            emailPattern,
            requestQueue,
            tickets,
            transferDetailsRepo,
            validatorApi,
            userInfoManager
        )
    }
    private val requestQueue: TmxNetworkRequestQueue? by lazy {
        context?.let {
            TmxNetworkRequestQueue.getInstance(it)
        }
    }
    /**
     * The parent fragment is cast to the listener; if it does not implement it, the error is
     * logged and the listener stays null, so transfer callbacks are skipped.
     */
    private val initiateTransferListener: TmxInitiateTransferListener? by lazy {
        try {
            parentFragment as TmxInitiateTransferListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "TmxTicketsPagerView must implement TmxInitiateTransferListener", e)
            null
        }
    }
    private val emailPattern: Pattern by lazy {
        createEmailPattern()
    }

    private lateinit var binding: TicketsFragmentBaseBottomSheetBinding
    /**
     * Tracks the fragment last placed in the container; the send button uses it to reach
     * TmxSendTicketsView.
     */
    private var childFragment: Fragment? = null
    /**
     * Null until the presenter shows the first page; a null page lets back presses through.
     */
    private var page: TransferPage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketsFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before start so that the presenter can call the show methods during
        // start.
        presenter.setView(this)
        presenter.start()
        subscribeMoreTicketActions(this)
        setHeight(HIGH_DIALOG)
        binding.ticketsBtnInitiateTransfer.setOnClickListener {
            (childFragment as? TmxSendTicketsView)?.run {
                presenter.onTransferClicked(TmxNetworkUtil.isDeviceConnected(), isFormInputValid(), initiateTransferListener)
            }
        }
        CommonUtils.changeButtonsToBranding(requireContext(), arrayOf(binding.ticketsBtnInitiateTransfer))
        binding.ticketsTvBack.setOnClickListener { presenter.backToSeatsTapped() }
        binding.ticketsTvForward.apply {
            setText(R.string.tickets_transfer_send_to)
            setOnClickListener { nextScreen() }
        }
        // Back presses are swallowed on the recipient pages
        requireDialog().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
                // Returning true consumes the key. Only ACTION_DOWN is checked, so the matching
                // ACTION_UP always returns false.
                page == TransferPage.PAGE_SEND_TO || page == TransferPage.PAGE_SEND_TICKETS
            } else {
                false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including dismissWithStateLoss, so the parent always hears that
        // the dialog closed.
        initiateTransferListener?.onTransferDismissed()
    }

    override fun showSeatSelectionFragment(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.apply {
            visibility = View.VISIBLE
            // Forward stays disabled until setSelectedTickets reports at least one ticket.
            isEnabled = false
            setOnClickListener { nextScreen() }
        }
        // The list is written under a fixed file name that the seat-selection view is told to
        // read, so each call overwrites the previous list.
        PresenceSdkFileUtils.storeTicketList(context, eventTickets, SER_FILE_NAME_TICKET)
        val fragment = TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(
            SER_FILE_NAME_TICKET,
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER
        )
        showFragment(fragment)
    }

    override fun showSeatSelectionFragmentWithPreselectedSeats(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        selectedGroupKey: String?
    ) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.apply {
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener { nextScreen() }
        }
        PresenceSdkFileUtils.storeTicketList(context, eventTickets, SER_FILE_NAME_TICKET)
        val fragment = TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(
            SER_FILE_NAME_TICKET,
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
            selectedTickets?.getTicketIdsFromEventTickets(),
            selectedGroupKey
        )
        showFragment(fragment)
    }

    override fun showProgress(progress: Boolean) {
        // While progress shows, the dialog is locked and the overlay is made clickable so that it
        // absorbs touches on the content beneath.
        setDialogLocked(progress)
        binding.ticketsFlProgress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.ticketsResellOverlayMain.apply {
            this.visibility = if (progress) View.VISIBLE else View.GONE
            isClickable = progress
        }
    }

    override fun showErrorMessageToRetry() {
        // Only the label changes; a retry goes through the same send button click handler.
        binding.ticketsBtnInitiateTransfer.setText(R.string.tickets_transfer_initiate_retry)
    }

    override fun showOfflineError() {
        TmxToast.showLong(context, R.string.tickets_tmx_error_view_offline_error)
    }

    override fun dismissWithStateLoss() {
        dismissAllowingStateLoss()
    }

    override fun showError(error: TmxTransferError?) {
        // Null errors are dropped without any feedback.
        error?.let {
            initiateTransferListener?.onTransferInitiateError(it)
        }
    }

    override fun showSendToFragment() {
        enableDragging()
        page = TransferPage.PAGE_SEND_TO
        binding.ticketsTvMessageSend.visibility = View.GONE
        // The send summary and button are hidden because this page only picks a recipient.
        binding.ticketsBtnInitiateTransfer.visibility = View.GONE
        binding.ticketsTvBack.apply {
            visibility = View.VISIBLE
            setOnClickListener { presenter.backToSeatsTapped() }
        }
        binding.ticketsTvForward.apply {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_to))
        }
        showFragment(TmxSendToView.newInstance())
    }

    override fun showSendTicketsFragment(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) {
        // Dragging is turned off on the confirmation form, unlike the other two pages.
        disableDragging()
        page = TransferPage.PAGE_SEND_TICKETS
        binding.ticketsBtnInitiateTransfer.visibility = View.VISIBLE
        binding.ticketsTvBack.apply {
            visibility = View.VISIBLE
            // Back on this page calls presenter.sendToTapped, the same entry the forward control
            // uses, rather than backToSeatsTapped.
            setOnClickListener { nextScreen() }
        }
        binding.ticketsTvForward.apply {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_tickets))
        }
        showFragment(TmxSendTicketsView.getInstance(firstName, lastName, email, phone, selectedTickets))
    }

    private fun showFragment(fragment: Fragment) {
        // The commit is asynchronous, so childFragment is set before the new fragment is attached.
        childFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_fragments_container, fragment).commit()
    }

    override fun showNeedDifferentRecipientDialog() {
        DialogUtils.showNeedDifferentRecipientDialog(requireContext(), null)
    }

    /**
     * Updates the counts in the labels and pushes the selection to the presenter. For example,
     * with 3 tickets both plurals get quantity 3 and the message becomes visible and forward is
     * enabled. With 0 tickets the message is hidden and forward is disabled.
     */
    fun setSelectedTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>, selectedGroupKey: String?) {
        val size = eventTickets.size
        binding.ticketsBtnInitiateTransfer.apply {
            text = this@TmxTransferDialogView.resources.getQuantityString(R.plurals.tickets_button_text_send_tickets_plural, size, size)
        }
        binding.ticketsTvMessageSend.apply {
            // The outer fragment's resources are used only on the button above; this call resolves
            // through the TextView itself.
            text = resources.getQuantityString(R.plurals.tickets_transfer_quantity_selected_plural, size, size)
            announceForAccessibility(getString(R.string.tickets_transfer_quantity_selected_to_transfer, size))
            visibility = if (size > 0) View.VISIBLE else View.GONE
        }
        binding.ticketsTvForward.isEnabled = size > 0
        presenter.apply {
            setSelectedTickets(eventTickets)
            setSelectedGroupKey(selectedGroupKey)
        }
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        presenter.setContactName(firstName, lastName)
    }

    override fun setContactEmailOrPhone(emailOrPhone: String) {
        presenter.setContactEmailOrPhone(emailOrPhone)
    }

    fun setNote(note: String?) {
        presenter.setNote(note)
    }

    override fun resetContactDetails() {
        presenter.resetContactDetails()
    }

    override fun onEnterRecipientSelected() {
        presenter.enterRecipientTapped()
    }

    fun scrollToBottomWithKeyboardOn(modeOn: Boolean) {
        // Does nothing unless the sheet's parent uses CoordinatorLayout params. Margins are reset
        // to 0 first, so repeated calls do not accumulate offsets.
        requireDialog().window?.let { window ->
            (requireView().parent as? ViewGroup)?.let { viewGroup ->
                viewGroup.layoutParams?.let { layoutParams ->
                    if (layoutParams is CoordinatorLayout.LayoutParams) {
                        layoutParams.apply {
                            topMargin = 0
                            bottomMargin = 0
                        }
                        if (modeOn) {
                            // The host activity must implement EventTicketsInterface, otherwise
                            // this cast throws. A keyboard of 300 pixels gives a top margin of
                            // -300 and a bottom margin of 300, which shifts the sheet up by the
                            // keyboard height.
                            val softKeyboardSize = (activity as EventTicketsInterface).calcSoftKeyboardSize()
                            layoutParams.topMargin = -softKeyboardSize
                            layoutParams.bottomMargin = softKeyboardSize
                            // ADJUST_NOTHING keeps the window from also panning on top of the
                            // manual margin shift; turning the mode off restores ADJUST_PAN.
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                        } else {
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        }
                        // The params are assigned back so that the margin changes take effect in a
                        // new layout pass.
                        viewGroup.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    fun nextScreen() {
        // The forward control on seat selection and the back control on the confirmation form both
        // end up here.
        presenter.sendToTapped()
    }

    private enum class TransferPage {
        PAGE_SEAT_SELECTION, PAGE_SEND_TO, PAGE_SEND_TICKETS
    }

    companion object {
        private const val TAG = "TmxTransferDialogView"
        /**
         * Passed to setHeight when the view is created.
         */
        private const val HIGH_DIALOG = 480.0f
        private const val EXTRA_EVENT_TICKETS = "event_tickets"
        /**
         * Shared between storeTicketList and the seat-selection view, which reads the list back by
         * this name.
         */
        private const val SER_FILE_NAME_TICKET = "presence_sdk_tickets_for_seat_selection.ser"

        /**
         * Arguments are set only when provided; without them fileName is null and the ticket list
         * is looked up with a null name.
         */
        fun getInstance(args: Bundle?) = TmxTransferDialogView().apply {
            args?.let {
                arguments = args
            }
        }
    }
}
