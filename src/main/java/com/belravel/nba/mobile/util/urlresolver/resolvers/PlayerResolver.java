/*
 * Both keys lead to one resolver: resolve calls the inherited parseYCUrl, passes the inherited
 * id_2 to PlayerActivity.getIntent, then adds the link's default extras.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;

/**
 * Handles player links ({@code yc://feature/PLAYER?id=<playerId>}): opens the player screen for the
 * link's id. Apps with their own player screen extend this and override {@link #resolve}.
 */
public class PlayerResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"PLAYER", "PLAYER_CARD"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        // There is no empty-id check, so the Intent is built with whatever id_2 holds, even null.
        Intent intent = PlayerActivity.getIntent(context, id_2);
        addDefaultIntentExtras(intent, ycUrl);
        return intent;
    }
}
