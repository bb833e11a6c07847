package com.brivolor.drmdlc.api.exceptions;

/** Thrown when the DRM client must be updated before it can go on. */
public class DrmUpdateRequiredException extends Exception {
}
