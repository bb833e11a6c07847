/*
 * Holds a finished request's status and body. Success means a 2xx status with a body, so the -1
 * failure code never counts.
 */
package com.belravel.common.android.network;

/** The answer of one HTTP request: its status code and body. */
public class Connection {
    public final int code;
    public final byte[] data;

    public Connection(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public boolean successfulResponse() {
        return code >= 200 && code < 300 && data != null;
    }
}
