/*
 * Lazily builds one OkHttp client shared by all callers and adds the shared default headers to
 * each request it sends.
 */
package com.belravel.common.android.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The app's shared OkHttp clients, carrying the default headers on every request. */
public final class OkConnectionFactory {
    private static OkHttpClient client;

    private OkConnectionFactory() {
    }

    /**
     * Synchronized so that two threads asking at the same time cannot build two clients.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        okhttp3.Request.Builder request = chain.request().newBuilder();
                        for (java.util.Map.Entry<String, String> header : ConnectionFactory.DEFAULT_HEADERS.entrySet()) {
                            // Defaults are read at send time, so later changes to DEFAULT_HEADERS
                            // apply; a header the request already sets is left as it is.
                            if (chain.request().header(header.getKey()) == null) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
        }
        return client;
    }

    /** The same client; responses follow the server's cache headers. */
    public static OkHttpClient getCachedClient() {
        // Returns the very same instance as getOkHttpClient().
        return getOkHttpClient();
    }
}
