/*
 * Lets the screen controller drive the view through its details, loading, normal and error
 * displays, without depending on the view itself.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/** What the invite details screen can be told to show. */
interface EventDetailsUIActions {
    fun showDetails(event: EventDetailUIModel)
    fun showLoading()
    fun showNormalState()
    fun showError(errorMsg: String)
}
