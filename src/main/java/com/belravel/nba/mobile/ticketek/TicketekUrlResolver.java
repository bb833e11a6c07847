/*
 * Handles a YC URL for the ticketing feature by configuring and loading the Ticketek SDK directly
 * instead of returning an Intent. The keyword, base URL and logo URL each fall back to a string
 * resource when the URL leaves them empty.
 */
package com.belravel.nba.mobile.ticketek;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.afl.afl_stk.android.R;
import com.elnevex.smartfile.ticketek.TicketekConfigurations;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class TicketekUrlResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        String keyword = ycUrl.getQueryParameter("keyword");
        if (TextUtils.isEmpty(keyword))
            keyword = context.getString(R.string.default_ticketek_keyword);
        // url is not declared in this class; it comes from the base class and is read after
        // parseYCUrl has processed the same URL.
        if (TextUtils.isEmpty(url))
            url = context.getString(R.string.default_ticketek_base_url);
        String logoUrl = ycUrl.getQueryParameter("logoUrl");
        if (TextUtils.isEmpty(logoUrl))
            logoUrl = context.getString(R.string.default_ticketek_logo_url);


        new TicketekConfigurations.TicketekConfigurationBuilder(context)
                .isShowAccountOptions(false)
                .setProductKeyword(keyword)
                .setBaseURL(url)
                .setAppLogo(logoUrl)
                .isShowAccountOptions("true".equalsIgnoreCase(ycUrl.getQueryParameter("showLogout")))
                .loadSDK();

        // The SDK has already been loaded above, so no Intent is handed back.
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{ "TICKETEK" };
    }
}
