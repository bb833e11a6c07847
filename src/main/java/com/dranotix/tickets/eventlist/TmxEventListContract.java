/*
 * Declares what an events list screen offers its presenter: events shown as a flat EventInfo list
 * or as grouped EventsData, a progress indicator, an empty screen, two forms of error banner,
 * invite loading and the expired-session prompt.
 */
package com.dranotix.tickets.eventlist;

import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.EventsData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TmxEventListContract {

    interface View {
        void displayData(List<TmxEventListModel.EventInfo> eventlist);

        void displayData(EventsData eventsData);

        void displayProgress(boolean display);

        void reportError(boolean checkConnection);

        void displayEmptyScreen();

        /**
         * The short banner takes a string resource and, when hasRefreshIcon is true, the function
         * its refresh icon runs.
         */
        void displayErrorBanner(ErrorBannerHelper.ErrorType errorType, int errorMessageResId, boolean hasRefreshIcon,
                                Function0<Unit> refreshEventsFunction);

        /**
         * The long banner takes ready text instead, with values for its button and its vertical
         * position.
         */
        void displayErrorBanner(String errorMessage, String lastUpdatedMessage, double buttonSize,
                                TmxSnackbar.ButtonType buttonType, int verticalMargin);

        void loadInvites(boolean forceRefresh);

        void showExpiredSession();

        void reset();
    }
}
