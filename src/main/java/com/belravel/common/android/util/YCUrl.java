/*
 * Wraps a link string and reads its parts through android.net.Uri on each call. yc links give a
 * type from the host and a key from the first path segment; any hierarchical link gives query
 * parameters. Only the trimmed string is kept, which is what Serializable stores.
 */
package com.belravel.common.android.util;

import android.net.Uri;

import java.io.Serializable;

/** An app link: {@code yc://feature/KEY?param=value} (or a plain web address) with its query. */
public class YCUrl implements Serializable {
    public static final String SCHEME = "yc";

    private final String url;

    public YCUrl(String url) {
        // A null link becomes "", so every getter works on a string and the object never holds
        // null.
        this.url = url == null ? "" : url.trim();
    }

    private Uri uri() {
        // The link is parsed again on every call instead of keeping a Uri, which leaves the string
        // as the only state.
        return Uri.parse(url);
    }

    public boolean isYCLink() {
        return SCHEME.equalsIgnoreCase(uri().getScheme());
    }

    /** The link's kind, "feature" or "action", for a {@code yc://} link; else null. */
    public String getType() {
        return isYCLink() ? uri().getHost() : null;
    }

    /** The feature or action key, upper-cased, for a {@code yc://} link; else null. */
    public String getKey() {
        if (!isYCLink() || uri().getPathSegments().isEmpty()) {
            return null;
        }
        return uri().getPathSegments().get(0).toUpperCase();
    }

    /** The first path segment as written (for {@code yc://feature/PLAY_RADIO?..} "PLAY_RADIO"); "" when there is none. */
    public String getFirstPathSegment() {
        java.util.List<String> segments = uri().getPathSegments();
        return segments == null || segments.isEmpty() ? "" : segments.get(0);
    }

    public String getQueryParameter(String name) {
        // Uri.getQueryParameter throws UnsupportedOperationException for an opaque link such as
        // "mailto:x", so those links get null instead.
        return uri().isHierarchical() ? uri().getQueryParameter(name) : null;
    }

    public String getQueryParameterIgnoreCase(String name) {
        if (!uri().isHierarchical()) {
            return null;
        }
        // Query names are otherwise matched exactly: for "?Station=3",
        // getQueryParameter("station") is null while this returns "3". With repeated names, the
        // first matching one wins.
        for (String key : uri().getQueryParameterNames()) {
            if (key.equalsIgnoreCase(name)) {
                return uri().getQueryParameter(key);
            }
        }
        return null;
    }

    /** The raw query string, without the leading '?', or "" when there is none. */
    public String getRequestQueryString() {
        // The encoded form is kept, so "%20" and similar escapes stay as written.
        String query = uri().getEncodedQuery();
        return query == null ? "" : query;
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
