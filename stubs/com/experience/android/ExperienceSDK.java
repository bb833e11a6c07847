// Stand-in for the Experience SDK (com.experience.android, not served by any registry):
// its entry point, which hands out the API client.
package com.experience.android;

import com.experience.android.api.ExpApiClient;

public final class ExperienceSDK {
    private static final ExpApiClient CLIENT = new ExpApiClient();

    private ExperienceSDK() {
    }

    public static ExpApiClient getExpApiClient() {
        return CLIENT;
    }
}
