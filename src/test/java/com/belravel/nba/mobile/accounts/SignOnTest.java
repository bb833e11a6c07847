package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.BrightcovePlayerActivity;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/MEDIA?ssoFeatureID=PREMIUM", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity landing = StartCommand.launch(intent);
            assertEquals(AflSSOLandingActivity.class, landing.getClass());
            ((ViewGroup) landing.findViewById(R.id.login_activity_button_frame)).getChildAt(0).performClick();
            ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
            Activity login = StartCommand.launch(started.intent);
            ((EditText) login.findViewById(R.id.input_email)).setText("casey@example.com");
            ((EditText) login.findViewById(R.id.input_passwd)).setText("secret");
            login.findViewById(R.id.login_button).performClick();
            StartCommand.settle();

            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertEquals("Casey", BelravelAccountManager.getUserFirstName());
            shadowOf(landing).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
            StartCommand.settle();
            assertEquals(MediaActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        } finally {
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
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/GATED_BRIGHTCOVE_VIDEO?videoId=55&accountId=1&policyKey=pk",
                    app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity player = StartCommand.launch(intent);

            assertEquals(BrightcovePlayerActivity.class, player.getClass());
            assertEquals("vt-1", player.getIntent().getStringExtra("brightcove media token"));
        } finally {
            server.stop();
        }
    }
}
