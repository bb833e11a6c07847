/*
 * Resolves the schedule page link to one of two fixture pager screens: the AFLW one when the app
 * is configured as the AFLW app, otherwise the general one. The link is parsed, but neither intent
 * gets extras from it.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.fixture.aflw.FixturePagerActivity;
import com.belravel.nba.mobile.util.config.Config;

public class FixtureResolver extends AbstractYcUrlResolver{

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		parseYCUrl(ycUrl);
		return Config.isAFLWApp() ?
				new Intent(context, FixturePagerActivity.class) :
				new Intent(context, com.belravel.nba.mobile.fixture.FixturePagerActivity.class);
	}

	@Override
	public String[] getFeatures() {
		return new String[] {"SCHED_PAGE"};
	}
}
