/*
 * Resale types shared across screens: a listener for the three stages of withdrawing a listing, a
 * dialog fragment for series sales, and Gson-mapped country and region models for addresses.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.databinding.TicketsFragmentSellSeriesDialogBinding

/** Told how withdrawing a resale listing goes. */
interface TmxCancelResaleListener {
    fun onResaleDeleteStarted()
    fun onResaleDeleteSuccess(mPostingId: String)
    fun onResaleDeleteFailed()
}

/**
 * Tells the member that tickets of a series event are sent for the whole series; Okay goes on.
 */
class TmxSeriesSaleDialog : DialogFragment() {
    /**
     * Plain field that is not saved with the fragment's state, so set it on the instance that is
     * shown.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root view.
        val binding = TicketsFragmentSellSeriesDialogBinding.inflate(inflater, container, false)
        // Runs the listener, if one is set, before dismissing, so the caller's next step still
        // happens as the dialog closes.
        binding.ticketsBtnOkaySeries.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        return binding.root
    }

    companion object {
        fun newInstance() = TmxSeriesSaleDialog()
    }
}

/** The payment details of a resale; only its address types are used by the app. */
class TmxCreatePaymentRequestBody {
    class Address {
        class Country {
            /**
             * Gson maps each SerializedName to its field, and a name missing from the JSON leaves
             * the default of 0 or null.
             */
            @JvmField @SerializedName("cc") var mCC: Int = 0
            @JvmField @SerializedName("id") var mId: Int = 0
            @JvmField @SerializedName("abbrev") var mCountryAbbrev: String? = null
            @JvmField @SerializedName("name") var mName: String? = null
        }

        class Region {
            @JvmField @SerializedName("id") var mId: Int = 0
            @JvmField @SerializedName("abbrev") var mRegionAbbrev: String? = null
            @JvmField @SerializedName("name") var mName: String? = null
        }
    }
}
