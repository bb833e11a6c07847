/*
 * Declares how an app link becomes an Intent, with LaunchType choosing whether and how it is also
 * started.
 */
package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

/** Turns an app link into the Intent of its screen, and launches it unless told not to. */
public interface URLResolver {
    enum LaunchType {
        PUSH_TOP,
        REPLACE_TOP,
        DO_NOT_LAUNCH
    }

    Intent intentForUrl(String url, Context context, LaunchType launchType);
}
