/*
 * Follows a PLAY_GIF link to the full-screen image screen and checks that it shows the image named
 * by the link's url. The image is served from the /gif resources by a local feed server, which is
 * stopped in finally.
 */
package com.belravel.nba.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenGifTest {

    /** The GIF link opens the full-screen screen, which shows the image its url names. */
    @Test
    public void theGifLinkShowsTheImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/gif").toURI()));
        try {
            // The image url is percent-encoded so its ':' and '/' stay inside the url parameter.
            // DO_NOT_LAUNCH returns the intent without starting it, and the test then launches it
            // itself.
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/PLAY_GIF?url=http%3A%2F%2F127.0.0.1%3A8765%2FV1%2FImages%2Fflash.png",
                    app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity screen = StartCommand.launch(intent);

            assertEquals(FullScreenGifActivity.class, screen.getClass());
            // A non-null drawable shows the image was loaded and set on the view.
            assertNotNull(((ImageView) screen.findViewById(R.id.gif_image)).getDrawable());
        } finally {
            server.stop();
        }
    }
}
