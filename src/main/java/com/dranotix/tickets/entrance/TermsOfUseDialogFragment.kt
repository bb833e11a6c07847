/*
 * Non-cancelable dialog that shows terms-of-use HTML and lets the user agree or decline. The
 * presenter is built lazily from the API, the user info manager and the config manager. The
 * fragment registers itself as the view before start() runs. The presenter then drives the loading
 * state and the HTML through setLoading and showTermsText. Its accept and reject callbacks are
 * forwarded to the listener given through setListener. justAccepted is a process-wide flag set by
 * the agree button and reset only through clearJustAcceptedFlag.
 */
package com.dranotix.tickets.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentTermsAndConditionsBinding
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue

class TermsOfUseDialogFragment : DialogFragment(), TermsOfUseContract.View {

    private lateinit var binding: TicketsFragmentTermsAndConditionsBinding

    /**
     * Cleared in onDestroyView, so presenter callbacks that arrive after the view is gone reach no
     * listener.
     */
    private var mListener: TermsOfUseListener? = null

    /**
     * Built on first use in onViewCreated; requireActivity and requireContext throw if the
     * fragment is not attached, so it must not be touched earlier.
     */
    private val mPresenter : TermsOfUsePresenter by lazy {
        val context = requireActivity()
        val requestQueue = TmxNetworkRequestQueue.getInstance(requireActivity())
        val api = TermsOfUseApi(context, requestQueue)
        val repository = UserInfoManager.getInstance(requireContext())
        val model = TermsOfUseModel(api, repository)
        val presenter = TermsOfUsePresenter(model, ConfigManager.getInstance(requireContext()))
        presenter
    }

    companion object {

        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
        /**
         * Companion state shared by all instances; it stays true after an agree click until
         * clearJustAcceptedFlag runs.
         */
        var justAccepted = false

        fun clearJustAcceptedFlag() {
            justAccepted = false
        }

        fun newInstance(): TermsOfUseDialogFragment {
            return  TermsOfUseDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding = TicketsFragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set and the presenter is told before the listener fires and the dialog
        // closes.
        binding.ticketsAgreeBtn.setOnClickListener {
            justAccepted = true
            mPresenter.acceptTerms()
            if(mListener != null) {
                mListener?.onTermsAccepted()
            }
            dismiss()
        }
        binding.ticketsDisagreeBtn.setOnClickListener {
            // The presenter tells the listener of the rejection.
            mPresenter.declineTerms()
            dismiss()
        }
        // setView must come before start so the presenter has a view to call back into.
        mPresenter.setView(this)
        mPresenter.start()
        // Blocks the back button; together with setCanceledOnTouchOutside in onStart, the dialog
        // closes only through the buttons or dismissView.
        isCancelable = false
    }

    override fun setLoading(isLoading: Boolean) {
        // The progress bar and the web view swap visibility, and both buttons stay disabled while
        // loading, so neither can be pressed before the text is shown.
        binding.ticketsTermsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.ticketsTermsTextWV.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.ticketsAgreeBtn.isEnabled = !isLoading
        binding.ticketsDisagreeBtn.isEnabled = !isLoading
    }

    override fun showTermsText(text: String) {
        // Empty base and history URLs; the string is rendered as UTF-8 HTML.
        binding.ticketsTermsTextWV.loadDataWithBaseURL("", text, MIME_TYPE, ENCODING, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mListener = null
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips this when the fragment is not shown as a dialog and dialog is null.
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun setListener(listener: TermsOfUseListener?) {
        this.mListener = listener
    }

    /**
     * Presenter callbacks go to the same listener the agree button uses, so an acceptance may be
     * notified once by the button and once by the presenter; a rejection only by the presenter.
     */
    override fun onTermsAccepted() {
        if (mListener != null) {
            mListener?.onTermsAccepted()
        }
    }

    override fun onTermsRejected() {
        if (mListener != null) {
            mListener?.onTermsRejected()
        }
    }

    override fun dismissView() {
        dismiss()
    }

    interface TermsOfUseListener {
        fun onTermsAccepted()
        fun onTermsRejected()
    }
}
