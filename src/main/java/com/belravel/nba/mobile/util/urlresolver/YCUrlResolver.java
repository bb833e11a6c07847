package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.resolvers.SaintsFacepaintResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.AppMessageCenterResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.BrightcoveVideoResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.CardsListResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ExternalAppResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ExternalAppUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.FullScreenGifResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GalleryResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GatedBrightcoveResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GatedVelmenixResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GimbalMessageCenterResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.InternalBrowserResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.MediaItemActionResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.MediaResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.PlayerResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.RosterListResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.StreamGateResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.TaggedMediaListResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.VelmenixVideoResolver;
import com.belravel.nba.mobile.web.WebResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: maps the key of a {@code yc://feature/KEY?...} or {@code yc://action/KEY?...}
 * link to the resolver registered for it and returns (and by default launches) that screen's
 * Intent. Plain web links go to the WEB feature.
 */
public class YCUrlResolver implements URLResolver {
    private static final String TAG = "YCUrlResolver";
    public static final String ACTION = "action";
    public static final String HOME = "HOME";
    public static final String BOX_SCORE = "BOX_SCORE";
    public static final String WEB = "WEB";

    private static YCUrlResolver instance;

    private final Map<String, AbstractYcUrlResolver> featureResolvers = new HashMap<>();
    private final Map<String, AbstractYcUrlResolver> actionResolvers = new HashMap<>();

    private YCUrlResolver(Class<? extends Activity> homeActivity, Class<? extends Activity> boxScoreActivity) {
        addFeatureResolver(new ActivityResolver(HOME, homeActivity));
        addFeatureResolver(new ActivityResolver(BOX_SCORE, boxScoreActivity));
        addFeatureResolver(new WebResolver());
        addFeatureResolver(new FullScreenGifResolver());
        addFeatureResolver(new CardsListResolver());
        addFeatureResolver(new MediaResolver());
        addFeatureResolver(new TaggedMediaListResolver());
        addFeatureResolver(new GalleryResolver());
        addFeatureResolver(new RosterListResolver());
        addFeatureResolver(new PlayerResolver());
        addFeatureResolver(new BrightcoveVideoResolver());
        addFeatureResolver(new VelmenixVideoResolver());
        addFeatureResolver(new GatedBrightcoveResolver());
        addFeatureResolver(new GatedVelmenixResolver());
        addFeatureResolver(new StreamGateResolver());
        addFeatureResolver(new InternalBrowserResolver());
        addFeatureResolver(new ExternalAppResolver());
        addFeatureResolver(new ExternalAppUrlResolver());
        // Both message centres answer MESSAGE_CENTER; the app's own is registered first and keeps the key.
        addFeatureResolver(new AppMessageCenterResolver());
        addFeatureResolver(new GimbalMessageCenterResolver());
        addFeatureResolver(new SaintsFacepaintResolver());
        addorOverrideActionResolver(new MediaItemActionResolver());
    }

    /** Sets up the router with the home and box-score screens; the app calls it once at start. */
    public static void init(Class<? extends Activity> homeActivity, Class<? extends Activity> boxScoreActivity) {
        instance = new YCUrlResolver(homeActivity, boxScoreActivity);
    }

    public static YCUrlResolver get() {
        if (instance == null) {
            throw new IllegalStateException("YCUrlResolver.init was not called");
        }
        return instance;
    }

    /** Registers a resolver for each of its keys that has none yet. */
    public void addFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String key : resolver.getFeatures()) {
            if (!featureResolvers.containsKey(key.toUpperCase())) {
                featureResolvers.put(key.toUpperCase(), resolver);
            }
        }
    }

    /** Registers a resolver for each of its keys, replacing any there. */
    public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String key : resolver.getFeatures()) {
            featureResolvers.put(key.toUpperCase(), resolver);
        }
    }

    public void addorOverrideActionResolver(AbstractYcUrlResolver resolver) {
        for (String key : resolver.getFeatures()) {
            actionResolvers.put(key.toUpperCase(), resolver);
        }
    }

    public Intent resolveUrl(String url, Context context) {
        return resolveUrl(new YCUrl(url), context, LaunchType.PUSH_TOP);
    }

    public Intent resolveUrl(YCUrl url, Context context) {
        return resolveUrl(url, context, LaunchType.PUSH_TOP);
    }

    public Intent resolveUrl(String url, Context context, LaunchType launchType) {
        return resolveUrl(new YCUrl(url), context, launchType);
    }

    /** The Intent for {@code url}, launched unless {@code launchType} is DO_NOT_LAUNCH; null when none. */
    public Intent resolveUrl(YCUrl url, Context context, LaunchType launchType) {
        Intent intent = intentFor(url, context);
        if (intent != null && launchType != LaunchType.DO_NOT_LAUNCH) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (launchType == LaunchType.REPLACE_TOP && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return intent;
    }

    @Override
    public Intent intentForUrl(String url, Context context, LaunchType launchType) {
        return resolveUrl(url, context, launchType);
    }

    /**
     * The screen for a feature link as a fragment, for hosts that embed pages (onboarding); null
     * when the link's resolver has no fragment form.
     */
    public Fragment resolveFragment(YCUrl url, Context context) {
        if (!url.isYCLink() || ACTION.equalsIgnoreCase(url.getType()) || url.getKey() == null) {
            return null;
        }
        AbstractYcUrlResolver resolver = featureResolvers.get(url.getKey());
        return resolver == null ? null : resolver.resolveFragment(url, context);
    }

    private Intent intentFor(YCUrl url, Context context) {
        AbstractYcUrlResolver resolver;
        if (url.isYCLink()) {
            Map<String, AbstractYcUrlResolver> resolvers = ACTION.equalsIgnoreCase(url.getType())
                    ? actionResolvers : featureResolvers;
            resolver = url.getKey() == null ? null : resolvers.get(url.getKey());
        } else if (url.toStringUrl().startsWith("http")) {
            resolver = featureResolvers.get(WEB);
            url = new YCUrl("yc://feature/" + WEB + "?url=" + android.net.Uri.encode(url.toStringUrl()));
        } else {
            resolver = null;
        }
        if (resolver == null) {
            DLog.v(TAG, "No resolver for " + url);
            return null;
        }
        return resolver.resolve(url, context);
    }

    /** Opens one screen class, with the link's common parameters as extras. */
    private static final class ActivityResolver extends AbstractYcUrlResolver {
        private final String key;
        private final Class<? extends Activity> activity;

        ActivityResolver(String key, Class<? extends Activity> activity) {
            this.key = key;
            this.activity = activity;
        }

        @Override
        public String[] getFeatures() {
            return new String[]{key};
        }

        @Override
        public Intent resolve(YCUrl url, Context context) {
            if (activity == null) {
                return null;
            }
            Intent intent = new Intent(context, activity);
            addDefaultIntentExtras(intent, url);
            return intent;
        }
    }
}
