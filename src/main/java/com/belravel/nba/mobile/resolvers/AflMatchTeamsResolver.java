/*
 * Turns a teams link into an intent for the game stats tab screen, with the team id parsed from
 * the link and the teams tab preselected.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;

public class AflMatchTeamsResolver extends AbstractYcUrlResolver {

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		// Fills id_2 from the link, so it has to run before the extra below reads it.
		parseYCUrl(ycUrl);
		Intent intent = new Intent(context, GameStatsTabActivity.class);
		intent.putExtra("YinzMenuActivity id param", id_2);
		// 9 selects the teams tab
		intent.putExtra("Game stats tab activity extra selected type", 9);
		return intent;
	}

	@Override
	public String[] getFeatures() {
		return new String[] {"AFL_TEAMS"};
	}

}
