/*
 * Opens the in-app web screen on the opt-out address that the SDK instance held statically on
 * AflApplication reports. Overview mode and wide viewport are turned on so the page fits the
 * screen. The incoming link is not parsed. AflApplication.mAppSdk must already be set when resolve
 * runs.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.web.WebActivity;

public class NeilsenWebViewResolver extends IntegrationYCUrlResolver {


    @Override
    public String[] getFeatures() {
        return new String[] { "NEILSEN_OPTOUT" };
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("YinzMenuActivity url param", AflApplication.mAppSdk.userOptOutURLString());
        intent.putExtra("Web Activity extra overview mode", true);
        intent.putExtra("Web Activity extra wide viewport", true);
        return intent;
    }
}
