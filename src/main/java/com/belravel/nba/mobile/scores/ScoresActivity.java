/*
 * Shows scores grouped by day by overriding LoadingActivity hooks. getLoadingPath and getLoadingId
 * name what to load, loadWithNode parses it into ScoresData, and populate flattens the days and
 * their games into ScoreRow items for the adapter. The week arrows set weekId to the previous or
 * next week id and refresh, and scores_loading blocks further paging until populate clears it.
 * Tapping a row opens GameStatsTabActivity, and logo images arriving from the image cache are
 * placed into their row on the UI thread.
 */
package com.belravel.nba.mobile.scores;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.schedule.TeamListActivity;
import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.scores.data.ScoresData;
import com.belravel.nba.mobile.scores.list.ScoreAdapter;
import com.belravel.nba.mobile.scores.list.ScoreRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class ScoresActivity extends LoadingActivity implements AdapterView.OnItemClickListener, ImageCache.ImageCacheListener
{
	private ListView				list;
	
	private ScoreAdapter			listAdapter;
	private ScoresData 			data;


	private FontTextView week_label;
	private View					pageLeft;
	private View					pageRight;
	/**
	 * Empty at start; getLoadingId returns it, and paging replaces it with a neighbouring week id
	 * before calling refresh.
	 */
	private String weekId = "";

	/**
	 * True from a paging tap until populate finishes, which keeps a second tap from starting
	 * another load.
	 */
	private boolean					scores_loading;

	/**
	 * Comes from the Standalone flag in scores_config; populateTitlebar shows the segmented
	 * buttons only when it is false and Config.isCFLApp() holds.
	 */
	private boolean 				standalone;
	private String					title;
	
	private View					titlebarLeft;
	private View					titlebarRight;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The config is read before super.onCreate, so standalone and title are already set while
		// the base onCreate runs.
		Node config = ConfigLoader.retrieveConfig("scores_config");
		
		standalone = config.getBooleanChildWithName("Standalone");
		title = config.getTextForChild("Title");

	    super.onCreate(savedInstanceState);
	}

	protected void populateViews ()
	{
		this.setContentView(R.layout.scores_activity);
	    list = (ListView) findViewById(R.id.list);

	    listAdapter = new ScoreAdapter (this);
	    list.setAdapter(listAdapter);
	    list.setOnItemClickListener(this);
	    
	    pageLeft = findViewById(R.id.week_selecter_prev);
	    // Both arrows use this activity as their click listener, and onClick tells them apart by
	    // identity.
	    pageLeft.setOnClickListener(this);
	    
	    pageRight = findViewById(R.id.week_selecter_next);
	    pageRight.setOnClickListener(this);
	    
	    week_label = (FontTextView)findViewById(R.id.week_selecter_text);
	}

	@Override
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_SCORES;
	}
	
	@Override
	protected void loadWithNode(Node data_node) 
	{
		data = new ScoresData(data_node);
	}

	@Override
	protected String getLoadingId ()
	{
		return weekId;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Taps do nothing while Config.CANNED is set.
		if (Config.CANNED)
			return;
		
		ScoreRow row = listAdapter.itemAtIndex(position);
		
		Intent intent = new Intent(this, GameStatsTabActivity.class);
		// The tapped row's game id is passed as an extra to the stats screen.
		intent.putExtra ("YinzMenuActivity id param", row.game.game_id);
		super.startActivity(intent);
	}

	@Override
	protected void populate()
	{
		DLog.v("Calling populate()");
		ArrayList <ScoreRow> items = new ArrayList <ScoreRow> ();
		// Each Day adds a header row followed by one row per game. For example, two days with 3
		// and 1 games give 6 rows: day, 3 games, day, 1 game.
		for(Day day : this.data)
		{
			items.add(new ScoreRow(day));
			for(Game game : day)
			{
				DLog.v("Adding a day");
				items.add(new ScoreRow(game));
			}
		}

		listAdapter.setItems(items);
		list.invalidateViews();

		week_label.setText(this.data.week);
		
		// Clearing the flag here lets the week arrows in onClick page again.
		scores_loading = false;
		super.hideSpinner();
	}
	
	@Override
	public void onClick (View v)
	{
		// The right segmented button switches to the team list, replacing this activity at the top
		// of navigation.
		if (v == titlebarRight)
		{
			setSegButtons(Titlebar.Position.RIGHT);

			Intent intent = new Intent(ScoresActivity.this, TeamListActivity.class);
            NavigationManager.replaceTopActivity(this, intent);
		}

		if (v == pageLeft) 
		{
			// Paging starts only when no load is running and the previous week id is non-empty.
			if (!scores_loading && this.data.weeks.previous.length() > 0) 
			{
				scores_loading = true;
				weekId = this.data.weeks.previous;
				showSpinner();
				refresh(true, false);
			}
		}
		else if (v == pageRight) 
		{
			// Same guard for the next week id.
			if(!scores_loading && this.data.weeks.next.length() > 0)
			{
				scores_loading = true;
				weekId = this.data.weeks.next;
				showSpinner();
				refresh(true, false);
			}
		}
		// Clicks on other views are left to the base class.
		super.onClick(v);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_scores;
	}

	@Override
	public synchronized void onImageRetreived(String url, final Bitmap image, Object tag)
	{
		if(tag instanceof Game)
		{
			Game g = (Game) tag;
			// Rows are found by their game id tag.
			final View row = list.findViewWithTag(g.game_id);

			// The image goes to the left logo when the url matches the away team's
			// light-background logo url, and to the right logo otherwise.
			final int id = url.equals(LogoFactory.logoUrl(g.away_team.triCode, LogoFactory.BackgroundType.LIGHT))  ? 
					R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;
			
            runOnUiThread(new Runnable()
            {
            	       	
                @Override
                public void run()
                {
                    // A missing row or a null image is ignored, and view changes run on the UI
                    // thread.
                    if(row != null && image != null)
                    {
                    	format.formatImageView(row, id, image);
                    	format.setViewVisibility(row, id, View.VISIBLE);
                    }
                }
            });
		}
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();

		// The segmented buttons replace the title; the left button starts selected.
		if (Config.isCFLApp() && !standalone) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);

			View cli = this.inflate.inflate(R.layout.cfl_schedule_titlebar_buttons, null);
			titlebar.setCenterView(cli);

			titlebarLeft = cli.findViewById(R.id.button_segmented_left);
			titlebarLeft.setOnClickListener(this);

			titlebarRight = cli.findViewById(R.id.button_segmented_right);
			titlebarRight.setOnClickListener(this);

			this.setSegButtons(Titlebar.Position.LEFT);

		} else if (TextUtils.isEmpty(mTitle)) {
			setTitle(title);
		}
	}

	/**
	 * Marks exactly one of the two segmented buttons as selected.
	 */
	private void setSegButtons(Titlebar.Position p) {
		switch (p) {
			case LEFT:
				this.titlebarLeft.setSelected(true);
				this.titlebarRight.setSelected(false);
				break;

			case RIGHT:
				this.titlebarLeft.setSelected(false);
				this.titlebarRight.setSelected(true);
				break;
		}
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}

	@Override
	public boolean shouldAutoupdate() {
		return true;
	}
}
