/*
 * Holds the events list's state between its caller and the network. startLoadingList asks the repo
 * for the list and records whether the load failed. handleResponse parses a successful body into
 * EventInfo rows and writes the raw events to local storage, and loadDataFromCache and
 * updateAllEvents rebuild the rows from that stored copy. All of them fill one row list that each
 * populate clears first, so the latest source replaces earlier rows, and readers only get copies
 * of it. The refresh count and banner flag are only stored here; the caller decides when they
 * change.
 */
package com.dranotix.tickets.eventlist;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The events list's data: the member's events as the list shows them, the last response's alert
 * messages, the refresh counter of the refresh quota and the cached copy for offline use.
 */
public class TmxEventListModel {

    private final TmxEventListRepoImpl mRepo;
    private final boolean mPrefetchEnabled;
    private final TmxListDataStorage<TmxEventListResponseBody.TmEvent> mStorage;
    /**
     * Rebuilt whole by populateEventInfoList and patched in place by updateEvent; callers only
     * ever receive copies of it.
     */
    private final List<EventInfo> mEventInfoList = new ArrayList<>();
    /**
     * Null until a response is handled, and null again when a handled body has no alert_messages
     * or fails to parse.
     */
    private List<TmxAlertMessageResponseObject> mAlertMessages;
    /**
     * Counts refreshes for the caller's quota; only the increment and reset methods change it, and
     * it starts at 0.
     */
    private int mRefreshCount;
    private boolean mErrorBannerShown;
    /**
     * Outcome of the latest completed load, set by the callbacks in startLoadingList and read when
     * the next load starts.
     */
    private boolean mLastLoadFailed;
    /**
     * Taken from mLastLoadFailed as a load starts and left alone while that load runs, even when
     * it fails.
     */
    private boolean mAlreadyRetried;

    public TmxEventListModel(Context context, TmxEventListRepoImpl repo, boolean prefetchEnabled,
                             TmxListDataStorage<TmxEventListResponseBody.TmEvent> storage) {
        mRepo = repo;
        mPrefetchEnabled = prefetchEnabled;
        mStorage = storage;
    }

    public int getRefreshCount() {
        return mRefreshCount;
    }

    public void incrementRefreshCount() {
        mRefreshCount++;
    }

    public void resetRefreshCount() {
        mRefreshCount = 0;
    }

    public boolean isErrorBannerShown() {
        return mErrorBannerShown;
    }

    public void setErrorBannerShown(boolean shown) {
        mErrorBannerShown = shown;
    }

    /** Whether the current load follows a failed one. */
    public boolean getAlreadyRetried() {
        return mAlreadyRetried;
    }

    public boolean isPrefetchEnabled() {
        return mPrefetchEnabled;
    }

