/*
 * Opens the AFL player screen instead of the inherited player destination. It passes one extra:
 * the player id parsed from the link.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.player.AflPlayerActivity;
import com.belravel.nba.mobile.util.urlresolver.resolvers.PlayerResolver;

public class AflPlayerResolver extends PlayerResolver {

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		parseYCUrl(ycUrl);
		
		Intent intent = new Intent(context, AflPlayerActivity.class);
		intent.putExtra("player activity player id", id_2);
		return intent;
	}
}
