/*
 * A process-wide singleton over one private preferences file that holds the saved events as a
 * single JSON string under one key. Each read deserializes the whole list with Gson, so callers
 * get a new list every time, and changing that list writes nothing back. The application context
 * is taken so that the singleton holds no activity.
 */
package com.belravel.nba.mobile.calendar.events.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belravel.nba.mobile.home.cards.EventItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar events the user saved, kept in SharedPreferences as a JSON list (Gson). The home page's
 * saved calendar card shows them.
 */
public class SavedEventCache {

    private static final String PREFERENCES_NAME = "saved_event_cache";
    private static final String KEY_SAVED_EVENTS = "saved_event_list";

    private static SavedEventCache instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SavedEventCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazy creation under the class lock; the context of the first call is the one used, and later
     * contexts are ignored.
     */
    public static synchronized SavedEventCache getInstance(Context context) {
        if (instance == null) {
            instance = new SavedEventCache(context);
        }
        return instance;
    }

    /** The saved events, oldest saved first; empty when nothing is saved or the stored JSON is unreadable. */
    public List<EventItem> getSavedEventList() {
        String json = preferences.getString(KEY_SAVED_EVENTS, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // EventItem objects rather than untyped maps.
            List<EventItem> items = gson.fromJson(json, new TypeToken<ArrayList<EventItem>>() { }.getType());
            // Gson returns null for a stored JSON null, hence the fallback.
            return items == null ? new ArrayList<>() : items;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
