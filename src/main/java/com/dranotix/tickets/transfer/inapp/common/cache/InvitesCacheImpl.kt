/*
 * Holds invites and accepting ids in memory for as long as this instance lives.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

class InvitesCacheImpl : InvitesCache {
    override var invites: List<InviteItem> = emptyList()
    override val acceptingInviteIds: MutableSet<String> = mutableSetOf()

    override fun removeInvite(inviteId: String) {
        // Assigns a filtered copy rather than mutating the list, and also clears the invite's
        // accepting mark.
        invites = invites.filter { it.inviteId != inviteId }
        acceptingInviteIds.remove(inviteId)
    }
}
