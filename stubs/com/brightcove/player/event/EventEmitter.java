// Stand-in for the Brightcove Player SDK (not served by any reachable registry): the player's
// event bus. Listeners registered for a type (or "*" for every type) get each emitted event;
// "once" listeners are dropped after their first event.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private static final class Registration {
        final String type;
        final EventListener listener;
        final boolean once;

        Registration(String type, EventListener listener, boolean once) {
            this.type = type;
            this.listener = listener;
            this.once = once;
        }
    }

    private final Map<Integer, Registration> registrations = new LinkedHashMap<>();
    private int nextToken = 1;

    /** Registers a listener; the returned token removes it with {@link #off(String, int)}. */
    public synchronized int on(String type, EventListener listener) {
        int token = nextToken++;
        registrations.put(token, new Registration(type, listener, false));
        return token;
    }

    public synchronized int once(String type, EventListener listener) {
        int token = nextToken++;
        registrations.put(token, new Registration(type, listener, true));
        return token;
    }

    public synchronized void off(String type, int token) {
        Registration r = registrations.get(token);
        if (r != null && (type == null || type.equals(r.type))) {
            registrations.remove(token);
        }
    }

    public synchronized void off() {
        registrations.clear();
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        dispatch(new Event(type, properties));
    }

    /** Sends an answered request event (for example adsRequestForVideo) back through the bus. */
    public void respond(Event event) {
        dispatch(new Event(event.getType() + "Response", event.properties));
    }

    private void dispatch(Event event) {
        List<Registration> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Integer, Registration> entry : new ArrayList<>(registrations.entrySet())) {
                Registration r = entry.getValue();
                if (r.type.equals(event.getType()) || EventType.ANY.equals(r.type)) {
                    targets.add(r);
                    if (r.once) {
                        registrations.remove(entry.getKey());
                    }
                }
            }
        }
        for (Registration r : targets) {
            r.listener.processEvent(event);
        }
    }
}
