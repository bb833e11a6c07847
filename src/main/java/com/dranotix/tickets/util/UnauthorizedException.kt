package com.dranotix.tickets.util

/**
 * Thrown when the ticketing backend refuses the member's session (no token, or HTTP 401).
 */
class UnauthorizedException(message: String? = null) : Exception(message)
