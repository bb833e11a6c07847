/*
 * Decides how a MediaItem is opened. In NBL or netball builds an exclusive video is gated: a
 * logged-in user gets the gated URL resolved, and a logged-out user is sent to the landing page
 * unless free preview is on. Every other video opens VelmenixPlayerActivity directly with its
 * fields as extras. A separate anonymous sign-in path resolves the gated URL with an extra true
 * flag once the sign-in succeeds.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GatedVelmenixResolver;
import com.belravel.nba.mobile.video.VelmenixPlayerActivity;

public class VelmenixVideoLauncher implements VelmenixLauncherInterface
{
    @Override
    public void launchVideo(final Context context, MediaItem video, String major_id)
    {
        // Gating needs both the build check and video.exclusive. For example, an exclusive video
        // in the AFL build skips this branch and plays at once.
        if ((Config.isNBLApp() || Config.isNetballApp()) && video.exclusive)
        {
            // The login check passes an empty feature name.
            boolean isUserLoggedIn = BelravelAccountManager.isFeatureAuthenticated("");

            // The gated URL is built before the login check so the same value can serve either
            // branch: it is resolved directly or handed to the landing page.
            YCUrl resolvedUrl = GatedVelmenixResolver.fromMediaItem(video, major_id);
            if (isUserLoggedIn)
            {
                YCUrlResolver.get().resolveUrl(resolvedUrl, context);
            }
            else
            {
                // When free preview is enabled and the user is logged out, this method starts
                // nothing.
                if (!video.isFreePreviewEnabled())
                {
                    //initLandingPage if no free preview is enabled.
                    Intent loginIntent = BelravelAccountManager.initLandingPage(context, "", resolvedUrl, false);
                    context.startActivity(loginIntent);
                }
            }
        }
        else
        {
            playVideo(context, video, major_id);
        }
    }

    private void playVideo(Context context, MediaItem video, String major_id)
    {
        Intent mediaActivityIntent = new Intent(context, VelmenixPlayerActivity.class);
        // The extras are keyed by plain strings, so the player must read them back with exactly
        // these keys.
        mediaActivityIntent.putExtra("Velmenix player activity extra url", video.url);
        mediaActivityIntent.putExtra("Velmenix player activity extra embed code", video.video_id);
        mediaActivityIntent.putExtra("Velmenix player activity extra analytics major res", major_id);
        mediaActivityIntent.putExtra("Velmenix player activity extra analytics minor res", video.id);
        mediaActivityIntent.putExtra("Velmenix player activity extra title", video.title);
        mediaActivityIntent.putExtra("Velmenix player activity extra is live", video.live_event);

        // In the AFL build, shouldRestrictSize is sent under the "exclusive" key in place of
        // video.exclusive.
        if (Config.isAFLApp())
            mediaActivityIntent.putExtra("Velmenix player activity extra is exclusive", video.shouldRestrictSize);
        else
            mediaActivityIntent.putExtra("Velmenix player activity extra is exclusive", video.exclusive);

        if (Config.isNetballApp() || Config.isAFLWApp())
            mediaActivityIntent.putExtra("Velmenix player activity extra metadata", video.metaData.get("CONVIVA"));

        context.startActivity(mediaActivityIntent);
    }

    /**
     * Signs in anonymously with the analytics user id and the advertising id, and only a
     * successful response leads on to playback.
     */
    private void launchAnonymousSSOFlow(final Context context, final MediaItem video, final String major_id)
    {
        BelravelAccountManager.authenticateUser(
                AuthenticationType.ANONYMOUS,
                new BelravelAccountManager.AccountRequestListener()
                {
                    @Override
                    public void onSuccess(AccountRequestType accountRequestType,
                                          Object responseObject)
                    {
                        // Only a response of type AuthTicketInfo continues to the gated URL, and
                        // any other success payload is dropped.
                        if (responseObject instanceof AuthTicketInfo)
                            onAnonymousSSOCallSuccess(context, video, major_id);
                    }

                    @Override
                    public void onFailure(AccountRequestType accountRequestType,
                                          int failureCode,
                                          SSOErrorResponse errorResponse)
                    {
                        onAnonymousSSOCallFail();
                    }
                },
                new AnonymousLoginCredentials(AnalyticsManager.getUserId(context), AnalyticsManager.getAdvertisingId()));
    }

    private void onAnonymousSSOCallSuccess(Context context, MediaItem video, String major_id)
    {
        // The third argument, true, is what sets this URL apart from the one built for logged-in
        // users in launchVideo.
        YCUrl resolvedUrl = GatedVelmenixResolver.fromMediaItem(video, major_id, true);
        YCUrlResolver.get().resolveUrl(resolvedUrl, context);
    }

    /**
     * With an empty body, a failed anonymous sign-in opens nothing.
     */
    private void onAnonymousSSOCallFail()
    {
        //NOTHING
    }
}
