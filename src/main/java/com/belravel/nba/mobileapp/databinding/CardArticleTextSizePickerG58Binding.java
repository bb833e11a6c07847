/*
 * Offers typed creation of the card_article_text_size_picker_g58 layout, which has no data
 * variables. inflate creates a fresh view tree, either placed under an optional parent or
 * detached, and bind wraps a tree that already exists. Every path reaches ViewDataBinding with the
 * layout resource, and the short overloads supply DataBindingUtil's default component. The
 * subclass owns the root view and its empty binding passes.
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
 * Data binding class for R.layout.card_article_text_size_picker_g58 (the G58 article text size
 * picker card). The layout declares no variables, so it only hands out its views.
 */
public abstract class CardArticleTextSizePickerG58Binding extends ViewDataBinding {
    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardArticleTextSizePickerG58Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The count reaches ViewDataBinding, which sizes its observable-field tracking from it, so
        // 0 tracks nothing.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CardArticleTextSizePickerG58Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which may be null if the app never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardArticleTextSizePickerG58Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only provides layout params unless attachToRoot is true, in which case the card is
        // also added to it.
        return ViewDataBinding.<CardArticleTextSizePickerG58Binding>inflateInternal(inflater, R.layout.card_article_text_size_picker_g58, root, attachToRoot, component);
    }

    @NonNull
    public static CardArticleTextSizePickerG58Binding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the component overload with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardArticleTextSizePickerG58Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the root view receives no parent-derived layout params.
        return ViewDataBinding.<CardArticleTextSizePickerG58Binding>inflateInternal(inflater, R.layout.card_article_text_size_picker_g58, null, false, component);
    }

    @NonNull
    public static CardArticleTextSizePickerG58Binding bind(@NonNull View view) {
        // Looks up the binding through the default component, as the other short overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardArticleTextSizePickerG58Binding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_article_text_size_picker_g58 layout.
        return (CardArticleTextSizePickerG58Binding)bind(component, view, R.layout.card_article_text_size_picker_g58);
    }
}
