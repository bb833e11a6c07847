/*
 * Reads the saved offers back from one SharedPreferences entry through a process-wide instance.
 * Every read parses the whole stored JSON array anew and returns a fresh list, so callers can
 * change the list without touching what is stored.
 */
package com.belravel.nba.mobile.promotions.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion offers the user saved, kept in SharedPreferences as a JSON list (Gson); each offer
 * stays the JSON object the promotions service gave. The home page's saved offers card shows them.
 */
public class SavedPromotionsCache {

    private static final String PREFERENCES_NAME = "saved_promotions_cache";
    private static final String KEY_SAVED_OFFERS = "saved_offer_list";

    /**
     * Created on the first getInstance call; later calls ignore the context they pass.
     */
    private static SavedPromotionsCache instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SavedPromotionsCache(Context context) {
        // Uses the application context, so the singleton does not keep the first caller's activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two concurrent first calls cannot build two instances.
     */
    public static synchronized SavedPromotionsCache getInstance(Context context) {
        if (instance == null) {
            instance = new SavedPromotionsCache(context);
        }
        return instance;
    }

    /** The saved offers, oldest saved first; empty when nothing is saved or the stored JSON is unreadable. */
    public List<JsonObject> getSavedOfferList() {
        String json = preferences.getString(KEY_SAVED_OFFERS, null);
        // A missing key or an empty string means nothing is saved.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // The TypeToken keeps the element type, so each element stays a JsonObject; a stored
            // JSON null yields null, which the check below turns into an empty list.
            List<JsonObject> items = gson.fromJson(json, new TypeToken<ArrayList<JsonObject>>() { }.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
