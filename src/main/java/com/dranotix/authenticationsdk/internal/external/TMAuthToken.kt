package com.dranotix.authenticationsdk.internal.external

/** An access token with the time (epoch millis) it stops being valid; 0 when unknown. */
data class TMAuthToken(val accessToken: String, val expiration: Long = 0L)
