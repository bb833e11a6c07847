/*
 * Themes a dialog with the SDK's branding dialog style and holds one result listener, which
 * subclasses call with the index of the button that was pressed.
 */
package com.dranotix.tickets.customui.dialog

import android.app.Dialog
import android.content.Context
import com.dranotix.tickets.R

/**
 * Base of the SDK's dialogs: reports which button closed it.
 */
open class AuroraBaseDialog(context: Context) : Dialog(context, R.style.TMTicketsBrandingColorDialogStyle) {

    fun interface ResultListener {
        fun onResult(dialog: Dialog, buttonIndex: Int)
    }

    protected var listener: ResultListener? = null

    fun setResultListener(listener: ResultListener?) {
        this.listener = listener
    }
}
