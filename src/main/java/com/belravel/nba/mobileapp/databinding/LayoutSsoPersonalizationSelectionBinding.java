/*
 * Offers typed bindings for the layout_sso_personalization_selection layout, created by inflating
 * the layout or by wrapping a view already inflated from it. Every overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_sso_personalization_selection as the layout id. The overloads without a
 * component argument fill it with DataBindingUtil.getDefaultComponent(), so the component in use
 * is whatever default is set at call time.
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
 * Data binding class for R.layout.layout_sso_personalization_selection (the sign-in
 * personalization selection). The layout declares no variables, so it only hands out its views.
 */
public abstract class LayoutSsoPersonalizationSelectionBinding extends ViewDataBinding {
    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected LayoutSsoPersonalizationSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The count sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A non-null root gives the view its layout parameters; attachToRoot true also adds the view
     * to root, and false leaves that to the caller.
     */
    @NonNull
    public static LayoutSsoPersonalizationSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static LayoutSsoPersonalizationSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSsoPersonalizationSelectionBinding>inflateInternal(inflater, R.layout.layout_sso_personalization_selection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view comes back detached and its root layout_ attributes
     * have nothing to resolve against.
     */
    @NonNull
    public static LayoutSsoPersonalizationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static LayoutSsoPersonalizationSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // null and false mean no parent and no attaching.
        return ViewDataBinding.<LayoutSsoPersonalizationSelectionBinding>inflateInternal(inflater, R.layout.layout_sso_personalization_selection, null, false, component);
    }

    /**
     * Binds an existing view rather than inflating a new one.
     */
    @NonNull
    public static LayoutSsoPersonalizationSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static LayoutSsoPersonalizationSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the layout_sso_personalization_selection layout.
        return (LayoutSsoPersonalizationSelectionBinding)bind(component, view, R.layout.layout_sso_personalization_selection);
    }
}
