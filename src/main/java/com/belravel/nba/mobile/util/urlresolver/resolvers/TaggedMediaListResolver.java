/*
 * resolve always returns a MediaActivity Intent. The loading path is set to the tagged-media path
 * from the resources only when the link has no path, and the link's whole request query is passed
 * on as it is in the parameter extra.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Resolves TAGGED_MEDIA links ({@code yc://feature/TAGGED_MEDIA?tag=...&title=...}) to the media
 * screen listing the items with that tag: the tagged-media feed (or the link's own path) with the
 * link's query passed on as the feed's parameters.
 */
public class TaggedMediaListResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TAGGED_MEDIA", "MEDIA_TAGGED"};
    }

    @Override
    public Intent resolve(YCUrl u, Context context) {
        parseYCUrl(u);
        Intent intent = new Intent(context, MediaActivity.class);
        if (TextUtils.isEmpty(path)) {
            // The key is a literal string, so it must match the key the media screen reads
            // exactly; a non-empty path skips this extra.
            intent.putExtra("YinzMenuActivity path param", context.getString(R.string.LOADING_PATH_MEDIA_TAGGED));
        }
        String query = u.getRequestQueryString();
        // An empty or missing query adds no parameter extra.
        if (!TextUtils.isEmpty(query)) {
            intent.putExtra(MediaActivity.EXTRA_PARAM_STRING, query);
        }
        addDefaultIntentExtras(intent, u);
        return intent;
    }
}
