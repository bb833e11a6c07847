/*
 * Maps injury links to the injury activity, passing the link's id_2 value as the game id.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.injury.AflInjuryActivity;

/**
 * Opens a game's injury lists for {@code yc://feature/AFL_INJURIES?id=GAME_ID} (also
 * {@code INJURIES}); the link's id is the game id.
 */
public class AflInjuriesResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // Called before id_2 is read, so the extra carries this link's id.
        parseYCUrl(ycUrl);
        Intent intent = new Intent(context, AflInjuryActivity.class);
        addDefaultIntentExtras(intent, ycUrl);
        intent.putExtra(AflInjuryActivity.EXTRA_GAME_ID, id_2);
        return intent;
    }

    @Override
    public String[] getFeatures() {
        // Both feature names lead to the same screen and are handled identically.
        return new String[]{"AFL_INJURIES", "INJURIES"};
    }
}
