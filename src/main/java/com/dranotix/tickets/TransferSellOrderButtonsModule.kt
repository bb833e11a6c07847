/*
 * Builds a ModuleBase with up to three buttons: transfer on the left, sell in the middle and order
 * on the right. Each button is set up from the last ButtonsState that matches its type. A tap goes
 * through open, which launches the handler's intent for a single order, or first shows
 * SelectOrdersDialogView when there are several orders and launches for the one picked. Results
 * come back through the launcher the host passed in.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.event_tickets.TicketsTransferSellOrderHandler

/**
 * The web transfer, sell and order buttons of the markets whose flows are web pages (IE, UK, MX
 * and host events in AU and NZ). Each button shows as its [ButtonsState] says; with several orders
 * the member picks the order first.
 */
class TransferSellOrderButtonsModule(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val eventID: String?,
    private val orderDataList: ArrayList<OrderData>,
    private val handler: TicketsTransferSellOrderHandler,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    vararg buttonStateList: ButtonsState
) {
    /**
     * Copied from the vararg once; several states may name the same button type, and setUp uses
     * the last of them.
     */
    private val states = buttonStateList.toList()

    data class ButtonsState(val buttonType: ButtonType, val visibilityType: VisibilityType) {
        enum class ButtonType { TRANSFER, SELL, ORDER }
        enum class VisibilityType { HIDDEN, DISABLED, VISIBLE }
    }

    fun build(): ModuleBase = ModuleBase(context).apply {
        eventId = eventID
        setUp(this, firstButton, ButtonsState.ButtonType.TRANSFER, R.string.tickets_transfer_button)
        setUp(this, middleButton, ButtonsState.ButtonType.SELL, R.string.tickets_sell_button)
        setUp(this, rightButton, ButtonsState.ButtonType.ORDER, R.string.tickets_order_button)
    }

    /** A button without a state in the list is shown. */
    private fun setUp(module: ModuleBase, button: Button, type: ButtonsState.ButtonType, label: Int) {
        // Example: with (SELL, DISABLED) followed by (SELL, HIDDEN), SELL is hidden; with no
        // TRANSFER state at all, TRANSFER is VISIBLE.
        val visibility = states.lastOrNull { it.buttonType == type }?.visibilityType ?: ButtonsState.VisibilityType.VISIBLE
        // A hidden button gets neither text nor a click listener from this method.
        if (visibility == ButtonsState.VisibilityType.HIDDEN) return
        when (type) {
            ButtonsState.ButtonType.TRANSFER -> module.leftButtonText = context.getString(label)
            ButtonsState.ButtonType.SELL -> module.middleButtonText = context.getString(label)
            ButtonsState.ButtonType.ORDER -> module.rightButtonText = context.getString(label)
        }
        // DISABLED still sets the text and the listener but turns the button off; only VISIBLE
        // leaves it enabled.
        button.isEnabled = visibility == ButtonsState.VisibilityType.VISIBLE
        // One lambda captures the type, so all three buttons share the same open path.
        val open = { open(type) }
        when (type) {
            ButtonsState.ButtonType.TRANSFER -> module.leftClickListener = open
            ButtonsState.ButtonType.SELL -> module.middleClickListener = open
            ButtonsState.ButtonType.ORDER -> module.rightClickListener = open
        }
    }

    private fun open(type: ButtonsState.ButtonType) {
        // With more than one order the member must choose, and the dialog's position indexes the
        // same orderDataList the dialog was built from.
        if (orderDataList.size > 1) {
            val dialog = SelectOrdersDialogView.newInstance(context, orderDataList)
            dialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                override fun onTicketOrderSelected(position: Int) {
                    intentActivityResultLauncher.launch(handler.intent(context, type, eventID, orderDataList[position]))
                }
            })
            // Shown on the child fragment manager under TAG.
            dialog.show(childFragmentManager, TAG)
        } else {
            // With no orders firstOrNull hands null to the handler; with exactly one order, that
            // order is used.
            intentActivityResultLauncher.launch(handler.intent(context, type, eventID, orderDataList.firstOrNull()))
        }
    }

    companion object {
        private const val TAG = "TransferSellOrderButtons"
    }
}
