package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.player.AflPlayerActivity;
import com.belravel.nba.mobile.util.config.Config;

/**
 * The player screen that roster rows, player cards and player links open. In this app it is the
 * AFL player profile ({@link AflPlayerActivity}); tablets get {@link TabletPlayerActivity}.
 */
public class PlayerActivity extends AflPlayerActivity {

    /** An Intent for the profile of {@code playerId}. */
    public static Intent getIntent(Context context, String playerId) {
        Intent intent = new Intent(context, Config.isTABLET ? TabletPlayerActivity.class : PlayerActivity.class);
        intent.putExtra(PLAYER_ID, playerId);
        return intent;
    }
}
