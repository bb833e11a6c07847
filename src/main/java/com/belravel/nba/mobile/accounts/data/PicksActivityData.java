/*
 * Plain Gson target whose field names match the JSON keys. The list starts empty, so a reply
 * without an entry key leaves an empty list rather than null.
 */
package com.belravel.nba.mobile.accounts.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's picks (tipping) activity from the promotions service (JSON, read with Gson):
 * {@code {"entry":[{"id":..,"title":..,"description":..,"status":..,"date":..,"points":..}]}}.
 */
public class PicksActivityData {
    public List<Entry> entry = new ArrayList<>();

    /** One pick the user made and how it scored. */
    public static class Entry {
        public String id;
        public String title;
        public String description;
        public String status;
        public String date;
        /**
         * A primitive, so an entry without points reads as 0.
         */
        public int points;
    }
}
