/*
 * Chooses between two team screens by the link's feature key and passes the link's id to either
 * one.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.AflTeamActivity;
import com.belravel.nba.mobile.team.aflw.NetLeagueTeamActivity;

/**
 * Opens a team's screens by the link's {@code id}: {@code yc://feature/TEAM_STATS?id=..} the team
 * stats screen, {@code yc://feature/TEAM?id=..&tricode=..} the team page.
 */
public class AflTeamResolver extends AbstractYcUrlResolver {

    /**
     * Compared against the link key ignoring case; every other key this resolver handles opens the
     * stats screen.
     */
    private static final String TEAM_PAGE = "TEAM";

    @Override
    public String[] getFeatures() {
        return new String[]{"TEAM_STATS", TEAM_PAGE};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        Intent intent;
        if (TEAM_PAGE.equalsIgnoreCase(ycUrl.getKey())) {
            intent = NetLeagueTeamActivity.buildIntent(context, id_2, ycUrl.getQueryParameterIgnoreCase("tricode"));
        } else {
            intent = new Intent(context, AflTeamActivity.class);
            intent.putExtra(AflTeamActivity.EXTRA_TEAM_ID, id_2);
        }
        // Default extras are added after either branch, so both intents carry them.
        addDefaultIntentExtras(intent, ycUrl);
        return intent;
    }
}
