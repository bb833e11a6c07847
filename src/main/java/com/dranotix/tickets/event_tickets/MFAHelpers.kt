/*
 * Builds the web-view intent for a member's multi-factor check and runs it through an
 * activity-result launcher that stores and returns the device token. MFAIntentBuilder puts the
 * member id both into the page URL and into an extra, and the launcher reads that extra back when
 * it stores the token. MFAActivityResultLauncher must be constructed while the fragment is being
 * set up, because registerForActivityResult is only allowed before the fragment is started; launch
 * then takes the built intent.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.util.SimpleWebView

/**
 * Runs the multi-factor check page and hands back its device token (DVT), or the error.
 */
class MFAActivityResultLauncher(
    fragment: Fragment,
    private val onResult: (String) -> Unit,
    private val onError: (MFAErrorType) -> Unit
) {
    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val dvt = result.data?.getStringExtra(EXTRA_DVT)
            // An OK result counts only when its data carries a token. An OK without one falls to
            // the generic error, as does any result code other than cancelled.
            when {
                result.resultCode == Activity.RESULT_OK && dvt != null -> {
                    // The token is stored before onResult runs, keyed by the member id read back
                    // from the result data, which may be null.
                    MFATokenVerifier.storeDVT(result.data?.getStringExtra(EXTRA_MEMBER_ID), dvt)
                    onResult(dvt)
                }
                result.resultCode == Activity.RESULT_CANCELED -> onError(MFAErrorType.Cancelled)
                else -> onError(MFAErrorType.Generic)
            }
        }

    fun launch(intent: Intent) = launcher.launch(intent)

    companion object {
        const val EXTRA_DVT = "mfa_dvt"
        const val EXTRA_MEMBER_ID = "mfa_member_id"
    }
}

/**
 * The intent of the member's multi-factor check page; none without a member.
 */
class MFAIntentBuilder(private val activity: Activity, private val memberId: String?) {
    fun build(): Intent? {
        // A null or empty member id gives no intent, so the caller must handle null instead of
        // launching.
        if (memberId.isNullOrEmpty()) return null
        return Intent(activity, SimpleWebView::class.java)
            .putExtra(SimpleWebView.PARAM_URL, "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/mfa/verify?memberId=$memberId")
            .putExtra(MFAActivityResultLauncher.EXTRA_MEMBER_ID, memberId)
    }
}
