/*
 * Holds the two image views of a media carousel card and the MediaItem bound to it. It creates the
 * binding either by inflating media_carousel_card or by attaching to a view already inflated from
 * it. Overloads without a component pass DataBindingUtil's default component to the ones that take
 * one, which call inflateInternal or the base bind with the layout id. The only way to bind an
 * item is setItem in the concrete subclass; getItem reads the field back without any check.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.media_carousel_card. It is abstract because a concrete
 * subclass, obtained through inflateInternal or bind, implements setItem.
 */
public abstract class MediaCarouselCardBinding extends ViewDataBinding {
    /**
     * Final reference handed in by the subclass; this class never changes the image view itself.
     */
    @NonNull
    public final ImageView newsTileLiveButton;

    @NonNull
    public final ImageView newsVideoOverlay;

    /**
     * This stays null until a subclass stores an item; getItem returns it as is.
     */
    @Bindable
    protected MediaItem mItem;

    /**
     * _localFieldCount goes to ViewDataBinding, which keeps one observer slot per local field.
     */
    protected MediaCarouselCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView newsTileLiveButton, ImageView newsVideoOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsTileLiveButton = newsTileLiveButton;
        this.newsVideoOverlay = newsVideoOverlay;
    }

    public abstract void setItem(@Nullable MediaItem item);

    @Nullable
    public MediaItem getItem() {
        return mItem;
    }

    @NonNull
    public static MediaCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component makes this overload equal to calling the four-argument form with
        // DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MediaCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the card is added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MediaCarouselCardBinding>inflateInternal(inflater, R.layout.media_carousel_card, root, attachToRoot, component);
    }

    @NonNull
    public static MediaCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MediaCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the card is attached nowhere and the caller must add its
        // root view.
        return ViewDataBinding.<MediaCarouselCardBinding>inflateInternal(inflater, R.layout.media_carousel_card, null, false, component);
    }

    @NonNull
    public static MediaCarouselCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static MediaCarouselCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from media_carousel_card. bind looks up the binding for
        // that layout id, or creates one.
        return (MediaCarouselCardBinding)bind(component, view, R.layout.media_carousel_card);
    }
}
