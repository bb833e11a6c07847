/*
 * Builds a message that names the status, as in DRM client init failed: DX_ERROR_FATAL_ERROR.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

/** Thrown when the DRM client cannot be set up. */
public class DrmClientInitFailureException extends Exception {
    public DrmClientInitFailureException(EDxDrmStatus status) {
        super("DRM client init failed: " + status);
    }
}
