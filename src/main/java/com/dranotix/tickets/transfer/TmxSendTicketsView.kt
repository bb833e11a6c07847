/*
 * Shows the send-tickets form: recipient first name, last name, email or mobile, and a note, plus
 * a summary of the tickets being sent. Initial values and the ticket list come from the arguments
 * Bundle built by getInstance. Every text edit pushes all four current values to the parent
 * TmxTransferDialogView. The parent calls isFormInputValid to flag empty or malformed fields.
 * Between onStart and onStop, a layout listener on the activity root tracks the soft keyboard so
 * the parent and the inner scroll view can keep the note field in view.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log

import java.io.Serializable

class TmxSendTicketsView : Fragment() {

    /**
     * Resolved once, on first use, from the parent fragment. If the parent is some other type, an
     * error is logged and every parent call below becomes a no-op.
     */
    private val transferFragment: TmxTransferDialogView? by lazy {
        val fragment = parentFragment
        if (fragment is TmxTransferDialogView) {
            fragment
        } else {
            Log.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)")
            null
        }
    }
    /**
     * Records that the keyboard was last seen open, so the close notification goes to the parent
     * only once per open/close cycle.
     */
    private var isKeyboardOpened = false

    /**
     * Assumes each reset button sits directly after its EditText in the same parent layout, and
     * clears the sibling at the index just before the button.
     */
    private val resetFieldListener = View.OnClickListener {
        val parent = it.parent as ViewGroup
        val index = parent.indexOfChild(it as View)
        (parent.getChildAt(index - 1) as EditText).setText(null)
    }
    /**
     * Runs on every global layout pass of the activity root while it is registered. It needs the
     * hosting activity to implement EventTicketsInterface.
     */
    private val keyboardObserver = ViewTreeObserver.OnGlobalLayoutListener {
        if (activity == null) return@OnGlobalLayoutListener
        val softKeyboardSize = (activity as EventTicketsInterface).calcSoftKeyboardSize()
        // A keyboard size above this threshold counts as open. Anything at or below it counts as
        // closed.
        if (softKeyboardSize > MAX_KEYBOARD_SIZE) {
            isKeyboardOpened = true
            if (binding.ticketsSendNote.hasFocus()) {
                transferFragment?.scrollToBottomWithKeyboardOn(true)
                // Posting delays the full scroll until after the pending layout, so the scroll
                // view measures its final height first.
                binding.ticketsSendNote.post {
                    binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        } else {
            if (isKeyboardOpened) {
                isKeyboardOpened = false
                transferFragment?.scrollToBottomWithKeyboardOn(false)
            }
        }
    }

    /**
     * Set in onCreateView. The listeners and validation below read it, so they must not run before
     * the view exists.
     */
    private lateinit var binding: TicketsFragmentSendTicketsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketsFragmentSendTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches one watcher per field. The watcher for the note only syncs values and never
        // touches an error label.
        binding.ticketsSendFirstName.addTextChangedListener(
            FormTextWatcher(binding.ticketsSendFirstName)
        )
        binding.ticketsSendLastName.addTextChangedListener(
            FormTextWatcher(binding.ticketsSendLastName)
        )
        binding.ticketsSendMailOrMobile.addTextChangedListener(
            FormTextWatcher(binding.ticketsSendMailOrMobile)
        )
        binding.ticketsSendNote.addTextChangedListener(
            FormTextWatcher(binding.ticketsSendNote)
        )
        binding.ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
        binding.ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
        binding.ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)
        // Focusing the note has the same effect as the keyboard opening while the note is focused.
        // Losing focus tells the parent to undo the scroll.
        binding.ticketsSendNote.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)
                if (hasFocus) {
                    binding.ticketsSendNote.post {
                        binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        // Fills the fields from the arguments. Because the watchers are already attached, this
        // also pushes the initial values to the parent.
        setSelectedTicketsText()
    }

    override fun onStart() {
        super.onStart()
        // Registers keyboardObserver on the activity root. onStop removes the same instance, so
        // the listener only lives while the fragment is started.
        transferFragment?.activity?.findViewById<View>(
            R.id.tickets_cl_activity_tickets_root
        )?.apply {
            if (this.viewTreeObserver != null) {
                this.viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        transferFragment?.activity?.findViewById<View>(
            R.id.tickets_cl_activity_tickets_root
        )?.apply {
            if (this.viewTreeObserver != null) {
                this.viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
            }
        }
    }

    private fun setSelectedTicketsText() {
        arguments?.apply {
            val firstName = this.getString(KEY_FIRST_NAME, null)
            val lastName = this.getString(KEY_LAST_NAME, null)
            val email = this.getString(KEY_EMAIL, null)
            val phone = this.getString(KEY_PHONE, null)
            binding.ticketsSendFirstName.setText(firstName)
            binding.ticketsSendLastName.setText(lastName)
            val contact: String? = if (phone.isNullOrEmpty()) {
                email
            } else {
                phone
            }
            binding.ticketsSendMailOrMobile.setText(contact)
            val selectedTickets = this.getSerializable(KEY_SELECTED_TICKETS)
            // The safe cast yields null if the entry is missing or is not a List, and the summary
            // is then left unset.
            setInfoSelectedTicket(selectedTickets as? List<EventTicket>)
        }
    }

    private fun setInfoSelectedTicket(selectedTickets: List<EventTicket>?) {
        // A null or empty list leaves every summary view unchanged.
        if (!selectedTickets.isNullOrEmpty()) {
            val numbTicket = selectedTickets.size
            val ticket: EventTicket = selectedTickets[0]
            // Only the first ticket's seat type decides GA handling for the whole selection.
            val isGARangeSection = "GA".equals(selectedTickets[0].mSeatType, ignoreCase = true)
            val seat = StringBuilder(", ")
            seat.append(
                if (isGARangeSection) "" else resources.getQuantityString(
                    R.plurals.tickets_transfer_seat, numbTicket, numbTicket
                )
            )
            seat.append(" ")
            // For GA, the seat label part is empty and the count text is shown instead. For
            // example, three non-GA tickets use the combined text from generateSelectedSeatsText
            // over their seat labels, while one non-GA ticket shows its own label, or "" if it is
            // null.
            val seatNumbs: String =
                if (isGARangeSection) resources.getQuantityString(
                    R.plurals.tickets_num_tickets,
                    numbTicket,
                    numbTicket
                )
                else if (numbTicket > 1) CommonUtils.generateSelectedSeatsText(selectedTickets.map { it.mSeatLabel })
                else ticket.mSeatLabel.orEmpty()

            binding.ticketsSendTicketsSelected.text = resources.getQuantityString(
                R.plurals.tickets_transfer_num_selected, numbTicket, numbTicket
            )
            val sectionTv = "${getString(R.string.tickets_transfer_section)} "
            binding.ticketsSendTicketsSectionLabel.text = sectionTv
            val rowTv = ", ${getString(R.string.tickets_transfer_row)}"
            binding.ticketsSendTicketsRowLabel.text = rowTv
            binding.ticketsSendTicketsSeatLabel.text = seat.toString()
            // Section and row come from the first ticket only, so the selection is treated as
            // sharing them.
            binding.ticketsSendTicketsSection.text = ticket.mSectionLabel
            binding.ticketsSendTicketsRow.text = ticket.mRowLabel
            binding.ticketsSendTicketsSeats.text = seatNumbs
        }
    }

    fun isFormInputValid(): Boolean {
        var isValid = true
        // The infix and does not short-circuit, so all three fields are checked and every empty
        // one shows its error at once.
        if (checkFieldInput(binding.ticketsSendFirstName)
            and checkFieldInput(binding.ticketsSendLastName)
            and checkFieldInput(binding.ticketsSendMailOrMobile)
        ) {
            val input = binding.ticketsSendMailOrMobile.text.toString()
            // Input made only of characters other than Latin letters passes, for example
            // "555-1234". Anything else must pass isEmailValid. A failure replaces the label text
            // with the invalid-input message.
            if (!input.matches("[^a-zA-Z]+".toRegex()) && !CommonUtils.isEmailValid(input)) {
                binding.ticketsSendEmailOrMobileError.apply {
                    setText(R.string.tickets_transfer_form_invalid_input)
                    this.visibility = View.VISIBLE
                }
                isValid = false
            }
        } else {
            isValid = false
        }
        return isValid
    }

    /**
     * Check input of the field. If input is empty show error. Return true only if is not error and
     * false otherwise.
     */
    private fun checkFieldInput(field: EditText): Boolean {
        val input = field.text.toString()
        // Only an empty string fails. Whitespace-only input passes.
        return if (input.isEmpty()) {
            toggleError(field, true)
            false
        } else {
            true
        }
    }

    private fun toggleError(field: EditText, show: Boolean) {
        // Fields with no error label, such as the note, map to null, and the call does nothing.
        val errorInput = when (field.id) {
            R.id.tickets_send_first_name -> binding.ticketsSendFirstNameError
            R.id.tickets_send_last_name -> binding.ticketsSendLastNameError
            R.id.tickets_send_mail_or_mobile -> binding.ticketsSendEmailOrMobileError
            else -> null
        }
        errorInput?.apply {
            this.setText(R.string.tickets_transfer_form_required_error)
            // INVISIBLE keeps the label's space, so showing or hiding an error does not shift the
            // form. The required-error text is set even when hiding.
            this.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    private inner class FormTextWatcher(val field: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable?) {
            // Any edit hides that field's error, including the invalid-input message set by
            // isFormInputValid.
            if (field.id != R.id.tickets_send_note) {
                toggleError(field, false)
            }
            // Sends every field's current text to the parent, not just the edited one, so the
            // parent always holds a full snapshot.
            binding.apply {
                transferFragment?.apply {
                    setContactName(
                        ticketsSendFirstName.text.toString(),
                        ticketsSendLastName.text.toString()
                    )
                    setContactEmailOrPhone(
                        ticketsSendMailOrMobile.text.toString()
                    )
                    setNote(
                        ticketsSendNote.text.toString()
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "SendTicketsView"
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val KEY_SELECTED_TICKETS = "selected_tickets"
        private const val MAX_KEYBOARD_SIZE = 100

        /**
         * Builds the fragment with its arguments Bundle. Null strings are stored as null and read
         * back as null by setSelectedTicketsText.
         */
        fun getInstance(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket>
        ): TmxSendTicketsView {
            return TmxSendTicketsView().apply {
                val arguments = Bundle()
                arguments.putString(KEY_FIRST_NAME, firstName)
                arguments.putString(KEY_LAST_NAME, lastName)
                arguments.putString(KEY_EMAIL, email)
                arguments.putString(KEY_PHONE, phone)
                // The list object passed in must be Serializable at runtime, or this cast throws.
                arguments.putSerializable(KEY_SELECTED_TICKETS, selectedTickets as Serializable)
                this.arguments = arguments
            }
        }
    }
}
