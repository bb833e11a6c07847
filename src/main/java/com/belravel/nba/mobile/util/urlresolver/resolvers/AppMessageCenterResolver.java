package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;

/**
 * Generates an Intent from a given YC URL to open the Message Center
 *
 */
public class AppMessageCenterResolver extends AbstractYcUrlResolver {

    /**
     * The URL's parameters are not read; it always opens the message center.
     */
    @Override
    public Intent resolve(YCUrl url, Context context) {
        return new Intent(context, MessageCenterActivity.class);
    }

    @Override
    public String[] getFeatures() {
        return new String[] {"MESSAGE_CENTER"};
    }
}
