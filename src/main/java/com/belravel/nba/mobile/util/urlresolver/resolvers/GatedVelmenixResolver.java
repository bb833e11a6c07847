/*
 * Turns GATED_VELMENIX_VIDEO links into an intent for the subscription check screen, and builds
 * such links from a media item. resolve parses the link, then hands its full string and the shared
 * static metadata map to that screen as extras. The two fromMediaItem forms write item fields
 * straight into the query string. On Netball and AFLW builds they add second-screen and free
 * preview fields, and on other builds they keep only the base fields.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.NBLSubscriptionCheckActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;

/**
 * Resolves GATED_VELMENIX_VIDEO links by sending them to the subscription check screen with the
 * original url attached.
 */
public class GatedVelmenixResolver extends AbstractYcUrlResolver {

	/**
	 * Custom metadata passed on to the player activity as an intent extra.
	 */
	private static HashMap<String, String> sConvivaMetaData;
	
	@Override
	public String[] getFeatures() {
		return new String[]{"GATED_VELMENIX_VIDEO"};
	}

	@Override
	public Intent resolve(YCUrl u, Context context) {
		parseYCUrl(u);

		// pass the stuff thru to the resolving activity
		Intent intent = new Intent(context, NBLSubscriptionCheckActivity.class);
		// The full link string goes along unchanged, so every query parameter on it reaches the
		// check screen.
		intent.putExtra("NBL Subscription Check activity extra url", u.toStringUrl());

		// The map is static, so every instance of this resolver passes the same map.
		intent.putExtra("Velmenix player activity extra metadata", sConvivaMetaData);
		return intent;
	}
	
	/**
	 * Compose a gated video URL 
	 * @param item the media item
	 * @param url the major resource
	 * @return the composed yc url
	 */
	public static YCUrl fromMediaItem(MediaItem item, String url){
		if(Config.isNetballApp()|| Config.isAFLWApp()){
			return new YCUrl("yc://feature/GATED_VELMENIX_VIDEO"
					+ "?videoId=" + item.video_id 
					+ "&title=" + item.title + "&majorResource=" + url 
					+ "&minorResource=" + item.id + "&isLive=" + item.live_event
					+ "&isExclusive=" + item.exclusive
					+ "&isSecondScreenDisabled=" + item.isDisableSecondScreen()
					+ "&isFreePreviewEnabled=" + item.isFreePreviewEnabled()
					+ "&freePreviewDuration=" + item.getFreePreviewDuration());
		}
		return new YCUrl("yc://feature/GATED_VELMENIX_VIDEO"
				+ "?videoId=" + item.video_id 
				+ "&title=" + item.title + "&majorResource=" + url 
				+ "&minorResource=" + item.id + "&isLive=" + item.live_event
				+ "&isExclusive=" + item.exclusive);
		
	}
	
	/**
	 * Takes the same route as the two-argument form. freePreviewCheck is appended only on Netball
	 * and AFLW builds, so other builds get the same link as that form: videoId, title, resources,
	 * isLive and isExclusive, with no preview fields.
	 */
	public static YCUrl fromMediaItem(MediaItem item, String url, boolean freePreviewCheck){
		if(Config.isNetballApp()|| Config.isAFLWApp()){
			return new YCUrl("yc://feature/GATED_VELMENIX_VIDEO"
					+ "?videoId=" + item.video_id 
					+ "&title=" + item.title + "&majorResource=" + url 
					+ "&minorResource=" + item.id + "&isLive=" + item.live_event
					+ "&isExclusive=" + item.exclusive
					+ "&isSecondScreenDisabled=" + item.isDisableSecondScreen()
					+ "&isFreePreviewEnabled=" + item.isFreePreviewEnabled()
					+ "&freePreviewDuration=" + item.getFreePreviewDuration()
							+ "&freePreviewCheck=" + freePreviewCheck);
		}else
			return new YCUrl("yc://feature/GATED_VELMENIX_VIDEO"
				+ "?videoId=" + item.video_id 
				+ "&title=" + item.title + "&majorResource=" + url 
				+ "&minorResource=" + item.id + "&isLive=" + item.live_event
				+ "&isExclusive=" + item.exclusive);
		
	}
	
}
