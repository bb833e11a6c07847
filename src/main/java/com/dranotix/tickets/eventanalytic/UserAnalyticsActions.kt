/*
 * Names the analytics actions and their data keys. Each Action name is PREFIX, a dot and an
 * upper-case suffix, so TRANSFERINITIATED becomes PREFIX.TRANSFERINITIATED. UserAnalyticsDelegate
 * uses that name as the broadcast intent action.
 */
package com.dranotix.tickets.eventanalytic

/**
 * The analytics actions the SDK reports, broadcast locally as
 * `com.dranotix.presencesdk.eventanalytic.action.<name>`.
 */
class UserAnalyticsActions {
    enum class Action(val actionName: String) {
        ACTION_MYTICKETSCREENSHOWED("$PREFIX.MYTICKETSCREENSHOWED"),
        ACTION_MY_TICKETS_HELP("$PREFIX.MYTICKETSHELP"),
        ACTION_HEALTH_CHECK_LEARN_MORE_CLICK("$PREFIX.HEALTHCHECKLEARNMORE"),
        ACTION_HEALTH_CHECK_GOT_IT_CLICK("$PREFIX.HEALTHCHECKGOTIT"),
        ACTION_HEALTH_CHECK_MORE_INFO_CLICK("$PREFIX.HEALTHCHECKMOREINFO"),
        ACTION_TRANSFERINITIATED("$PREFIX.TRANSFERINITIATED"),
        ACTION_TICKETDETAILSSCREENSHOWED("$PREFIX.TICKETDETAILSSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("$PREFIX.MYTICKETBARCODESCREENSHOWED")
    }

    /**
     * Key names for the extras Bundle of a broadcast, as the details fragment does with EVENT_ID.
     */
    enum class ActionData(val actionDataName: String) {
        EVENT_ID("event_id"),
        EVENT_NAME("event_name"),
        EVENT_DATE("event_date"),
        INITIATE_TRANSFER_TICKET_FACEVALUE("initiate_transfer_ticket_facevalue"),
        INITIATE_TRANSFER_TICKET_SERIALIZABLE("initiate_transfer_ticket_serializable")
    }

    companion object {
        const val PREFIX = "com.dranotix.presencesdk.eventanalytic.action"
    }
}
