// Stand-in for the Brightcove Player SDK (not served by any reachable registry): the Playback
// API client. The Brightcove service cannot be reached from this build, so every lookup ends the
// way an unreachable service does in the SDK: the listener's onError and an "error" event on the
// player's event bus; no video is delivered.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;

import java.util.HashMap;
import java.util.Map;

public class Catalog {
    public static final String DEFAULT_EDGE_BASE_URL = "https://edge.api.brightcove.com/playback/v1";

    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policy;
    private final String baseUrl;

    private Catalog(Builder builder) {
        eventEmitter = builder.eventEmitter;
        accountId = builder.accountId;
        policy = builder.policy;
        baseUrl = builder.baseUrl;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        String message = "Brightcove catalog not available: cannot look up video " + videoId
                + " of account " + accountId + " at " + baseUrl;
        // The listener runs before findVideoByID returns. The SDK answers only after its network
        // request, so any code after the call runs after onError here.
        if (listener != null) {
            listener.onError(message);
        }
        if (eventEmitter != null) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("error", new IllegalStateException(message));
            properties.put("errorMessage", message);
            eventEmitter.emit(EventType.ERROR, properties);
        }
    }

    public String getPolicy() {
        return policy;
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String policy;
        private String baseUrl = DEFAULT_EDGE_BASE_URL;

        public Builder(EventEmitter eventEmitter, String accountId) {
            this.eventEmitter = eventEmitter;
            this.accountId = accountId;
        }

        public Builder setBaseURL(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(this);
        }
    }
}
