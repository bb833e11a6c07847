/*
 * Renders a player's statistics from two lists passed in its arguments: recent-game groups go into
 * the season stats frame, and per-season sections go into the careers stats frame. newInstance
 * stores both lists as serializable arguments and onCreate reads them back. onCreateView inflates
 * the data-bound layout and calls drawStats, which appends a bold header and a StatsGroupView for
 * each non-empty group. The context kept from onAttach until onDetach is needed to build those
 * views.
 */
package com.belravel.nba.mobile.player;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;
import com.belravel.nba.mobile.statistics.player.data.RecentGameStats;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.AflPlayerStatsFragmentBinding;

import java.util.ArrayList;

public class AflPlayerStatsFragment extends Fragment {
	/**
	 * Bundle keys pairing the recent-game list with ARG1 and the stat-section list with ARG2;
	 * newInstance and onCreate must use the same key for each list.
	 */
	private final static String ARG1 = "stat fragment one";
	private final static String ARG2 = "stat fragment two";

	private ArrayList<RecentGameStats> recent_game_stats;

	private ArrayList<PlayerStatSection> stat_sections;

	private Context mContext;

	/**
	 * The lists travel in the arguments Bundle so they are available again when the system
	 * recreates the fragment.
	 */
	public static AflPlayerStatsFragment newInstance(ArrayList<RecentGameStats> rgs, ArrayList<PlayerStatSection> sections)
	{
		AflPlayerStatsFragment fragment = new AflPlayerStatsFragment();

		Bundle args = new Bundle();
		args.putSerializable(ARG1, rgs);
		args.putSerializable(ARG2, sections);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		recent_game_stats = (ArrayList<RecentGameStats>) getArguments().getSerializable(ARG1);
		stat_sections = (ArrayList<PlayerStatSection>) getArguments().getSerializable(ARG2);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Returns no view when the fragment is not attached, because drawStats needs mContext to
		// construct the StatsGroupViews.
		if(mContext == null) return null;
		AflPlayerStatsFragmentBinding aflPlayerStatsFragBinding = DataBindingUtil.inflate(inflater, R.layout.afl_player_stats_fragment, container, false);
		drawStats(inflater, aflPlayerStatsFragBinding);
		return aflPlayerStatsFragBinding.getRoot();
	}



	/**
	 * Draws the StatsGroupViews.
	 */
	public void drawStats(LayoutInflater inflater, AflPlayerStatsFragmentBinding aflPlayerStatsFragBinding)
	{
		for (RecentGameStats rgs: recent_game_stats)
		{
			// Groups with no entries get neither a header nor a table, so they leave no blank
			// heading.
			if (rgs.size() > 0)
			{
				//header
				View rgsHeader = inflater.inflate(R.layout.header_in_page_trans, aflPlayerStatsFragBinding.playerSeasonStatsFrame, false);
				FontTextView headerText = (FontTextView) rgsHeader.findViewById(R.id.header_in_page_text);
				headerText.setText(rgs.heading);
				headerText.setTypeface(null, Typeface.BOLD);
				
				//stats
				StatsGroupView rgsstats = new StatsGroupView(mContext);
				// The last flag passed to setData depends only on the app: true when Config
				// reports the AFLW app, false otherwise; rows come from rgs.games.
				if (Config.isAFLWApp()){
					rgsstats.setData(StatsGroupStatRow.StatType.SEASON, rgs, rgs.games, false, true);
				} else{
					rgsstats.setData(StatsGroupStatRow.StatType.SEASON, rgs, rgs.games, false, false);
				}

				//add to main layout
				aflPlayerStatsFragBinding.playerSeasonStatsFrame.addView(rgsHeader);
				aflPlayerStatsFragBinding.playerSeasonStatsFrame.addView(rgsstats);
			}
		}

		for (PlayerStatSection pss: stat_sections)
		{
			// Sections with no seasons are skipped entirely, like empty recent-game groups; rows
			// come from pss.seasons, and the last flag is always false here.
			if (pss.seasons.size() == 0)
				continue;

			//header
			View pssHeader = inflater.inflate(R.layout.header_in_page_trans, aflPlayerStatsFragBinding.playerCareersStatsFrame, false);
			FontTextView headerText = (FontTextView) pssHeader.findViewById(R.id.header_in_page_text);
			headerText.setText(pss.heading);
			headerText.setTypeface(null, Typeface.BOLD);
			
			//stats
			StatsGroupView pssstats = new StatsGroupView(mContext);
			pssstats.setData(StatsGroupStatRow.StatType.SEASON, pss, pss.seasons, false, false);

			//add to main layout
			aflPlayerStatsFragBinding.playerCareersStatsFrame.addView(pssHeader);
			aflPlayerStatsFragBinding.playerCareersStatsFrame.addView(pssstats);
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment holds no reference to the detached context; an onCreateView
		// before reattaching then returns null.
		mContext = null;
	}

}
