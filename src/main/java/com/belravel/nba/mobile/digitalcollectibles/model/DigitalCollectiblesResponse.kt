package com.belravel.nba.mobile.digitalcollectibles.model

/**
 * A digital collectibles program, as the collectibles service answers it.
 * Gson target of the service's JSON; the home card shows it as one item, reading none of its fields.
 */
class DigitalCollectiblesResponse
