// Stand-in for the Brightcove Player SDK (com.brightcove.player:android-sdk), which no registry
// reachable here serves: an event of the player's event bus, with its type and properties.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private final String type;
    public final Map<String, Object> properties = new HashMap<>();

    public Event(String type) {
        this.type = type;
    }

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
