/*
 * Drives the face-paint feature under Robolectric. One test resolves a face-paint link through the
 * app's link router without starting it, then starts it with StartCommand.launch and reads the
 * texts on the screen it lands on. The other test builds the camera permission gate, checks what
 * it requested, and feeds it a granted result. Together they check that the link's scene_id and
 * facepaint_url reach MagicFaceActivity, and that the gate asks for the camera before it hands
 * over to UnityPlayerActivity.
 */
package com.belravel.facepaintar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.xzimg.magicface.MagicFaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacepaintTest {

    /** The face-paint link saves its scene and bundle address and opens the face-paint screen, which shows them. */
    @Test
    public void theFacepaintLinkOpensTheSceneItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // DO_NOT_LAUNCH returns the intent instead of starting it, so StartCommand.launch can
        // start it and follow whatever that screen opens on top of it.
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/YC_UNITY?scene_id=3&facepaint_url=http://bundles.example/paint/",
                app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        Activity screen = StartCommand.launch(intent);

        assertEquals(MagicFaceActivity.class, screen.getClass());
        // The scene number and the bundle address appear in one text view, joined by a newline.
        assertTrue(StartCommand.texts(screen.getWindow().getDecorView()).contains("Scene 3\nhttp://bundles.example/paint/"));
    }

    /** Without the camera permission the gate asks for it; once granted it opens the engine's screen. */
    @Test
    public void theGateAsksForTheCameraThenOpensTheEngine() {
        // setup() runs the gate through create and resume, so by this point it has already made
        // its permission request.
        PermissionGateActivity gate = Robolectric.buildActivity(PermissionGateActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(gate).getLastRequestedPermission().requestedPermissions);

        gate.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }
}
