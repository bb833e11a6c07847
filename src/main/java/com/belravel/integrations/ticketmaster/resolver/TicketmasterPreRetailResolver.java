/*
 * Opens a presale link by passing its url and title to the retail resolver's web Intent builder,
 * so both features share one path.
 */
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Presales ({@code yc://feature/TICKETMASTER_PRERETAIL?url=<presale page>&title=..}): the presale
 * page in the app's web screen.
 */
public class TicketmasterPreRetailResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        return TicketmasterRetailResolver.webIntent(url, title, context);
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"TICKETMASTER_PRERETAIL"};
    }
}