    public void startLoadingList(final TmxNetworkRequestListener listener) {
        // Worked case: the first load fails, so mLastLoadFailed becomes true while mAlreadyRetried
        // stays false; the next load starts with mAlreadyRetried true, and its success clears
        // mLastLoadFailed for the load after. Taking the snapshot before the request keeps a
        // synchronous answer from overwriting the flag first.
        mAlreadyRetried = mLastLoadFailed;
        mRepo.getEventList(new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                // The flag is set before forwarding, so the caller's listener, and any load it
                // starts from there, already sees this outcome.
                mLastLoadFailed = false;
                listener.onResponse(response);
            }

            @Override
            public void onError(int statusCode, String error) {
                mLastLoadFailed = true;
                listener.onError(statusCode, error);
            }
        });
    }

    /** Reads a successful response: the events (also cached) and its alert messages. */
    public void handleResponse(String response) {
        // The same string is parsed twice, once per body type; each class maps only its own keys,
        // so events and alert_messages both come out of one response.
        TmxEventListResponseBody body = TmxEventListResponseBody.fromJson(response);
        // A failed parse or a missing events array becomes an empty list, which is then stored and
        // shown as no events rather than keeping the earlier rows.
        List<TmxEventListResponseBody.TmEvent> events =
                body == null || body.getEvents() == null ? new ArrayList<>() : body.getEvents();
        TmxEventListErrorResponseBody alerts = TmxEventListErrorResponseBody.fromJson(response);
        mAlertMessages = alerts == null ? null : alerts.getAlertMessages();
        // Stored before the rows are built; this copy is what loadDataFromCache and
        // updateAllEvents read back later.
        mStorage.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME);
        populateEventInfoList(events);
    }

    public List<EventInfo> getEventInfoList() {
        // A copy, so callers can't add or remove the model's rows, and later populates or updates
        // leave lists already handed out as they were.
        return new ArrayList<>(mEventInfoList);
    }

    public List<TmxAlertMessageResponseObject> getAlertMessages() {
        return mAlertMessages;
    }

    /** The events of the last list the backend sent (none when nothing is cached). */
    public List<EventInfo> loadDataFromCache() {
        List<TmxEventListResponseBody.TmEvent> cached =
                mStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        // With nothing stored, the rows from the last response or read stay as they were, so the
        // result can still hold events.
        if (cached != null) {
            populateEventInfoList(cached);
        }
        return getEventInfoList();
    }

    public void populateEventInfoList(List<TmxEventListResponseBody.TmEvent> events) {
        // Clearing first keeps rows of an earlier call from mixing with these; rows keep the order
        // of the given list, and an empty list leaves none.
        mEventInfoList.clear();
        for (TmxEventListResponseBody.TmEvent event : events) {
            mEventInfoList.add(new EventInfo(event));
        }
    }

    /** Replaces the event with the same id by {@code eventInfo}. */
    public void updateEvent(EventInfo eventInfo) {
        // Rows are matched by event id, so an update without one can't be placed and is dropped.
        if (eventInfo == null || eventInfo.mEventId == null) {
            return;
        }
        for (int i = 0; i < mEventInfoList.size(); i++) {
            // Only the first row with this id is replaced; an id not in the list is ignored, not
            // added.
            if (eventInfo.mEventId.equals(mEventInfoList.get(i).mEventId)) {
                mEventInfoList.set(i, eventInfo);
                return;
            }
        }
    }

    /** Reads every event again from the stored list, when there is one. */
    public void updateAllEvents() {
        List<TmxEventListResponseBody.TmEvent> cached =
                mStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        // Unlike loadDataFromCache, an empty stored list is skipped too, so a stored empty
        // response leaves the current rows in place.
        if (cached != null && !cached.isEmpty()) {
            populateEventInfoList(cached);
        }
    }

    /**
     * One event as the list shows it. An event is past when the backend says so, or, when it
     * doesn't, when its date has gone by.
     */
    public static class EventInfo implements Parcelable {
        /**
         * Set by both constructors: a missing source becomes HOST, and a parcel restores it from
         * its ordinal.
         */
        public EventSource mSource;
        public String mEventId;
        public String mEventVenueId;
        public String mEventName;
        public String mEventImageLink;
        public TmxEventListResponseBody.EventDate mEventDate;
        public String mEventVenue;
        public boolean mIsPastEvent;
        public boolean mStreamingEvent;
        public int mTicketCount;
        public int mTransferCount;
        public int mTransferCompleteCount;
        public int mTransferSentCount;
        public int mResaleCount;
        public int mResaleSoldCount;
        public TmxEventListResponseBody.HealthCheck mHealthCheck;
        public boolean mThirdPartyResale;
        public List<TmxEventListResponseBody.HostOrder> mHostOrders;
        public String eventStatus;
        /**
         * Boxed, and null when the event has no venue or the venue has no coordinates, so absence
         * is kept apart from a position of 0.0.
         */
        public Double latitude;
        public Double longitude;

        public EventInfo(TmxEventListResponseBody.TmEvent event) {
            // Gson leaves the source null when the JSON lacks it or names a value the enum doesn't
            // have; such events are treated as HOST.
            mSource = event.mSource == null ? EventSource.HOST : event.mSource;
            mEventId = event.mEventId;
            mEventName = event.mEventName;
            mEventImageLink = event.mEventImageLink;
            mEventDate = event.mEventDate;
            // Without a venue, its id, name and coordinates all stay null.
            if (event.mVenue != null) {
                mEventVenueId = event.mVenue.mVenueId;
                mEventVenue = event.mVenue.mName;
                latitude = event.mVenue.mLatitude;
                longitude = event.mVenue.mLongitude;
            }
            if (event.mIsPastEvent != null) {
                mIsPastEvent = event.mIsPastEvent;
            } else {
                // Example: with no past_event flag and a datetime an hour ago, the parsed date is
                // before now, so the event counts as past; with no date or a null parse result it
                // counts as upcoming. The clock is read once here, so a row stays upcoming until
                // rebuilt after its date passes.
                Date date = event.mEventDate == null ? null : DateUtil.parse(event.mEventDate.mDateTime);
                mIsPastEvent = date != null && date.before(new Date());
            }
            mStreamingEvent = event.mStreamingEvent;
            mTicketCount = event.mTicketCount;
            mTransferCount = event.mTransferCount;
            mTransferCompleteCount = event.mTransferCompleteCount;
            mTransferSentCount = event.mTransferSentCount;
            mResaleCount = event.mResaleCount;
            mResaleSoldCount = event.mResaleSoldCount;
            mHealthCheck = event.mHealthCheck;
            mThirdPartyResale = event.mThirdPartyResale;
            mHostOrders = event.mHostOrders;
            eventStatus = event.eventStatus;
        }

        @SuppressWarnings("unchecked")
        protected EventInfo(Parcel in) {
            // The ordinal indexes values(), so reordering EventSource between writing and reading
            // a parcel restores a different source.
            mSource = EventSource.values()[in.readInt()];
            mEventId = in.readString();
            mEventVenueId = in.readString();
            mEventName = in.readString();
            mEventImageLink = in.readString();
            mEventDate = (TmxEventListResponseBody.EventDate) in.readSerializable();
            mEventVenue = in.readString();
            // Booleans travel as ints, 1 for true and 0 for false.
            mIsPastEvent = in.readInt() == 1;
            mStreamingEvent = in.readInt() == 1;
            mTicketCount = in.readInt();
            mTransferCount = in.readInt();
            mTransferCompleteCount = in.readInt();
            mTransferSentCount = in.readInt();
            mResaleCount = in.readInt();
            mResaleSoldCount = in.readInt();
            mHealthCheck = (TmxEventListResponseBody.HealthCheck) in.readSerializable();
            mThirdPartyResale = in.readInt() == 1;
            // writeToParcel writes an ArrayList or null here, so the unchecked cast holds for
            // parcels it produced.
            mHostOrders = (List<TmxEventListResponseBody.HostOrder>) in.readSerializable();
            eventStatus = in.readString();
            // Coordinates go through readSerializable so a null survives, which readDouble could
            // not express.
            latitude = (Double) in.readSerializable();
            longitude = (Double) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as the ordinal that the Parcel constructor turns back into the enum.
            dest.writeInt(mSource.ordinal());
            dest.writeString(mEventId);
            dest.writeString(mEventVenueId);
            dest.writeString(mEventName);
            dest.writeString(mEventImageLink);
            dest.writeSerializable(mEventDate);
            dest.writeString(mEventVenue);
            dest.writeInt(mIsPastEvent ? 1 : 0);
            dest.writeInt(mStreamingEvent ? 1 : 0);
            dest.writeInt(mTicketCount);
            dest.writeInt(mTransferCount);
            dest.writeInt(mTransferCompleteCount);
            dest.writeInt(mTransferSentCount);
            dest.writeInt(mResaleCount);
            dest.writeInt(mResaleSoldCount);
            dest.writeSerializable(mHealthCheck);
            dest.writeInt(mThirdPartyResale ? 1 : 0);
            // Copied into an ArrayList because writeSerializable needs a Serializable value and
            // the field's List type doesn't promise one; null stays null.
            dest.writeSerializable(mHostOrders == null ? null : new ArrayList<>(mHostOrders));
            dest.writeString(eventStatus);
            dest.writeSerializable(latitude);
            dest.writeSerializable(longitude);
        }

        @Override
        public int describeContents() {
            // Nothing here carries file descriptors, so no content flags are reported.
            return 0;
        }

        /**
         * Android looks this field up by name to rebuild EventInfo rows, and arrays of them, from
         * a Parcel.
         */
        public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
            @Override
            public EventInfo createFromParcel(Parcel in) {
                return new EventInfo(in);
            }

            @Override
            public EventInfo[] newArray(int size) {
                return new EventInfo[size];
            }
        };
    }
}
