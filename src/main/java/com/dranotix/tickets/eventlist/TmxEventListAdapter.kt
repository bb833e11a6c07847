/*
 * Feeds a RecyclerView from one mixed list that holds invite entries, event entries and a
 * no-events placeholder. Each entry reports its own view type through getViewType and fills its
 * holder through its own bind, so the adapter only maps view types to holders and forwards
 * positions. The public swap and set methods rewrite one kind of entry in place while keeping the
 * others, then refresh the list. Invites are always inserted at the front, and events or the
 * placeholder are appended after them. The inner ViewHolder renders one EventInfo row: image,
 * health icon, name, ticket, transfer and resale counts, date and venue, past-event overlay and a
 * status label.
 */
package com.dranotix.tickets.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso

/**
 * The invite callback goes to every InvitesViewHolder it creates. The nullable listener receives
 * row clicks.
 */
class TmxEventListAdapter(
    items: List<EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener?,
    private val invitesCallback: InviteViewCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with only the mapped events. Later swaps edit this same list, so it is mutable and is
     * the single source for count, type and binding.
     */
    private val eventInfoList: MutableList<EventListItemUI> = EventItemUI.mapToEventItemUI(items).toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than INVITE_SECTION or NO_EVENTS_SECTION, including EVENT_SECTION, gets
        // the event row holder. The layouts are inflated with attachToRoot false because
        // RecyclerView attaches the views itself.
        return when (viewType) {
            INVITE_SECTION -> {
                InvitesViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.tickets_view_transfer_inapp,
                        parent,
                        false
                    ),
                    invitesCallback
                )
            }
            NO_EVENTS_SECTION -> {
                NoEventsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_no_events,
                        parent,
                        false
                    )
                )
            }
            else -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tickets_view_events_row,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The entry decides its type, so it must return one of the companion constants for
        // onCreateViewHolder to build a matching holder.
        return eventInfoList[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry binds itself. The holder passed in is the one created for the view type that
        // same entry reported.
        eventInfoList[position].bind(holder, eventInfoList[position])
    }

    override fun getItemCount(): Int = eventInfoList.size

    fun swapInviteList(data: List<InviteItem>) {
        // Every existing invite is dropped first, so repeated calls never stack old invites.
        // Inserting at index 0 keeps the new invites, in their given order, ahead of all event
        // rows. An empty list just removes the invites.
        eventInfoList.removeIf { it is InviteItem }
        eventInfoList.addAll(0, data)
        notifyDataSetChanged()
    }

    fun swapList(data: List<EventInfo>) {
        // The mapping runs before the removal. Removing both event entries and the placeholder
        // means a real event list clears the empty state. An empty data list leaves neither, so
        // setNoEventsState is the way to show the placeholder.
        val firstSet = EventItemUI.mapToEventItemUI(data)
        eventInfoList.removeIf { it is EventItemUI || it is NoEventsItem }
        eventInfoList.addAll(firstSet)
        notifyDataSetChanged()
    }

    fun updateInviteStatus(invite: InviteItem) {
        // The position is found by equals on the stored entries. Only that row is rebound, and it
        // reads from the entry already held in the list.
        notifyItemChanged(eventInfoList.indexOf(invite))
    }

    fun removeInvite(invite: InviteItem) {
        // The index is taken before removal so that notifyItemRemoved reports the old position,
        // which lets RecyclerView animate one row instead of redrawing everything.
        val index: Int = eventInfoList.indexOf(invite)
        eventInfoList.removeAt(index)
        notifyItemRemoved(index)
    }

    fun getInviteAtPosition(inviteId: String): InviteItem? {
        // Searches only InviteItem entries and returns the first one whose inviteId matches, or
        // null. It returns the invite itself, not an index.
        return eventInfoList.filterIsInstance<InviteItem>().firstOrNull { it.inviteId == inviteId }
    }

    fun setNoEventsState() {
        // Removing earlier placeholders as well as events guarantees at most one NoEventsItem.
        // Invites stay in place above it.
        eventInfoList.removeIf { it is EventItemUI || it is NoEventsItem }
        eventInfoList.add(NoEventsItem())
        notifyDataSetChanged()
    }

    /**
     * All child views are looked up once here, so each later bind only sets values on them.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val eventDateTimeTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_event_date)
        private val eventNameTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_event_title)
        private val eventImageView: ImageView = view.findViewById(R.id.tickets_iv_event_image)
        private val healthCheckImageView: ImageView = view.findViewById(R.id.health_check) as ImageView
        private val eventTicketsTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_ticket_count)
        private val sentTicketsTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_sent)
        private val soldTicketsTextView: AppCompatTextView = view.findViewById(R.id.tickets_tv_sold)

        private val pastEventOverlayView: View = view.findViewById(R.id.tickets_past_event_overlay_main)
        private val statusLabelTextView: TextView = view.findViewById(R.id.tickets_status_label)
        private val eventContainerLayout: ConstraintLayout = view.findViewById(R.id.tickets_event_layout)

        init {
            // The delegate overrides nothing, so the container keeps the default behaviour of the
            // compat accessibility delegate.
            ViewCompat.setAccessibilityDelegate(eventContainerLayout, object : AccessibilityDelegateCompat() {})
        }

        /**
         * Every helper sets visibility or content in each of its branches. Holders are recycled,
         * so a row reused from another event would otherwise keep that event's icons, labels or
         * visibility.
         */
        fun bindItems(data: EventInfo) {

            eventImageView.loadWithPicasso(
                data.mEventImageLink,
                R.drawable.tickets_placeholder_event_image
            )

            bindHealthCheckImageView(data)
            bindNameTextView(data)
            bindTicketsTextView(data)

            bindSentTicketsTextView(data)
            bindSoldTicketsTextView(data)
            setDateAndVenue(data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)

            // Past events get a disabled row. A disabled view does not perform clicks, so the
            // listener is reached only for events that are not past.
            view.isEnabled = !data.mIsPastEvent
            view.setOnClickListener {
                listener?.onListFragmentInteraction(data)
            }
        }

        private fun bindHealthCheckImageView(data: EventInfo) {
            // The icon shows only when both the health check and its large icon exist. A failed
            // load falls back to the health_check drawable, and fit scales the image to the view
            // bounds.
            if (null != data.mHealthCheck && null != data.mHealthCheck!!.mLargeIcon) {
                healthCheckImageView.visibility = View.VISIBLE
                Picasso.get().load(data.mHealthCheck!!.mLargeIcon)
                    .error(R.drawable.health_check)
                    .fit()
                    .into(healthCheckImageView)
            } else {
                healthCheckImageView.visibility = View.GONE
            }
        }


        private fun bindNameTextView(data: EventInfo) {
            eventNameTextView.text = data.mEventName
            if (data.mStreamingEvent) {
                // Puts the live-stream icon at the end of the title. The else branch clears it so
                // a recycled row does not keep it.
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.tickets_icon_live_stream,
                    0
                )
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }

        private fun bindTicketsTextView(data: EventInfo) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. For example, 1 selects the singular text filled with 1.
            if (data.mTicketCount != 0) {
                eventTicketsTextView.visibility = View.VISIBLE
                eventTicketsTextView.text = eventTicketsTextView
                    .resources
                    .getQuantityString(
                        R.plurals.tickets_event_tickets,
                        data.mTicketCount,
                        data.mTicketCount
                    )
            } else {
                eventTicketsTextView.visibility = View.GONE
            }
        }

        private fun bindSentTicketsTextView(data: EventInfo) {
            // Example with 3 transfers: 3 complete shows the claimed text with mTransferCount; 1
            // complete combines the sent text built from mTransferSentCount with the claimed text
            // built from 1; 0 complete shows only the sent text from mTransferSentCount.
            if (data.mTransferCount > 0) {
                sentTicketsTextView.visibility = View.VISIBLE

                if (data.mTransferCount == data.mTransferCompleteCount) {
                    sentTicketsTextView.text = sentTicketsTextView
                        .resources
                        .getQuantityString(
                            R.plurals.tickets_tickets_claimed,
                            data.mTransferCount,
                            data.mTransferCount
                        )
                } else {
                    if (data.mTransferCompleteCount > 0) {
                        sentTicketsTextView.text = sentTicketsTextView.context.getString(
                            R.string.tickets_tickets_sent_and_claimed,
                            sentTicketsTextView
                                .resources
                                .getQuantityString(
                                    R.plurals.tickets_tickets_sent,
                                    data.mTransferSentCount,
                                    data.mTransferSentCount
                                ),
                            sentTicketsTextView
                                .resources
                                .getQuantityString(
                                    R.plurals.tickets_tickets_claimed,
                                    data.mTransferCompleteCount,
                                    data.mTransferCompleteCount
                                )
                        )
                    } else {
                        sentTicketsTextView.text = sentTicketsTextView
                            .resources
                            .getQuantityString(
                                R.plurals.tickets_tickets_sent,
                                data.mTransferSentCount,
                                data.mTransferSentCount
                            )
                    }
                }
            } else {
                sentTicketsTextView.visibility = View.GONE
            }
        }

        private fun bindSoldTicketsTextView(data: EventInfo) {

            // Example with 4 resales: 4 sold shows the sold text with 4; 2 sold shows
            // sold_and_listed with the arguments 4 and then 2; 0 sold shows the listed text with
            // 4.
            if (data.mResaleCount > 0) {
                soldTicketsTextView.visibility = View.VISIBLE

                if (data.mResaleSoldCount == data.mResaleCount) {
                    soldTicketsTextView.text = String.format(
                        soldTicketsTextView.context.getString(R.string.tickets_tickets_sold),
                        data.mResaleCount
                    )
                } else {
                    if (data.mResaleSoldCount > 0) {
                        soldTicketsTextView.text = soldTicketsTextView.context.getString(
                            R.string.tickets_tickets_sold_and_listed,
                            data.mResaleCount,
                            data.mResaleSoldCount
                        )
                    } else {
                        soldTicketsTextView.text = String.format(
                            soldTicketsTextView.context.getString(R.string.tickets_tickets_listed),
                            data.mResaleCount
                        )
                    }
                }
            } else {
                soldTicketsTextView.visibility = View.GONE
            }
        }

        private fun setDateAndVenue(eventInfo: EventInfo) {
            val originalDate = eventInfo.mEventDate
            // The formatted date decides the branch: both date and venue give the combined string,
            // no date gives the venue alone, and no venue gives the date alone.
            val formattedDate = DateUtil.getFormattedDate(eventDateTimeTextView.context, originalDate)
            if (formattedDate.isNotEmpty() && eventInfo.mEventVenue?.isNotEmpty() == true) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventDateTimeTextView.context.getString(
                    R.string.tickets_event_date_venue,
                    formattedDate,
                    eventInfo.mEventVenue
                )
            } else if (formattedDate.isEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventInfo.mEventVenue
            } else if (eventInfo.mEventVenue.isNullOrEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = formattedDate
            } else {
                eventDateTimeTextView.visibility = View.GONE
            }
        }

        private fun enablePastEventOverlay(shouldShow: Boolean) {
            pastEventOverlayView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            // The overlay is enabled as well as shown, matching its visibility.
            pastEventOverlayView.isEnabled = shouldShow
        }

        private fun handleStatus(eventInfo: EventInfo) {
            val orders: List<HostOrder>? = eventInfo.mHostOrders

            // The checks run in priority order. A past event always shows the past label, even if
            // its status is CANCELLED. Otherwise the status strings are matched ignoring case, and
            // third-party order states come last.
            if (eventInfo.mIsPastEvent) {
                showStatusLabel(
                    R.string.tickets_past_event,
                    R.color.tickets_past_event_background
                )
            } else if (eventInfo.eventStatus != null
                && eventInfo.eventStatus.equals("POSTPONED", true)
            ) {
                showStatusLabel(
                    R.string.tickets_event_status_postponed,
                    R.color.tickets_order_status_background
                )
            } else if (eventInfo.eventStatus != null
                && eventInfo.eventStatus.equals("CANCELLED", true)
            ) {
                showStatusLabel(R.string.tickets_event_status_canceled, R.color.tickets_tm_red)
            } else if (eventInfo.eventStatus != null
                && eventInfo.eventStatus.equals("RESCHEDULED", true)
            ) {
                showStatusLabel(R.string.tickets_event_status_rescheduled,
                    R.color.tickets_event_status_rescheduled_color
                )
            } else if (eventInfo.mThirdPartyResale &&
                !orders.isNullOrEmpty()
            ) {
                // More than one order shows the multiple label whatever the statuses are. With
                // exactly one order, a null or unmatched status falls through to hiding the label.
                val statusList = orders.map { order -> order.mOrderStatus }
                if (statusList.size > 1) {
                    showStatusLabel(
                        R.string.tickets_order_status_ticket_multiple,
                        R.color.tickets_order_status_background
                    )
                } else if (statusList.firstOrNull().equals("CONFIRMED", true)) {
                    showStatusLabel(
                        R.string.tickets_order_status_confirmed,
                        R.color.tickets_order_status_background
                    )
                } else if (statusList.firstOrNull().equals("TICKET_NOTIFICATION", true)) {
                    showStatusLabel(
                        R.string.tickets_order_delayed,
                        R.color.tickets_order_status_background
                    )
                } else {
                    statusLabelTextView.visibility = View.GONE
                }
            } else {
                statusLabelTextView.visibility = View.GONE
            }
        }

        private fun showStatusLabel(textRes: Int, colorRes: Int) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(textRes)
            statusLabelTextView.setBackgroundColor(
                ContextCompat.getColor(
                    statusLabelTextView.context,
                    colorRes
                )
            )

            // The text colour follows the background: the order-status background gets its own
            // text colour and every other background gets white. For example, CANCELLED gives
            // white on tickets_tm_red, while POSTPONED gives the third-party text colour.
            val fontColor = when(colorRes) {
                R.color.tickets_order_status_background ->
                    R.color.tickets_third_party_order_status_text_color
                else -> android.R.color.white
            }

            statusLabelTextView.setTextColor(ContextCompat.getColor(statusLabelTextView.context, fontColor))
        }
    }

    /**
     * Only holds the inflated placeholder layout. It has no fields to bind.
     */
    inner class NoEventsViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val INVITE_SECTION: Int = 0
        /**
         * EVENT_SECTION has no branch of its own in onCreateViewHolder and is served by its else
         * case.
         */
        const val EVENT_SECTION: Int = 1
        const val NO_EVENTS_SECTION: Int = 2
    }
}
