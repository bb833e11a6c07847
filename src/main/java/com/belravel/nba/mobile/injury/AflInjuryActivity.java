/*
 * Shows one game's injury lists. populateViews reads the game id from the intent, falls back to
 * the injuries tab title when no title was set, inflates the layout and places the fragment that
 * the factory builds for that id. The id is kept in a field because it is also reported as the
 * analytics minor string.
 */
package com.belravel.nba.mobile.injury;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobileapp.R;

/**
 * The injury lists of one game's two teams on a screen of their own, opened from the team lists
 * and by {@code AflInjuriesResolver}; the game id comes in the "Injuries Game ID" extra and the
 * list is the injuries fragment the app set.
 */
public class AflInjuryActivity extends YinzMenuActivity {
    public static final String EXTRA_GAME_ID = "Injuries Game ID";

    private String gameId;

    @Override
    protected void populateViews() {
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        // A missing extra becomes "", so neither the factory nor getAnalyticsMinorString ever
        // receives null.
        if (gameId == null) {
            gameId = "";
        }
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.game_stats_tab_injuries);
            titlebar.setCenterTitle(mTitle);
        }
        setContentView(R.layout.afl_injury_activity);
        // This is skipped when the frame already holds a fragment, as it does after the activity
        // is recreated, so the restored list keeps its state.
        if (getSupportFragmentManager().findFragmentById(R.id.injury_fragment_frame) == null) {
            Fragment fragment = InjuriesFragmentFactory.createFragment(gameId);
            // The factory may return null; the frame then stays empty and no transaction is
            // committed.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.injury_fragment_frame, fragment).commit();
            }
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        return "INJ";
    }

    @Override
    public String getAnalyticsMinorString() {
        return gameId;
    }
}
