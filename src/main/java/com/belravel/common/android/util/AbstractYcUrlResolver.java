/*
 * Base of resolvers that turn a parsed YCUrl into an Intent. parseYCUrl copies the url, title,
 * majorResource, minorResource, id and path query parameters into fields and remembers which YCUrl
 * it read. addDefaultIntentExtras writes each non-empty field under its _PARAM key, parsing first
 * only when handed a different YCUrl object. A subclass can therefore parse, adjust a field, then
 * add extras and keep its change. TITLE_PARAM is the same string that YinzMenuActivity.onCreate
 * reads for its title.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/** A resolver for one or more feature keys of {@code yc://feature/KEY?...} links. */
public abstract class AbstractYcUrlResolver {
    public static final String URL_PARAM = "YinzMenuActivity url param";
    public static final String TITLE_PARAM = "YinzMenuActivity title param";
    public static final String MAJOR_RESOURCE_PARAM = "YinzMenuActivity major res param";
    public static final String MINOR_RESOURCE_PARAM = "YinzMenuActivity minor res param";
    public static final String ID_PARAM = "YinzMenuActivity id param";
    public static final String PATH_PARAM = "YinzMenuActivity path param";

    protected String url;
    protected String title;
    protected String majorResource;
    protected String minorResource;
    protected String id_2;
    protected String path;

    /** The feature keys this resolver answers. */
    public abstract String[] getFeatures();

    /** The Intent of the screen for {@code url}, or null when the link was handled here. */
    public abstract Intent resolve(YCUrl url, Context context);

    /** The screen as a fragment, for hosts that embed it; none unless a resolver says so. */
    public Fragment resolveFragment(YCUrl url, Context context) {
        return null;
    }

    private YCUrl parsedUrl;

    /** Reads the parameters common to all links into the fields. */
    protected void parseYCUrl(YCUrl ycUrl) {
        parsedUrl = ycUrl;
        url = ycUrl.getQueryParameter("url");
        title = ycUrl.getQueryParameter("title");
        majorResource = ycUrl.getQueryParameter("majorResource");
        minorResource = ycUrl.getQueryParameter("minorResource");
        id_2 = ycUrl.getQueryParameter("id");
        path = ycUrl.getQueryParameter("path");
    }

    /** Hands the common parameters on to the screen under the extras it reads. */
    protected void addDefaultIntentExtras(Intent intent, YCUrl ycUrl) {
        if (intent == null) {
            // A null intent returns before parsing, so the fields stay as they were.
            return;
        }
        // A link the resolver has parsed already keeps the values the resolver may have changed since.
        if (ycUrl != parsedUrl) {
            // Compared by reference: an equal but separate YCUrl is parsed again and overwrites
            // any adjusted fields.
            parseYCUrl(ycUrl);
        }
        putIfSet(intent, URL_PARAM, url);
        putIfSet(intent, TITLE_PARAM, title);
        putIfSet(intent, MAJOR_RESOURCE_PARAM, majorResource);
        putIfSet(intent, MINOR_RESOURCE_PARAM, minorResource);
        putIfSet(intent, ID_PARAM, id_2);
        putIfSet(intent, PATH_PARAM, path);
    }

    private static void putIfSet(Intent intent, String key, String value) {
        // Null and empty values put no extra, so the screen reads null, never an empty string.
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
    }
}
