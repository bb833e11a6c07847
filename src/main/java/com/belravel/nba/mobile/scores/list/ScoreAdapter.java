/*
 * Binds a list of ScoreRow items to views for a schedule screen, where header rows show a date and
 * game rows show one fixture each. getView routes by row type, and Config picks an AFLW layout or
 * the default one for both headers and game cards. Game cards are filled by state: previews show
 * time and venue, finished games show scores and result, and any other state shows live scores
 * with its state text. Item view types follow the row type ordinal, so the list recycles a view
 * only into a row of the same kind.
 */
package com.belravel.nba.mobile.scores.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.util.ArrayList;

public class ScoreAdapter extends ArrayListAdapter<ScoreRow> {
	/**
	 * Written into the fixture_date view of finished games only; public and empty until assigned.
	 */
	public String date = "";

	/**
	 * Point at the views of the most recently inflated header and are replaced each time a new one
	 * is built.
	 */
	private TextView header_date_textview;
	private TextView header_round_textview;


	public ScoreAdapter(Context ctx) {
		super(ctx, new ArrayList<ScoreRow>());
	}

	@Override
	protected View getView(View convertView, final ScoreRow row, int position) {
		switch (row.type) {
		case HEADER:
			// Headers are filled only when inflated, so each one is built afresh rather than recycled.
			return getHeaderView(null, row, position);
		case SCORE_1_LINE:
		case SCORE_2_LINE:
			return getScoreView(convertView, row);
		default:
			return null;
		}
	}

	/**
	 * Builds a header only when no view is passed in, which getView ensures by passing null; a
	 * view passed in would come back unchanged. For a header at position 3 whose row 4 holds a
	 * game, that game supplies the label and date; a header in the last position falls back to
	 * row.day.get(0), so that list must not be empty.
	 */
	private View getHeaderView(View view, final ScoreRow row, int position) {
		// The header describes the game row below it (the day's first game when none follows).
		Game game = position + 1 < getCount() && itemAtIndex(position + 1).game != null ? itemAtIndex(position + 1).game : row.day.get(0);
		if (view == null) {
			if (Config.isAFLWApp()) {
				view = inflate.inflate(R.layout.wafl_header_in_page, null);

				RelativeLayout dateBar= view.findViewById(R.id.header_round_date_bar);
				header_round_textview=view.findViewById(R.id.header_round);

				// The label gets a trailing " |" so it reads as a prefix to the date text beside
				// it.
				format.formatTextView(view, R.id.header_round, game.gamelabel+" |");

				header_date_textview = view.findViewById(R.id.header_in_page_text);
				format.formatTextView(view, R.id.header_in_page_text, game.date_formatted);

				// A header above an in-progress game gets the highlight colour with both texts set
				// to -1, the ARGB int for opaque white; other headers get the grey bar and keep
				// the layout's text colours.
				if (game.state == Game.GameState.CURRENT){
					dateBar.setBackgroundColor(context.getResources().getColor(R.color.match_center_winning));
					header_round_textview.setTextColor(-1);
					header_date_textview.setTextColor(-1);
				}else{
					dateBar.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
				}
			}
			else{
				view = inflate.inflate(R.layout.header_in_page, null);
				format.setViewVisibility(view, R.id.header_round, View.GONE);
				header_date_textview = view.findViewById(R.id.header_in_page_text);
				format.formatTextView(view, R.id.header_in_page_text, game.date_formatted);
			}
		}
		return view;
	}

