package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.NBLSubscriptionCheckActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;

/**
 * Resolves GATED_BRIGHTCOVE_VIDEO links by routing them through the subscription check screen
 * rather than straight to a player.
 */
public class GatedBrightcoveResolver extends AbstractYcUrlResolver {

    /**
     * Custom metadata passed on to the player activity as an intent extra.
     */
    private static HashMap<String, String> sConvivaMetaData;

    @Override
    public String[] getFeatures() {
        return new String[]{"GATED_BRIGHTCOVE_VIDEO"};
    }

    @Override
    public Intent resolve(YCUrl u, Context context) {
        // Called first so the inherited fields are filled from this url before the intent is
        // built.
        parseYCUrl(u);

        Intent intent = new Intent(context, NBLSubscriptionCheckActivity.class);
        // The whole url is passed on as a string so the check activity can re-read every query
        // parameter itself.
        intent.putExtra("NBL Subscription Check activity extra url", u.toStringUrl());

        // sConvivaMetaData is never assigned in this class, so this extra stays null unless
        // something else sets it.
        intent.putExtra("Velmenix player activity extra metadata", sConvivaMetaData);
        return intent;
    }

    /**
     * Compose a gated video URL
     *
     * @param item the media item
     * @param url  the major resource
     * @return the composed yc url
     */
    public static YCUrl fromMediaItem(MediaItem item, String url) {
        // Netball and AFLW builds get a Brightcove link carrying account, policy key and free
        // preview fields; other builds fall back to a GATED_VELMENIX_VIDEO link.
        if (Config.isNetballApp() || Config.isAFLWApp()) {
            // Values are concatenated without encoding, so a title containing '&', '=' or spaces
            // will change how the query is split.
            return new YCUrl("yc://feature/GATED_BRIGHTCOVE_VIDEO"
                    + "?videoId=" + item.video_id
                    + "&accountId=" + item.getAccountId()
                    + "&policyKey=" + item.getPolicyKey()
                    + "&title=" + item.title + "&majorResource=" + url
                    + "&minorResource=" + item.id + "&isLive=" + item.live_event
                    + "&isExclusive=" + item.exclusive
                    + "&isSecondScreenDisabled=" + item.isDisableSecondScreen()
                    + "&isFreePreviewEnabled=" + item.isFreePreviewEnabled()
                    + "&freePreviewDuration=" + item.getFreePreviewDuration()
                    + "&isEnableUrlSigning=" + item.enableUrlSigning);
        } else {
            return new YCUrl("yc://feature/GATED_VELMENIX_VIDEO"
                    + "?videoId=" + item.video_id
                    + "&title=" + item.title + "&majorResource=" + url
                    + "&minorResource=" + item.id + "&isLive=" + item.live_event
                    + "&isExclusive=" + item.exclusive);
        }
    }

    /**
     * Same as the two-argument form but adds freePreviewCheck, and on Netball and AFLW it builds a
     * GATED_BRIGHTCOVE_VIDEO link with the Brightcove account fields.
     */
    public static YCUrl fromMediaItem(MediaItem item, String url, boolean freePreviewCheck) {
        if (Config.isNetballApp() || Config.isAFLWApp()) {
            return new YCUrl("yc://feature/GATED_BRIGHTCOVE_VIDEO"
                    + "?videoId=" + item.video_id
                    + "&accountId=" + item.getAccountId()
                    + "&policyKey=" + item.getPolicyKey()
                    + "&title=" + item.title + "&majorResource=" + url
                    + "&minorResource=" + item.id + "&isLive=" + item.live_event
                    + "&isExclusive=" + item.exclusive
                    + "&isSecondScreenDisabled=" + item.isDisableSecondScreen()
                    + "&isFreePreviewEnabled=" + item.isFreePreviewEnabled()
                    + "&freePreviewDuration=" + item.getFreePreviewDuration()
                    + "&freePreviewCheck=" + freePreviewCheck);
        } else {
            return new YCUrl("yc://feature/GATED_VELMENIX_VIDEO"
                    + "?videoId=" + item.video_id
                    + "&title=" + item.title + "&majorResource=" + url
                    + "&minorResource=" + item.id + "&isLive=" + item.live_event
                    + "&isExclusive=" + item.exclusive);
        }
    }
}
