/*
 * Gives typed access to one stat_text row: three text views plus the BoxScoreStat they show. The
 * static inflate and bind overloads all resolve R.layout.stat_text through ViewDataBinding,
 * filling in the default component when none is given. The caller then hands a stat to setStat,
 * which the subclass implements; getStat reads the stored value back.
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
 * Data binding class for R.layout.stat_text: one text row of a stats section (home value, stat name, away value).
 */
public abstract class StatTextBinding extends ViewDataBinding {
    /**
     * The three row views are assigned once by the constructor and stay non-null.
     */
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statTextAway;

    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statTextHome;

    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statTextName;

    /**
     * Set only through the subclass's setStat; null until the first call.
     */
    @Bindable
    protected com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat mStat;

    /**
     * Parameters come in the order away, home, name; the subclass passes slots 3, 1 and 2 to
     * match.
     */
    protected StatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.belravel.common.android.ui.fonts.FontTextView statTextAway, com.belravel.common.android.ui.fonts.FontTextView statTextHome, com.belravel.common.android.ui.fonts.FontTextView statTextName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statTextAway = statTextAway;
        this.statTextHome = statTextHome;
        this.statTextName = statTextName;
    }

    /**
     * The implementation stores the stat and schedules a rebind; without the rebind, the views
     * would keep the old values.
     */
    public abstract void setStat(@Nullable com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat stat);

    @Nullable
    public com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat getStat() {
        // Returns the most recently set stat, possibly null.
        return mStat;
    }

    @NonNull
    public static StatTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() on to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static StatTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A parent given with attachToRoot false only supplies layout params for the row's root.
        return ViewDataBinding.<StatTextBinding>inflateInternal(inflater, R.layout.stat_text, root, attachToRoot, component);
    }

    @NonNull
    public static StatTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static StatTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Neither parent nor attach, so the caller places the returned root view.
        return ViewDataBinding.<StatTextBinding>inflateInternal(inflater, R.layout.stat_text, null, false, component);
    }

    public static StatTextBinding bind(@NonNull View view) {
        // Wraps a view already inflated from stat_text, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static StatTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from stat_text.
        return (StatTextBinding)bind(component, view, R.layout.stat_text);
    }
}