	/**
	 * Reuses convertView when given, so a bind starts from whatever an earlier game left on the
	 * card and must set what this row needs.
	 */
	private View getScoreView(View view, final ScoreRow row) {
		if (view == null) {
			if (Config.isAFLWApp())
				view = inflate.inflate(R.layout.wafl_card_view_fixture, null);
			else
				view = inflate.inflate(R.layout.schedule_item_view_nfl, null);
		}

		format.formatTextView(view, R.id.schedule_item_week, row.game.line1);

		RelativeLayout dateBar = view.findViewById(R.id.fixture_round_date_bar);
		dateBar.setVisibility(View.GONE); //hide round text and block in schedule list

		String away_team_name = "";
		String home_team_name = "";
		String home_team_record = "";
		String away_team_record = "";
		String awayLogo = "";
		LinearLayout ticketsButton;
		String homeLogo = "";
		ImageView awayLogoImageView;
		ImageView homeLogoImageView;
		TextView complete_indicator;
		LinearLayout two_line_frame;

		home_team_name = row.game.home_team.name;
		away_team_name = row.game.away_team.name;
		home_team_record = row.game.home_team.record;
		away_team_record = row.game.away_team.record;
		ticketsButton = view.findViewById(R.id.fixture_tickets_button);
		homeLogo = LogoFactory.logoUrl(row.game.home_team.triCode, LogoFactory.BackgroundType.LIGHT);
		awayLogo = LogoFactory.logoUrl(row.game.away_team.triCode, LogoFactory.BackgroundType.LIGHT);
		awayLogoImageView = view.findViewById(R.id.fixture_right_logo);
		homeLogoImageView = view.findViewById(R.id.fixture_left_logo);
		two_line_frame = view.findViewById(R.id.fixture_center_two_line_frame);
		complete_indicator = view.findViewById(R.id.fixture_complete_indicator);

		// Loading starts only for a non-empty logo URL, with the image view as Picasso's target.
		if(!TextUtils.isEmpty(homeLogo)) {
			Picasso.get().load(homeLogo).into(homeLogoImageView);
		}
		if(!TextUtils.isEmpty(awayLogo)) {
			Picasso.get().load(awayLogo).into(awayLogoImageView);
		}

		// The tickets button is shown here only for games with tickets and hidden otherwise; the
		// in-progress branch also hides it.
		if (row.game.hasTickets){
			ticketsButton.setVisibility(View.VISIBLE);
			ticketsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YCUrlResolver.get().resolveUrl(row.game.ticketsUrl, context);
				}
			});
		} else {
			ticketsButton.setVisibility(View.GONE);
			// Clearing the listener keeps a recycled card from opening the tickets URL of the game
			// it showed before.
			ticketsButton.setOnClickListener(null);
		}

		format.formatTextView(view, R.id.schedule_item_home_team, home_team_name);
		format.formatTextView(view, R.id.schedule_item_away_team, away_team_name);
		format.formatTextView(view, R.id.schedule_item_date, row.game.date_formatted);

		if (row.game.state == Game.GameState.PREVIEW) {
			format.formatTextView(view, R.id.schedule_item_time, row.game.time_formatted);
		}

		if (row.game.state == Game.GameState.PREVIEW) {

			complete_indicator.setVisibility(View.GONE);
			two_line_frame.setVisibility(View.VISIBLE);
			format.formatTextView(view, R.id.fixture_center_line_1, row.game.gameState);

			if (Config.isAFLWApp()){
				String startTime= null;
				try {
					startTime = DateFormatter.formatTime(DateFormatter.parseIso8601(row.game.timestamp), false);
					format.formatTextView(view, R.id.fixture_center_line_1, startTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}

			// A preview has no score, so both totals, both score-detail views and the result text
			// are hidden.
			format.setViewVisibility(view, R.id.fixture_left_score_goals_behinds, View.GONE);
			format.setViewVisibility(view, R.id.fixture_right_score_goals_behinds, View.GONE);
			format.setViewVisibility(view, R.id.fixture_left_score_total, View.GONE);
			format.setViewVisibility(view, R.id.fixture_right_score_total, View.GONE);
			format.setViewVisibility(view, R.id.fixture_bold_center_text, View.GONE);

			format.formatTextView(view, R.id.fixture_center_line_2, row.game.venue);

		}

		else if (row.game.state == Game.GameState.FINAL){

			// A finished game drops the center lines and shows the adapter's date field in
			// fixture_date, both totals with their details, and the result.
			two_line_frame.setVisibility(View.GONE);
			format.formatTextView(view, R.id.fixture_date, date);
			format.formatTextView(view, R.id.fixture_left_score_total, row.game.home_team.score);
			format.formatTextView(view, R.id.fixture_right_score_total, row.game.away_team.score);
			format.formatTextView(view, R.id.fixture_bold_center_text, row.game.result);
			format.formatTextView(view,R.id.fixture_left_score_goals_behinds, row.game.home_team.scoreDetail);
			format.formatTextView(view, R.id.fixture_right_score_goals_behinds, row.game.away_team.scoreDetail);
			format.formatTextView(view, R.id.schedule_item_home_record, home_team_record);
			format.formatTextView(view, R.id.schedule_item_away_record, away_team_record);
			// State is FINAL here, so each ternary takes its second value: score views visible,
			// record views gone.
			format.setViewVisibility(view, R.id.schedule_item_home_score, (row.game.state == Game.GameState.PREVIEW) ? View.GONE : View.VISIBLE);
			format.setViewVisibility(view, R.id.schedule_item_away_score, (row.game.state == Game.GameState.PREVIEW) ? View.GONE : View.VISIBLE);
			format.setViewVisibility(view, R.id.schedule_item_home_record, (row.game.state == Game.GameState.PREVIEW) ? View.VISIBLE : View.GONE);
			format.setViewVisibility(view, R.id.schedule_item_away_record, (row.game.state == Game.GameState.PREVIEW) ? View.VISIBLE : View.GONE);

		}

			else {

			// Any other state, which fromString gives for every code but "P" or "F", hides the
			// tickets button even when the game has tickets, and shows state text and venue beside
			// the scores.
			complete_indicator.setVisibility(View.GONE);
			ticketsButton.setVisibility(View.GONE);
			two_line_frame.setVisibility(View.VISIBLE);
			format.setViewVisibility(view, R.id.fixture_date, View.GONE);

			format.formatTextView(view, R.id.fixture_center_line_1, row.game.gameState);
			format.formatTextView(view, R.id.fixture_center_line_2, row.game.venue);
			format.formatTextView(view, R.id.fixture_left_score_total, row.game.home_team.score);
			format.formatTextView(view, R.id.fixture_right_score_total, row.game.away_team.score);
			format.formatTextView(view, R.id.fixture_bold_center_text, row.game.result);
			format.formatTextView(view, R.id.fixture_left_score_goals_behinds, row.game.home_team.scoreDetail);
			format.formatTextView(view, R.id.fixture_right_score_goals_behinds, row.game.away_team.scoreDetail);
			format.formatTextView(view, R.id.schedule_item_home_record, home_team_record);
			format.formatTextView(view, R.id.schedule_item_away_record, away_team_record);
			// The state is CURRENT here as well, so scores show and records hide, as in the final
			// branch.
			format.setViewVisibility(view, R.id.schedule_item_home_score, (row.game.state == Game.GameState.PREVIEW) ? View.GONE : View.VISIBLE);
			format.setViewVisibility(view, R.id.schedule_item_away_score, (row.game.state == Game.GameState.PREVIEW) ? View.GONE : View.VISIBLE);
			format.setViewVisibility(view, R.id.schedule_item_home_record, (row.game.state == Game.GameState.PREVIEW) ? View.VISIBLE : View.GONE);
			format.setViewVisibility(view, R.id.schedule_item_away_record, (row.game.state == Game.GameState.PREVIEW) ? View.VISIBLE : View.GONE);

		}

		// The tag is set to this game's id on each bind, since the view may have been tagged for
		// another game.
		view.setTag(row.game.game_id);
		return view;
	}
	
	@Override
	public boolean isEnabled(ScoreRow row) {
		switch (row.type) {
		case HEADER:
			return false;
		case SCORE_1_LINE:
		case SCORE_2_LINE:
			return true;
		}
		return false;
	}
	
	@Override
	public int getItemViewType(ScoreRow row) {
		// Types run from 0 to one less than getViewTypeCount, as Android's adapter contract
		// requires, so a recycled view only goes to a row of the same type.
		return row.type.ordinal();
	}
	
	@Override
	public int getViewTypeCount() {
		return ScoreRow.Type.values().length;
	}
}
