/*
 * Turns a video id from the launching Intent into a MediaItem through the LoadingActivity steps,
 * plays it through MediaActivity and closes itself. The id is also the loading id, and populate
 * plays the item parsed from the response node's Item child.
 */
package com.belravel.nba.mobile.video;

import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Looks up a video by its id and plays the resulting media item
 */
public class VideoLookupActivity extends LoadingActivity {

	public static final String EXTRA_MEDIA_ID = "Video lookup activity media id";
	
	private String videoId;
	private MediaItem item;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so that videoId is already set if the base class asks for
		// getLoadingId while creating.
		videoId = getIntent().getStringExtra(EXTRA_MEDIA_ID);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateViews() {
		setContentView(R.layout.velmenix_player_activity);
	}

	@Override
	protected void populateTitlebar() {
		titlebar.setVisibility(View.GONE);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_VIDEO_LOOKUP;
	}

	@Override
	protected String getLoadingId() {
		return videoId;
	}

	@Override
	protected boolean loadRequired() {
		return (item == null);
	}

	@Override
	public void loadWithNode(Node node) {
		item = new MediaItem(node.getChildWithName("Item"));
	}

	@Override
	public void populate() {
		DLog.v("Got embed code " + item.video_id + " for video id " + videoId);
		
		// Live items use the live-play analytics string and all others use the VOD one.
		String majorRes = getResources().getString(item.live_event ? R.string.analytics_res_major_video_live_play : R.string.analytics_res_major_video_vod);
		MediaActivity.playMediaItem(this, item, majorRes);
		// Finishing removes this lookup screen, so leaving the player does not return to it.
		finish();
	}
	
}
