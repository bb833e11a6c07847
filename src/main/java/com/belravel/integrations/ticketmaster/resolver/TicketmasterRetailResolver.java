/*
 * Wraps a sales page in the app's WEB feature link and resolves that link without launching it,
 * returning the Intent.
 */
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * Ticket sales ({@code yc://feature/TICKETMASTER_RETAIL?url=<sales page>&title=..}): the sales page
 * in the app's web screen.
 */
public class TicketmasterRetailResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        return webIntent(url, title, context);
    }

    /**
     * Shared with the presale resolver; it returns null for an absent or empty url.
     */
    static Intent webIntent(String url, String title, Context context) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        // appendQueryParameter encodes the page address, so the page's own query survives: url
        // "a?b=1" becomes url=a%3Fb%3D1 in the WEB link.
        Uri.Builder web = Uri.parse("yc://feature/WEB").buildUpon().appendQueryParameter("url", url);
        // A null title adds no parameter at all.
        if (title != null) {
            web.appendQueryParameter("title", title);
        }
        return YCUrlResolver.get().resolveUrl(web.build().toString(), context, URLResolver.LaunchType.DO_NOT_LAUNCH);
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"TICKETMASTER_RETAIL"};
    }
}
