/*
 * CDxHttpResponse and CDxJavaHttpAgent throw it with the IOException's text; the agent puts the
 * URL first.
 */
package com.brivolor.drmdlc.api.exceptions;

/** Thrown when the DRM client cannot reach its server. */
public class DrmCommunicationFailureException extends Exception {
    public DrmCommunicationFailureException() {
    }

    public DrmCommunicationFailureException(String message) {
        super(message);
    }
}
