/*
 * Sends ROSTER, ROSTER_LIST and PLAYER_CARDS links to one of two roster screens chosen by the app
 * id, then adds the base class default extras to either intent.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.roster.CFLRosterActivity;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.util.config.Config;

public class RosterListResolver extends AbstractYcUrlResolver {

	@Override
	public String[] getFeatures() {
		return new String[]{"ROSTER", "ROSTER_LIST", "PLAYER_CARDS"};
	}

	@Override
	public Intent resolve(YCUrl u, Context context) {
		parseYCUrl(u);
		
		Intent intent;
		// An app id starting with "CFL_" picks the CFL screen, which gets the raw query string
		// only when that string is non-empty. Any other id picks the sortable screen, which gets
		// the preset and showSortButtons values as strings.
		if (Config.APP_ID.startsWith("CFL_")) {
			intent = new Intent(context, CFLRosterActivity.class);
			String requestQueryString = u.getRequestQueryString();
			if(!TextUtils.isEmpty(requestQueryString)){
				intent.putExtra("CFL Roster Activity param string", requestQueryString);
			}
		}else{
			String preset = u.getQueryParameter("preset");
			String showSortButtons = u.getQueryParameter("showSortButtons");
			
			intent = new Intent(context,SortRosterActivity.class);
			intent.putExtra("show sort buttons",showSortButtons);
			intent.putExtra("player card preset",preset);
		}

		// finish by adding common data to the intent and returning it
		addDefaultIntentExtras(intent, u);
		
		return intent;
	}

}
