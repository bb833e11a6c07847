// Stand-in for the Brightcove Player SDK's appcompat plugin (not served by any reachable
// registry): base activity of a player screen. The subclass sets baseVideoView; the base tells
// the view's event bus about the activity's lifecycle, as the SDK does.
package com.brightcove.player.appcompat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerActivity extends AppCompatActivity {
    public static final String TAG = "BrightcovePlayerActivity";

    protected BaseVideoView baseVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseVideoView != null) {
            baseVideoView.getEventEmitter().emit("activityPaused");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseVideoView != null) {
            baseVideoView.getEventEmitter().emit("activityResumed");
        }
    }

    @Override
    protected void onDestroy() {
        if (baseVideoView != null) {
            baseVideoView.getEventEmitter().emit("activityDestroyed");
        }
        super.onDestroy();
    }
}
