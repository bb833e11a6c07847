/*
 * Resolves string and drawable resource ids from names at run time through Resources.getIdentifier
 * and caches each answer in one shared, locked map.
 */
package com.belravel.common.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks resource ids up by name (for names that come from feeds or app configuration) and
 * remembers the answers. An unknown name gives 0.
 */
public class ResourceCache {

    /**
     * Keyed by "type/name" and filled lazily; entries are never removed.
     */
    private static final Map<String, Integer> IDS = new HashMap<>();

    /** The id of the string resource with the given name, or 0. */
    public static int retrieveStringResourceId(Context context, String name) {
        return retrieve(context, name, "string");
    }

    /** The id of the drawable resource with the given name, or 0. */
    public static int retrieveDrawableResourceId(Context context, String name) {
        return retrieve(context, name, "drawable");
    }

    private static int retrieve(Context context, String name, String type) {
        if (context == null || name == null || name.length() == 0) {
            return 0;
        }
        // The type in the key keeps a string and a drawable with the same name, such as
        // "string/logo" and "drawable/logo", from sharing an entry.
        String key = type + "/" + name;
        synchronized (IDS) {
            Integer id = IDS.get(key);
            if (id == null) {
                // getIdentifier returns 0 for an unknown name, and that 0 is cached too, so a miss
                // is not looked up again; the lock covers the lookup, so each key is resolved
                // once.
                id = context.getResources().getIdentifier(name, type, context.getPackageName());
                IDS.put(key, id);
            }
            return id;
        }
    }
}
