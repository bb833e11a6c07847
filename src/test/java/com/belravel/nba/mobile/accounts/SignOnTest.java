/*
 * Robolectric tests of gated features and the video player: signing in from the landing page, the
 * gated video token, the player's background and picture-in-picture behaviour, the sign-up form
 * across a stop and restart, and a recreated sign-in screen. Links are resolved with
 * DO_NOT_LAUNCH, so the test gets the intent and launches it through StartCommand.launch to hold
 * the activity itself. Sign-in results are handed back with receiveResult, because Robolectric
 * does not deliver them on its own. Tests that start a FeedServer stop it in finally, and the
 * sign-in test also signs the account out there.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.BrightcovePlayerActivity;
import com.belravel.nba.mobileapp.R;
import com.brightcove.player.view.BaseVideoView;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignOnTest {

    /**
     * A gated media link opens the landing page; its Ticketmaster button's sign-in is posted to the
     * sign-on stand-in, the user is signed in with the name it answers, and the feature opens.
     */
    @Test
    public void signingInOnTheLandingPageOpensTheGatedFeature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/signon").toURI()));
        try {
            // DO_NOT_LAUNCH makes the resolver return the intent rather than start it; for this
            // gated link it points at the landing page.
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/MEDIA?ssoFeatureID=PREMIUM", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity landing = StartCommand.launch(intent);
            assertEquals(AflSSOLandingActivity.class, landing.getClass());
            ((ViewGroup) landing.findViewById(R.id.login_activity_button_frame)).getChildAt(0).performClick();
            // The landing page starts the sign-in for a result, and the recorded intent is
            // launched so its screen can be filled in.
            ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
            Activity login = StartCommand.launch(started.intent);
            ((EditText) login.findViewById(R.id.input_email)).setText("casey@example.com");
            ((EditText) login.findViewById(R.id.input_passwd)).setText("secret");
            login.findViewById(R.id.login_button).performClick();
            StartCommand.settle();

            // The sign-in must finish with RESULT_OK, and the account must hold the first name
            // parsed from the server's answer.
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertEquals("Casey", BelravelAccountManager.getUserFirstName());
            // The sign-in's own result intent is handed back to the landing page, which then goes
            // on to the gated feature.
            shadowOf(landing).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
            StartCommand.settle();
            assertEquals(MediaActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Signing out synchronously keeps this test's signed-in state from reaching the tests
            // that follow.
            BelravelAccountManager.logoutSync(app);
            server.stop();
        }
    }

    /** Under TEST the gated video's token comes from the stand-in and goes to the player. */
    @Test
    public void aGatedVideoReachesThePlayerWithTheTokenOfTheTestServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/signon").toURI()));
        try {
            // The video id, account id and policy key travel as query parameters of the link.
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/GATED_BRIGHTCOVE_VIDEO?videoId=55&accountId=1&policyKey=pk",
                    app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity player = StartCommand.launch(intent);

            assertEquals(BrightcovePlayerActivity.class, player.getClass());
            // The player receives the server's token under the "brightcove media token" extra.
            assertEquals("vt-1", player.getIntent().getStringExtra("brightcove media token"));
        } finally {
            server.stop();
        }
    }

    /** A player that was in the background and came back stays open when it goes picture-in-picture. */
    @Test
    public void thePlayerStaysOpenWhenItGoesPictureInPictureAfterComingBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrightcovePlayerActivity.class)
                .putExtra(BrightcovePlayerActivity.EXTRA_VIDEO_ID, "55");
        ActivityController<BrightcovePlayerActivity> controller = Robolectric.buildActivity(BrightcovePlayerActivity.class, intent).setup();
        // A full trip to the background and back comes before the picture-in-picture change, which
        // is the order under test.
        controller.pause().stop().restart().start().resume();
        // The callback is invoked directly with an empty Configuration, since the test needs only
        // the mode flag.
        controller.get().onPictureInPictureModeChanged(true, new Configuration());

        assertFalse(controller.get().isFinishing());
    }

    /** A player event is tracked once, however often the player went to the background and came back. */
    @Test
    public void aPlayerEventIsTrackedOnceAfterThePlayerCameBackTwice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrightcovePlayerActivity.class)
                .putExtra(BrightcovePlayerActivity.EXTRA_VIDEO_ID, "55");
        ActivityController<BrightcovePlayerActivity> controller = Robolectric.buildActivity(BrightcovePlayerActivity.class, intent).setup();
        // With setup's resume and these two, the activity resumes three times before the event is
        // emitted.
        controller.pause().resume().pause().resume();
        ((BaseVideoView) controller.get().findViewById(R.id.brightcove_video_view)).getEventEmitter().emit("progress");

        // Exactly one matching log line under the player's tag must appear for the single emitted
        // progress event, however many resumes came before.
        assertEquals(1, ShadowLog.getLogsForTag(BrightcovePlayerActivity.TAG).stream().filter(l -> l.msg.contains("video = progress")).count());
    }

    /** What the user typed into the landing page's sign-up form is still there after leaving the page and coming back. */
    @Test
    public void theSignUpFormKeepsWhatWasTypedWhenTheUserComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/signon").toURI()));
        try {
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/MEDIA?ssoFeatureID=PREMIUM", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            // The activity is built through a controller, not launched, so the test can drive its
            // lifecycle.
            ActivityController<AflSSOLandingActivity> controller = Robolectric.buildActivity(AflSSOLandingActivity.class, intent).setup();
            StartCommand.settle();
            ((EditText) controller.get().findViewById(R.id.first_name)).setText("Casey");
            ((EditText) controller.get().findViewById(R.id.email_address)).setText("casey@example.com");
            // Stop and restart without destroy, as when the user leaves the page and comes back.
            controller.pause().stop().restart().start().resume();
            StartCommand.settle();

            assertEquals("Casey", ((EditText) controller.get().findViewById(R.id.first_name)).getText().toString());
            assertEquals("casey@example.com", ((EditText) controller.get().findViewById(R.id.email_address)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The sign-in screen recreated (as on rotation) shows one login form, not the restored one and a new one over it. */
    @Test
    public void aRecreatedSignInScreenShowsOneLoginForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/signon").toURI()));
        try {
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/MEDIA?ssoFeatureID=PREMIUM", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity landing = StartCommand.launch(intent);
            ((ViewGroup) landing.findViewById(R.id.login_activity_button_frame)).getChildAt(0).performClick();
            Intent login = shadowOf(landing).getNextStartedActivityForResult().intent;
            ActivityController<YCLoginActivity> controller = Robolectric.buildActivity(YCLoginActivity.class, login).setup();
            // recreate destroys the activity and rebuilds it from its saved state, as a rotation
            // does.
            controller.recreate();
            StartCommand.settle();

            // content_frame must hold exactly one child; two would mean the restored form and a
            // new one stacked together.
            assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.content_frame)).getChildCount());
        } finally {
            server.stop();
        }
    }
}
