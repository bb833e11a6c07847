/*
 * Lists the values that exception constructors write into their messages by name.
 */
package com.brivolor.drmdlc.api;

/** Status codes that the DRM client's exceptions carry. */
public enum EDxDrmStatus {
    DX_ERROR_BAD_ARGUMENTS,
    DX_ERROR_FATAL_ERROR,
    DX_ERROR_GENERAL_FAILURE
}
