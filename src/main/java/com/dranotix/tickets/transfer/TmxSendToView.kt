/*
 * Lets the user choose a transfer recipient either from the device contacts or by manual entry,
 * and passes the chosen details to the parent fragment through Callback. The contacts path
 * requests READ_CONTACTS and launches the system contact picker. The returned contact URI feeds a
 * loader that reads the contact's lookup key. When that finishes, it restarts a second loader that
 * fetches the name, email and phone rows for that key. Names go straight to the callback, while
 * emails and numbers are gathered into emailsAndNumbers and offered in a single-choice dialog.
 * contactUri, lookupKey and the list carry state from one step to the next.
 */
package com.dranotix.tickets.transfer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE as EMAIL_MIMETYPE
import android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE as PHONE_MIMETYPE
import android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE as CONTACT_MIMETYPE
import android.provider.ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME as LAST_NAME
import android.provider.ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME as FIRST_NAME
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.Data.DATA1 as EMAIL_OR_NUMBER
import android.provider.ContactsContract.Data.MIMETYPE
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendToBinding
import com.dranotix.tickets.util.TmxToast

class TmxSendToView : Fragment(), LoaderCallbacks<Cursor> {

    /**
     * Implemented by the parent fragment. Each method is invoked from a button, dialog or loader
     * result in this class.
     */
    interface Callback {
        fun onEnterRecipientSelected()
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmailOrPhone(contactEmailOrPhone: String)
        fun resetContactDetails()
    }

    /**
     * Resolved once, from parentFragment, on first use. If the parent does not implement Callback
     * this is null, and every callback?. call is silently skipped.
     */
    private val callback: Callback? by lazy { parentFragment as? Callback }

    /**
     * These getters go through binding, so touching them before onCreateView sets _binding throws
     * from the !! in binding.
     */
    private val selectFromContactsButton: View get() = binding.ticketsTransferSelectFromContacts
    private val enterRecipientButton: View get() = binding.ticketsTransferAddRecipient

    private val progressOverlay: FrameLayout get() = binding.ticketsSendToProgress

