/*
 * Inflates or attaches the card_message_center_g56 layout and returns its binding object through
 * the androidx data binding library. The non-deprecated inflate overloads and bind(View) fetch the
 * default component from DataBindingUtil. They then pass it to the deprecated overloads, which do
 * the work through ViewDataBinding. The object returned is the subclass the library maps to this
 * layout id.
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
 * Data binding class for R.layout.card_message_center_g56 (the G56 message center card). The
 * layout declares no variables, so it only hands out its views.
 */
public abstract class CardMessageCenterG56Binding extends ViewDataBinding {
    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardMessageCenterG56Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Hands the component, root view and field count to ViewDataBinding, which keeps them;
        // this class stores nothing else.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A non-null root gives the card's root view its layout params even when attachToRoot is
     * false.
     */
    @NonNull
    public static CardMessageCenterG56Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set through DataBindingUtil.setDefaultComponent, and
        // may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardMessageCenterG56Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and builds the binding for the resulting root
        // view; with attachToRoot true the card is also added to root.
        return ViewDataBinding.<CardMessageCenterG56Binding>inflateInternal(inflater, R.layout.card_message_center_g56, root, attachToRoot, component);
    }

    @NonNull
    public static CardMessageCenterG56Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the card's root view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardMessageCenterG56Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With null and false the view is neither attached nor given layout params; the caller
        // adds getRoot() to a container itself.
        return ViewDataBinding.<CardMessageCenterG56Binding>inflateInternal(inflater, R.layout.card_message_center_g56, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static CardMessageCenterG56Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardMessageCenterG56Binding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_message_center_g56 layout.
        return (CardMessageCenterG56Binding)bind(component, view, R.layout.card_message_center_g56);
    }
}
