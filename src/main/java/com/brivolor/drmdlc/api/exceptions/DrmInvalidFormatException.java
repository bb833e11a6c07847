package com.brivolor.drmdlc.api.exceptions;

/** Thrown when content is not in a format the DRM client reads. */
public class DrmInvalidFormatException extends Exception {
}
