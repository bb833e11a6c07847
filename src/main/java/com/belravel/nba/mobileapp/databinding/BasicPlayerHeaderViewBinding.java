/*
 * Declares the binding for a heading row of the team list: one FontTextView plus a bindable
 * TeamListData.Player whose heading it shows. Callers get an instance through inflate, which
 * builds a new view tree from basic_player_header_view, or through bind, which wraps a view that
 * already exists. Both routes go through ViewDataBinding. The caller then supplies the data with
 * setPlayer, and the subclass turns it into text on the next binding pass.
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
 * Data binding class for R.layout.basic_player_header_view: a section heading row of the plain team list.
 */
public abstract class BasicPlayerHeaderViewBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and never reassigned; the subclass writes the heading text
     * into it.
     */
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView basicPlayerHeaderText;

    /**
     * Written only through setPlayer. The annotation exposes it as a bindable property so
     * observers can be notified when it changes.
     */
    @Bindable
    protected com.belravel.nba.mobile.gamestats.teams.TeamListData.Player mPlayer;

    protected BasicPlayerHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.belravel.common.android.ui.fonts.FontTextView basicPlayerHeaderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicPlayerHeaderText = basicPlayerHeaderText;
    }

    /**
     * Implementations store the player, mark it dirty and schedule a rebind. Null is accepted and
     * clears the heading on the next pass.
     */
    public abstract void setPlayer(@Nullable com.belravel.nba.mobile.gamestats.teams.TeamListData.Player player);

    @Nullable
    public com.belravel.nba.mobile.gamestats.teams.TeamListData.Player getPlayer() {
        return mPlayer;
    }

    @NonNull
    public static BasicPlayerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which stays null unless one was set for
        // the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static BasicPlayerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params, and with attachToRoot true the row is also added to
        // root.
        return ViewDataBinding.<BasicPlayerHeaderViewBinding>inflateInternal(inflater, R.layout.basic_player_header_view, root, attachToRoot, component);
    }

    @NonNull
    public static BasicPlayerHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without parent-derived layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static BasicPlayerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BasicPlayerHeaderViewBinding>inflateInternal(inflater, R.layout.basic_player_header_view, null, false, component);
    }

    /**
     * The view must be the root of a basic_player_header_view layout, otherwise the underlying
     * bind throws.
     */
    public static BasicPlayerHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static BasicPlayerHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (BasicPlayerHeaderViewBinding)bind(component, view, R.layout.basic_player_header_view);
    }
}
