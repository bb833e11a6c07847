/*
 * Loads the invites from the API once, then serves the cached list unless a refresh is forced.
 */
package com.dranotix.tickets.transfer.inapp.invites.data

import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

class InvitesRepositoryImpl(
    private val invitesRemote: InvitesApi,
    private val invitesCache: InvitesCache
) : InvitesRepository {
    /**
     * Kept per repository instance. It stays false if the first load throws, so the next call
     * tries again.
     */
    private var loaded = false

    override suspend fun getInvites(forceRefresh: Boolean): List<InviteItem> {
        if (forceRefresh || !loaded) {
            invitesCache.invites = invitesRemote.getInvites()
            loaded = true
        }
        // isAccepting is recomputed on every read from the accepting ids, so an invite whose post
        // is in flight comes back flagged even when served from cache.
        return invitesCache.invites.map { it.copy(isAccepting = it.inviteId in invitesCache.acceptingInviteIds) }
    }

    override fun removeInvite(inviteId: String) = invitesCache.removeInvite(inviteId)

    override fun areInvitesBeingAccepted(): Boolean = invitesCache.acceptingInviteIds.isNotEmpty()
}
