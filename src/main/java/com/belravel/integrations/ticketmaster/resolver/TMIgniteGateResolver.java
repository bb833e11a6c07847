/*
 * Resolves a gated Ticketmaster link by checking readiness, then hands the inner link to the app's
 * central resolver.
 */
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * A gate in front of a Ticketmaster link ({@code yc://feature/TM_IGNITE_GATE?url=<link>}): the
 * link opens only once the club's Ticketmaster settings are ready.
 */
public class TMIgniteGateResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // Sets the inherited url field that is checked below.
        parseYCUrl(ycUrl);
        // Opens nothing when the inner link is absent or empty, or when IgniteIntegration lacks a
        // context or settings with a host key.
        if (url == null || url.isEmpty() || !IgniteIntegration.isAvailable()) {
            return null;
        }
        // The inner link's Intent is only built, not started, and is returned as this link's
        // result.
        return YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_IGNITE_GATE"};
    }
}
