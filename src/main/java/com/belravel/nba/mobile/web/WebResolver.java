/*
 * Maps a parsed WEB link to an Intent for WebActivity, or to null when the link carries no url, in
 * which case the router opens nothing.
 */
package com.belravel.nba.mobile.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Resolves WEB links ({@code yc://feature/WEB?url=...&title=...}) — the router also turns plain
 * http(s) links into them — to the in-app web screen. A link without a url opens nothing.
 */
public class WebResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"WEB"};
    }

    @Override
    public Intent resolve(YCUrl u, Context context) {
        // Must run first, because it sets the inherited url that the next check reads.
        parseYCUrl(u);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(context, WebActivity.class);
        addDefaultIntentExtras(intent, u);
        return intent;
    }
}
