/*
 * Runs one HTTP exchange at a time over HttpURLConnection and keeps the connection, status and
 * body stream in fields. Callers send first, then read the status, body, headers, host or realm,
 * then call closeResponse. Each send replaces the stored connection. After closeResponse the
 * header getter gives an empty map and the host and realm getters give null. Basic credentials,
 * once set, go with every later request.
 */
package com.brivolor.drmdlc.api;

import android.util.Base64;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sends the native client's HTTP requests and keeps the answer until it is closed. */
class CDxJavaHttpAgent {
    /**
     * Captures the quoted realm of a challenge: Basic realm="drm" yields drm, while an unquoted
     * realm does not match.
     */
    private static final Pattern REALM = Pattern.compile("realm=\"([^\"]*)\"");

    private final int timeoutMs;
    private String authorization;
    private HttpURLConnection connection;
    private int httpResult;
    private InputStream responseBody;

    CDxJavaHttpAgent(int timeoutInSec) {
        // Converts seconds to the milliseconds both timeouts need: 30 becomes 30000. A value of 0
        // makes HttpURLConnection wait without a limit.
        this.timeoutMs = timeoutInSec * 1000;
    }

    /** Basic credentials sent with every request; the realm is the server's. */
    void setHttpCredentials(String realm, String user, String pass) {
        // user and pass are joined with a colon and Base64-encoded with NO_WRAP, so the header
        // value stays on one line.
        authorization = "Basic " + Base64.encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    void getUrl(String url, Map<String, List<String>> headers) throws DrmCommunicationFailureException {
        send(url, null, headers);
    }

    void sendRequest(CDxHttpRequest request, Map<String, List<String>> headers) throws DrmCommunicationFailureException {
        send(request.getUrl(), request.getBody(), headers);
    }

    private void send(String url, byte[] body, Map<String, List<String>> headers) throws DrmCommunicationFailureException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                // Each name is set once, with the single value concatenateHeaders builds from its
                // list.
                connection.setRequestProperty(header.getKey(), IDxDataReader.concatenateHeaders(header.getValue()));
            }
            if (authorization != null) {
                // This is set after the caller's headers, so it replaces any Authorization entry
                // they carried.
                connection.setRequestProperty("Authorization", authorization);
            }
            // Without a body the method stays GET, HttpURLConnection's default. With a body it
            // becomes POST, and the bytes are written before the status is read.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            httpResult = connection.getResponseCode();
            // For status 400 and above, the body comes from the error stream, which can be null
            // when the server sent no body.
            responseBody = httpResult >= 400 ? connection.getErrorStream() : connection.getInputStream();
        } catch (IOException e) {
            // A failed exchange leaves no connection or stream behind. The exception message
            // starts with the URL.
            closeResponse();
            throw new DrmCommunicationFailureException(url + ": " + e);
        }
    }

    int getHttpResult() {
        return httpResult;
    }

    InputStream getResponseBody() {
        return responseBody;
    }

    Map<String, List<String>> getResponseHeaders() {
        Map<String, List<String>> headers = new HashMap<>();
        if (connection != null) {
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key; that entry is left
                // out.
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
        }
        return headers;
    }

    String getHost() {
        return connection == null ? null : connection.getURL().getHost();
    }

    /** The realm of the server's authentication request, or null when it asked for none. */
    String getRealm() {
        String challenge = connection == null ? null : connection.getHeaderField("WWW-Authenticate");
        if (challenge == null) {
            return null;
        }
        Matcher matcher = REALM.matcher(challenge);
        return matcher.find() ? matcher.group(1) : null;
    }

    void closeResponse() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        responseBody = null;
    }
}
