/*
 * Gives typed access to the stat_header layout: three text views plus the BoxScoreStat they show.
 * Callers inflate or bind through the static factories, which all resolve R.layout.stat_header
 * through ViewDataBinding. They then pass a stat to setStat, which the concrete subclass
 * implements to store it and schedule a rebind. getStat returns whatever was last stored.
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
 * Data binding class for R.layout.stat_header: the column headings of a stats section (home, stat name, away) from a BoxScoreStat.
 */
public abstract class StatHeaderBinding extends ViewDataBinding {
    /**
     * The three heading views are set once by the constructor and stay non-null for the binding's
     * life.
     */
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statHeaderAway;

    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statHeaderHome;

    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView statHeaderName;

    /**
     * Written only by the subclass's setStat; until then it is null.
     */
    @Bindable
    protected com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat mStat;

    /**
     * Views arrive in the order away, home, name, which is not their slot order; the subclass
     * passes slots 3, 1 and 2 to line them up.
     */
    protected StatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.belravel.common.android.ui.fonts.FontTextView statHeaderAway, com.belravel.common.android.ui.fonts.FontTextView statHeaderHome, com.belravel.common.android.ui.fonts.FontTextView statHeaderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statHeaderAway = statHeaderAway;
        this.statHeaderHome = statHeaderHome;
        this.statHeaderName = statHeaderName;
    }

    /**
     * An implementation must store the value and request a rebind; assigning mStat alone would
     * leave the views showing the old stat.
     */
    public abstract void setStat(@Nullable com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat stat);

    @Nullable
    public com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat getStat() {
        // Returns the last stat passed to setStat, or null if none was set.
        return mStat;
    }

    @NonNull
    public static StatHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() so callers need not supply a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static StatHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout params, for
        // example when a RecyclerView adapter creates a row.
        return ViewDataBinding.<StatHeaderBinding>inflateInternal(inflater, R.layout.stat_header, root, attachToRoot, component);
    }

    @NonNull
    public static StatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form but with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static StatHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root view itself.
        return ViewDataBinding.<StatHeaderBinding>inflateInternal(inflater, R.layout.stat_header, null, false, component);
    }

    public static StatHeaderBinding bind(@NonNull View view) {
        // Binds an existing view inflated from stat_header, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static StatHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from stat_header; any other layout fails here.
        return (StatHeaderBinding)bind(component, view, R.layout.stat_header);
    }
}
