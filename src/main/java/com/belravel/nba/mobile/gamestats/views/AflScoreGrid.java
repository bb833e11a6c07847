/*
 * Builds a score card for a two-team game from one inflated layout: team names and logos, a table
 * of per-period goal and behind rows, home and away totals, a result label, and a bar with
 * watch-live and listen-live buttons. Callers fill it through setters. addPeriod appends one row
 * per call and clearScores empties the table, so a refresh clears the table before adding rows
 * again. Each media button carries its MediaButton as the view tag, and onClick reads that tag
 * back and hands it to the ScoreGridButtonListener.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.ScoreGridButtonListener;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.MediaButton;
import com.belravel.nba.mobileapp.R;

public class AflScoreGrid extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "AflScoreGrid";
    LinearLayout mScoreGridTable;
    FontTextView mTeamNameHome;
    ImageView mTeamIconHome;
    FontTextView mTeamNameAway;
    ImageView mTeamIconAway;
    FontTextView mHomeSuperGoalsHeading;
    FontTextView mAwaySuperGoalsHeading;
    FontTextView watchLiveButtonText;
    View watchLiveButton;
    View listenLiveButton;
    FontTextView listenLiveButtonText;
    View mediaButtonBarDivider;
    ViewGroup mediaButtonBar;
    FontTextView gameResultLabel;

    /**
     * Receives media button clicks; while it is null, onClick does nothing.
     */
    private ScoreGridButtonListener listener;

    public AflScoreGrid(Context context) {
        super(context);
        init();
    }

    public AflScoreGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AflScoreGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor: it inflates the layout into this view, binds the child
     * fields, then styles and wires the two media buttons. bind must run first because every later
     * step uses the fields it sets.
     */
    private void init() {
        bind(inflate(getContext(), R.layout.afl_score_grid, this));

        Drawable radioIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_radio);
        DrawableCompat.wrap(radioIcon);
        // mutate gives this drawable its own state, so the blue tint does not carry over to other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(radioIcon.mutate(), Color.rgb(0, 122, 255));
        listenLiveButtonText.setCompoundDrawablesWithIntrinsicBounds(radioIcon, null, null, null);
        // A 5dp gap between icon and text, converted to pixels for the current screen density.
        int drawablePadding = UiUtils.pixelsFromDips(5, getContext());
        listenLiveButtonText.setCompoundDrawablePadding(drawablePadding);
        listenLiveButton.setOnClickListener(this);

        Drawable tvIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_tv);
        DrawableCompat.wrap(tvIcon);
        // Same steps as for the radio icon, with a green tint instead.
        DrawableCompat.setTint(tvIcon.mutate(), Color.rgb(105, 190, 40));
        watchLiveButtonText.setCompoundDrawablesWithIntrinsicBounds(tvIcon, null, null, null);
        int tvDrawablePadding = UiUtils.pixelsFromDips(5, getContext());
        watchLiveButtonText.setCompoundDrawablePadding(tvDrawablePadding);
        watchLiveButton.setOnClickListener(this);
    }

    /**
     * Looks up each child by id in the tree just inflated; the casts assume the layout declares
     * those ids with these view types.
     */
    private void bind(View view) {
        mHomeSuperGoalsHeading = (FontTextView) view.findViewById(R.id.home_super_goals_heading);
        mAwaySuperGoalsHeading = (FontTextView) view.findViewById(R.id.away_super_goals_heading);
        mTeamNameHome = (FontTextView) view.findViewById(R.id.team_name_home);
        mTeamIconHome = (ImageView) view.findViewById(R.id.team_icon_home);
        mTeamNameAway = (FontTextView) view.findViewById(R.id.team_name_away);
        mTeamIconAway = (ImageView) view.findViewById(R.id.team_icon_away);
        mScoreGridTable = (LinearLayout) view.findViewById(R.id.score_grid_table);
        watchLiveButtonText = (FontTextView) view.findViewById(R.id.watch_live_button_text);
        watchLiveButton = view.findViewById(R.id.watch_live_button);
        listenLiveButton = view.findViewById(R.id.listen_live_button);
        listenLiveButtonText = (FontTextView) view.findViewById(R.id.listen_live_button_text);
        mediaButtonBarDivider = view.findViewById(R.id.media_button_bar_divider);
        mediaButtonBar = (ViewGroup) view.findViewById(R.id.media_button_bar);
        gameResultLabel = (FontTextView) view.findViewById(R.id.game_result_label);
    }

    public void setTeamNames(String homeName, String awayName) {
        mTeamNameHome.setText(homeName);
        mTeamNameAway.setText(awayName);
    }

    /**
     * Shows or hides only the two column headings. The super goal cells in each row are hidden
     * separately in addPeriod, when that period has no value.
     */
    public void setHasSuperGoals(boolean supergoals) {
        if (supergoals) {
            mHomeSuperGoalsHeading.setVisibility(View.VISIBLE);
            mAwaySuperGoalsHeading.setVisibility(View.VISIBLE);
        } else {
            mHomeSuperGoalsHeading.setVisibility(View.GONE);
            mAwaySuperGoalsHeading.setVisibility(View.GONE);
        }
    }

    public ImageView getHomeLogo() {
        return mTeamIconHome;
    }

    public ImageView getAwayLogo() {
        return mTeamIconAway;
    }

    /**
     * Inflates one row for a period and appends it to the table, so rows appear in call order.
     * Passing the table as parent with attach false gives the row LinearLayout params without
     * adding it early.
     */
    public void addPeriod(BoxScoreBoxPeriod period) {
        View periodRow = LayoutInflater.from(getContext()).inflate(R.layout.afl_score_grid_row, mScoreGridTable, false);

        FontTextView homeGoals = (FontTextView) periodRow.findViewById(R.id.home_goals);
        homeGoals.setText(period.getHomeGoals());

        FontTextView homeBehinds = (FontTextView) periodRow.findViewById(R.id.home_behinds);
        homeBehinds.setText(period.getHomeBehinds());

        FontTextView homeSuperGoals = (FontTextView) periodRow.findViewById(R.id.home_super_goals);
        // A null or empty value hides the cell with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(period.getHomeSuperGoals())) {
            homeSuperGoals.setText(period.getHomeSuperGoals());
        } else {
            homeSuperGoals.setVisibility(GONE);
        }

        FontTextView label = (FontTextView) periodRow.findViewById(R.id.period_label);
        // The label text is whatever period.column produces from toString.
        label.setText(period.column.toString());

        FontTextView awayGoals = (FontTextView) periodRow.findViewById(R.id.away_goals);
        awayGoals.setText(period.getAwayGoals());

        FontTextView awayBehinds = (FontTextView) periodRow.findViewById(R.id.away_behinds);
        awayBehinds.setText(period.getAwayBehinds());

        FontTextView awaySuperGoals = (FontTextView) periodRow.findViewById(R.id.away_super_goals);
        if (!TextUtils.isEmpty(period.getAwaySuperGoals())) {
            awaySuperGoals.setText(period.getAwaySuperGoals());
        } else {
            awaySuperGoals.setVisibility(GONE);
        }

        mScoreGridTable.addView(periodRow);
        // addView keeps the row's params object, so setting weight 1 here still applies. Every row
        // added this way gets the same weight, so the rows share the table's spare space equally.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) periodRow.getLayoutParams();
        layoutParams.weight = 1f;
    }

    /**
     * bigScore goes to the large score view and smallScore to the detail view; both views are
     * found by id on each call.
     */
    public void setHomeTotal(String bigScore, String smallScore) {
        FontTextView teamHomeScore = (FontTextView) findViewById(R.id.team_home_score);
        FontTextView teamHomeDetail = (FontTextView) findViewById(R.id.team_home_detail);
        teamHomeScore.setText(bigScore);
        teamHomeDetail.setText(smallScore);
    }

    public void setAwayTotal(String bigScore, String smallScore) {
        FontTextView teamAwayScore = (FontTextView) findViewById(R.id.team_away_score);
        FontTextView teamAwayDetail = (FontTextView) findViewById(R.id.team_away_detail);
        teamAwayScore.setText(bigScore);
        teamAwayDetail.setText(smallScore);
    }

    public void setGameResult(String result) {
        gameResultLabel.setText(result);
    }

    /**
     * Removes every period row; call it before adding rows again, or old periods stay on screen
     * next to the new ones.
     */
    public void clearScores() {
        mScoreGridTable.removeAllViews();
    }

    public void setListener(ScoreGridButtonListener listener) {
        this.listener = listener;
    }

    /**
     * A non-null button sets the label, stores the data as the view tag for onClick and shows the
     * button. Null makes the button INVISIBLE, so it still keeps its space in the bar.
     */
    public void setWatchLiveButton(MediaButton button) {
        MediaButton buttonData = button;
        if (buttonData != null) {
            watchLiveButtonText.setText(buttonData.title);
            watchLiveButton.setTag(buttonData);
            watchLiveButton.setVisibility(VISIBLE);
        } else {
            watchLiveButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same steps as setWatchLiveButton, applied to the listen button.
     */
    public void setListenLiveButton(MediaButton button) {
        MediaButton buttonData = button;
        if (buttonData != null) {
            listenLiveButtonText.setText(buttonData.title);
            listenLiveButton.setTag(buttonData);
            listenLiveButton.setVisibility(VISIBLE);
        } else {
            listenLiveButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Tells the two buttons apart by view id and passes on the tag stored by the matching setter;
     * that tag is null if the setter has not stored a MediaButton. Clicks are dropped while no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == watchLiveButton.getId()) {
                MediaButton tag = (MediaButton) v.getTag();
                listener.watchLiveClicked(tag);
            } else if (v.getId() == listenLiveButton.getId()) {
                MediaButton tag = (MediaButton) v.getTag();
                listener.listenLiveClicked(tag);
            }
        }
    }

    /**
     * A FINAL game hides the media bar and its divider with GONE; any other state, null included,
     * shows both.
     */
    public void setGameStatus(BoxScoreData.BoxState status) {
        if (status == BoxScoreData.BoxState.FINAL) {
            mediaButtonBar.setVisibility(GONE);
            mediaButtonBarDivider.setVisibility(GONE);
        } else {
            mediaButtonBar.setVisibility(VISIBLE);
            mediaButtonBarDivider.setVisibility(VISIBLE);
        }
    }
}
