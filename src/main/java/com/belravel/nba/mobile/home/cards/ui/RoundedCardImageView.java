/*
 * A CardView that, in each constructor after the super call, rounds itself and adds a full-size
 * centre-cropped ImageView as its first child; getImageView hands that image to callers for
 * loading.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/** Card with rounded corners (8dp unless the layout sets cardCornerRadius) holding a centre-cropped image, reached through getImageView. */
public class RoundedCardImageView extends CardView {
    private final ImageView imageView;

    public RoundedCardImageView(Context context) {
        super(context);
        imageView = createImageView();
    }

    public RoundedCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = createImageView();
    }

    public RoundedCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = createImageView();
    }

    /**
     * Runs after the super constructor has read the XML attributes, so a radius of 0 here means
     * none was set, or 0 was set. Either way it becomes 8dp, converted to pixels for this display.
     */
    private ImageView createImageView() {
        if (getRadius() == 0f) {
            setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        }
        // Without this, CardView may pad its content on older platforms to keep it off the rounded
        // corners; false lets the image fill the card.
        setPreventCornerOverlap(false);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added during construction, before any XML children are inflated into the card, so index
        // 0 leaves those children drawn on top of the image.
        addView(image, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
