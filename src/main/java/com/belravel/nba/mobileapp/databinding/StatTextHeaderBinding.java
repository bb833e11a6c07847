/*
 * Gives typed access to the stat_text_header layout: one text view plus the BoxScoreStat whose
 * name it shows. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.stat_text_header, using the default component when none is given. The subclass's
 * setStat stores the stat and schedules the update; getStat returns it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.stat_text_header: a heading line of a stats section (the stat name).
 */
public abstract class StatTextHeaderBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor; the only view this binding exposes.
     */
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statTextHeaderText;

    /**
     * Set only through setStat; stays null until then.
     */
    @Bindable
    protected com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat mStat;

    protected StatTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.belravel.common.android.ui.fonts.FontTextView statTextHeaderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statTextHeaderText = statTextHeaderText;
    }

    /**
     * Implementations must both store the stat and schedule a rebind for the heading to change.
     */
    public abstract void setStat(@Nullable com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat stat);

    @Nullable
    public com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat getStat() {
        // Returns the last stat passed in, or null.
        return mStat;
    }

    @NonNull
    public static StatTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() for callers without a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static StatTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A root with attachToRoot false gives the heading's root view its layout params without
        // adding it.
        return ViewDataBinding.<StatTextHeaderBinding>inflateInternal(inflater, R.layout.stat_text_header, root, attachToRoot, component);
    }

    @NonNull
    public static StatTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static StatTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, placing the returned view is the caller's job.
        return ViewDataBinding.<StatTextHeaderBinding>inflateInternal(inflater, R.layout.stat_text_header, null, false, component);
    }

    public static StatTextHeaderBinding bind(@NonNull View view) {
        // Binds an already inflated stat_text_header view, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static StatTextHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view from stat_text_header passes this cast.
        return (StatTextHeaderBinding)bind(component, view, R.layout.stat_text_header);
    }
}
