// Stand-in for the face-tracking SDK's face-paint screen (not served by any registry): it tracks
// no face and opens no camera; it shows the scene and bundle address it was given, which the app
// leaves in the engine's player preferences.
package com.xzimg.magicface;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class MagicFaceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(getPackageName() + ".v2.playerprefs", MODE_PRIVATE);
        TextView text = new TextView(this);
        text.setText("Scene " + prefs.getInt("scene_id", 0) + "\n" + prefs.getString("facepaint_url", ""));
        setContentView(text);
    }
}
