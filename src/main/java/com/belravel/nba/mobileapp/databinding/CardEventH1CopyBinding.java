/*
 * Declares the binding type for card_event_h1_copy and the static ways to get one. The layout has
 * no views with ids, so an instance exposes only its root through the base class. The inflate
 * overloads build a new tree and the bind overloads wrap an existing one. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads, which name
 * R.layout.card_event_h1_copy.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.card_event_h1_copy (a copy of the H1 event card that no code
 * inflates). The layout declares no variables, so it only hands out its views.
 */
public abstract class CardEventH1CopyBinding extends ViewDataBinding {
    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardEventH1CopyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Stores nothing of its own; all state lives in the base class.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CardEventH1CopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardEventH1CopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false uses root only for layout params.
        return ViewDataBinding.<CardEventH1CopyBinding>inflateInternal(inflater, R.layout.card_event_h1_copy, root, attachToRoot, component);
    }

    @NonNull
    public static CardEventH1CopyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardEventH1CopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root to a container.
        return ViewDataBinding.<CardEventH1CopyBinding>inflateInternal(inflater, R.layout.card_event_h1_copy, null, false, component);
    }

    @NonNull
    public static CardEventH1CopyBinding bind(@NonNull View view) {
        // Wraps a tree that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardEventH1CopyBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_event_h1_copy layout.
        return (CardEventH1CopyBinding)bind(component, view, R.layout.card_event_h1_copy);
    }
}
