/*
 * Parses the link for the EXPERIENCE feature but returns a null intent, so the link opens no
 * screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class ExperienceResolver extends AbstractYcUrlResolver {
	
	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		parseYCUrl(ycUrl);
		return null;
	}

	@Override
	public String[] getFeatures() {
		return new String[] {"EXPERIENCE"};
	}
}
