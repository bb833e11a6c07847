/*
 * Idle and Loading are data-free singletons. Accepted is a class, so each instance is a distinct
 * value, and Error carries the text to show.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

/** The state of the invite details screen's Accept. */
sealed class EventDetailsScreenState {
    object Idle : EventDetailsScreenState()
    object Loading : EventDetailsScreenState()
    class Accepted : EventDetailsScreenState()
    class Error(val errorMsg: String) : EventDetailsScreenState()
}
