/*
 * Maps MESSAGE_CENTER links to an intent for the message center screen. After parsing the link it
 * adds the base class default extras and returns the intent, with no parameters of its own.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gimbal.MessageCenterActivity;

/**
 * Resolver for yc url directly linking to message center activity
 * Use: "yc://feature/MESSAGE_CENTER?majorResource=majorResource&minorResource=minorRes&....."
 */
public class GimbalMessageCenterResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"MESSAGE_CENTER"};
    }

    @Override
    public Intent resolve(YCUrl u, Context context) {
        parseYCUrl(u);

        Intent intent = new Intent(context, MessageCenterActivity.class);
        addDefaultIntentExtras(intent, u);

        return intent;
    }
}
