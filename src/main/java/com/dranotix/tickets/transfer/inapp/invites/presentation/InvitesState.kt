package com.dranotix.tickets.transfer.inapp.invites.presentation

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/** The invites the lists show on top of the events. */
data class InvitesState(val invites: List<InviteItem> = emptyList())
