package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.fixture.FixturePagerActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as its manifest starts it: the Application's setup, the onboarding decision and the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric builds the manifest's Application before each test, so the SaintsApplication
     * casts below hold only while the first test's instanceof check passes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartSetsUpConfigEnvironmentsTeamsAndRoutes() {
        assertTrue(app instanceof SaintsApplication);
        // The Application is expected to register itself as BaseApplication's instance during
        // start, and as the very same object, not a copy.
        assertSame(app, BaseApplication.getInstance());
        assertEquals("AFL_STK", Config.APP_ID);
        // A fresh start is expected to resolve to the PROD environment, read through the settings
        // manager with the app as context.
        assertEquals("PROD", UrlSettingsManager.getInstance().getCurrentEnvironment(app).id);
        assertEquals(30000, AutoupdateManager.DEFAULT_PERIOD);
        // the club colours come from the team config that LogoFactory read through ConfigLoader
        assertTrue(LogoFactory.hasPrimaryColorForTriCode("STK"));
        // resolveUrl is used here only to get the Intent; its component names the activity that
        // the link routes to.
        Intent fixtures = YCUrlResolver.get().resolveUrl("yc://feature/SCHED_PAGE", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(FixturePagerActivity.class.getName(), fixtures.getComponent().getClassName());
        // With id=g1 the AFL_TEAMS feature routes to the game stats tabs, the same activity that
        // MatchCentreTest opens on a game's team lists.
        Intent teams = YCUrlResolver.get().resolveUrl("yc://feature/AFL_TEAMS?id=g1", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(GameStatsTabActivity.class.getName(), teams.getComponent().getClassName());
    }

    @Test
    public void onboardingPagesDueFromTheFeedOpenOverTheLauncher() throws Exception {
        SaintsApplication saints = (SaintsApplication) app;
        // The onboarding folder holds the feeds the onboarding check reads, so the decision is
        // made against these files.
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/onboarding").toURI()));
        try {
            // The decision is asserted before launching, so a failure points at the decision and
            // not at the launcher's routing.
            assertTrue(saints.onboardingNeedsShown());
            // getLaunchIntentForPackage returns the manifest's launcher entry, so this is the same
            // start a device makes; because pages are due, onboarding must be the screen that
            // comes up.
            Activity screen = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertEquals(ModernOnboardingActivity.class, screen.getClass());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNoPagesDueTheLauncherIsTheCardsHome() throws Exception {
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            assertFalse(((SaintsApplication) app).onboardingNeedsShown());
            Activity screen = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertEquals(NBAHomeActivity.class, screen.getClass());
            // The headline comes from a card in the /feeds fixtures, which shows that the home
            // screen loaded its feed and not only that the activity started.
            assertTrue(StartCommand.texts(screen.getWindow().getDecorView()).contains("Saints win at home"));
        } finally {
            server.stop();
        }
    }
}
