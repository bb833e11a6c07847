/*
 * Activity that reads the game id from its intent, sets its layout and places one game fragment in
 * box_score_frame, trying the overview factory first and the box-score factory second. The same id
 * doubles as the analytics minor string, with GT_BOX as the major one.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobileapp.R;

/**
 * The single-page box score that the router opens for {@code yc://feature/BOX_SCORE?id=...} in
 * apps without the tabbed match centre: the game's overview as the app builds it, or its player
 * box score when the app has no overview. The game id comes in "YinzMenuActivity id param".
 */
public class BoxScoreActivity extends YinzMenuActivity {
    public static final String EXTRA_GAME_ID = "YinzMenuActivity id param";

    private String gameId;

    @Override
    protected void populateViews() {
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        // A missing extra becomes an empty id, so the factories and getAnalyticsMinorString are
        // never given null.
        if (gameId == null) {
            gameId = "";
        }
        // The layout must be set before the fragment lookup, because the frame being searched
        // comes from it.
        setContentView(R.layout.box_score_activity);
        // After recreation the fragment manager has already restored the fragment into the frame,
        // so a new one is added only on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.box_score_frame) == null) {
            Fragment fragment = OverviewFragmentFactory.createFragment(gameId, false);
            if (fragment == null) {
                fragment = BoxScoreFragmentFactory.createFragment(gameId);
            }
            // When neither factory yields a fragment, the frame is left empty.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.box_score_frame, fragment).commit();
            }
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        return "GT_BOX";
    }

    @Override
    public String getAnalyticsMinorString() {
        return gameId;
    }
}
