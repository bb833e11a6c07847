package com.belravel.nba.mobile.util.urlresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.FullScreenGifActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YCUrlResolverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        YCUrlResolver.init(FullScreenGifActivity.class, null);
    }

    @Test
    public void routesAFeatureLinkToItsScreenWithItsParameters() {
        // The url value is given unencoded and still reaches the extra whole.
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/PLAY_GIF?url=https://img.example/a.gif",
                context, URLResolver.LaunchType.DO_NOT_LAUNCH);

        assertEquals(FullScreenGifActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://img.example/a.gif", intent.getStringExtra(FullScreenGifActivity.FULL_SCREEN_IMAGE_URL));
    }

    @Test
    public void anUnknownKeyOpensNothing() {
        // The two-argument resolveUrl, with no launch type, also returns null for an unknown key.
        assertNull(YCUrlResolver.get().resolveUrl("yc://feature/NO_SUCH_SCREEN?id=1", context));
    }

    @Test
    public void anExternalAppLinkWithoutAPackageNameOpensNothing() {
        // appName and appUrl are given but no package name is, so nothing resolves.
        assertNull(YCUrlResolver.get().resolveUrl("yc://feature/EXTERNAL_APP?appName=Club%20Shop&appUrl=clubshop://home",
                context, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }

    @Test
    public void addKeepsTheFirstResolverAndOverrideReplacesIt() {
        AbstractYcUrlResolver other = new Named("PLAY_GIF");
        // add keeps the PLAY_GIF resolver already registered, so the intent still names
        // FullScreenGifActivity.
        YCUrlResolver.get().addFeatureResolver(other);
        assertEquals(FullScreenGifActivity.class.getName(), YCUrlResolver.get()
                .intentForUrl("yc://feature/PLAY_GIF", context, URLResolver.LaunchType.DO_NOT_LAUNCH)
                .getComponent().getClassName());

        // Override replaces it. The lower-case play_gif still matches, so feature keys are
        // compared without regard to case.
        YCUrlResolver.get().addOrOverrideFeatureResolver(other);
        assertSame(Named.OPENED, YCUrlResolver.get()
                .intentForUrl("yc://feature/play_gif", context, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }

    /**
     * Resolves one fixed key and always returns the shared OPENED intent, so assertSame shows
     * which resolver answered.
     */
    private static final class Named extends AbstractYcUrlResolver {
        static final Intent OPENED = new Intent("opened");
        private final String key;

        Named(String key) {
            this.key = key;
        }

        @Override
        public String[] getFeatures() {
            return new String[]{key};
        }

        @Override
        public Intent resolve(YCUrl url, Context context) {
            return OPENED;
        }
    }
}
