/*
 * Declares the typed view holder for the card_event_h2 layout, whose six views include an image
 * gradient and a ticket button besides the H1 set. The inflate overloads create a new tree from
 * R.layout.card_event_h2 and the bind overloads wrap an existing one. The overloads without a
 * component look up DataBindingUtil's default component and delegate to the deprecated overloads
 * that take it as an Object. The concrete subclass passes in the six views, and they never change
 * after construction.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.card_event_h2 (the H2 event card). The layout declares no
 * variables; the fields are its views with ids.
 */
public abstract class CardEventH2Binding extends ViewDataBinding {
    /**
     * Each public view field is final and set only in the constructor, so callers can cache it
     * safely for the binding's lifetime.
     */
    @NonNull
    public final TextView cardEventDate;

    @NonNull
    public final ImageView cardEventImage;

    @NonNull
    public final ImageView cardEventImageGradient;

    @NonNull
    public final ImageView cardEventShareButton;

    /**
     * Typed as FontTextView, as is the title; the layout's views must be of these classes or the
     * subclass's casts fail.
     */
    @NonNull
    public final FontTextView cardEventTicketButton;

    @NonNull
    public final FontTextView cardEventTitle;

    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardEventH2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView cardEventDate, ImageView cardEventImage, ImageView cardEventImageGradient, ImageView cardEventShareButton, FontTextView cardEventTicketButton, FontTextView cardEventTitle) {
        // The local field count is stored by the base class, and this layout always passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Views are stored as given, with no null checks.
        this.cardEventDate = cardEventDate;
        this.cardEventImage = cardEventImage;
        this.cardEventImageGradient = cardEventImageGradient;
        this.cardEventShareButton = cardEventShareButton;
        this.cardEventTicketButton = cardEventTicketButton;
        this.cardEventTitle = cardEventTitle;
    }

    @NonNull
    public static CardEventH2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardEventH2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new tree stays
        // detached.
        return ViewDataBinding.<CardEventH2Binding>inflateInternal(inflater, R.layout.card_event_h2, root, attachToRoot, component);
    }

    @NonNull
    public static CardEventH2Binding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form, which forwards below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardEventH2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false, so the caller adds the returned root to a container itself.
        return ViewDataBinding.<CardEventH2Binding>inflateInternal(inflater, R.layout.card_event_h2, null, false, component);
    }

    @NonNull
    public static CardEventH2Binding bind(@NonNull View view) {
        // Wraps views already inflated, for example by a RecyclerView adapter's own inflater.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardEventH2Binding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_event_h2 layout.
        return (CardEventH2Binding)bind(component, view, R.layout.card_event_h2);
    }
}
