package com.brivolor.drmdlc.api;

/** A challenge that the native client generated, to be sent to a DRM server. */
public interface IDxChallenge {
}
