/*
 * Turns a URL and options into one blocking OkHttp call. The query is merged from defaults, the os
 * flag and caller parameters, and the headers from defaults and the caller. I/O failures during
 * the call come back as a Connection instead of an exception. The shorter overloads fill in the
 * usual options, so callers choose how much of the shared defaults to send.
 */
package com.belravel.common.android.network;

import android.net.Uri;

import com.belravel.common.android.util.DLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Blocking HTTP requests for the feeds, with the app's default headers and query parameters. */
public final class ConnectionFactory {
    public enum RequestMethod { GET, POST, PUT, DELETE }

    /** Sent with every request. */
    public static final Map<String, String> DEFAULT_HEADERS = new HashMap<>();
    /** Added to the query of requests that ask for them. */
    public static final Map<String, String> DEFAULT_PARAMETERS = new HashMap<>();
    /** Whether requests name the platform in an "os" query parameter. */
    public static boolean USE_OS_PARAM = true;
    public static boolean ENHANCED_DIAGNOSTICS = false;

    private ConnectionFactory() {
    }

    /** {@code url} with {@code parameters} appended to its query. */
    public static String addQueryParameters(String url, Map<String, String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            // With nothing to add, the URL is returned untouched, not normalised by Uri.
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (parameter.getValue() != null) {
                // Appends without removing existing pairs, so a URL ending "feed?a=1" with
                // os=android ends "feed?a=1&os=android". Null values are skipped, and Uri encodes
                // keys and values.
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        return builder.build().toString();
    }

    public static Connection getConnectionNoParameters(String url) {
        // Plain GET with none of the shared headers, parameters or os flag.
        return getConnection(url, RequestMethod.GET, null, null, null, false, false, false);
    }

    public static Connection getConnection(String url, RequestMethod method, String body,
                                           Map<String, String> headers, Map<String, String> parameters,
                                           boolean useDefaultHeaders, boolean useDefaultParameters, boolean useOsParam) {
        // Follows redirects, uses 30 s connect and read timeouts, and is not a sign-on request.
        return getConnection(url, method, body, headers, parameters, useDefaultHeaders, useDefaultParameters,
                useOsParam, true, 30000, 30000, false);
    }

    /**
     * Runs the request on the calling thread. A failed connection answers code -1 and no data;
     * {@code signOn} requests never go through a cache.
     */
    public static Connection getConnection(String url, RequestMethod method, String body,
                                           Map<String, String> headers, Map<String, String> parameters,
                                           boolean useDefaultHeaders, boolean useDefaultParameters, boolean useOsParam,
                                           boolean followRedirects, int connectTimeoutMillis, int readTimeoutMillis,
                                           boolean signOn) {
        Map<String, String> query = new HashMap<>();
        if (useDefaultParameters) {
            // Later puts override earlier ones: a caller parameter beats the os flag, which beats
            // a default of the same name.
            query.putAll(DEFAULT_PARAMETERS);
        }
        if (useOsParam) {
            query.put("os", "android");
        }
        // Caller parameters reach only GET requests; for POST, PUT or DELETE they are not sent at
        // all.
        if (parameters != null && method == RequestMethod.GET) {
            query.putAll(parameters);
        }
        Request.Builder request = new Request.Builder().url(addQueryParameters(url, query));
        if (useDefaultHeaders) {
            for (Map.Entry<String, String> header : DEFAULT_HEADERS.entrySet()) {
                // Caller headers are set after the defaults, and header() replaces, so a caller
                // value overrides a default with the same name.
                request.header(header.getKey(), header.getValue());
            }
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        if (method != RequestMethod.GET) {
            // A string body is sent as UTF-8 JSON. With no body, POST and PUT get an empty one and
            // DELETE gets none.
            RequestBody requestBody = body != null
                    ? RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"))
                    : RequestBody.create(new byte[0], null);
            request.method(method.name(), method == RequestMethod.DELETE && body == null ? null : requestBody);
        }
        if (signOn) {
            request.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
        }
        // A fresh client for each call, built with this call's redirect and timeout settings.
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(followRedirects)
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        try (Response response = client.newCall(request.build()).execute()) {
            // Non-2xx answers are still returned with their code and body; the body is read fully
            // before the try closes the response.
            return new Connection(response.code(), response.body() == null ? null : response.body().bytes());
        } catch (IOException | IllegalArgumentException e) {
            DLog.e("Request failed: " + url, e);
            // A network failure gives code -1 and no data, which successfulResponse() reports as a
            // failure.
            return new Connection(-1, null);
        }
    }
}
