/*
 * Holds a stream's url and id and turns null into "", so callers can compare both without null
 * checks.
 */
package com.belravel.common.android.radio;

/** A live audio stream (club radio, match commentary): where it plays from and its id. */
public class Stream {
    public final String url;
    public final String id;

    public Stream(String url, String id) {
        this.url = url == null ? "" : url;
        this.id = id == null ? "" : id;
    }
}
