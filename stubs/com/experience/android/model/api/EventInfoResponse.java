// Stand-in for the Experience SDK (com.experience.android, not served by any registry):
// one event's experience offers as the lookup answers them.
package com.experience.android.model.api;

import com.google.gson.annotations.SerializedName;

public class EventInfoResponse {
    @SerializedName("event_code")
    private String eventCode;
    @SerializedName("can_upgrade")
    private boolean canUpgrade;
    @SerializedName("can_sit_with_friends")
    private boolean canSitWithFriends;
    @SerializedName("can_not_going")
    private boolean canNotGoing;

    public String getEventCode() {
        return eventCode;
    }

    public boolean canUpgrade() {
        return canUpgrade;
    }

    public boolean canSitWithFriends() {
        return canSitWithFriends;
    }

    public boolean canNotGoing() {
        return canNotGoing;
    }
}
