/*
 * Holds the pager state for one event: the full ticket list in sorted card order, the saleable and
 * transferable subsets set from outside, the ticket to select, and a transfer-in-progress flag.
 * updateEventTicketsList stores and sorts a new list and works out the page to show. Every
 * per-page and has-any query then scans the stored list, so it reflects the latest update. Event
 * facts come from the EventInfo given at construction, which may be null. Region and feature
 * checks read the ConfigManager and UserInfoManager singletons on each call.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;

import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.TicketsModuleDelegate;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tickets of one event as the pager shows them (in card order), which of them can be sent or
 * sold, and the event's orders and region.
 */
class TmxTicketsPagerModel {

    private static final String DELIVERY_FACE_TO_FACE = "F2F";
    private static final String MANAGE_TICKETS_PATH = "/sportxr/manage?eventId=";

    private final Context mContext;
    private final EventInfo mEventInfo;
    private final boolean mIsSeriesChild;
    /**
     * The three lists start empty and are never null, because every setter turns null into a new
     * empty list.
     */
    private List<EventTicket> mEventTickets = new ArrayList<>();
    private List<EventTicket> mSaleableTickets = new ArrayList<>();
    private List<EventTicket> mTransferableTickets = new ArrayList<>();
    /**
     * Null until a ticket to select is given; it is kept even when that ticket is not in the
     * current list.
     */
    private EventTicket mTicketToSelect;
    private boolean mTransferInProgress;

    TmxTicketsPagerModel(Context context, EventInfo eventInfo, boolean isSeriesChild) {
        mContext = context;
        mEventInfo = eventInfo;
        mIsSeriesChild = isSeriesChild;
    }

    List<EventTicket> getAllTickets() {
        return mEventTickets;
    }

    List<EventTicket> getTransferableTickets() {
        return mTransferableTickets;
    }

    List<EventTicket> getSaleableTickets() {
        return mSaleableTickets;
    }

    void setEventTicketList(List<EventTicket> tickets) {
        // Sorted through TicketSortKt.sort, so card order, and every page index used below,
        // follows that sort and not the caller's order.
        mEventTickets = tickets == null ? new ArrayList<>() : TicketSortKt.sort(tickets);
    }

    void setSaleableTickets(List<EventTicket> tickets) {
        // Stores the caller's list as given, unsorted, unlike the full ticket list.
        mSaleableTickets = tickets == null ? new ArrayList<>() : tickets;
    }

    void setTransferableTickets(List<EventTicket> tickets) {
        mTransferableTickets = tickets == null ? new ArrayList<>() : tickets;
    }

    /**
     * Takes a new ticket list and returns the page to show: the ticket to select when it is in the
     * list, else the current page while it still exists, else the last page (-1 with no tickets).
     */
    int updateEventTicketsList(List<EventTicket> tickets, int position, EventTicket ticketToSelect) {
        setEventTicketList(tickets);
        if (ticketToSelect != null) {
            mTicketToSelect = ticketToSelect;
            // indexOf relies on EventTicket equality; a ticket that isn't found falls through to
            // the position rule.
            int index = mEventTickets.indexOf(ticketToSelect);
            if (index >= 0) {
                return index;
            }
        }
        // Example: with 3 tickets and position 5, 5 is not below 3, so the last page, 2, is
        // returned; with an empty list the result is -1.
        return position < mEventTickets.size() ? position : mEventTickets.size() - 1;
    }

    EventTicket getTicketToSelect() {
        return mTicketToSelect;
    }

    void setTicketToSelect(EventTicket ticket) {
        mTicketToSelect = ticket;
    }

    EventInfo getEventInfo() {
        return mEventInfo;
    }

    String getEventId() {
        return mEventInfo != null ? mEventInfo.mEventId : null;
    }

    String getEventName() {
        return mEventInfo != null ? mEventInfo.mEventName : null;
    }

    EventSource getEventSource() {
        // Falls back to HOST when either the EventInfo or its source is missing, so callers always
        // get a non-null source.
        return mEventInfo != null && mEventInfo.mSource != null ? mEventInfo.mSource : EventSource.HOST;
    }

    String getMemberId() {
        return UserInfoManager.getInstance(mContext).getMemberId();
    }

    boolean getIsSeriesChild() {
        return mIsSeriesChild;
    }

    boolean hasHealthCheck() {
        return getHealthCheck() != null;
    }

    HealthCheck getHealthCheck() {
        return mEventInfo != null ? mEventInfo.mHealthCheck : null;
    }

