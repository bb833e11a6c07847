/*
 * Shows a pre-game summary for two teams from one inflated layout: names, logos, ladder positions,
 * date, time, venue and a row of recent results for each team. Setters write text straight to the
 * bound views, and the logos are handed out through getters so callers can load images into them.
 * Result badges build up with each add call, so callers clear them with clearLastGameResults
 * before filling them again.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public class AflScorePreview extends LinearLayout {
    public static final String TAG = "AflScorePreview";
    FontTextView homeLadderPosition;
    FontTextView awayLadderPosition;
    FontTextView teamNameHome;
    FontTextView teamNameAway;
    ImageView homeLogo;
    ImageView awayLogo;
    ViewGroup homeLastResults;
    ViewGroup awayLastResults;
    FontTextView date;
    FontTextView time;
    FontTextView venue;

    public AflScorePreview(Context context) {
        super(context);
        init();
    }

    public AflScorePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AflScorePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by all three constructors. Inflating with this as root attaches the layout as
     * children before bind looks them up.
     */
    private void init() {
        bind(inflate(getContext(), R.layout.afl_score_grid_preview, this));
    }

    /**
     * The casts assume the layout declares these ids with these view types.
     */
    private void bind(View view) {
        teamNameHome = (FontTextView) view.findViewById(R.id.team_name_home);
        teamNameAway = (FontTextView) view.findViewById(R.id.team_name_away);
        homeLogo = (ImageView) view.findViewById(R.id.home_logo);
        awayLogo = (ImageView) view.findViewById(R.id.away_logo);
        homeLadderPosition = (FontTextView) view.findViewById(R.id.home_ladder_position);
        awayLadderPosition = (FontTextView) view.findViewById(R.id.away_ladder_position);
        date = (FontTextView) view.findViewById(R.id.date);
        time = (FontTextView) view.findViewById(R.id.time);
        venue = (FontTextView) view.findViewById(R.id.venue);
        awayLastResults = (ViewGroup) view.findViewById(R.id.away_last_results);
        homeLastResults = (ViewGroup) view.findViewById(R.id.home_last_results);
    }

    public void setTeamNames(String homeName, String awayName) {
        teamNameHome.setText(homeName);
        teamNameAway.setText(awayName);
    }

    public ImageView getHomeLogo() {
        return homeLogo;
    }

    public ImageView getAwayLogo() {
        return awayLogo;
    }

    /**
     * Takes both positions as ready-made text; no formatting is applied.
     */
    public void setLadderPositions(String homeLadderPosition, String awayLadderPosition) {
        this.homeLadderPosition.setText(homeLadderPosition);
        this.awayLadderPosition.setText(awayLadderPosition);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setTime(String time) {
        this.time.setText(time);
    }

    public void setVenue(String venue) {
        this.venue.setText(venue);
    }

    /**
     * Appends one badge to the home row, so badges appear in call order; resultColor is a color
     * int used as the badge background.
     */
    public void addHomeGameResult(String result, int resultColor) {
        FontTextView view = inflateWinLossView(result, resultColor, homeLastResults);
        homeLastResults.addView(view);
    }

    /**
     * Inflates a badge with the group as parent so it gets matching layout params, but leaves it
     * unattached, so the caller must add it.
     */
    public FontTextView inflateWinLossView(String result, int resultColor, ViewGroup viewGroup) {
        FontTextView view = (FontTextView) LayoutInflater.from(getContext()).inflate(R.layout.afl_last_result, viewGroup, false);
        view.setText(result);
        view.setBackgroundColor(resultColor);
        return view;
    }

    public void addAwayGameResult(String result, int resultColor) {
        FontTextView view = inflateWinLossView(result, resultColor, awayLastResults);
        awayLastResults.addView(view);
    }

    /**
     * Empties both badge rows; without this, repeated loads stack new badges after the old ones.
     */
    public void clearLastGameResults() {
        homeLastResults.removeAllViews();
        awayLastResults.removeAllViews();
    }
}
