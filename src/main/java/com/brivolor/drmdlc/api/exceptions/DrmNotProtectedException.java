/*
 * With a name, the message reads as in a.mp4 is not protected; without one, the message is null.
 */
package com.brivolor.drmdlc.api.exceptions;

/** Thrown when content that should be protected is not; names the content when known. */
public class DrmNotProtectedException extends Exception {
    public DrmNotProtectedException() {
    }

    public DrmNotProtectedException(String fileName) {
        super(fileName + " is not protected");
    }
}
