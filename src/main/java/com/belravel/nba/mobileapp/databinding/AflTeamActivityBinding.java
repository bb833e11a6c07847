/*
 * Gives callers the team screen's five id'd views as public final fields and the team variable
 * through setTeam and getTeam. The concrete subclass shown next implements setTeam: it stores the
 * value in mTeam and schedules a pass that fills the header texts. The static overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which resolve
 * afl_team_activity through ViewDataBinding and cast the result to this type.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract data binding for afl_team_activity: the team header bound from the {@code team}
 * variable, the ladder button and the frames the activity fills (last ten, averages, graphs).
 */
public abstract class AflTeamActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout averageStatsFrame;

  @NonNull
  public final TextView last10Text;

  @NonNull
  public final FontButton ladderButton;

  @NonNull
  public final LinearLayout lastTenFrame;

  @NonNull
  public final LinearLayout statsGraphFrame;

  /**
   * Holds the value passed to setTeam; it may be null.
   */
  @Bindable
  protected AflTeamData mTeam;

  /**
   * Views arrive in this fixed order, which the subclass must follow when picking them from its
   * slot array, or fields get the wrong views.
   */
  protected AflTeamActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout averageStatsFrame, TextView last10Text, FontButton ladderButton,
      LinearLayout lastTenFrame, LinearLayout statsGraphFrame) {
    // _localFieldCount counts observable fields the subclass watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageStatsFrame = averageStatsFrame;
    this.last10Text = last10Text;
    this.ladderButton = ladderButton;
    this.lastTenFrame = lastTenFrame;
    this.statsGraphFrame = statsGraphFrame;
  }

  /**
   * null is accepted; in the subclass a null team clears the full name and hides the subtitle.
   */
  public abstract void setTeam(@Nullable AflTeamData team);

  /**
   * Returns whatever setTeam last stored; null until setTeam is first called.
   */
  @Nullable
  public AflTeamData getTeam() {
    return mTeam;
  }

  @NonNull
  public static AflTeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout joins root, while the binding's root stays the layout's
    // own top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflTeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the layout id decides what is inflated; the generic argument types the result without a
    // further check.
    return ViewDataBinding.<AflTeamActivityBinding>inflateInternal(inflater, R.layout.afl_team_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AflTeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the root itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflTeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the top view's layout_ attributes are not applied and the view is
    // returned detached.
    return ViewDataBinding.<AflTeamActivityBinding>inflateInternal(inflater, R.layout.afl_team_activity, null, false, component);
  }

  public static AflTeamActivityBinding bind(@NonNull View view) {
    // view should be the top view of an inflated afl_team_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AflTeamActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from the afl_team_activity layout.
    return (AflTeamActivityBinding)bind(component, view, R.layout.afl_team_activity);
  }
}
