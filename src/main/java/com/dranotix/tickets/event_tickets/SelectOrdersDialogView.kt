package com.dranotix.tickets.event_tickets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R

/**
 * Lets the member pick one of the event's orders.
 */
class SelectOrdersDialogView : DialogFragment() {

    interface OrderSelectorListener {
        fun onTicketOrderSelected(position: Int)
    }

    private var listener: OrderSelectorListener? = null
    private var labels: Array<String> = emptyArray()

    fun setListener(listener: OrderSelectorListener) {
        this.listener = listener
    }

    /**
     * The labels and the listener are given in code by the opener and are not restored, so a
     * dialog recreated after a rotation or a restart of the process closes; the button opens it
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tickets_select_order_title)
            .setItems(labels) { _, which -> listener?.onTicketOrderSelected(which) }
            .create()

    companion object {
        fun newInstance(context: Context, orderDataList: ArrayList<OrderData>): SelectOrdersDialogView =
            SelectOrdersDialogView().apply {
                labels = orderDataList.map { orderData ->
                    context.getString(
                        R.string.tickets_select_order_item,
                        orderData.order?.orderId.orEmpty(),
                        context.resources.getQuantityString(R.plurals.tickets_num_tickets, orderData.tickets.size, orderData.tickets.size)
                    )
                }.toTypedArray()
            }
    }
}
