/*
 * Creates the binding for the promotions offer detail page, either by inflating
 * promotions_offer_detail_page or by wrapping a view already inflated from it. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to the ones that take one.
 * Those call inflateInternal or the base bind with the layout id. The class is abstract and
 * declares no views or variables, so callers get only the root and the base-class behaviour.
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
 * Data binding class for R.layout.promotions_offer_detail_page (the promotions offer detail page).
 * The layout declares no variables, so it only hands out its views.
 */
public abstract class PromotionsOfferDetailPageBinding extends ViewDataBinding {
    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected PromotionsOfferDetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // ViewDataBinding allocates one observer slot per local field from this count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PromotionsOfferDetailPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component lets callers skip that argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static PromotionsOfferDetailPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the page is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<PromotionsOfferDetailPageBinding>inflateInternal(inflater, R.layout.promotions_offer_detail_page, root, attachToRoot, component);
    }

    @NonNull
    public static PromotionsOfferDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static PromotionsOfferDetailPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view stays detached until the caller adds it.
        return ViewDataBinding.<PromotionsOfferDetailPageBinding>inflateInternal(inflater, R.layout.promotions_offer_detail_page, null, false, component);
    }

    @NonNull
    public static PromotionsOfferDetailPageBinding bind(@NonNull View view) {
        // Delegates with the default component to the overload that checks the layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static PromotionsOfferDetailPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the promotions_offer_detail_page layout.
        return (PromotionsOfferDetailPageBinding)bind(component, view, R.layout.promotions_offer_detail_page);
    }
}
