/*
 * Shows the plays of one drive as a list. The drive id and referrer arrive through Intent extras,
 * and the base loading activity fetches the node for that id. loadWithNode parses the node into
 * PlaysData, and populate turns each Play into a PlayRow for the adapter. Tapping a play that has
 * a replay opens camera selection for it, and the referrer decides the analytics site section.
 */
package com.belravel.nba.mobile.gamestats.drive.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.cameras.CameraSelectionActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PlaysActivity extends ListLoadingActivity<PlayRow> implements AdapterView.OnItemClickListener
{
	/**
	 * Serves as both the loading id and the analytics minor string. It is empty when the intent
	 * carries no drive id extra.
	 */
	private String driveId;
	private String referrer;
	
	public static final String EXTRA_DRIVE_ID = "plays activity extra drive id";
	public static final String EXTRA_STATS = "plays activity extra stats";
	public static final String EXTRA_REFERRER = "plays activity extra referrer";

	public static final String EXTRA_AUTOREFRESH_ENABLED = "plays activity extra autorefresh enabled";

	private PlaysData data;

	/**
	 * Drive summary values, all held as strings. The constructor takes them in the order yards,
	 * plays, time, firsts, which differs from the field order.
	 */
	public static class Stats implements Serializable
	{
		private static final long serialVersionUID = 1852356031151571379L;
		public String yards;
		public String firsts;
		public String plays;
		public String time;

		public Stats(String yards, String plays, String time, String firsts)
		{
			this.yards = yards;
			this.firsts = firsts;
			this.plays = plays;
			this.time = time;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	Intent intent = getIntent();

		if (intent.hasExtra(EXTRA_DRIVE_ID)){
			driveId = intent.getStringExtra(EXTRA_DRIVE_ID);
		} else {
			driveId ="";
		}

		if (intent.hasExtra(EXTRA_REFERRER)){
			referrer = intent.getStringExtra(EXTRA_REFERRER);
		} else {
			referrer ="";
		}
    	
    	// Both fields are set before super.onCreate, so any override that the base class calls
    	// during its own onCreate sees a string rather than null.
    	super.onCreate(savedInstanceState);
    	
    }

	@Override
    protected ArrayListAdapter<PlayRow> getAdapter()
    {
    	return new PlaysActivityListAdapter(this);
    }
	
	@Override
	protected int getLoadingPath()
	{
		// NCAA builds load the drive info path and other builds load the plays path. Both are
		// keyed by driveId.
		if (Config.isNCAAApp())
		{
			return R.string.LOADING_PATH_GAMESTATS_DRIVE_INFO;
		}

		return R.string.LOADING_PATH_GAMESTATS_PLAYS;
	}

	@Override
	protected String getLoadingId()
	{
		return driveId;
	}

	@Override
	protected void loadWithNode(Node node)
	{
		data = new PlaysData(node);
	}

	@Override
	protected void populate()
	{
		ArrayList<PlayRow> l = new ArrayList<>();
		// Each Play from PlaysData becomes one row, in the same order. setItems replaces the
		// previous list, and invalidateViews redraws the rows already on screen.
		for (Play play : data){
			l.add(new PlayRow(play));
		}
			
		listAdapter.setItems(l);
		list.invalidateViews();
	}

	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}

	@Override
	protected void populateTitlebar()
	{
		// Sets the default Plays title only when no title was supplied.
		if (TextUtils.isEmpty(mTitle))
		{
			mTitle = getResources().getString(R.string.plays);
		}
		super.populateTitlebar();
	}

	@Override
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_gs_play;
	}

	@Override
	public boolean shouldAutoupdate()
	{
		return true;
	}


	// Analytics

	@Override
	public String getAnalyticsMinorString()
	{
		return driveId;
	}

	@Override
	protected boolean loadRequired()
	{
		return true;
	}

	@Override
	public HashMap<String, Object> getAdobeExtraVars()
	{
		String rid = getResources().getString(R.string.analytics_res_major_gs_drive);

        HashMap<String, Object> extraVars = new HashMap<String, Object>();


        // A referrer equal to the drive screen's analytics resource string tags the section
        // "schedule". Any other referrer, including the empty default, tags it "highlights".
        if (referrer.equals(rid)) {
            extraVars.put("site_section", "schedule");
        }else{
			extraVars.put("site_section", "highlights");
		}
		return extraVars;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterV, View v, int position, long id)
	{
		PlayRow playRow = (PlayRow)adapterV.getItemAtPosition(position);
		Play play = playRow.play;

		// Plays without a replay do nothing on tap. Otherwise the replay id and the play
		// description are passed to camera selection.
		if (play.has_replay)
		{
			Intent i = new Intent(this, CameraSelectionActivity.class);
			i.putExtra("Camera seelction extra replay id", play.replay_id);
			i.putExtra("Camera seelction extra replay title",play.description);
			super.startActivity(i);
		}
	}
}
