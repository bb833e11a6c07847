/*
 * Shows AFL player stats for one game under three switchable tabs: home sections, away sections
 * and one combined list. The loading base class fetches GamePlayerData using the game id from the
 * fragment arguments and the player-stats loading path. It then hands the data to onDataAvailable,
 * which either builds one StatsGroupView per section or pushes new data into the existing views.
 * selectTeam switches which frame is shown and which button is selected, and tapping a player row
 * opens that player's page.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.nba.mobile.gamestats.player.data.GamePlayerData;
import com.belravel.nba.mobile.gamestats.player.data.GamePlayerSection;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.player.AflPlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class AflBoxPlayersTabFragment extends RxLoadingFragment<GamePlayerData> implements View.OnClickListener{


	/**
	 * Starts INVISIBLE in onCreateView and only populateFresh makes it VISIBLE, so its visibility
	 * tells onDataAvailable whether this view's tables have been built yet.
	 */
	private View rootView;
	
	private LinearLayout home;
	private LinearLayout away;
	private LinearLayout combined;
	
	private View homeButton;
	private View awayButton;
	private View combinedButton;
	
	/**
	 * Argument key for the game id. newInstance stores a String under this key, and getString
	 * reads that String back.
	 */
	private static final String GAME_ID = "GAME_ID";

	public static Fragment newInstance(String gameId){
		Bundle args = new Bundle();
		args.putSerializable(GAME_ID,gameId);
		AflBoxPlayersTabFragment f = new AflBoxPlayersTabFragment();
		f.setArguments(args);
		return f;
	}
	
	/**
	 * The tab the user chose. It survives fresh rebuilds and is set to All only while it is still
	 * null.
	 */
	private GamePlayerData.Team selectedTeam;
	/**
	 * The latest data set. It stays null until the first load, which sends the first delivery down
	 * the fresh path.
	 */
	private GamePlayerData playersData;
	@Override
	public void setUserVisibleHint(boolean visible)
	{
		super.setUserVisibleHint(visible);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = inflater.inflate(R.layout.afl_box_players_fragment, container, false);
		rootView.setVisibility(View.INVISIBLE);

		// get the button and table UI elements
		home = rootView.findViewById(R.id.home_stats_frame);
		away = rootView.findViewById(R.id.away_stats_frame);
		combined = rootView.findViewById(R.id.combined_stats_frame);

		homeButton = rootView.findViewById(R.id.home_button);
		awayButton = rootView.findViewById(R.id.away_button);
		combinedButton = rootView.findViewById(R.id.all_button);

		homeButton.setOnClickListener(this);
		awayButton.setOnClickListener(this);
		combinedButton.setOnClickListener(this);

		return rootView;
	}
	
	@Override
	protected void onDataAvailable(GamePlayerData data)
	{
		FragmentActivity activity = getActivity();

		// Without an activity there is no context to build views with, so this delivery is
		// ignored.
		if (activity==null)
		{
			return;
		}

		// The first load on each view builds the views; later loads only push new data into the
		// existing views so sort column and order survive a refresh.
		if (this.playersData==null || rootView.getVisibility() != View.VISIBLE)
		{
			populateFresh(data,activity);
		}
		else{
			this.populateRefresh(data);
		}
	}

	private void populateRefresh(GamePlayerData data){


		playersData = data;

		// Section i of each team updates child view i of its frame and keeps that view's selected
		// column and sort direction. A section with no matching child, such as one beyond the
		// number built by the last fresh load, is skipped rather than added.
		for(int i = 0;i < playersData.homeTeam.size();i++){
			if(home.getChildAt(i) != null) {
				StatsGroupView sectionSGV = (StatsGroupView) home.getChildAt(i);
				sectionSGV.setData(StatsGroupStatRow.StatType.AFL_NUMBER_POS, playersData.homeTeam.get(i), playersData.homeTeam.get(i).players, true, true, sectionSGV.getSelectedColumn(), sectionSGV.isAscending());
			}
		}
		for(int i = 0;i < playersData.awayTeam.size();i++){
			if(away.getChildAt(i) != null ) {
				StatsGroupView sectionSGV = (StatsGroupView) away.getChildAt(i);
				sectionSGV.setData(StatsGroupStatRow.StatType.AFL_NUMBER_POS, playersData.awayTeam.get(i), playersData.awayTeam.get(i).players, true, true, sectionSGV.getSelectedColumn(), sectionSGV.isAscending());
			}
		}

		// The combined list is the first home section's players followed by the first away
		// section's players (22 and 22 give 44 rows), shown under the first home section's header.
		// It exists only when both teams have at least one section.
		if (!playersData.homeTeam.isEmpty() && !playersData.awayTeam.isEmpty()) {
			ArrayList allPlayers = new ArrayList<>(playersData.homeTeam.get(0).players);
			allPlayers.addAll(playersData.awayTeam.get(0).players);
			if(combined.getChildAt(0) != null){
				StatsGroupView sectionSGV = (StatsGroupView) combined.getChildAt(0);
				sectionSGV.setData(StatsGroupStatRow.StatType.AFL_NUMBER_POS, playersData.homeTeam.get(0), allPlayers, true, true);
			}
		}
	}

	private void populateFresh(GamePlayerData data, Activity activity){

		playersData = data;

		// Clearing the frames first stops repeated fresh loads from stacking duplicate tables.
		home.removeAllViews();
		away.removeAllViews();
		combined.removeAllViews();

		for(GamePlayerSection section : playersData.homeTeam){
			StatsGroupView sectionSGV = new StatsGroupView(activity);
			sectionSGV.setRowClickListener(this);
			// New tables start sorted on column 0 in ascending order, and taps on their rows come
			// back to onClick here.
			sectionSGV.setData(StatsGroupStatRow.StatType.AFL_NUMBER_POS, section, section.players,true,true,0, true);
			home.addView(sectionSGV);
		}

		for(GamePlayerSection section : playersData.awayTeam){
			StatsGroupView sectionSGV = new StatsGroupView(activity);
			sectionSGV.setRowClickListener(this);
			sectionSGV.setData(StatsGroupStatRow.StatType.AFL_NUMBER_POS, section, section.players,true,true,0, true);
			away.addView(sectionSGV);
		}

		if (!playersData.homeTeam.isEmpty() && !playersData.awayTeam.isEmpty()) {
			ArrayList allPlayers = new ArrayList<>(playersData.homeTeam.get(0).players);
			allPlayers.addAll(playersData.awayTeam.get(0).players);
			StatsGroupView sectionSGV = new StatsGroupView(activity);
			sectionSGV.setRowClickListener(this);
			sectionSGV.setData(StatsGroupStatRow.StatType.AFL_NUMBER_POS, playersData.homeTeam.get(0), allPlayers, true, true,0, true);
			combined.addView(sectionSGV);
		}
		
		if ( selectedTeam == null ) selectedTeam = GamePlayerData.Team.All;

		
		// When neither team has any sections, the no-stats message replaces the tab buttons and
		// selectTeam is not called.
		if ( playersData.homeTeam.isEmpty() && playersData.awayTeam.isEmpty() )
		{
			rootView.findViewById(R.id.box_players_no_stats).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.box_players_seg_buttons).setVisibility(View.GONE);
		}
		else
		{
			// The button labels come from the tri-codes that homeTeam and awayTeam carry alongside
			// their sections.
			selectTeam(selectedTeam);

			((FontTextView)combinedButton).setText(getResources().getString(R.string.all));
			((FontTextView)homeButton).setText(playersData.homeTeam.triCode);
			((FontTextView)awayButton).setText(playersData.awayTeam.triCode);
		}
		
		rootView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Class<GamePlayerData> getClazz()
	{
		return GamePlayerData.class;
	}

	/**
	 * Sets all three buttons and all three frames on every call, so exactly one of each matches
	 * team and a repeated call with the same team changes nothing.
	 */
	private void selectTeam(GamePlayerData.Team team)
	{
		selectedTeam = team;
		
	    homeButton.setSelected(selectedTeam==GamePlayerData.Team.Home);
	    awayButton.setSelected(selectedTeam==GamePlayerData.Team.Away);
	    combinedButton.setSelected(selectedTeam==GamePlayerData.Team.All);
	    
	    away.setVisibility(selectedTeam==GamePlayerData.Team.Away ? View.VISIBLE : View.GONE);
		home.setVisibility(selectedTeam==GamePlayerData.Team.Home ? View.VISIBLE : View.GONE);
	    combined.setVisibility(selectedTeam==GamePlayerData.Team.All ? View.VISIBLE : View.GONE);
	    
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.equals(homeButton))
		{
			if ( selectedTeam != GamePlayerData.Team.Home )
			{
				selectTeam(GamePlayerData.Team.Home);
			}
		}
		else if (v.equals(awayButton))
		{
			if ( selectedTeam != GamePlayerData.Team.Away )
			{
				selectTeam(GamePlayerData.Team.Away);
			}
		}
		else if (v.equals(combinedButton))
		{
			// There is no same-tab check here because selectTeam simply reapplies the All state.
			selectTeam(GamePlayerData.Team.All);
		}
		else if (v instanceof StatsGroupStatRow)
		{
			if (Config.isBigEastApp())
			{
				// Big East rows don't open a player page
				return;
			}
			// Each stat row's tag holds its StatRow, and that StatRow's tag is passed on as the
			// player id.
			StatsGroupView.StatRow r = (StatsGroupView.StatRow)((StatsGroupStatRow)v).getTag();
			Intent intent = new Intent( getActivity(), AflPlayerActivity.class );
			intent.putExtra( "player activity player id", r.tag );
			startActivity( intent );
		}
	}

	private String gameId;
	@Override
	protected Observable<String> getLoadingPathObservable() {
		// fromCallable defers the resource lookup until the observable is subscribed.
		return Observable.fromCallable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return getString(R.string.LOADING_PATH_NFL_GAMESTATS_PLAYER);
			}
		});
	}

	@Override
	protected Observable<String> getLoadingIdObservable(){
		// Reads the game id from the arguments at subscription time and caches it in gameId for
		// analytics.
		return Observable.fromCallable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				final Bundle args = getArguments();
				gameId = args.getString(GAME_ID);
				return gameId;
			}
		});
	}

	@Override
	public int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_gs_player;
	}

	@Override
	public String getAnalyticsMinorString()
	{
		// Analytics may ask for the id before loading has run, so an empty cache is filled from
		// the arguments. With no arguments, the field is returned unchanged.
		if (TextUtils.isEmpty(gameId)){
			final Bundle args = getArguments();
			if (args != null) {
				gameId = args.getString(GAME_ID);
			}
		}
		return gameId;
	}

	@Override
	public boolean shouldAutoUpdate() {
		return true;
	}
}
