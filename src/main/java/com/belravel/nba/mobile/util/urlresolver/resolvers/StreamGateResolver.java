/*
 * Opens STREAM links in a Custom Tab after appending Adobe visitor identifiers to the target url,
 * then records an analytics action. resolve stores typeMajor and typeMinor on the instance before
 * reportAnalytics reads them, so that call must stay after the assignments. The tab is launched
 * here and null is returned.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobileapp.R;

public class StreamGateResolver extends AbstractYcUrlResolver {

    /**
     * Instance state shared between resolve and reportAnalytics; each resolve call overwrites both
     * fields.
     */
    String typeMajor = "";
    String typeMinor = "";

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        typeMajor = ycUrl.getQueryParameter("typeMajor");
        typeMinor = ycUrl.getQueryParameter("typeMinor");
        DLog.v("StreamResolver", "Found web url: " + url);

        //Stitch out any cookies
        String stitchedUrl = stitchCookies(url);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.team_primary));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        // The url launched is the stitched one, so the identifiers travel with the request.
        customTabsIntent.launchUrl(context, Uri.parse(stitchedUrl));

        reportAnalytics();
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"STREAM"};
    }

    /**
     * Add persisted cookie data to the destination url if they exist
     *
     * @param url the destination url
     * @return the url with the Adobe identifiers appended, or the given url unchanged
     */
    private String stitchCookies(String url) {
        // Returns the url untouched when Adobe is disabled, or when both the visitor id and the
        // MCID are empty.
        if (!AdobeManager.ADOBE_ENABLED)
            return url;

        if(TextUtils.isEmpty(AdobeManager.retrieveVisitorIdentification()) && TextUtils.isEmpty(AdobeManager.retrieveMCID()))
            return url;

        Uri.Builder builder = Uri.parse(url).buildUpon();
        // If only one of the two ids is present, all three parameters are still appended.
        // Uri.Builder keeps the existing query and adds aid, mcid and reportSuite after it,
        // encoding each value.
        builder.appendQueryParameter("aid", AdobeManager.retrieveVisitorIdentification())
                .appendQueryParameter("mcid", AdobeManager.retrieveMCID())
                .appendQueryParameter("reportSuite", AdobeManager.getReportSuite());
        String stitchedUrl = builder.build().toString();

        DLog.v("StreamResolver", "Stitched url: " + stitchedUrl);
        DLog.v("StreamResolver", "VisitorID: " + AdobeManager.retrieveVisitorIdentification());
        DLog.v("StreamResolver", "MCID: " + AdobeManager.retrieveMCID());
        DLog.v("StreamResolver", "Report Suite: " + AdobeManager.getReportSuite());
        return stitchedUrl;
    }

    private void reportAnalytics() {
        DLog.v("StreamResolver", "resourceMajor " + majorResource +
                " resourceMinor " + minorResource +
                " typeMajor " + typeMajor +
                "typeMinor " + typeMinor);
        // Passes the link's type and resource values to analytics in that order.
        AnalyticsManager.registerAction(typeMajor, typeMinor, majorResource, minorResource);
    }
}
