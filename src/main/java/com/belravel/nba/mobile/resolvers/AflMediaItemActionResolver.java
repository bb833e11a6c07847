/*
 * Makes sure the shared static video launcher on MediaActivity exists before handing the link to
 * the inherited media item resolution. A launcher is created only when none has been set, and an
 * existing one is left in place.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.VelmenixVideoLauncher;
import com.belravel.nba.mobile.util.urlresolver.resolvers.MediaItemActionResolver;

public class AflMediaItemActionResolver extends MediaItemActionResolver {

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		if(MediaActivity.velmenixLauncherInterface == null){
			MediaActivity.velmenixLauncherInterface = new VelmenixVideoLauncher();
		}
		return super.resolve(ycUrl, context);
	}

}
