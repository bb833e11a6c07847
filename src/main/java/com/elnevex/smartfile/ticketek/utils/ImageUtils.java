/*
 * Loads remote images into ImageViews through Picasso's shared instance, optionally resized or cut
 * to a rounded rectangle by RoundedTransformation. The loaders that take a URL skip null, empty
 * and literal "null" strings without making any request, so the view keeps whatever it showed
 * before.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.belravel.integrations.ticketeklibrary.R;

public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (url != null && url.length() != 0 && !url.equals("null")) {
            Picasso.get()
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Loads the SDK logo from AppConstants and shows the launcher icon if loading fails; the cast
     * means context must be an Activity.
     */
    public static void loadImage(Context context, ImageView imageView) {
        Picasso.get()
                .load(AppConstants.app_sdk_logo)
                .error(ContextCompat.getDrawable((Activity) context, R.mipmap.ic_launcher))
                .into(imageView);
    }

    /**
     * Scales the decoded image to exactly width by height pixels before it is displayed.
     */
    public static void loadResizedImage(Context context, String url, ImageView imageView, int width, int height) {
        if (url != null && url.length() != 0 && !url.equals("null")) {
            Picasso.get()
                    .load(url)
                    .resize(width, height)
                    .into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int radius, int margin) {
        if (url != null && url.length() != 0 && !url.equals("null")) {
            Picasso.get()
                    .load(url)
                    .transform(new RoundedTransformation(radius, margin))
                    .into(imageView);
        }
    }

    /**
     * Paints the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the same
     * size, filling only a rounded rectangle inset by margin on every side; pixels outside that
     * rectangle stay transparent.
     */
    public static class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedTransformation(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // For a 200x100 source with margin 10, the rectangle runs from (10,10) to (190,90),
            // with corners of the given radius.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle its input;
            // createBitmap here always returns a fresh bitmap.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }
}
