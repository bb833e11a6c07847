/*
 * A Robolectric test that doubles as a command: it starts the app and reports the screen it ends
 * on, and its static helpers are shared by the other screen tests. The usual order is startFeeds,
 * which starts the feed server and selects TEST, then launch. launch builds an activity, settles
 * the main looper, and follows each activity that screen starts, in turn. settle is called again
 * after clicks and results so that background loads can finish. texts and writePng then read
 * whichever screen launch or follow returned.
 */
package com.belravel.nba.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.afl.afl_stk.android.R;

import com.squareup.picasso.PicassoProvider;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app from its manifest under Robolectric (the Application,
 * then the launcher activity, then what the app opens on top of it, such as the onboarding), with
 * the TEST environment pointed at the feed stand-in serving {@code -Dstart.data}. Optionally opens
 * {@code -Dstart.url} through the app's link router. Writes a PNG of the screen to
 * {@code -Dstart.png} and prints the texts it shows. Tests use its helpers to drive screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without -Dstart.data, the feeds are served from the project's src/test/resources/feeds
        // folder.
        FeedServer server = startFeeds(app, new File(System.getProperty("start.data", "src/test/resources/feeds")));
        try {
            // launch follows through any screen the launcher activity opens on top of itself, such
            // as the onboarding, so the result is the screen left on top.
            Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // The club's Ticketmaster settings were read at start, before TEST was chosen; as the
            // next start of the app would, they are read from TEST.
            TMConfigManager.load();
            settle();
            // An empty or absent start.url means no link is opened, and the start screen is the
            // one reported.
            String url = System.getProperty("start.url", "");
            if (!url.isEmpty()) {
                // The browser is registered first so that an http link leaving the app resolves to
                // an outside activity. follow then prints that link and keeps the current screen
                // instead of launching it.
                addBrowser(app);
                YCUrlResolver.get().resolveUrl(url, screen);
                // a link may open its screen once its data arrive
                settle();
                screen = follow(screen);
            }
            File png = new File(System.getProperty("start.png", "target/start.png"));
            writePng(screen, png);
            System.out.println("SCREEN " + screen.getClass().getName() + " -> " + png.getAbsolutePath());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println("TEXT " + text);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Serves {@code data} on the TEST environment's port and chooses TEST, as the environment
     * setting does; the onboarding feed, read at start, is read again from the chosen environment,
     * as the next start of the app would.
     */
    public static FeedServer startFeeds(Application app, File data) throws Exception {
        int port = android.net.Uri.parse(app.getString(R.string.test_base_url)).getPort();
        FeedServer server = FeedServer.start(data, port);
        // Robolectric does not start the manifest's content providers; Picasso's sets up Picasso.get().
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // TEST is selected only after the server is up, and the onboarding is then set up again so
        // that it reads its feed under TEST.
        UrlSettingsManager.getInstance().setCurrentEnvironment(app, "TEST");
        ModernOnboardingManager.init(app, app.getString(R.string.config_base_url));
        return server;
    }

    /** Starts the activity of {@code intent}, lets its feeds load, then follows what it opens on top of it. */
    public static Activity launch(Intent intent) throws Exception {
        // As a device does, a screen the manifest does not declare cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The activity class is loaded by name from the intent's component. An intent with no
        // component would fail here, which is why follow launches only intents that name one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the feeds are allowed to settle.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return follow(controller.get());
    }

    /** The screen the app opened from {@code from} (after it settles), or {@code from} when it opened none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An intent with no component targets another app, for example a browser for an http link,
        // so it is printed and the current screen is kept.
        if (next != null && next.getComponent() == null) {
            System.out.println("LEFT THE APP " + next.toUri(0));
        }
        // launch calls follow again, so the recursion ends only on a screen that opens nothing
        // more. For example, home then onboarding ends on the onboarding screen.
        return next == null || next.getComponent() == null ? from : launch(next);
    }

    /** The device's browser: an app outside this one that views http and https links. */
    private static void addBrowser(Application app) throws Exception {
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        // addActivityIfNotPresent keeps a second call from registering the browser twice.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** Runs the main looper until background feed loads have come back (about two seconds at most). */
    public static void settle() throws InterruptedException {
        // Each round runs what the main looper has queued, then sleeps 100 ms so background
        // threads can post their results. The 20 rounds always run in full, even after the loads
        // have finished.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // This last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under {@code view}, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels never appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A screen that has not been laid out has width or height 0, and is then drawn at 1080 by
        // 1920.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measuring and laying out at exactly the bitmap's size makes the drawing fill the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A bare file name has no parent directory, so there is nothing to create.
        if (png.getParentFile() != null) {
            png.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
