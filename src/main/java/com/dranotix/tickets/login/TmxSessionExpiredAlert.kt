/*
 * Shows one modal session-expired dialog at a time. When the dialog goes away, the SDK signs out
 * of every backend, and the activity is told if it is a SessionExpiredHandler. Call it on the main
 * thread, since it builds and shows a dialog.
 */
package com.dranotix.tickets.login

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import com.dranotix.tickets.R
import com.dranotix.tickets.SDKState
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The dialog shown when the backend answered 401: OK signs the member out of [backendName]'s
 * session and hands over to the host's [SessionExpiredHandler] when it has one.
 */
object TmxSessionExpiredAlert {
    private var showing = false
    private var owner: WeakReference<Activity>? = null

    @JvmStatic
    fun showFailureAlertDialog(activity: Activity?, backendName: TMLoginApi.BackendName, state: SDKState) {
        // Skips a null or finishing activity, and skips a second dialog while one is showing. If
        // the earlier owner was collected or destroyed, owner?.get()?.isDestroyed is not false, so
        // a new dialog can show even while showing is still true.
        if (activity == null || activity.isFinishing || (showing && owner?.get()?.isDestroyed == false)) return
        showing = true
        owner = WeakReference(activity)
        // Not cancelable, so back presses and outside taps cannot close it. The OK button's empty
        // handler still dismisses it, and all the work sits in the dismiss listener.
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(activity.getString(R.string.tickets_session_expired))
            .setMessage(activity.getString(R.string.tickets_please_signed_in_again))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.tickets_session_expired_ok_button)) { _, _ -> }
            .setOnDismissListener {
                showing = false
                // logout clears every backend's token, not only backendName's, and only then is
                // the host handler called.
                TicketsSDKSingleton.logout(activity)
                (activity as? SessionExpiredHandler)?.onSessionExpired()
            }
            .create()
            .show()
    }
}
