/*
 * Declares the data-binding class for the afl_game_flow_score_view layout. Unlike the plain view
 * bindings, it is abstract, extends ViewDataBinding and carries a bindable Point variable.
 * Subclasses implement setPoint, and getPoint returns the stored mPoint. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's resource ID, and bind goes through
 * ViewDataBinding's bind helper. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobileapp.R;

public abstract class AflGameFlowScoreViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView awayLogo;

    @NonNull
    public final FontTextView awayScore;

    @NonNull
    public final FontTextView gameFlowScoreCurrentLine;

    @NonNull
    public final ImageView homeLogo;

    @NonNull
    public final FontTextView homeScore;

    @Bindable
    protected Point mPoint;

    /**
     * Protected, so instances are created through ViewDataBinding by the inflate and bind
     * factories. The five view fields are assigned directly from the arguments.
     */
    protected AflGameFlowScoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView awayLogo, FontTextView awayScore, FontTextView gameFlowScoreCurrentLine,
            ImageView homeLogo, FontTextView homeScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayLogo = awayLogo;
        this.awayScore = awayScore;
        this.gameFlowScoreCurrentLine = gameFlowScoreCurrentLine;
        this.homeLogo = homeLogo;
        this.homeScore = homeScore;
    }

    public abstract void setPoint(@Nullable Point point);

    @Nullable
    public Point getPoint() {
        return mPoint;
    }

    @NonNull
    public static AflGameFlowScoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload, passing root
        // and attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static AflGameFlowScoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates afl_game_flow_score_view and returns the binding for it; the
        // type argument only fixes the static return type.
        return ViewDataBinding.<AflGameFlowScoreViewBinding>inflateInternal(inflater, R.layout.afl_game_flow_score_view, root, attachToRoot, component);
    }

    @NonNull
    public static AflGameFlowScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static AflGameFlowScoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the inflated view is not attached to any parent.
        return ViewDataBinding.<AflGameFlowScoreViewBinding>inflateInternal(inflater, R.layout.afl_game_flow_score_view, null, false, component);
    }

    @NonNull
    public static AflGameFlowScoreViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static AflGameFlowScoreViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited bind helper is keyed by this layout's resource ID, and its general
        // ViewDataBinding result is cast down to this class.
        return (AflGameFlowScoreViewBinding)bind(component, view, R.layout.afl_game_flow_score_view);
    }
}
