/*
 * Opens INTERNAL_BROWSER and CHROME links in a Custom Tab tinted with the team primary color,
 * after logging an analytics event. It launches the tab itself and returns null.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobileapp.R;

public class InternalBrowserResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl u, Context context) {

        // Called before the inherited url and resource fields are read below.
        parseYCUrl(u);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);

        //Set Color
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.team_primary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.team_primary));

        //Build out
        CustomTabsIntent customTabsIntent = builder.build();

        // Launches only when url is set and at least one of majorResource and minorResource is
        // set. A url with only minorResource passes, while a url with both resources empty does
        // nothing.
        if ( !TextUtils.isEmpty(url) && !(TextUtils.isEmpty(majorResource) && TextUtils.isEmpty(minorResource)))
        {
            AnalyticsManager.registerAction(AnalyticsAction.ActionType.EVENT.toString(), null, majorResource, minorResource);

            // Launch
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"INTERNAL_BROWSER","CHROME"};
    }
}
