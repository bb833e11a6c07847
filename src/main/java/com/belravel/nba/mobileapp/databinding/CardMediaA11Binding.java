/*
 * Gives typed entry points to the A11 media card layout and holds its one mapped child, the
 * cardParentContainer LinearLayout. The overloads without a component supply the default one and
 * forward to inflateInternal, which inflates the layout and returns the binding registered for it;
 * bind wraps an existing view in the same way. The field is final and is set once by the subclass
 * constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.card_media_a11 (the A11 media card). The layout declares no
 * variables; the fields are its views with ids.
 */
public abstract class CardMediaA11Binding extends ViewDataBinding {
    /**
     * Non-null once built: the subclass passes the view found in slot 1, which is
     * R.id.card_parent_container.
     */
    @NonNull
    public final LinearLayout cardParentContainer;

    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardMediaA11Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardParentContainer) {
        // A _localFieldCount of 0 leaves the observed-field listener table empty.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardParentContainer = cardParentContainer;
    }

    @NonNull
    public static CardMediaA11Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent is null unless DataBindingUtil.setDefaultComponent has run.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardMediaA11Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the card is added to root; otherwise root only lends layout
        // params.
        return ViewDataBinding.<CardMediaA11Binding>inflateInternal(inflater, R.layout.card_media_a11, root, attachToRoot, component);
    }

    @NonNull
    public static CardMediaA11Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardMediaA11Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returned detached, so the caller must add the card to a container.
        return ViewDataBinding.<CardMediaA11Binding>inflateInternal(inflater, R.layout.card_media_a11, null, false, component);
    }

    @NonNull
    public static CardMediaA11Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardMediaA11Binding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_media_a11 layout.
        return (CardMediaA11Binding)bind(component, view, R.layout.card_media_a11);
    }
}
