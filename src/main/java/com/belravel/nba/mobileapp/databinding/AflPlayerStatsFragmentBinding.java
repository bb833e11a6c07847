/*
 * Gives callers the player stats layout's two frame containers as public final fields and typed
 * inflate and bind entry points. The constructor takes the views in a fixed parameter order from
 * the concrete subclass and stores them once. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which resolve
 * afl_player_stats_fragment through ViewDataBinding and cast the result.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Holds the player stats tab's two frames, recent games (season) and career; no variables are
 * declared, so nothing is bound from data.
 */
public abstract class AflPlayerStatsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout playerCareersStatsFrame;

  @NonNull
  public final LinearLayout playerSeasonStatsFrame;

  /**
   * The frames come careers first, then season; a subclass must pick its views in this order or
   * the two fields swap.
   */
  protected AflPlayerStatsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout playerCareersStatsFrame,
      LinearLayout playerSeasonStatsFrame) {
    // _localFieldCount is the number of observable fields the subclass watches; 0 here as no
    // variables exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerCareersStatsFrame = playerCareersStatsFrame;
    this.playerSeasonStatsFrame = playerSeasonStatsFrame;
  }

  @NonNull
  public static AflPlayerStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout joins root, but the binding's root is the layout's own top
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AflPlayerStatsFragmentBinding>inflateInternal(inflater, R.layout.afl_player_stats_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AflPlayerStatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the top view's layout_ attributes unresolved and the view detached.
    return ViewDataBinding.<AflPlayerStatsFragmentBinding>inflateInternal(inflater, R.layout.afl_player_stats_fragment, null, false, component);
  }

  public static AflPlayerStatsFragmentBinding bind(@NonNull View view) {
    // view should be the top view of an inflated afl_player_stats_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AflPlayerStatsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from the afl_player_stats_fragment layout.
    return (AflPlayerStatsFragmentBinding)bind(component, view, R.layout.afl_player_stats_fragment);
  }
}
