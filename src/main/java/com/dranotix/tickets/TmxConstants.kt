/*
 * Constant names grouped by feature; each const val is a compile-time constant inlined at its
 * uses.
 */
package com.dranotix.tickets

object TmxConstants {
    object Events {
        /** File of the last event list the backend sent, shown while offline. */
        const val EVENTLIST_SER_FILENAME = "presence_sdk_event_list.ser"
    }
}
