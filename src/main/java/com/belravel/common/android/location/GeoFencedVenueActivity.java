/*
 * Closes venue-only screens when the user is away from the venue. Each time the screen comes to
 * the front it asks GeofenceManager for the venue state. When the user is outside, it shows a
 * popup whose action finishes the activity.
 */
package com.belravel.common.android.location;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.geofence.GeofenceManager;

/**
 * Base of screens only for fans at the venue (in-seat offers, venue maps): while the user is not
 * inside a venue's area the screen explains why and closes. {@link #userIsInVenue()} tells any
 * screen whether the user is at a venue.
 */
public abstract class GeoFencedVenueActivity extends AppCompatActivity {

    /** True while the user is inside one of the club's venue areas. */
    public static boolean userIsInVenue() {
        return GeofenceManager.isInVenue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!userIsInVenue()) {
            Popup.actionPopup(this, "Not at the venue", "This is only available at the venue.", this::finish, "OK");
        }
    }
}
