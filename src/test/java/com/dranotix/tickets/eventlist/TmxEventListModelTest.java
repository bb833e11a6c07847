/*
 * Checks how EventInfo sets mIsPastEvent from the event's backend flag and its date string.
 */
package com.dranotix.tickets.eventlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TmxEventListModelTest {

    /** The backend's past flag decides; without it an event is past once its date has gone by. */
    @Test
    public void pastFlagElseDate() {
        TmxEventListResponseBody.TmEvent event = new TmxEventListResponseBody.TmEvent();
        event.mEventDate = new TmxEventListResponseBody.EventDate();
        event.mEventDate.mDateTime = "2020-01-01T10:00:00Z";
        // No flag is set and the date has long gone by, so the date decides and the event counts
        // as past.
        assertTrue(new TmxEventListModel.EventInfo(event).mIsPastEvent);

        event.mIsPastEvent = false;
        // An explicit false flag wins over the same past date.
        assertFalse(new TmxEventListModel.EventInfo(event).mIsPastEvent);

        event.mIsPastEvent = null;
        event.mEventDate.mDateTime = "2099-01-01T10:00:00Z";
        // A null flag with a far-future date falls back to the date, so the event is not past.
        assertFalse(new TmxEventListModel.EventInfo(event).mIsPastEvent);
    }
}