    boolean hasTicketActions() {
        for (EventTicket ticket : mEventTickets) {
            // A ticket counts only when its action list is non-null and non-empty.
            if (ticket.mTicketActions != null && !ticket.mTicketActions.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The actions of the ticket on the given page; null when it has none.
     */
    List<TmxEventTicketsResponseBody.TicketAction> getTicketActions(int position) {
        // Out-of-range pages, including the -1 that an empty list yields, return null instead of
        // throwing.
        if (position < 0 || position >= mEventTickets.size()) {
            return null;
        }
        List<TmxEventTicketsResponseBody.TicketAction> actions = mEventTickets.get(position).mTicketActions;
        // An empty action list is mapped to null too, so callers only need to test for null.
        return actions == null || actions.isEmpty() ? null : actions;
    }

    /**
     * Reads the transferable list set from outside, unlike isAnyOrderTransferrable, which reads
     * each ticket's own flag.
     */
    boolean hasTransferableTickets() {
        return !mTransferableTickets.isEmpty();
    }

    boolean hasSaleableTickets() {
        return !mSaleableTickets.isEmpty();
    }

    boolean isF2FTicketOnTheList() {
        for (EventTicket ticket : mEventTickets) {
            // Compared ignoring case; a null delivery type never matches, because the constant is
            // the receiver of equalsIgnoreCase.
            if (DELIVERY_FACE_TO_FACE.equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page that sells the tickets elsewhere, when the backend names one for this event.
     */
    String getSellButtonOverrideURL() {
        // Returns the first non-empty override in card order, so later tickets' URLs are never
        // consulted.
        for (EventTicket ticket : mEventTickets) {
            if (ticket.mSellOverrideUrl != null && !ticket.mSellOverrideUrl.isEmpty()) {
                return ticket.mSellOverrideUrl;
            }
        }
        return null;
    }

    boolean isTransferInProgress() {
        return mTransferInProgress;
    }

    void setTransferInProgress(boolean inProgress) {
        mTransferInProgress = inProgress;
    }

    boolean isNorthAmericaRegion() {
        ConfigManager configManager = ConfigManager.getInstance(mContext);
        return configManager.isUS() || configManager.isCanada();
    }

    boolean isArchticsOnly() {
        return ConfigManager.getInstance(mContext).isArchticsOnly();
    }

    boolean isSportsXR() {
        return getEventSource() == EventSource.SPORTXR;
    }

    boolean isManageTicketsEnabled() {
        // Requires both that the event's own source is SPORTXR and that the app config has SportXR
        // enabled.
        return isSportsXR() && ConfigManager.getInstance(mContext).isSportXR();
    }

    String getManageTicketsUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + MANAGE_TICKETS_PATH + getEventId();
    }

    /**
     * The event's tickets grouped by order, in the order the orders first appear.
     */
    ArrayList<OrderData> getOrderDataList() {
        // LinkedHashMap keeps the orders in the sequence their first ticket appears in the sorted
        // list. Example: tickets in orders A, B, A give two OrderData, A with two tickets and then
        // B with one.
        Map<String, List<EventTicket>> byOrder = new LinkedHashMap<>();
        for (EventTicket ticket : mEventTickets) {
            // Tickets with a null order id all fall into one shared group.
            String orderId = ticket.mOrderId != null ? ticket.mOrderId : "";
            List<EventTicket> tickets = byOrder.get(orderId);
            if (tickets == null) {
                tickets = new ArrayList<>();
                byOrder.put(orderId, tickets);
            }
            tickets.add(ticket);
        }
        ArrayList<OrderData> result = new ArrayList<>();
        for (Map.Entry<String, List<EventTicket>> entry : byOrder.entrySet()) {
            // Every group holds at least one ticket, so get(0) always has an element; the Order
            // takes its order and reference ids from that first ticket.
            EventTicket first = entry.getValue().get(0);
            // A new LatLng is built for each order from the event's coordinates, and is null when
            // there is no EventInfo.
            TicketsModuleDelegate.LatLng location = mEventInfo != null
                    ? new TicketsModuleDelegate.LatLng(mEventInfo.latitude, mEventInfo.longitude) : null;
            Order order = new Order(first.mOrderId, first.mRefOrderId, getEventId(),
                    mEventInfo != null ? mEventInfo.mEventVenueId : null, location);
            result.add(new OrderData(order, entry.getValue()));
        }
        return result;
    }

    EventOrders getPresenceEventOrder() {
        return new EventOrders(getEventId(), mEventTickets);
    }

    boolean isAnyOrderTransferrable() {
        for (EventTicket ticket : mEventTickets) {
            if (ticket.mTransferable) {
                return true;
            }
        }
        return false;
    }

    boolean isAnyOrderSaleable() {
        for (EventTicket ticket : mEventTickets) {
            if (ticket.mResalable) {
                return true;
            }
        }
        return false;
    }

    boolean isAnyTicketAvailableForMoreActionStatus() {
        return hasTicketActions();
    }

    boolean isAnyTicketAvailableForExchangeStatus() {
        // True when any ticket is flagged transferable or resalable; this reads the per-ticket
        // flags, not the saleable and transferable lists set from outside.
        return isAnyOrderTransferrable() || isAnyOrderSaleable();
    }
}
