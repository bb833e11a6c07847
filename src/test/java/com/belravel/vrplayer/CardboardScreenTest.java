/*
 * Drives the VR player screen from a resolved app link: each test registers the VR feature,
 * resolves a link into an intent, builds the activity under Robolectric and then reads the shown
 * texts, the click behaviour or the latest toast. Pause state is read back through the activity's
 * saved instance state, so both click checks depend on the "isPaused" key the activity writes.
 */
package com.belravel.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.application.YinzVRInitializer;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardboardScreenTest {

    /** The VR link opens the VR screen with the link's title and description and the disclaimer; taps pause and resume. */
    @Test
    public void theVrLinkShowsTheVideoAndATapPausesAndResumes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The feature is initialised with the same "YINZ_VR" key the link names, before the link
        // is resolved; each test repeats this for itself.
        YinzVRInitializer.initialize("360 Video", "YINZ_VR");
        Intent intent = YCUrlResolver.get().resolveUrl(
                "yc://feature/YINZ_VR?url=https://video.example/goal.mp4&title=Goal&description=From%20behind%20the%20posts",
                app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before texts are read.
        ActivityController<CardboardActivity> controller = Robolectric.buildActivity(CardboardActivity.class, intent).setup();
        StartCommand.settle();
        View root = controller.get().getWindow().getDecorView();

        List<String> texts = StartCommand.texts(root);
        assertTrue(texts.contains("Goal"));
        assertTrue(texts.contains("From behind the posts"));
        // The disclaimer text comes from the app module's resources rather than the player's own
        // R, so it is looked up instead of written here.
        assertTrue(texts.contains(app.getString(com.belravel.nba.mobileapp.R.string.cardboard_disclaimer)));

        View video = root.findViewById(R.id.video_view);
        // Clicks on the same view toggle: the first must leave the state paused, the second must
        // clear it.
        video.performClick();
        assertTrue(paused(controller));
        video.performClick();
        assertFalse(paused(controller));
    }

    /** A VR link without a video URL opens the VR screen, which reports the missing video. */
    @Test
    public void aVrLinkWithoutAVideoUrlOpensTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YinzVRInitializer.initialize("360 Video", "YINZ_VR");
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/YINZ_VR?title=Goal", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        Robolectric.buildActivity(CardboardActivity.class, intent).setup();
        StartCommand.settle();

        // The toast text is matched exactly, so any change to the activity's wording fails this
        // test.
        assertEquals("Error loading video: No video address", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves the activity's state into a new Bundle and reads "isPaused"; Bundle.getBoolean returns
     * false for a missing key, so an activity that never writes it reads as playing.
     */
    private static boolean paused(ActivityController<CardboardActivity> controller) {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        return state.getBoolean("isPaused");
    }
}
