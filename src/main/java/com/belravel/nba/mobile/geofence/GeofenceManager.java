/*
 * Tracks whether the device is inside one of the club's venue areas. init checks the location
 * permission and registers ProximityReceiver once. It then fetches the venue list on an IO thread
 * and calls registerAlerts, which adds one LocationManager proximity alert per venue. The system
 * fires those alerts as broadcasts back to ProximityReceiver. The receiver updates the static
 * currentVenueId that isInVenue and getCurrentVenueId read, so the whole flow depends on init
 * having run with permission granted.
 */
package com.belravel.nba.mobile.geofence;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Watches whether the user is at one of the club's venues. The venues come from the feed
 * {@code <base>/Geofences} ({@code <Geofences><Venue id=".." name=".." lat=".." lng=".."
 * radius="metres"/></Geofences>}); each becomes a proximity alert of the platform's location
 * service, so entering and leaving is known even while the app is in the background. Nothing is
 * watched without the location permission.
 */
public final class GeofenceManager {
    private static final String TAG = "GeofenceManager";
    private static final String ACTION_PROXIMITY = "com.belravel.nba.mobile.geofence.PROXIMITY";
    private static final String EXTRA_VENUE_ID = "geofence venue id";

    /**
     * Stored on every init call, even a disabled one. registerAlerts gives up when it is still
     * null.
     */
    private static Context appContext;
    private static volatile List<Venue> venues = Collections.emptyList();
    /**
     * Written on the receiver's thread and read from any thread, so it is volatile. A null value
     * means the device is at no venue.
     */
    private static volatile String currentVenueId;
    private static boolean receiverRegistered;

    private GeofenceManager() {
    }

    /**
     * Starts watching the club's venues when {@code enabled} and the location permission is
     * granted: reads the venue list in the background and sets an alert around each one.
     */
    public static synchronized void init(Context context, boolean enabled) {
        // The application context is stored, not the caller's, so the static field does not hold a
        // reference to an activity.
        appContext = context.getApplicationContext();
        if (!enabled) {
            return;
        }
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            DLog.v(TAG, "No location permission; venues are not watched");
            return;
        }
        // The flag keeps repeated init calls from registering a second receiver, which would
        // handle each alert twice.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_PROXIMITY);
            // From API 33, registerReceiver accepts an export flag. NOT_EXPORTED stops other apps
            // from sending this action to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(new ProximityReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(new ProximityReceiver(), filter);
            }
            receiverRegistered = true;
        }
        // The result is not moved back to the main thread, so both the venues assignment and
        // registerAlerts run on the IO scheduler. A failed fetch is logged, and no alerts are set.
        Observable.fromCallable(GeofenceManager::fetchVenues)
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    venues = list;
                    registerAlerts(list);
                }, error -> DLog.e("Venue list could not be read", error));
    }

    /** True while the user is inside one of the venues' areas. */
    public static boolean isInVenue() {
        return currentVenueId != null;
    }

    /** The id of the venue the user is at; null when at none. */
    public static String getCurrentVenueId() {
        return currentVenueId;
    }

    private static List<Venue> fetchVenues() {
        Connection connection = ConnectionFactory.getConnection(Config.getBaseUrl() + "/Geofences",
                ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
        List<Venue> list = new ArrayList<>();
        // A failed request gives an empty list, so registerAlerts returns without adding any
        // alerts.
        if (!connection.successfulResponse()) {
            DLog.v(TAG, "No venue list (" + connection.code + ")");
            return list;
        }
        // A body that cannot be parsed gives a null node and therefore an empty list.
        Node node = NodeFactory.nodeFromBytes(connection.data);
        if (node != null) {
            for (Node venueNode : node.getChildrenWithName("Venue")) {
                Venue venue = Venue.fromNode(venueNode);
                if (venue != null) {
                    list.add(venue);
                }
            }
        }
        return list;
    }

    private static void registerAlerts(List<Venue> list) {
        Context context = appContext;
        if (context == null || list.isEmpty()) {
            return;
        }
        // Checked again because the fetch runs asynchronously, and the permission may have been
        // withdrawn since init.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            DLog.v(TAG, "No location permission; venues are not watched");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Venue venue = list.get(i);
            Intent intent = new Intent(ACTION_PROXIMITY).setPackage(context.getPackageName())
                    .putExtra(EXTRA_VENUE_ID, venue.id);
            // The request code i keeps each venue's PendingIntent distinct. Android treats
            // PendingIntents that differ only in extras as the same one, so with a shared code
            // every alert would report the last venue's id. FLAG_MUTABLE allows the system to add
            // the entering extra when it fires.
            PendingIntent pending = PendingIntent.getBroadcast(context, i, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            try {
                // An expiration of -1 makes the alert never expire.
                locationManager.addProximityAlert(venue.latitude, venue.longitude, venue.radius, -1, pending);
            } catch (SecurityException e) {
                DLog.e("Venue alert refused", e);
                return;
            }
        }
    }

    /** Records entering and leaving a venue's area. */
    static final class ProximityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String venueId = intent.getStringExtra(EXTRA_VENUE_ID);
            // A missing entering extra counts as leaving.
            boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);
            // Entering always replaces the current venue. Leaving clears it only for the same
            // venue, so after entering A, entering B and then leaving A, the current venue is
            // still B.
            if (entering) {
                currentVenueId = venueId;
            } else if (venueId != null && venueId.equals(currentVenueId)) {
                currentVenueId = null;
            }
            DLog.v(TAG, (entering ? "Entered " : "Left ") + venueId);
        }
    }

    /** A club venue and the radius around it. */
    static final class Venue {
        final String id;
        final String name;
        final double latitude;
        final double longitude;
        final float radius;

        private Venue(String id, String name, double latitude, double longitude, float radius) {
            this.id = id;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        static Venue fromNode(Node node) {
            try {
                // A blank radius defaults to 500, in the metres the feed uses.
                float radius = node.getAttributeWithName("radius").trim().isEmpty() ? 500f
                        : Float.parseFloat(node.getAttributeWithName("radius").trim());
                return new Venue(node.getAttributeWithName("id").trim(), node.getAttributeWithName("name"),
                        Double.parseDouble(node.getAttributeWithName("lat").trim()),
                        Double.parseDouble(node.getAttributeWithName("lng").trim()), radius);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
