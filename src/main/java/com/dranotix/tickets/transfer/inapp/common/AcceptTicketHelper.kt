/*
 * A process-wide channel through which the polling reports each accepted invite as done or failed,
 * to every current collector of results.
 */
package com.dranotix.tickets.transfer.inapp.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Where the polling of an accepted invite reports how it ended.
 */
object AcceptTicketHelper {
    sealed class Result(val inviteId: String) {
        class Done(inviteId: String) : Result(inviteId)
        class Failed(inviteId: String) : Result(inviteId)
    }

    /**
     * There is no replay, so only collectors active at emit time see a result. Eight extra buffer
     * slots let emit return without waiting on slow collectors until the buffer is full.
     */
    private val _results = MutableSharedFlow<Result>(extraBufferCapacity = 8)
    val results: SharedFlow<Result> = _results.asSharedFlow()

    suspend fun setInviteAcceptingDone(inviteId: String) = _results.emit(Result.Done(inviteId))

    suspend fun setInviteFailed(inviteId: String) = _results.emit(Result.Failed(inviteId))
}
