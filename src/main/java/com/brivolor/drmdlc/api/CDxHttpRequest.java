/*
 * Parses the native client's request array into a trimmed URL, a map from each header name to its
 * values, and a body. The body is null unless at least one byte was given. getHttpHeaders returns
 * the live map, so later addHeader calls show in it.
 */
package com.brivolor.drmdlc.api;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request of the native client: {url, headers ("Name: value" lines), body}. A request with
 * a body is a POST, else a GET.
 */
class CDxHttpRequest {
    private final String url;
    private final byte[] body;
    private final Map<String, List<String>> headers = new HashMap<>();

    CDxHttpRequest(byte[][] request) {
        // request[0] must be present and non-null. Surrounding whitespace, such as a trailing
        // newline, is trimmed off.
        url = new String(request[0], StandardCharsets.UTF_8).trim();
        if (request.length > 1 && request[1] != null) {
            for (String line : new String(request[1], StandardCharsets.UTF_8).split("\r?\n")) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines with no colon or an empty name. The split is at the first
                // colon, so "Host: a:8080" gives the name Host and the value "a:8080". A repeated
                // name adds to the same list in order.
                if (colon > 0) {
                    addHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        body = request.length > 2 && request[2] != null && request[2].length > 0 ? request[2] : null;
    }

    Map<String, List<String>> getHttpHeaders() {
        return headers;
    }

    void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
    }

    String getUrl() {
        return url;
    }

    /** Null for a GET. */
    byte[] getBody() {
        return body;
    }
}
