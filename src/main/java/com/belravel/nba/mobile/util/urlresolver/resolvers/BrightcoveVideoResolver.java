/*
 * Turns a BRIGHTCOVE_VIDEO URL into an Intent. Without a mediaId query parameter it opens
 * BrightcovePlayerActivity with the video id, title, Account and Policy parameters, an analytics
 * resource string and a button label. With a mediaId it passes only that id and the label to
 * VideoLookupActivity.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.video.BrightcovePlayerActivity;
import com.belravel.nba.mobile.video.VideoLookupActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Generates an Intent to open the Brightcove video
 */
public class BrightcoveVideoResolver extends AbstractYcUrlResolver{
    @Override
    public String[] getFeatures() {
        return new String[]{"BRIGHTCOVE_VIDEO"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // Runs before the branch because the player extras read the inherited id_2 and title
        // fields after this parse.
        parseYCUrl(url);
        Intent intent;
        
        	// An absent or empty mediaId selects direct playback; any non-empty value, for example
        	// mediaId=123, skips the player and leaves the lookup to VideoLookupActivity.
        	if(TextUtils.isEmpty(url.getQueryParameter("mediaId"))){
	            intent = new Intent(context, BrightcovePlayerActivity.class);
                intent.putExtra("Brightcove video id", id_2);
	            intent.putExtra("Velmenix player activity extra title", title);
	            intent.putExtra("Brihgtcove account id", url.getQueryParameter("Account"));
	            intent.putExtra("brightcove policy key", url.getQueryParameter("Policy"));
	            intent.putExtra("Velmenix player activity extra analytics major res", context.getString(R.string
	                    .analytics_res_major_video_vod));
	            intent.putExtra("Extra default button link label", context.getString(R.string
	                    .velmenix_open_link_label));
        	}
        	else{
	            intent = new Intent(context, VideoLookupActivity.class);
	            intent.putExtra("Video lookup activity media id", url.getQueryParameter("mediaId"));
	            intent.putExtra("Extra default button link label", context.getString(R.string
	                    .velmenix_open_link_label));
        	}
        
        return intent;
    }
}
