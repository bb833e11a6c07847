/*
 * Declares the two sides of one event's ticket pager screen. View holds the calls that change what
 * the screen shows: the health check row, the ticket cards, the enable, visibility and progress
 * state of the send, sell, experience and more-options buttons, and the screens it opens for
 * transfer, resale, MFA, SMS and web pages. Presenter holds the calls the screen makes into the
 * logic: start with a coroutine scope, taps, page changes, MFA results and connectivity. It also
 * answers queries about the event's tickets, ids and feature flags.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck;
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets pager of one event: its view (the swiped ticket cards and the action bars) and
 * presenter.
 */
public interface TmxTicketsPagerContract {

    /**
     * Every call here changes the screen or opens another screen, and none returns a value.
     */
    interface View {
        void displayHealthCheckRow(boolean display, HealthCheck healthCheck);

        void populateEventList(List<EventTicket> ticketsInfo);

        void navigateTo(int index);

        void setCurrentPageItem(int position);

        /**
         * Takes whether an F2F ticket is on the list together with the transfer and resale enable
         * flags; the model reports the first fact through isF2FTicketOnTheList.
         */
        void showCannotTransferResaleLabel(boolean includeF2FTicket, boolean isTransferEnabled, boolean isResaleEnabled);

        void setSendButtonState(boolean isEnabled);

        void setSellButtonState(boolean isEnabled);

        void setupSeekgeekSellButton(String seekgeekUrl);

        void setExperienceButtonState(boolean isEnabled);

        void setMoreOptionsButtonState(boolean isEnabled);

        void displayMoreOptionsButton(boolean display);

        void displaySellActionButton(boolean display);

        void displayExperienceActionButton(boolean display);

        void hideSendButton();

        void hideSellButton();

        void setTransferButtonProgress(boolean inProgress);

        void setResaleButtonProgress(boolean inProgress);

        void setResaleActionButtonProgress(boolean inProgress);

        void updateExperienceActionSheet(boolean canUpgrade, boolean canSitWithFriends, boolean canNotGoing);

        void displayExperienceMenuItem(boolean visible);

        /**
         * One call passes the full list, the saleable and transferable subsets, and the ticket to
         * select, so every list the screen keeps changes together; ticketToSelect can be null, as
         * the model's getTicketToSelect allows.
         */
        void swapAdapterData(List<EventTicket> tickets, List<EventTicket> saleableTickets,
                             List<EventTicket> transferableTickets, EventTicket ticketToSelect);

        void setTicketsLoading(boolean loading);

        void showTicketActions(List<TmxEventTicketsResponseBody.TicketAction> ticketActions);

        void hideTicketActions();

        @Deprecated
        void showExperienceButtonBar();

        @Deprecated
        void hideExperienceButtonBar();

        void showMoreOptionsButtonBar();

        void hideMoreOptionsButtonBar();

        void showHealthCheckDialog(HealthCheck healthCheck);

        void barcodeSelected(int position, boolean isForFilteredTicket);

        void displayPopup();

        void sendTickets();

        void displayMfaForTransfer();

        void showError(String error);

        void sendTransferInitiateAnalyticEvent(List<EventTicket> mSelectedTickets, Context context);

        void displayTransferResaleDisabledPopup(boolean canTransferTickets, boolean canResellTickets);

        void displaySeriesDialog();

        /**
         * Like the two NAM calls below, this takes the event id with its EventSource, the same
         * pair the NAM web pages put in their eventId and source query parameters.
         */
        void launchResaleWebView(String eventId, EventSource eventSource);

        void displayTicketActionActivity(String url);

        void startNAMTransfer(String eventId, EventSource eventSource);

        void startNAMResale(String eventId, EventSource eventSource);

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        void refreshTicketsView();

        void setTicketCardHeight(float cardHeight);
    }

    /**
     * Besides taps and results, the presenter answers queries; its three ticket list getters match
     * those of TmxTicketsPagerModel by name and type.
     */
    interface Presenter {
        /**
         * Work launched in a LifecycleCoroutineScope is cancelled when the owning lifecycle is
         * destroyed, so anything started here ends with the screen.
         */
        void start(LifecycleCoroutineScope lifecycleCoroutineScope);

        void setTicketsLoading(boolean isLoading);

        /**
         * Takes the new list, the page shown before the update, and an optional ticket to select,
         * the same three inputs as the model's updateEventTicketsList, which picks the page to
         * show from them.
         */
        void updateAdapter(List<EventTicket> ticketList, int position, EventTicket ticketToSelect);

        List<EventTicket> getAllTickets();

        List<EventTicket> getTransferableTickets();

        List<EventTicket> getSaleableTickets();

        EventInfo getEventInfo();

        /**
         * The model's matching setters turn a null list into an empty one.
         */
        void setSaleableTickets(List<EventTicket> saleableTickets);

        void setTransferableTickets(List<EventTicket> transferableTickets);

        void onDynamicActionTapped(TmxEventTicketsResponseBody.TicketAction ticketAction);

        void onTransferDismissed();

        void startTransfer();

        void onTransferForSeriesOkay();

        /**
         * The three outcomes of the MFA check for a transfer: success, an error of a given
         * MFAErrorType, or an invalid DVT error.
         */
        void onMfaForTransferSuccess();

        void onMfaForTransferError(MFAErrorType multiFactorAuthError);

        void onMfaTransferInvalidDvtError();

        void startResale();

        void updateActionButtonsState(boolean isConnected);

        String getEventName();

        void doUpgradeTickets();

        void doSitWithFriendsTickets();

        void doNotGoingTickets();

        void experienceBtnClick();

        void onMoreOptionsTapped();

        void onHealthCheckMoreInfoTapped();

        void onPageChanged(int position);

        void onTransferResaleDisabledLabelClicked();

        String getVenueId();

        String getEventId();

        boolean hasSaleableTickets();

        boolean hasHealthCheck();

        boolean isManageTicketsLabelEnabled();

        boolean isManageTicketsEnabled();

        boolean isSportsXR();

        EventSource getEventSource();

        String getManageTicketsUrl();

        /**
         * Tickets grouped into one OrderData per order, the shape the model's getOrderDataList
         * builds.
         */
        ArrayList<OrderData> getOrderDataList();

        EventOrders getPresenceEventOrder();

        boolean isTransferEnabledForTickets();

        boolean isSellEnabledForTickets();

        void handleTransfer();

        void handleSell();

        boolean isMoreTicketActionsModuleDisabled();

        boolean isSeatUpgradesModuleDisabled();

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        void enableRefreshTicketsView();

        void disableRefreshTicketsView();

        void handleRefreshTicketsView();

        void calculateTicketCardHeight();
    }
}
