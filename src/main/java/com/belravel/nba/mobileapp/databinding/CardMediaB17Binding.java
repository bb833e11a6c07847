/*
 * Holds typed references to the eleven views of the card_media_b17 layout, plus static ways to
 * obtain them: inflate builds a new view tree from the layout, and bind wraps a view tree that
 * already exists. Every overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the Object-typed overload. Only that
 * overload calls into ViewDataBinding with the layout id and returns the result as this class, so
 * the layout id appears in just those three places.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.card_media_b17 (the B17 media card). The layout declares no
 * variables; the fields are its views with ids.
 */
public abstract class CardMediaB17Binding extends ViewDataBinding {
    /**
     * All eleven fields are final and set once in the constructor, so each keeps the view it was
     * given for the life of the binding.
     */
    @NonNull
    public final TextView cardMediaAuthor;

    @NonNull
    public final TextView cardMediaDate;

    @NonNull
    public final ImageView cardMediaImage;

    @NonNull
    public final FrameLayout cardMediaInlineContainer;

    @NonNull
    public final TextView cardMediaLabel;

    @NonNull
    public final ImageView cardMediaLiveIndicator;

    @NonNull
    public final ImageView cardMediaOverlayIcon;

    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View cardMediaReadOverlay;

    @NonNull
    public final YCShareButtonView cardMediaShareButton;

    @NonNull
    public final ImageView cardMediaSponsorLogo;

    /**
     * The title is a FontTextView, unlike the other text fields, which are plain TextViews.
     */
    @NonNull
    public final FontTextView cardMediaTitle;

    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardMediaB17Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView cardMediaAuthor, TextView cardMediaDate, ImageView cardMediaImage, FrameLayout cardMediaInlineContainer, TextView cardMediaLabel, ImageView cardMediaLiveIndicator, ImageView cardMediaOverlayIcon, View cardMediaReadOverlay, YCShareButtonView cardMediaShareButton, ImageView cardMediaSponsorLogo, FontTextView cardMediaTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMediaAuthor = cardMediaAuthor;
        this.cardMediaDate = cardMediaDate;
        this.cardMediaImage = cardMediaImage;
        this.cardMediaInlineContainer = cardMediaInlineContainer;
        this.cardMediaLabel = cardMediaLabel;
        this.cardMediaLiveIndicator = cardMediaLiveIndicator;
        this.cardMediaOverlayIcon = cardMediaOverlayIcon;
        this.cardMediaReadOverlay = cardMediaReadOverlay;
        this.cardMediaShareButton = cardMediaShareButton;
        this.cardMediaSponsorLogo = cardMediaSponsorLogo;
        this.cardMediaTitle = cardMediaTitle;
    }

    /**
     * root and attachToRoot act as in LayoutInflater.inflate: root supplies layout params, and a
     * true attachToRoot adds the new tree to it.
     */
    @NonNull
    public static CardMediaB17Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardMediaB17Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks which layout is inflated; the other Object-typed inflate and bind
        // must name the same id.
        return ViewDataBinding.<CardMediaB17Binding>inflateInternal(inflater, R.layout.card_media_b17, root, attachToRoot, component);
    }

    /**
     * Acts as inflate(inflater, null, false): the tree gets no parent and is not attached.
     */
    @NonNull
    public static CardMediaB17Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardMediaB17Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CardMediaB17Binding>inflateInternal(inflater, R.layout.card_media_b17, null, false, component);
    }

    /**
     * Creates no views; it binds the tree that the given view roots.
     */
    @NonNull
    public static CardMediaB17Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardMediaB17Binding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_media_b17 layout.
        return (CardMediaB17Binding)bind(component, view, R.layout.card_media_b17);
    }
}
