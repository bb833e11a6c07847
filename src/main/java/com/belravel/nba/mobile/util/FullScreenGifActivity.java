/*
 * Shows one image or animated GIF full screen, with Glide loading it into the layout's image view.
 * The URL arrives as an intent extra, and a bundled drawable is shown when none is given.
 */
package com.belravel.nba.mobile.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.belravel.nba.mobileapp.R;

public class FullScreenGifActivity extends AppCompatActivity {

    public static String FULL_SCREEN_IMAGE_URL  = "full_screen_image_url";
    String imageurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_gif);
        imageurl = getIntent().getStringExtra(FULL_SCREEN_IMAGE_URL);
        // TextUtils.isEmpty is true both for a missing extra (null) and for an empty string, so
        // either case falls to the flashing_light drawable.
        if (!TextUtils.isEmpty(imageurl)) {
            Glide.with(this).load(imageurl).into(((ImageView) findViewById(R.id.gif_image)));

        }
        else
            Glide.with(this).load(R.drawable.flashing_light).into(((ImageView) findViewById(R.id.gif_image)));
    }
}
