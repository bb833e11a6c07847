/*
 * One shared instance holds a shared flow; senders push errors into it and collectors read them
 * from errors.
 */
package com.dranotix.tickets.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes the errors that a request cannot handle itself (invites, transfer-info codes 32/33) to
 * whoever collects [errors].
 */
class HandlerErrorResponse private constructor() {
    /**
     * replay = 1 gives the latest error to a collector that subscribes later, and tryEmit never
     * suspends; it drops an error only when slow collectors leave all nine buffer slots full.
     */
    private val _errors = MutableSharedFlow<ErrorResponse>(replay = 1, extraBufferCapacity = 8)
    val errors: SharedFlow<ErrorResponse> = _errors.asSharedFlow()

    fun sendErrorResponse(errorResponse: ErrorResponse) {
        _errors.tryEmit(errorResponse)
    }

    companion object {
        private val handler = HandlerErrorResponse()

        @JvmStatic
        fun getHandlerError(): HandlerErrorResponse = handler
    }
}
