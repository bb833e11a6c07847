/*
 * Gives callers one injured player's row: three text views as public final fields and a player
 * variable held in mPlayer. How the player fills the views is left to the concrete subclass
 * through setPlayer; getPlayer only reads the field. The static inflate and bind overloads route
 * through ViewDataBinding with the afl_team_injury_player layout id, the component-free ones
 * supplying DataBindingUtil's default component, and cast the result to this type.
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
 * Data binding class for R.layout.afl_team_injury_player: one injured player (name, injury, expected return).
 */
public abstract class AflTeamInjuryPlayerBinding extends ViewDataBinding {
    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView aflTeamInjuryPlayerInjury;

    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView aflTeamInjuryPlayerName;

    @NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView aflTeamInjuryPlayerReturn;

    @Bindable
    protected com.belravel.nba.mobile.injury.AflInjuryData.Player mPlayer;

    /**
     * Views arrive in the order injury, name, return; a subclass passing them otherwise would put
     * text in the wrong fields.
     */
    protected AflTeamInjuryPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.belravel.common.android.ui.fonts.FontTextView aflTeamInjuryPlayerInjury, com.belravel.common.android.ui.fonts.FontTextView aflTeamInjuryPlayerName, com.belravel.common.android.ui.fonts.FontTextView aflTeamInjuryPlayerReturn) {
        // _localFieldCount is the number of observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.aflTeamInjuryPlayerInjury = aflTeamInjuryPlayerInjury;
        this.aflTeamInjuryPlayerName = aflTeamInjuryPlayerName;
        this.aflTeamInjuryPlayerReturn = aflTeamInjuryPlayerReturn;
    }

    /**
     * Abstract here; storing the player and filling the three views is up to the implementing
     * subclass.
     */
    public abstract void setPlayer(@Nullable com.belravel.nba.mobile.injury.AflInjuryData.Player player);

    /**
     * Returns the stored field as is; null until setPlayer runs.
     */
    @Nullable
    public com.belravel.nba.mobile.injury.AflInjuryData.Player getPlayer() {
        return mPlayer;
    }

    @NonNull
    public static AflTeamInjuryPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root, but the binding's root stays the row's
        // own top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static AflTeamInjuryPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id alone decides what is inflated; the generic argument types the result
        // without a further check.
        return ViewDataBinding.<AflTeamInjuryPlayerBinding>inflateInternal(inflater, R.layout.afl_team_injury_player, root, attachToRoot, component);
    }

    @NonNull
    public static AflTeamInjuryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller adds the row's root to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static AflTeamInjuryPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent the row's layout_ attributes are not resolved and it is returned
        // detached.
        return ViewDataBinding.<AflTeamInjuryPlayerBinding>inflateInternal(inflater, R.layout.afl_team_injury_player, null, false, component);
    }

    public static AflTeamInjuryPlayerBinding bind(@NonNull View view) {
        // view should be the top view of an inflated afl_team_injury_player layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static AflTeamInjuryPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the view's layout; if it does not, no binding of this type is
        // produced and the call fails.
        return (AflTeamInjuryPlayerBinding)bind(component, view, R.layout.afl_team_injury_player);
    }
}
