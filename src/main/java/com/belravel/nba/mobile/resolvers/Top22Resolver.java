/*
 * Builds an intent for Top22Activity from a squad-selection link. It copies the baseUrl, splashUrl
 * and title query parameters into extras, together with the device id from BetterC2DMManager.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.example.afltop22library.Top22Activity;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

public class Top22Resolver extends IntegrationYCUrlResolver
{
    @Override
    public String[] getFeatures()
    {
        return new String[]{"SQUAD_SELECTION"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
        final String deviceId = BetterC2DMManager.getDeviceId();


        Intent intent = new Intent(context, Top22Activity.class);

        // Each value is copied exactly as returned, with no check for absence or emptiness.
        intent.putExtra("EXTRA_BASE_URL",           ycUrl.getQueryParameter("baseUrl"));
        intent.putExtra("EXTRA_SPLASH_URL",         ycUrl.getQueryParameter("splashUrl"));
        intent.putExtra("EXTRA_DEVICE_ID",          deviceId);
        intent.putExtra("EXTRA_TITLE",              ycUrl.getQueryParameter("title"));

        return intent;
    }
}
