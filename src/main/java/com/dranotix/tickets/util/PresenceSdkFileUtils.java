/*
 * Static helpers for on-device data: deleting a SharedPreferences file, saving and loading ticket
 * lists through TmxListDataStorage, and building cache file names for tickets. The ticket loaders
 * check their arguments first and return false or null, without touching storage, when the
 * arguments are unusable.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.ShortEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PresenceSdkFileUtils {
    /**
     * Private constructor, so the class cannot be instantiated.
     */
    private PresenceSdkFileUtils() {
    }

    /**
     * Clears the preferences through the API first, which also empties the in-memory copy, then
     * deletes the backing XML in the shared_prefs directory beside the files directory. Returns
     * true only if that XML existed and its deletion succeeded.
     */
    public static boolean deleteSharedPreferencesFile(Context context, String prefFileName) {
        boolean result = false;
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit().clear().apply();
        File sharedPreferencesFile = new File(context.getFilesDir().getParent() + "/shared_prefs/");
        if(sharedPreferencesFile.exists()) {
            File prefFile = new File(sharedPreferencesFile, prefFileName + ".xml");
            if(prefFile.exists()) {
                result = prefFile.delete();
            }
        }
        return result;
    }

    public static boolean storeTicketList(Context context, List<TmxEventTicketsResponseBody.EventTicket> ticketList, String fileName) {
        boolean result = false;
        // A null context, an empty or null file name, or a null list returns false. An empty list
        // is still stored.
        if(context != null && !TextUtils.isEmpty(fileName) && ticketList != null) {
            TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> storage =
                    new TmxListDataStorage<>(context,
                            TmxEventTicketsResponseBody.EventTicket.class);
            result = storage.storeLatestDataToLocalFile(ticketList, fileName);
        }
        return result;
    }

    /**
     * The suppression covers the raw ArrayList created below.
     */
    @SuppressWarnings("unchecked")
    public static List<TmxEventTicketsResponseBody.EventTicket> retrieveTicketList(Context context, String fileName) {
        List<TmxEventTicketsResponseBody.EventTicket> result = null;
        if(context != null && !TextUtils.isEmpty(fileName)) {
            TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> storage =
                    new TmxListDataStorage<>(context,
                            TmxEventTicketsResponseBody.EventTicket.class);
            result = storage.getLatestKnownDataFromLocalFile(fileName);
            // A null from storage becomes an empty list, so null is returned only for a null
            // context or an empty file name.
            if(result == null) {
                result = new ArrayList();
            }
        }
        return result;
    }

    //Unify ticket cache rules
    // [prefix]_[event id]_[tickets url]_[tap event id].ser
    public static String buildTicketsFilename(ShortEvent event, String ticketsUrl, String presenceSdkProjectId) {
        // HOST events use the prefix "host". Other sources use the project id with dots replaced
        // by dashes, so "com.app" becomes "com-app".
        String hmTag = event.getSource() == EventSource.HOST ?
                "host" :
                presenceSdkProjectId.replace(".", "-");
        String eventId       = event.getEventId();
        // Slashes become dashes, so "a/b" becomes "a-b".
        String accountId     = ticketsUrl.replace("/", "-");
        // A dash-prefixed tap id is added only for child events that have a non-empty tap id.
        String tmTicketRefId = (event.isChild() && !TextUtils.isEmpty(event.getTapEventId())) ?
                "-" + event.getTapEventId() :
                "";

        // Host event "E1" with URL "a/b" gives "host_E1_a-b_.ser", or "host_E1_a-b_-T9.ser" with
        // tap id "T9".
        return String.format("%s_%s_%s_%s%s", hmTag, eventId, accountId, tmTicketRefId, ".ser");
    }

    /**
     * Produces the same name as the event overload gives a non-host event without a tap id, always
     * using the project-id prefix.
     */
    public static String buildTicketsFilename(String eventId, String ticketsUrl, String presenceSdkProjectId) {
        String accountId = ticketsUrl.replace("/", "-");
        return String.format("%s_%s_%s_%s%s", presenceSdkProjectId.replace(".", "-"), eventId, accountId, "", ".ser");
    }
}
