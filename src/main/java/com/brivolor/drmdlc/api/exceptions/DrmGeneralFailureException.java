/*
 * The status constructor uses the constant's name as the message, so a null status gives the
 * message null. The no-argument form has no message.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

/** Thrown when a DRM operation fails for a reason without an exception of its own. */
public class DrmGeneralFailureException extends Exception {
    public DrmGeneralFailureException() {
    }

    public DrmGeneralFailureException(String message) {
        super(message);
    }

    public DrmGeneralFailureException(EDxDrmStatus status) {
        super(String.valueOf(status));
    }
}
