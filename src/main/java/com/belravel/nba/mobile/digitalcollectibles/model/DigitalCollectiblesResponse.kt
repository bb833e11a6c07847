package com.belravel.nba.mobile.digitalcollectibles.model

/**
 * A digital collectibles program, as the collectibles service answers it:
 * `{"name":..,"description":..,"imageUrl":..}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class DigitalCollectiblesResponse(
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null
)
