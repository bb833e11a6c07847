/*
 * The contract the invite use cases depend on: loading the invites, dropping one by id, and
 * reporting whether an accept is running.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.repository

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

interface InvitesRepository {
    /** The invites, from the backend when [forceRefresh] or nothing is cached yet. */
    suspend fun getInvites(forceRefresh: Boolean): List<InviteItem>
    fun removeInvite(inviteId: String)
    fun areInvitesBeingAccepted(): Boolean
}
