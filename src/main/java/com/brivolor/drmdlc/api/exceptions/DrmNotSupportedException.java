package com.brivolor.drmdlc.api.exceptions;

/** Thrown when the active DRM scheme does not support the operation. */
public class DrmNotSupportedException extends Exception {
}
