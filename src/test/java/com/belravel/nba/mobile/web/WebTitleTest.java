/*
 * Resolves an app link for the web feature without launching it, starts the screen from the intent
 * the resolver built, and checks that the link's title text is among the texts shown in that
 * screen's window.
 */
package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTitleTest {

    /** The title a link gives stays in the title bar once the screen has been created. */
    @Test
    public void aWebLinksTitleIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // DO_NOT_LAUNCH makes the resolver hand back the intent instead of starting it, so the
        // test starts the screen itself; the title parameter is percent-encoded and must appear
        // decoded as "Club Shop".
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/WEB?url=http%3A%2F%2F127.0.0.1%3A8765%2Fshop&title=Club%20Shop",
                app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        Activity screen = StartCommand.launch(intent);

        List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Club Shop"));
    }
}
