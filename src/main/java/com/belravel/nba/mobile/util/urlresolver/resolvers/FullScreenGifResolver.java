/*
 * Resolves a PLAY_GIF URL into an Intent for FullScreenGifActivity that carries the url query
 * parameter as the image address.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.FullScreenGifActivity;

public class FullScreenGifResolver extends AbstractYcUrlResolver {

    /**
     * Overwritten by each resolve call, so it holds the image URL from the latest resolution.
     */
    String imageUrl;

    @Override
    public String[] getFeatures() {
        return new String[]{"PLAY_GIF"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {

        imageUrl = url.getQueryParameter("url");
        Intent intent = new Intent(context, FullScreenGifActivity.class);
        intent.putExtra(FullScreenGifActivity.FULL_SCREEN_IMAGE_URL, imageUrl);
        return intent;
    }

}
