/*
 * Finds the season averages views once and keeps them in final fields. inflate creates the layout
 * and hands its top view to bind; bind looks up each required id in turn and either builds the
 * holder or throws with the resource name of the first id not found. No data is set here; callers
 * fill the team names, logos and graph frame themselves.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Binds afl_season_averages, the season-averages card of the match overview: a LinearLayout root
 * with both teams' names and logos and the frame the stat graphs go into.
 */
public final class AflSeasonAveragesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView seasonAverageAwayLogo;

  @NonNull
  public final FontTextView seasonAverageAwayTeam;

  @NonNull
  public final ImageView seasonAverageHomeLogo;

  @NonNull
  public final FontTextView seasonAverageHomeTeam;

  @NonNull
  public final LinearLayout statsGraphFrame;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private AflSeasonAveragesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView seasonAverageAwayLogo, @NonNull FontTextView seasonAverageAwayTeam,
      @NonNull ImageView seasonAverageHomeLogo, @NonNull FontTextView seasonAverageHomeTeam,
      @NonNull LinearLayout statsGraphFrame) {
    this.rootView = rootView;
    this.seasonAverageAwayLogo = seasonAverageAwayLogo;
    this.seasonAverageAwayTeam = seasonAverageAwayTeam;
    this.seasonAverageHomeLogo = seasonAverageHomeLogo;
    this.seasonAverageHomeTeam = seasonAverageHomeTeam;
    this.statsGraphFrame = statsGraphFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflSeasonAveragesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the top view's layout_ attributes are not resolved and it comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflSeasonAveragesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned View is the layout's own top view, not the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.afl_season_averages, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflSeasonAveragesBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the view that was not found.
    int id;
    // The first view that is not found names the id in the exception thrown after the block.
    missingId: {
      id = R.id.season_average_away_logo;
      // Searches only the descendants of rootView; rootView itself is never matched.
      ImageView seasonAverageAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (seasonAverageAwayLogo == null) {
        break missingId;
      }

      id = R.id.season_average_away_team;
      FontTextView seasonAverageAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (seasonAverageAwayTeam == null) {
        break missingId;
      }

      id = R.id.season_average_home_logo;
      ImageView seasonAverageHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (seasonAverageHomeLogo == null) {
        break missingId;
      }

      id = R.id.season_average_home_team;
      FontTextView seasonAverageHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (seasonAverageHomeTeam == null) {
        break missingId;
      }

      id = R.id.stats_graph_frame;
      LinearLayout statsGraphFrame = ViewBindings.findChildViewById(rootView, id);
      if (statsGraphFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AflSeasonAveragesBinding((LinearLayout) rootView, seasonAverageAwayLogo,
          seasonAverageAwayTeam, seasonAverageHomeLogo, seasonAverageHomeTeam, statsGraphFrame);
    }
    // Example: if season_average_home_logo is absent, the two away lookups succeed, id still holds
    // the home logo id, and the message ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
