/*
 * Static adapters that the generated binding code calls when a bound attribute changes; both end
 * in the one Picasso load, and the logo adapter only turns a tri code into a URL first.
 */
package com.belravel.nba.mobile.util;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Picasso;

/**
 * Data-binding adapters for images in layouts: {@code app:imageUrl} loads a picture from a URL,
 * {@code app:logoTriCode} loads a team's logo. An empty value clears the view.
 */
public class CustomBindingAdapter {

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // Cancelling first stops an earlier load, still running for a reused view, from
            // filling it after it has been cleared.
            Picasso.get().cancelRequest(view);
            view.setImageDrawable(null);
            return;
        }
        Picasso.get().load(url.trim()).into(view);
    }

    /** Loads the logo of the team with the tri code (light-background variant). */
    @BindingAdapter("logoTriCode")
    public static void loadLogoForTriCode(ImageView view, String triCode) {
        loadImage(view, TextUtils.isEmpty(triCode) ? null : LogoFactory.logoUrl(triCode, LogoFactory.BackgroundType.LIGHT));
    }
}