    /**
     * Set from the picker result and read by onCreateLoader when building SINGLE_CONTACT_LOADER.
     */
    private var contactUri: Uri? = null
    /**
     * Filled from the first loader's row and bound as the selection argument of
     * CONTACT_DATA_LOADER.
     */
    private var lookupKey: String? = null
    /**
     * Rebuilt on every CONTACT_DATA_LOADER result and cleared on every picker result, so entries
     * never accumulate across picks.
     */
    private val emailsAndNumbers = mutableListOf<String>()

    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                chooseContact()
            } else {
                showPermissionDeniedDialog()
            }
        }

    /**
     * Any picker outcome hides the overlay shown in chooseContactIfPermitted. On success,
     * restartLoader rather than initLoader is used so a second pick discards the previous
     * contact's loader data.
     */
    private val intentActivityResultLauncher = registerForActivityResult(StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val intent = it.data

                contactUri = intent?.data
                LoaderManager.getInstance(this).restartLoader(SINGLE_CONTACT_LOADER, null, this)
                emailsAndNumbers.clear()
            }
            Activity.RESULT_CANCELED -> emailsAndNumbers.clear()
        }
        progressOverlay.visibility = View.GONE
    }

    private var _binding: TicketsFragmentSendToBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentSendToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectFromContactsButton.setOnClickListener {
            // Clearing first keeps details from an earlier pick from leaking into either path.
            callback?.resetContactDetails()
            chooseContactIfPermitted()
        }
        enterRecipientButton.setOnClickListener {
            callback?.resetContactDetails()
            callback?.onEnterRecipientSelected()
        }
    }

    private fun chooseContactIfPermitted() {
        // Each outcome hides this overlay again: the picker result, the denial dialog's buttons,
        // or a missing picker app.
        progressOverlay.visibility = View.VISIBLE
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun showPermissionDeniedDialog() {
        // Not cancelable, so the user must press a button, and both buttons hide the overlay.
        AlertDialog.Builder(activity)
            .setTitle(R.string.tickets_transfer_access_contacts)
            .setMessage(R.string.tickets_transfer_access_denied)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }.setNeutralButton(R.string.tickets_transfer_access_open_setting) { dialog, _ ->
                TmxToast.showLong(context, R.string.tickets_transfer_access_contacts_toast)
                openSettingsScreen()
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setCancelable(false)
            .create().show()
    }

    private fun showEmailOrPhoneSelectionDialog() {
        // With an empty list no dialog appears. The overlay is already hidden by onLoadFinished.
        if (emailsAndNumbers.isNotEmpty()) {
            // Matches the preselected index 0, so pressing OK without tapping an item sends the
            // first entry.
            var selectedEmailOrPhone: String = emailsAndNumbers.first()

            AlertDialog.Builder(activity)
                .setTitle(R.string.tickets_transfer_select_email_title)
                .setSingleChoiceItems(emailsAndNumbers.toTypedArray(), 0) { _, which ->
                    selectedEmailOrPhone = emailsAndNumbers[which]
                }.setPositiveButton(android.R.string.ok) { dialog, _ ->
                    progressOverlay.visibility = View.GONE
                    dialog.dismiss()
                    // The chosen email or number is reported before onEnterRecipientSelected, so
                    // the parent has it when it switches to entry.
                    callback?.setContactEmailOrPhone(selectedEmailOrPhone)
                    callback?.onEnterRecipientSelected()
                }.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    progressOverlay.visibility = View.GONE
                    dialog.dismiss()
                }.create().show()
        }
    }

    private fun openSettingsScreen() {
        val intent = Intent()
        val packageName = context?.packageName

        // packageName is null when the fragment has no context, and then the settings screen is
        // not opened.
        if (null != packageName) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

    private fun chooseContact() {
        // ACTION_PICK on Contacts.CONTENT_URI returns the picked contact's URI in the result
        // intent's data.
        val intent = Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI)
        try {
            intentActivityResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            progressOverlay.visibility = View.GONE
            showContactsAppDisableAlertDialog()
        }
    }

    private fun showContactsAppDisableAlertDialog() {
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_transfer_contacts_app_disabled_error_title)
            .setMessage(R.string.tickets_transfer_contacts_app_disabled_error_body)
            .setPositiveButton(
                R.string.tickets_okay
            ) { di, _ -> di.dismiss() }
            .show()
    }

    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Cursor> {
        return when (loaderId) {
            SINGLE_CONTACT_LOADER -> {
                val lookupKeyUri: Uri? = contactUri
                val projection = arrayOf(Contacts.LOOKUP_KEY)
                // Without a URI, a CursorLoader with no query is returned instead.
                if (lookupKeyUri != null) {
                    CursorLoader(requireContext(), lookupKeyUri, projection, null, null, null)
                } else {
                    CursorLoader(requireContext())
                }
            }
            CONTACT_DATA_LOADER -> {
                val uri = ContactsContract.Data.CONTENT_URI

                val projection =
                    arrayOf(Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3)

                // The lookup key is bound through selectionArgs, while the three MIME types are
                // inlined as quoted literals. Sorting by MIMETYPE groups the email, phone and name
                // rows.
                val selection =
                    Data.LOOKUP_KEY + " = ? AND (" +
                            "$MIMETYPE = '$EMAIL_MIMETYPE' OR " +
                            "$MIMETYPE = '$PHONE_MIMETYPE' OR " +
                            "$MIMETYPE = '$CONTACT_MIMETYPE')"

                val selectionArgs = arrayOf(lookupKey)

                val sortOrder = Data.MIMETYPE

                CursorLoader(requireContext(), uri, projection, selection, selectionArgs, sortOrder)
            }
            else -> CursorLoader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        when (loader.id) {
            SINGLE_CONTACT_LOADER -> {
                // The boolean result is ignored, and the lookup key is read from the first row of
                // the single-column projection.
                cursor.moveToFirst()
                lookupKey = cursor.getString(Contacts.LOOKUP_KEY)

                // Chains the second query only once the lookup key is known, because
                // CONTACT_DATA_LOADER filters on it.
                LoaderManager.getInstance(this).restartLoader(CONTACT_DATA_LOADER, null, this)
            }
            CONTACT_DATA_LOADER -> {
                emailsAndNumbers.clear()

                while (cursor.moveToNext()) {
                    // For name rows, GIVEN_NAME and FAMILY_NAME map to DATA2 and DATA3, both in
                    // the projection. For email and phone rows, the address or number lives in
                    // DATA1. If several name rows exist, the last one's setContactName call wins.
                    if (cursor.getString(MIMETYPE) == CONTACT_MIMETYPE) {
                        val firstName = cursor.getString(FIRST_NAME)
                        val lastName = cursor.getString(LAST_NAME)
                        callback?.setContactName(firstName, lastName)
                    } else {
                        // Rows whose DATA1 is null are skipped rather than added to the list.
                        cursor.getString(EMAIL_OR_NUMBER)?.let { field ->
                            emailsAndNumbers.add(field)
                        }
                    }
                }
                progressOverlay.visibility = View.GONE
                showEmailOrPhoneSelectionDialog()
            }
        }
    }

    /**
     * Looks up the column by name. getColumnIndex returns -1 when the name is absent from the
     * cursor's projection.
     */
    private fun Cursor.getString(columnName: String): String? =
        this.getString(this.getColumnIndex(columnName))

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Nothing to do here
    }

    companion object {
        fun newInstance(): TmxSendToView {
            return TmxSendToView()
        }

        /**
         * These IDs tell onCreateLoader and onLoadFinished which of the two queries is running
         * within this fragment's LoaderManager.
         */
        private const val SINGLE_CONTACT_LOADER = 2387
        private const val CONTACT_DATA_LOADER = 5975
    }
}
