/*
 * Robolectric tests of the work done when the app starts and of the player's analytics. The first
 * test launches the home screen, then resolves player and VR links without starting them and
 * checks which activity each would open, plus a custom analytics parameter. The second builds the
 * player directly and collects video events from the named analytics bus. State that outlives a
 * test, a static flag and two bus subscriptions, is reset in finally.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.VelmenixPlayerActivity;
import com.belravel.nba.mobile.video.VideoLookupActivity;
import com.belravel.vrplayer.CardboardActivity;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;

import feedserver.FeedServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class IntegrationInitializerTest {

    /** The app's first screen registers the Velmenix and VR links and starts Zalbetia. */
    @Test
    public void firstScreenRegistersTheIntegrations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            Activity home = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // The same feature opens different screens depending on the query: id goes straight to
            // the player, and mediaId goes to a lookup screen first.
            assertEquals(VelmenixPlayerActivity.class.getName(), open("yc://feature/VELMENIX_VIDEO?id=v1", home));
            assertEquals(VideoLookupActivity.class.getName(), open("yc://feature/VELMENIX_VIDEO?mediaId=m1", home));
            assertEquals(CardboardActivity.class.getName(), open("yc://feature/YINZ_VR?url=http://127.0.0.1/v.mp4", home));
            // The analytics library must carry "prod" as its "environment" custom parameter once
            // the home screen has started.
            assertEquals("prod", ZalbetiaDigital.getCustomParameter("environment"));
        } finally {
            server.stop();
        }
    }

    /** A video left for the background is not reported as completed, and closing it reports the exit. */
    @Test
    public void aVideoLeftMidwayIsReportedAsExitedNotCompleted() {
        List<Object> events = new ArrayList<>();
        // Both event types go into one list, so the test can check how many events arrived and
        // which came first.
        Subscription completed = RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsVideoCompletedEvent.class, events::add);
        Subscription exited = RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsVideoExitedEvent.class, events::add);
        // The flag is static, so it is set before the activity is built and turned back off in
        // finally, or it would carry into other tests.
        VelmenixPlayerActivity.disableInterstitialImage = true;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VelmenixPlayerActivity.class)
                    .putExtra(VelmenixPlayerActivity.EXTRA_EMBED_CODE, "v1");
            // The player goes to the background and is destroyed without playing to its end.
            Robolectric.buildActivity(VelmenixPlayerActivity.class, intent).setup().pause().stop().destroy();

            // Exactly one event arrives, and it is the exit, with no completion.
            assertEquals(1, events.size());
            assertTrue(events.get(0) instanceof AnalyticsVideoExitedEvent);
        } finally {
            VelmenixPlayerActivity.disableInterstitialImage = false;
            completed.unsubscribe();
            exited.unsubscribe();
        }
    }

    /**
     * Returns the class name of the activity the link would open; the link is resolved against the
     * given activity without launching.
     */
    private static String open(String link, Activity from) {
        Intent intent = YCUrlResolver.get().resolveUrl(link, from, URLResolver.LaunchType.DO_NOT_LAUNCH);
        return intent.getComponent().getClassName();
    }
}
