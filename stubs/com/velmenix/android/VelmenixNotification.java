// Stand-in for the Velmenix player SDK (not served by any reachable registry): the notification
// a player sends its observers ("stateChanged", "timeChanged", ...).
package com.velmenix.android;

public class VelmenixNotification {
    public static final String STATE_CHANGED_NOTIFICATION_NAME = "stateChanged";
    public static final String TIME_CHANGED_NOTIFICATION_NAME = "timeChanged";

    private final String name;
    private final Object data;

    public VelmenixNotification(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    /** The name of a notification object, or "unknown" for anything else. */
    public static String getNameOrUnknown(Object notification) {
        if (notification instanceof VelmenixNotification) {
            return ((VelmenixNotification) notification).name;
        }
        if (notification instanceof String) {
            return (String) notification;
        }
        return "unknown";
    }
}
