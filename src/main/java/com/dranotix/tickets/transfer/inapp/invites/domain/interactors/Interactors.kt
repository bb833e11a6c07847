/*
 * Use cases that the invites screens call instead of the repository directly. Each class wraps one
 * repository call, and only GetInvites adds a rule of its own by checking ConfigManager before any
 * fetch.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/** The invites to show; an Archtics-only setup has none. */
class GetInvites(private val invitesRepository: InvitesRepository, private val configManager: ConfigManager) {
    /**
     * An Archtics-only setup returns before the repository is called, so no invites request goes
     * out.
     */
    suspend operator fun invoke(forceRefresh: Boolean): List<InviteItem> =
        if (configManager.isArchticsOnly) emptyList() else invitesRepository.getInvites(forceRefresh)
}

class RemoveInvite(private val invitesRepository: InvitesRepository) {
    operator fun invoke(inviteId: String) = invitesRepository.removeInvite(inviteId)
}

class AreInvitesBeingAccepted(private val invitesRepository: InvitesRepository) {
    operator fun invoke(): Boolean = invitesRepository.areInvitesBeingAccepted()
}
