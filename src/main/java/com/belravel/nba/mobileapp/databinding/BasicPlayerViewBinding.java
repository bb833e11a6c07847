/*
 * Declares the binding for a player row of the team list: two FontTextViews, one for the number
 * and one for the name, plus a bindable TeamListData.Player. inflate creates the row from
 * basic_player_view, and bind attaches to an existing row. Both delegate to ViewDataBinding with a
 * component that defaults to DataBindingUtil's. Once a player is supplied through setPlayer, the
 * subclass fills both text views on its next binding pass.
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
 * Data binding class for R.layout.basic_player_view: a player row of the plain team list (number and name).
 */
public abstract class BasicPlayerViewBinding extends ViewDataBinding {
    /**
     * Receives the player's name on each binding pass; assigned once in the constructor.
     */
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView basicPlayerName;

    /**
     * Receives the player's number as a string on each binding pass.
     */
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView basicPlayerNumber;

    /**
     * Set only through setPlayer. The annotation makes it an observable property of the binding.
     */
    @Bindable
    protected com.belravel.nba.mobile.gamestats.teams.TeamListData.Player mPlayer;

    protected BasicPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.belravel.common.android.ui.fonts.FontTextView basicPlayerName, com.belravel.common.android.ui.fonts.FontTextView basicPlayerNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basicPlayerName = basicPlayerName;
        this.basicPlayerNumber = basicPlayerNumber;
    }

    /**
     * Implementations mark the player dirty and request a rebind. Passing null blanks both text
     * views on the next pass.
     */
    public abstract void setPlayer(@Nullable com.belravel.nba.mobile.gamestats.teams.TeamListData.Player player);

    @Nullable
    public com.belravel.nba.mobile.gamestats.teams.TeamListData.Player getPlayer() {
        return mPlayer;
    }

    @NonNull
    public static BasicPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, in which case no custom binding component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static BasicPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the row
        // to a parent itself.
        return ViewDataBinding.<BasicPlayerViewBinding>inflateInternal(inflater, R.layout.basic_player_view, root, attachToRoot, component);
    }

    @NonNull
    public static BasicPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without parent-derived layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static BasicPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BasicPlayerViewBinding>inflateInternal(inflater, R.layout.basic_player_view, null, false, component);
    }

    public static BasicPlayerViewBinding bind(@NonNull View view) {
        // Only a view inflated from basic_player_view is accepted, otherwise the underlying bind
        // throws.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static BasicPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (BasicPlayerViewBinding)bind(component, view, R.layout.basic_player_view);
    }
}
