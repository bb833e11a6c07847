/*
 * Resolves an EXTERNAL_APP_URL link into a NEW_TASK VIEW Intent. The Intent carries the url
 * parameter when packageName is installed and installUrl otherwise, so the caller always gets a
 * non-null Intent.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Url Resolver to handle open External app from Cards
 */
public class ExternalAppUrlResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"EXTERNAL_APP_URL"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {

        String packageName = url.getQueryParameter("packageName");
        String externalAppUrl = url.getQueryParameter("url");
        String installUrl = url.getQueryParameter("installUrl");
        Intent intent = null;

        try {
            // Used only as an installed check; NameNotFoundException selects the install page.
            // Example: the packageName of an absent app gives a VIEW Intent for installUrl.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(externalAppUrl));       //external app
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } catch (PackageManager.NameNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(installUrl));      //install page
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
