/*
 * Gives typed access to the afl_score_grid_heading layout. Its RelativeLayout root holds five
 * required text views: the two team names, a period label, and a super goals heading for each
 * side. inflate creates the tree and passes it to bind, which finds each child by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflScoreGridHeadingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns that type, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView awaySuperGoalsHeading;

  @NonNull
  public final FontTextView homeSuperGoalsHeading;

  @NonNull
  public final FontTextView periodLabel;

  @NonNull
  public final FontTextView teamNameAway;

  @NonNull
  public final FontTextView teamNameHome;

  private AflScoreGridHeadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView awaySuperGoalsHeading, @NonNull FontTextView homeSuperGoalsHeading,
      @NonNull FontTextView periodLabel, @NonNull FontTextView teamNameAway,
      @NonNull FontTextView teamNameHome) {
    this.rootView = rootView;
    this.awaySuperGoalsHeading = awaySuperGoalsHeading;
    this.homeSuperGoalsHeading = homeSuperGoalsHeading;
    this.periodLabel = periodLabel;
    this.teamNameAway = teamNameAway;
    this.teamNameHome = teamNameHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflScoreGridHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflScoreGridHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException, and the root stays attached even if bind then fails.
    View root = inflater.inflate(R.layout.afl_score_grid_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflScoreGridHeadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits the labeled block with id holding that view's id, skipping the
    // constructor call at the end.
    missingId: {
      id = R.id.away_super_goals_heading;
      FontTextView awaySuperGoalsHeading = ViewBindings.findChildViewById(rootView, id);
      if (awaySuperGoalsHeading == null) {
        break missingId;
      }

      id = R.id.home_super_goals_heading;
      FontTextView homeSuperGoalsHeading = ViewBindings.findChildViewById(rootView, id);
      if (homeSuperGoalsHeading == null) {
        break missingId;
      }

      id = R.id.period_label;
      FontTextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.team_name_away;
      FontTextView teamNameAway = ViewBindings.findChildViewById(rootView, id);
      if (teamNameAway == null) {
        break missingId;
      }

      id = R.id.team_name_home;
      FontTextView teamNameHome = ViewBindings.findChildViewById(rootView, id);
      if (teamNameHome == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a LinearLayout-rooted view that happens to
      // contain these five ids would pass the lookups and then throw ClassCastException here.
      return new AflScoreGridHeadingBinding((RelativeLayout) rootView, awaySuperGoalsHeading,
          homeSuperGoalsHeading, periodLabel, teamNameAway, teamNameHome);
    }
    // For example, if period_label is absent, the exception message ends in a name of the form
    // package:id/period_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
