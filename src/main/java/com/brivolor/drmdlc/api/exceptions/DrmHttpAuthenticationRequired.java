package com.brivolor.drmdlc.api.exceptions;

/** Thrown when the DRM server asks for HTTP credentials. */
public class DrmHttpAuthenticationRequired extends Exception {
}
