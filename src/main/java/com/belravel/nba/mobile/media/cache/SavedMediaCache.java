/*
 * Reads the saved media list from a private preferences file through a single shared instance.
 * getSavedMediaList decodes the stored JSON on every call and always returns a list, which is
 * empty when nothing can be read.
 */
package com.belravel.nba.mobile.media.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The media items the user saved, kept in SharedPreferences as a JSON list (Gson). The home page's
 * saved media card shows them.
 */
public class SavedMediaCache {

    private static final String PREFERENCES_NAME = "saved_media_cache";
    private static final String KEY_SAVED_MEDIA = "saved_media_list";

    private static SavedMediaCache instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SavedMediaCache(Context context) {
        // The application context is used so the long-lived instance does not keep an activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This is synchronized so two threads cannot create two instances. The first caller's context
     * is used, and later contexts are ignored.
     */
    public static synchronized SavedMediaCache getInstance(Context context) {
        if (instance == null) {
            instance = new SavedMediaCache(context);
        }
        return instance;
    }

    /** The saved items, oldest saved first; empty when nothing is saved or the stored JSON is unreadable. */
    public List<MediaItem> getSavedMediaList() {
        String json = preferences.getString(KEY_SAVED_MEDIA, null);
        // A missing key or an empty string gives an empty list without parsing.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // The TypeToken supplies the element type that generics erase. JSON that decodes to
            // null becomes an empty list.
            List<MediaItem> items = gson.fromJson(json, new TypeToken<ArrayList<MediaItem>>() { }.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
