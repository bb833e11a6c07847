/*
 * Hosts the player screen: it reads the player id from the launching intent, inflates the
 * container layout, and in populateViews adds one AflPlayerFragment for that id before hiding the
 * loading spinner.
 */
package com.belravel.nba.mobile.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

public class AflPlayerActivity extends YinzMenuActivity implements View.OnClickListener {

    public static final String PLAYER_ID = "player activity player id";
    private static final String PLAYER_CARD_TAG = "player card fragment tag";
    private String playerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate. If the intent has no PLAYER_ID extra, playerId
        // stays null and the fragment is created with a null id.
        Intent intent = getIntent();
        if (intent.hasExtra(PLAYER_ID)) {
            playerId = intent.getStringExtra(PLAYER_ID);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.afl_player_activity);
        setTitle(R.string.player);
    }


    @Override
    protected void populateViews() {
        // Adds the fragment only when none was restored, so a recreated screen shows one card.
        if (getSupportFragmentManager().findFragmentByTag(PLAYER_CARD_TAG) == null) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.afl_player_fragment_container, AflPlayerFragment.newInstance(playerId), PLAYER_CARD_TAG).commit();
        }
        // Runs whether or not a fragment was added, so a restored screen also drops its spinner.
        postHideSpinner();

    }
}
