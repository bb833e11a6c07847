/*
 * Builds the leaders screen intent, narrowed to one team when the link names one.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.leaders.LeadersActivity;

/**
 * Opens the player leaders screen ({@code yc://feature/LEADERS}); a {@code teamId} (or {@code id})
 * parameter limits the leaders to that team.
 */
public class LeadersResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"LEADERS", "PLAYER_LEADERS"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        Intent intent = new Intent(context, LeadersActivity.class);
        // teamId takes precedence over id: ?teamId=5&id=7 gives 5, and ?id=7 alone gives 7. This
        // lookup matches the parameter name exactly.
        String teamId = ycUrl.getQueryParameter("teamId");
        if (TextUtils.isEmpty(teamId)) {
            teamId = id_2;
        }
        // With neither parameter present, no team extra is added to the intent.
        if (!TextUtils.isEmpty(teamId)) {
            intent.putExtra(LeadersActivity.EXTRA_TEAM_ID, teamId);
        }
        addDefaultIntentExtras(intent, ycUrl);
        return intent;
    }
}
