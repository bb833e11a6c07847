/*
 * Holds the outcome that SSORequest records: the HTTP code and, for a failed request, the parsed
 * error.
 */
package com.belravel.nba.mobile.accounts.api.base;

/** Status of one sign-on server request: its HTTP code and, when it failed, the server's error. */
public class SSOResponse {
    /** HTTP status; -1 when the server could not be reached. */
    public final int httpResponseCode;
    /** The parsed error of a failed request; null on success. */
    public final SSOErrorResponse error;

    public SSOResponse(int httpResponseCode, SSOErrorResponse error) {
        this.httpResponseCode = httpResponseCode;
        this.error = error;
    }

    public boolean isSuccessful() {
        // Judges by the code alone: 204 counts as successful, while 302 and -1 do not.
        return httpResponseCode >= 200 && httpResponseCode < 300;
    }
}
