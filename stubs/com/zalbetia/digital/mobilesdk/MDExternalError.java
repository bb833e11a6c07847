// Stand-in for the Zalbetia feedback SDK (not served by any registry): the error a failed start
// reports.
package com.zalbetia.digital.mobilesdk;

public class MDExternalError {
    private final String message;

    public MDExternalError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
