/*
 * Lists the values the native get, set and list scheme calls exchange.
 */
package com.brivolor.drmdlc.api;

/** The DRM schemes of the native client; each name holds the public scheme name it stands for. */
public enum EDxDrmScheme {
    DX_SCHEME_PLAYREADY,
    DX_SCHEME_WIDEVINE,
    DX_SCHEME_VODRM,
    DX_SCHEME_UNKNOWN
}
