// Stand-in for the game engine's player screen (the engine is not served by any registry): it
// runs no scene; it shows the scene and bundle address that the engine's player preferences hold.
package com.belravel.facepaintar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(getPackageName() + ".v2.playerprefs", MODE_PRIVATE);
        TextView text = new TextView(this);
        text.setText("Scene " + prefs.getInt("scene_id", 0) + "\n" + prefs.getString("facepaint_url", ""));
        setContentView(text);
    }
}
