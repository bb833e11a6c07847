/*
 * Builds and shows several dialogs: server-sent alerts, health-check notices, a notice that the
 * transfer recipient differs from the account holder, and a non-cancelable session-expired alert.
 * Each Aurora dialog gets its title, text, buttons and result listener before show is called. The
 * session-expired builder instead returns an AlertDialog that has not been shown, so the caller
 * must show it.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.dialog.AuroraBaseDialog
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.customui.dialog.AuroraDialog.ButtonStyle
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object DialogUtils {

    @JvmStatic
    fun showAlertDialog(context: Context, alertMessageResponseObject: TmxAlertMessageResponseObject) {
        val dialog = AuroraDialog(context)
        dialog.setTitle(alertMessageResponseObject.title)
        dialog.setText(alertMessageResponseObject.body)
        // An alert with null or empty actions is never shown, because show is only called inside
        // this branch.
        if (alertMessageResponseObject.actions != null && alertMessageResponseObject.actions.isNotEmpty()) {
            // Each action adds one white button labelled with its title, and the same dismissing
            // listener is set again on every pass, so any button press closes the dialog.
            alertMessageResponseObject.actions.forEach { action ->
                dialog.addButton(action.actionTitle, ButtonStyle.WHITE)
                dialog.setResultListener { resultDialog, _ -> resultDialog.dismiss() }
            }
            dialog.setCancelable(true)
            dialog.show()
        }
    }


    fun showHealthCheckDialog(
        context: Context,
        healthCheck: HealthCheck,
        resultListener: AuroraBaseDialog.ResultListener?
    ) {
        val dialog = AuroraDialog(context)
        if (!TextUtils.isEmpty(healthCheck.mSummary)) {
            dialog.setTitle(healthCheck.mSummary)
            dialog.setTitleSize(20)
        }
        // The title icon is made visible before the image loads, and a failed download shows the
        // bundled health_check_small drawable instead.
        if (!healthCheck.mSmallIcon.isNullOrEmpty()) {
            val iconSize = dpToPx(context, 24.0f).roundToInt()
            dialog.titleIcon.visibility = View.VISIBLE
            Picasso.get()
                .load(healthCheck.mSmallIcon)
                .resize(iconSize, iconSize)
                .error(R.drawable.health_check_small)
                .into(dialog.titleIcon)
        }
        if (!healthCheck.mDescription.isNullOrEmpty()) {
            dialog.setText(healthCheck.mDescription)
        }
        // Buttons are added with learn more first and got it second, and the caller's
        // resultListener receives presses from both.
        dialog.addButton(
            context.resources.getString(R.string.tickets_learn_more),
            ButtonStyle.WHITE
        )
        dialog.addButton(
            context.resources.getString(R.string.tickets_got_it),
            ButtonStyle.COLOR
        )
        dialog.setResultListener(resultListener)
        dialog.show()
    }

    @JvmStatic
    fun showNeedDifferentRecipientDialog(
        context: Context,
        resultListener: AuroraBaseDialog.ResultListener?
    ) {
        val dialog = AuroraDialog(context)
        dialog.setTitle(context.getString(R.string.tickets_transfer_pardon_the_interruption))
        dialog.setText(context.getString(R.string.tickets_transfer_recipient_different_from_account_holder))
        dialog.addButton(context.getString(R.string.tickets_transfer_ok), ButtonStyle.COLOR)
        dialog.setResultListener(resultListener)
        dialog.show()
    }

    fun getSessionExpiredDialog(context: Context, sessionExpiredListener: (Unit) -> Unit): AlertDialog {
        // Because setCancelable(false) blocks back presses and outside taps, the OK button is the
        // normal way out; any dismiss, including one made in code, still invokes
        // sessionExpiredListener.
        return AlertDialog
            .Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(context.getString(R.string.tickets_session_expired))
            .setMessage(context.getString(R.string.tickets_please_signed_in_again))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.tickets_session_expired_ok_button)) { _, _ ->
                // the listener is notified from the dismiss callback
            }
            .setOnDismissListener { sessionExpiredListener(Unit) }
            .create()
    }
}
