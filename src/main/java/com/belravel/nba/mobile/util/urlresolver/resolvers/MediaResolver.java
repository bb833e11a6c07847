/*
 * Routes MEDIA, MEDIA_PAGE and MEDIA_LIST links either to an SSO landing page or to the media
 * screen. When the link names an SSO feature that is not yet authenticated, the landing page
 * intent is built from the feature id and the link. Otherwise the media screen gets a live flag,
 * the raw query string, a button label and an optional live media segment flag. Both routes end
 * with the base class default extras.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.Locale;

public class MediaResolver extends AbstractYcUrlResolver {

	private final static String[] features = {"MEDIA", "MEDIA_PAGE", "MEDIA_LIST"};
	
	@Override
	public String[] getFeatures() {
		return features;
	}

	@Override
	public Intent resolve(YCUrl u, Context context) {
		parseYCUrl(u);
		
        String isLiveEvents = u.getQueryParameter("isLiveEvents");
        String includeLiveMedia = u.getQueryParameter("includeLiveMedia");
        DLog.v("YCUrlResolver", "path found: " + path);
        
        String ssoFeatureId = u.getQueryParameter("ssoFeatureID");
        // Both checks use the same ssoFeatureID value read from the link.
        boolean ssoFeature = BelravelAccountManager.isSSOFeature(ssoFeatureId);
        boolean featureAuthenticated = BelravelAccountManager.isFeatureAuthenticated(ssoFeatureId);
        
        Intent intent;
        if(ssoFeature && !featureAuthenticated) {
        	if(Config.isAFLApp() && !BelravelAccountManager.isUserAuthenticated()) {
        		intent = BelravelAccountManager.initLandingPage(context, ssoFeatureId, u, false);
        	}else {
        		intent = BelravelAccountManager.initLandingPage(context, ssoFeatureId, u, false);
        	}
        }else{
        	intent = new Intent(context,MediaActivity.class);
        	// The check ignores case, so "true" and "True" both select live mode while "yes" does
        	// not. The live loading path is used only when the link gave no path.
        	if(!TextUtils.isEmpty(isLiveEvents) && "TRUE".equals(isLiveEvents.toUpperCase(Locale.US))){
        		if(TextUtils.isEmpty(path))
        			path = context.getResources().getString(R.string.LOADING_PATH_MEDIA_LIVE);
        		intent.putExtra("Media Activity extra is live", true);
        	}
        	String requestQueryString = u.getRequestQueryString();
        	if(!TextUtils.isEmpty(requestQueryString)){
        		intent.putExtra("Media Activity param string", requestQueryString);
        	}
        	intent.putExtra("Extra default button link label", context.getString(R.string.media_open_link_label));
        	
        	// Any non-empty value, for example "0", adds the flag as true.
        	if(!TextUtils.isEmpty(includeLiveMedia))
        		intent.putExtra("Media Activity extra include live media seg button", true);
        }

        // finish by adding common data to the intent and returning it
        addDefaultIntentExtras(intent, u);
		return intent;
	}

}
