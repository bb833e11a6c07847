/*
 * Holds process-wide VR player settings in public static fields that any code may read directly.
 * Each setter only replaces one value, so the last call wins. Unset fields keep their defaults: an
 * empty title and 0 for the resource ids. getURLResolver builds a resolver that claims one feature
 * name and turns a matching link into an Intent for CardboardActivity, copying only the query
 * values that are present.
 */
package com.belravel.vrplayer.config;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.vrplayer.CardboardActivity;

/**
 * The VR player's settings, set once by the app at start: the screen title, the colour and
 * disclaimer resources, and the link resolver that opens {@link CardboardActivity}.
 */
public class Config {
    public static String activityTitle = "";
    public static int primaryColor;
    public static int secondaryColor;
    public static int disclaimerString;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    public static void setPrimaryColor(int colorRes) {
        primaryColor = colorRes;
    }

    public static void setSecondaryColor(int colorRes) {
        secondaryColor = colorRes;
    }

    public static void setDisclaimerString(int stringRes) {
        disclaimerString = stringRes;
    }

    /**
     * The resolver for {@code yc://feature/<analyticsName>?url=..&title=..&description=..[&isLive=..]}:
     * it opens the VR screen on that video.
     */
    public static AbstractYcUrlResolver getURLResolver(final String analyticsName) {
        return new AbstractYcUrlResolver() {
            @Override
            public String[] getFeatures() {
                // The only feature this resolver answers to is the name given to getURLResolver,
                // captured by the anonymous class.
                return new String[]{analyticsName};
            }

            @Override
            public Intent resolve(YCUrl ycUrl, Context context) {
                parseYCUrl(ycUrl);
                Intent intent = new Intent(context, CardboardActivity.class);
                // url and title are the resolver's own fields, read after parseYCUrl runs. Each
                // extra is added only when its value is non-null, so an absent value leaves that
                // extra unset.
                if (url != null) {
                    intent.putExtra(CardboardActivity.EXTRA_VIDEO_URL, url);
                }
                if (title != null) {
                    intent.putExtra(CardboardActivity.EXTRA_TITLE, title);
                }
                String description = ycUrl.getQueryParameter("description");
                if (description != null) {
                    intent.putExtra(CardboardActivity.EXTRA_DESCRIPTION, description);
                }
                String isLive = ycUrl.getQueryParameter("isLive");
                if (isLive != null) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; "1" or
                    // "yes" become false.
                    intent.putExtra(CardboardActivity.EXTRA_IS_LIVE, Boolean.parseBoolean(isLive));
                }
                return intent;
            }
        };
    }
}
