/*
 * Holds an immutable pair of a native challenge handle and a personalization flag; the
 * one-argument constructor sets the flag to false.
 */
package com.brivolor.drmdlc.api;

/** A challenge held by the native client under a handle; a personalization challenge is marked as one. */
class DxChallenge implements IDxChallenge {
    final int handle;
    final boolean personalization;

    DxChallenge(int handle) {
        this(handle, false);
    }

    DxChallenge(int handle, boolean personalization) {
        this.handle = handle;
        this.personalization = personalization;
    }
}
