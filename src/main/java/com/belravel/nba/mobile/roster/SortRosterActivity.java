/*
 * Shows a team roster that can be ordered by name, number or position. The activity's own load
 * yields a node that becomes sections of players, and populate flattens those sections into header
 * and player rows for the adapter, starting on the number sort. Sort changes come from the
 * segmented buttons or the tab listener, and both end in selectList, which re-sorts the adapter
 * and marks the matching button. In the D-League configuration a second loader fetches league
 * players, grouped under last-name initials, and passes them to the player screen opened from a
 * roster row.
 */
package com.belravel.nba.mobile.roster;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.roster.adapter.RosterRecyclerViewAdapter;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortRosterActivity extends LoadingActivity implements TabLayout.OnTabSelectedListener {

	public enum SortSelection {
		NAME,
		NUMBER,
		POSITION;

		/**
		 * Matching ignores case, and any unrecognised text falls back to NAME. For example,
		 * "position" gives POSITION and "Jersey" gives NAME. A null value throws, because
		 * toUpperCase is called on it.
		 */
		public static SortSelection fromString(String value) {
			switch(value.toUpperCase()) {
				case "NAME" :
					return NAME;
				case "POSITION" :
					return POSITION;
				case "NUMBER" :
					return NUMBER;
				default :
					return NAME;
			}
		}
	}

	public static final String EXTRA_TEAM_ID = "sort roster activity extra team id";
	public static final String PLAYER_CARD_PRESET = "player card preset";
	public static final String EXTRA_SHOW_SORT_BUTTONS = "show sort buttons";
	
	private String teamId;
	private String playerCardPreset;
	/**
	 * True unless the extra's string form equals "false" in any case; see onCreate.
	 */
	private boolean showSortButtons;



	private View rootView;
	private DataLoader loader;
	private DataLoader.LoadFunctionWrapper wrapper;
	/**
	 * League players with initial-letter header entries, filled by the D-League loader. It stays
	 * null until that load returns.
	 */
	ArrayList<FavoritePlayer> teamPlayers;
	
	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_SORT_ROSTER;
	}
	
	@Override
	protected String getLoadingId() {
		// Big East expects a query string, for example "?teamId=12". Other apps send the bare id,
		// or an empty string when no team id was passed.
		if(Config.isBigEastApp()){
			return "?teamId=" + teamId;
		}else if(Config.isNBADLeagueApp() || Config.isNBLApp()){
			return this.teamId != null ? this.teamId : "";
		}else{
			return this.teamId != null ? this.teamId : "";
		}
	}

	private RosterRecyclerViewAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	
	@Override
	public void onTabReselected(TabLayout.Tab tab) { }

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		if(!Config.isNRLApp()) {
			selectList(SortSelection.fromString((String) tab.getText()));
		} else {
			// NRL tabs map by position, skipping NAME: tab 0 gives NUMBER and tab 1 gives
			// POSITION.
			selectList(SortSelection.values()[tab.getPosition()+1]);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) { }
	private SortRosterData dataRoster;
	/**
	 * The number sort is the starting state. It is also what populate selects after each load.
	 */
	private SortSelection selectedList = SortSelection.NUMBER;
	private FontButton buttonName;
	private FontButton buttonNumber;
	private FontButton buttonPosition;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Intent intent = getIntent();
		// The extras are read and the adapter is built before super.onCreate, so they are ready
		// when the base class builds the views.
		teamId = intent.getStringExtra(EXTRA_TEAM_ID);
		playerCardPreset = intent.getStringExtra(PLAYER_CARD_PRESET);
		// The extra's value is turned into a string, so a Boolean false, the string "FALSE" or
		// "false" all hide the buttons. Missing extras turn into "null", which leaves the buttons
		// shown.
		showSortButtons = !"false".equalsIgnoreCase(String.valueOf(intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_SHOW_SORT_BUTTONS)));
		adapter = new RosterRecyclerViewAdapter(this);
		adapter.setPlayerCardPreset(playerCardPreset);
        super.onCreate(savedInstanceState);
        if(Config.isNBADLeagueApp()){
			// This lookup comes after super.onCreate, so the layout set in populateViews must be
			// in place by then.
			final RecyclerView rosterRecyclerView = ((RecyclerView) findViewById(R.id.roster_frame));
			// The list stays hidden until the league player load has populated.
			rosterRecyclerView.setVisibility(View.INVISIBLE);
			loader = new DataLoader(0, this){
				@Override
				protected int getLoadingPath() {
					return R.string.LOADING_PATH_LEAGUE_PLAYERS;
				}
			};
			wrapper = new DataLoader.LoadFunctionWrapper(){
				@Override
				public void populateCallback() {
					rosterRecyclerView.setVisibility(View.VISIBLE);
				}
				@Override
				public void loadJSONCallback(String loadedJSON) {}

				@Override
				public void loadCallback(Node loadedNode) {
					// The parsed players are kept only to be passed along with the player screen
					// intent in onClick.
					teamPlayers = parseNode(loadedNode);
				}
			};
			loader.dispatchLoad(wrapper, false);
		}



    }



	@Override
	protected void populateTitlebar() {
		if(TextUtils.isEmpty(mTitle)){
			// The AFL app sets the title directly. Other apps fill mTitle only when it is empty
			// and then let the base class apply it.
			if(Config.isAFLApp()){
				setTitle("PLAYERS");
			}else{
				if(Config.isNRLApp()) {
					mTitle = getResources().getString(R.string.sort_roster_nrl);
				} else {
					mTitle = getResources().getString(R.string.sort_roster);
				}
			}
		}
		super.populateTitlebar();
	}
    
    @SuppressLint("CutPasteId")
	@Override
    protected void populateViews() {
		
		setContentView(R.layout.roster_activity);
        rootView = findViewById(R.id.root);

        if(null != rootView) {
			// The root stays hidden until populate has data to show.
			rootView.setVisibility(View.INVISIBLE);
		}
		
		TabLayout tabLayout = ((TabLayout) findViewById(R.id.sort_roster_activity_tab_layout));
		if(null != tabLayout) {
			// The tabs are hidden but still listened to, so onTabSelected can still change the
			// sort.
			tabLayout.setVisibility(View.GONE);
			tabLayout.setOnTabSelectedListener(this);
		}
       
        RecyclerView rosterFrame = ((RecyclerView) findViewById(R.id.roster_frame));

		if(rosterFrame != null) {
			rosterFrame.setAdapter(adapter);
			if (!Config.isTABLET) {
				layoutManager = new LinearLayoutManager(this);
				rosterFrame.setLayoutManager(layoutManager);
			} else {
				if(isPortraitOrientation())
				{
					// On a portrait tablet there are two columns. A section header returns span 2,
					// so it fills its own row, and each player takes span 1. That puts two players
					// side by side under each header.
					layoutManager = new GridLayoutManager(this, 2);
					((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							if(adapter.getItemViewType(position) == R.layout.roster_section_header) {
								return 2;
							} else {
								return 1;
							}
						}
					});
					rosterFrame.setLayoutManager(layoutManager);
				}
				else
				{
					// Same layout rule as portrait, with three columns: headers span all 3 and
					// players take one each.
					layoutManager = new GridLayoutManager(this, 3);
					((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							if(adapter.getItemViewType(position) == R.layout.roster_section_header) {
								return 3;
							} else {
								return 1;
							}
						}
					});
					rosterFrame.setLayoutManager(layoutManager);
				}

			}
			rosterFrame.setHasFixedSize(true);
		}
		
		@SuppressWarnings("UnusedAssignment")
		View segButtons = findViewById(R.id.roster_seg_buttons);
		// The buttons are made visible only when showSortButtons is true. Their click handling
		// below is attached either way.
		if(segButtons != null && showSortButtons) { segButtons.setVisibility(View.VISIBLE); }

		if(null != segButtons)
		{
			buttonName = (FontButton) segButtons.findViewById(R.id.button_segmented_center);
		}
		// Clicks go to this activity's onClick, which tells the three buttons apart by identity.
		buttonName.setOnClickListener(this);

		if(null != segButtons)
		{
			buttonNumber = (FontButton) segButtons.findViewById(R.id.button_segmented_left);
		}
		buttonNumber.setOnClickListener(this);

		if(null != segButtons)
		{
			buttonPosition = (FontButton) segButtons.findViewById(R.id.button_segmented_right);
		}
		buttonPosition.setOnClickListener(this);
	}

	@Override
	protected void loadWithNode(Node loadedNode) {
        // Only parses here; the rows are built in populate.
        dataRoster = new SortRosterData(loadedNode);
	}
	
	@Override
	protected void populate() {
		final ArrayList<StatisticsPlayer> list = new ArrayList<>();

		// Flattens the sections in order. A section with a non-empty heading first gets a header
		// row that carries its index. Each player is stamped with sectionOrder so the adapter can
		// keep sections together. For example, sections "Guards" with two players and "" with one
		// give: header 0, player, player, player (sectionOrder 1, no header).
		for(int i=0, len=dataRoster.sections.size(); i<len; i++) {
			if(!TextUtils.isEmpty(dataRoster.sections.get(i).heading)) {
				StatisticsPlayer sp = new StatisticsPlayer(dataRoster.sections.get(i).heading, i);
				list.add(sp);
				sp.setHeader(true);
			}
			for(StatisticsPlayer player : dataRoster.sections.get(i).players) {
				player.sectionOrder = i;
				list.add(player);
				player.setHeader(false);
			}
		}
		
		adapter.updatePlayers(list);
		
		// Every load resets the view to the number sort and restyles the buttons to match. Any
		// sort the user picked earlier is lost on refresh.
		selectList(SortSelection.NUMBER);
		buttonNumber.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
		buttonPosition.setTextColor(ContextCompat.getColor(this, R.color.team_primary));
		buttonName.setTextColor(ContextCompat.getColor(this, R.color.team_primary));

		// color the buttons
		final GradientDrawable shape =  new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(ContextCompat.getColor(this, R.color.team_primary));
		buttonNumber.setBackground(shape);
		final GradientDrawable shape2 =  new GradientDrawable();
		shape2.setShape(GradientDrawable.RECTANGLE);
		shape2.setColor(Color.WHITE);
		buttonName.setBackground(shape2);
		buttonPosition.setBackground(shape2);

		adapter.notifyDataSetChanged();
        // Assumes populateViews found the root view.
        rootView.setVisibility(View.VISIBLE);
	}
	
	private void selectList(SortSelection which) {
		
		// The change is reported by sort name before the adapter is re-sorted. This happens on
		// every call, including the default selection made in populate.
		registerTabChange(which.name());
		selectedList = which;
		adapter.updateSort(which);
		adapter.notifyDataSetChanged();
		setButtons(selectedList);
	
	}
	
	private void setButtons(SortSelection sl) {
        buttonName.setSelected(sl == SortSelection.NAME);
        buttonNumber.setSelected(sl == SortSelection.NUMBER);
        buttonPosition.setSelected(sl == SortSelection.POSITION);
	}
	
	@Override
	public void onClick(View button) {
		
		// Clicking the sort that is already selected does nothing, so it is neither reported nor
		// redrawn again.
		if(button.equals(buttonName)) {
			if(selectedList != SortSelection.NAME) {
				setButtons(SortSelection.NAME);
				selectList(SortSelection.NAME);
				buttonName.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
				buttonPosition.setTextColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonNumber.setTextColor(ContextCompat.getColor(this, R.color.team_primary));

				final GradientDrawable shape2 =  new GradientDrawable();
				shape2.setShape(GradientDrawable.RECTANGLE);
				shape2.setColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonName.setBackground(shape2);
				final GradientDrawable shape =  new GradientDrawable();
				shape.setShape(GradientDrawable.RECTANGLE);
				shape.setColor(Color.WHITE);
				buttonNumber.setBackground(shape);
				buttonPosition.setBackground(shape);
			}
		} else if(button.equals(buttonNumber)) {
			if(selectedList != SortSelection.NUMBER) {
				setButtons(SortSelection.NUMBER);
				selectList(SortSelection.NUMBER);
				buttonNumber.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
				buttonPosition.setTextColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonName.setTextColor(ContextCompat.getColor(this, R.color.team_primary));

				final GradientDrawable shape2 =  new GradientDrawable();
				shape2.setShape(GradientDrawable.RECTANGLE);
				shape2.setColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonNumber.setBackground(shape2);
				final GradientDrawable shape =  new GradientDrawable();
				shape.setShape(GradientDrawable.RECTANGLE);
				shape.setColor(Color.WHITE);
				buttonName.setBackground(shape);
				buttonPosition.setBackground(shape);
			}
		} else if(button.equals(buttonPosition)) {
			if(selectedList != SortSelection.POSITION) {
				setButtons(SortSelection.POSITION);
				selectList(SortSelection.POSITION);
				buttonPosition.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
				buttonNumber.setTextColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonName.setTextColor(ContextCompat.getColor(this, R.color.team_primary));

				final GradientDrawable shape2 =  new GradientDrawable();
				shape2.setShape(GradientDrawable.RECTANGLE);
				shape2.setColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonPosition.setBackground(shape2);
				final GradientDrawable shape =  new GradientDrawable();
				shape.setShape(GradientDrawable.RECTANGLE);
				shape.setColor(Color.WHITE);
				buttonName.setBackground(shape);
				buttonNumber.setBackground(shape);
			}
		} else if(null != button.getTag() && button.getTag() instanceof StatisticsPlayer){

			if (!Config.isBigEastApp()) {
				StatisticsPlayer player = (StatisticsPlayer) button.getTag();
				Intent goInt = PlayerActivity.getIntent(this, player.id);
				// The row's thumbnail is shared with the player screen under the transition name
				// "playerImage", so the image animates across.
				final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
						button.findViewById(R.id.roster_player_thumb),"playerImage");
				if(Config.isNBADLeagueApp())
				{
					// The list may still be null if the league player load hasn't returned.
					goInt.putExtra("Player activity extra player list", teamPlayers);
				}
				goInt.putExtra(TabletPlayerActivity.IMAGE_URL, player.imageUrl);
				this.startActivity(goInt, options.toBundle());
			}
		}
		// The base class also receives every click, after the handling above.
		super.onClick(button);
	}
	
    @Override
    protected boolean loadRequired() {
    	return true;
    }
    
    @Override
    protected int getAnalyticsMajorResource() {
    	return R.string.analytics_res_major_player_cards;
    }
	
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean usesRefreshButton() {
    	return true;
    }
    
    @Override
  	public String getAnalyticsMinorString() {
      	if (Config.isNBADLeagueApp()){
      		// The D-League app reports the team id as the minor analytics value.
      		return teamId;
      	}else{
      		return super.getAnalyticsMinorString();
      	}
  	}



    private ArrayList<FavoritePlayer> parseNode(Node n){
		// Builds FavoritePlayer entries from the Id, ExternalId, FirstName, LastName and NameRank
		// attributes of each Player child.
		ArrayList<Node> playerNodes = n.getChildrenWithName("Player");
		ArrayList<FavoritePlayer> players = new ArrayList<>();
		ArrayList<FavoritePlayer> organizedPlayers = new ArrayList<>();
		for(Node playerNode : playerNodes){

			String id = playerNode.getAttributeWithName("Id");
			String externalId = playerNode.getAttributeWithName("ExternalId");
			String firstName = playerNode.getAttributeWithName("FirstName");
			String lastName = playerNode.getAttributeWithName("LastName");
			String nameRank = playerNode.getAttributeWithName("NameRank");

			FavoritePlayer player = new FavoritePlayer(id,externalId,firstName,lastName, nameRank);

			players.add(player);
		}

		// Sorts by sortField. Identical references compare equal, and a null entry sorts first.
		Collections.sort(players, new Comparator<FavoritePlayer>() {
			@Override
			public int compare(FavoritePlayer a, FavoritePlayer b) {
				if (a == b) {
					return 0;
				}
				if (a == null) {
					return -1;
				}
				if (b == null) {
					return 1;
				}

				return a.sortField.compareTo(b.sortField);
			}
		});

		// insert a header entry before each new initial letter of the last name
		for(int i = 0; i < players.size(); i++){
			if(i == 0){
				// A header entry has id "-1" and carries the first letter of the last name in the
				// same constructor slot that receives lastName for players. For example, Adams,
				// Allen, Brown become: A header, Adams, Allen, B header, Brown.
				FavoritePlayer head = new FavoritePlayer("-1", null, null, players.get(0).lastName.substring(0,1), null);
				organizedPlayers.add(head);
			}else{
				// Comparing first letters only works because the list is already sorted, so equal
				// initials sit next to each other. Each last name must have at least one
				// character.
				if(!players.get(i).lastName.substring(0,1).equals(players.get(i-1).lastName.substring(0,1))){
					FavoritePlayer head = new FavoritePlayer("-1", null, null, players.get(i)
							.lastName.substring(0,1), null);
					organizedPlayers.add(head);
				}
			}

			organizedPlayers.add(players.get(i));
		}

		return organizedPlayers;
	}


}
