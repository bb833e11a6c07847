/*
 * Sends VELMENIX_VIDEO links either straight to the player or to a lookup screen, choosing by the
 * mediaId query parameter. Both intents carry the same open-link button label, and no base class
 * default extras are added.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.video.VelmenixPlayerActivity;
import com.belravel.nba.mobile.video.VideoLookupActivity;
import com.belravel.nba.mobileapp.R;

public class VelmenixVideoResolver extends AbstractYcUrlResolver {

	@Override
	public String[] getFeatures() {
		return new String[]{"VELMENIX_VIDEO"};
	}

	@Override
	public Intent resolve(YCUrl u, Context context) {
		
		parseYCUrl(u);
		
		Intent intent;
		// handle natively if no mediaID specified in query, otherwise look the video up by its media id
		if(TextUtils.isEmpty(u.getQueryParameter("mediaId"))){
			intent = new Intent(context, VelmenixPlayerActivity.class);
			intent.putExtra("Velmenix player activity extra embed code", id_2);
			intent.putExtra("Velmenix player activity extra title", title);
			intent.putExtra("Velmenix player activity extra analytics major res", context.getString(R.string.analytics_res_major_video_vod));
			intent.putExtra("Extra default button link label", context.getString(R.string.velmenix_open_link_label));
		}
		else{
			intent = new Intent(context, VideoLookupActivity.class);
			intent.putExtra("Video lookup activity media id", u.getQueryParameter("mediaId"));
			intent.putExtra("Extra default button link label", context.getString(R.string.velmenix_open_link_label));
		}
		return intent;
	}

}
