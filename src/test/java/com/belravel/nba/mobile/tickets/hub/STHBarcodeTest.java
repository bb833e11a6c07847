/*
 * Checks STHBarcodeActivity against a local feed server. The screen shows the barcode image from
 * the url in its intent, and its frame can be dragged and then snaps back when released. A member
 * id stored earlier by the tickets SDK is sent in the barcode request. Each test starts its own
 * server and stops it in finally. The touch helper idles the looper after every event, so moves
 * and animations finish before the frame's position is read.
 */
package com.belravel.nba.mobile.tickets.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobileapp.R;
import com.dranotix.tickets.login.UserInfoManager;

import feedserver.FeedServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class STHBarcodeTest {

    /** The barcode screen shows the image of its URL; a drag moves it and it snaps back on release. */
    @Test
    public void theBarcodeShowsAndSnapsBackAfterADrag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            Intent intent = new Intent(app, STHBarcodeActivity.class)
                    .putExtra(STHBarcodeActivity.BARCODE_URL, app.getString(com.afl.afl_stk.android.R.string.test_base_url) + "/Barcode.png");
            Activity screen = StartCommand.launch(intent);

            ImageView barcode = screen.findViewById(R.id.barcode);
            assertEquals(View.VISIBLE, barcode.getVisibility());
            // The served Barcode.png is 8 pixels wide, so a width of 8 shows the drawable is the
            // bitmap decoded from that file.
            assertEquals(8, ((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth());

            View frame = screen.findViewById(R.id.barcode_frame);
            touch(frame, MotionEvent.ACTION_DOWN, 10, 10);
            // A move of (50, 80) from the down point pulls the frame off its resting x of 0.
            touch(frame, MotionEvent.ACTION_MOVE, 60, 90);
            assertNotEquals(0f, frame.getX());
            touch(frame, MotionEvent.ACTION_UP, 60, 90);
            // Release animates the frame back, and the 300 ms idle in touch lets it settle within
            // 0.01 of 0 on both axes.
            assertEquals(0f, frame.getX(), 0.01f);
            assertEquals(0f, frame.getY(), 0.01f);
        } finally {
            server.stop();
        }
    }

    /** A member the tickets SDK stored before the screen first opens (an earlier sign-in) reaches the barcode request. */
    @Test
    public void theBarcodeRequestCarriesTheStoredMembersId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the screen starts, as JSON with member_id H1 under hostMember.
        UserInfoManager.getInstance(app).storeMemberInfo("{\"hostMember\":{\"member_id\":\"H1\"}}");
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            // Without a BARCODE_URL extra, the screen requests the barcode itself, and that
            // request is what gets checked.
            StartCommand.launch(new Intent(app, STHBarcodeActivity.class));
            // Some request to /Barcode must carry tmacctid=H1. The request list is the failure
            // message.
            assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("/Barcode?") && r.contains("tmacctid=H1")));
        } finally {
            server.stop();
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool after dispatch, as obtain expects.
        event.recycle();
        // 300 ms of looper time lets posted moves and the snap-back animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
