// Stand-in for the Experience SDK (com.experience.android, not served by any registry):
// the ticketing systems its lookups name.
package com.experience.android.model;

public enum TicketSystem {
    HOST,
    ARCHTICS
}
