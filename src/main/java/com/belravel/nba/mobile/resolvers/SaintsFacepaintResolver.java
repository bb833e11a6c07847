/*
 * Turns a face-paint link into an intent for MagicFaceActivity and passes its settings through
 * shared preferences instead of intent extras. An empty face-paint URL falls back to a built-in
 * address, and a missing scene id becomes 0. Both values are written to a private preferences file
 * named after the package before the intent is returned.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xzimg.magicface.MagicFaceActivity;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;

public class SaintsFacepaintResolver extends AbstractYcUrlResolver
{
    @Override
    public String[] getFeatures()
    {
        return new String[]{"YC_UNITY"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context)
    {
                String facepaintURL = ycUrl.getQueryParameter("facepaint_url");
        if(TextUtils.isEmpty(facepaintURL)) {
                    // Use default if no facepaint url is specified
                    facepaintURL = "http://resources.example/unity/bundles/";
        }

     //  get the scene_id, defaulting to 0 when absent

        int sceneId = 0;
        if(ycUrl.getQueryParameter("scene_id")!=null && !ycUrl.getQueryParameter("scene_id").isEmpty()) {
            // A scene_id that is not a plain integer, such as "2a", makes parseInt throw
            // NumberFormatException out of resolve.
            sceneId = Integer.parseInt(ycUrl.getQueryParameter("scene_id"));
        }

     // Store the facepaint url and scene_id in the player prefs for the face paint activity.

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();

        ed.putString("facepaint_url", facepaintURL);
        ed.putInt("scene_id", sceneId);
        // commit writes synchronously, so both values are stored before resolve returns the
        // intent.
        ed.commit();

        DLog.v("saintsFacePaint", "Scene_ID is "+sceneId);

        return new Intent(context, MagicFaceActivity.class);
    }
}
