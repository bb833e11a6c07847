/*
 * In-memory state shared by the invites repository, which fills it, and the accept repository,
 * which marks and removes entries.
 */
package com.dranotix.tickets.transfer.inapp.common.data.cache

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/** The invites last loaded and the ones being accepted. */
interface InvitesCache {
    var invites: List<InviteItem>
    val acceptingInviteIds: MutableSet<String>
    fun removeInvite(inviteId: String)
}
