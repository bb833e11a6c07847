/*
 * Binds the item_net_league_team_stat layout, a LinearLayout holding two TextViews with ids
 * team_stat_short_name and team_stat_value. inflate builds the tree and passes the root to bind,
 * and bind finds both texts and returns the binding or throws naming the first id it could not
 * find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ItemNetLeagueTeamStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teamStatShortName;

  @NonNull
  public final TextView teamStatValue;

  /**
   * Private, so instances come only from bind, with both text views already found.
   */
  private ItemNetLeagueTeamStatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teamStatShortName, @NonNull TextView teamStatValue) {
    this.rootView = rootView;
    this.teamStatShortName = teamStatShortName;
    this.teamStatValue = teamStatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetLeagueTeamStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetLeagueTeamStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the root gets layout parameters from it even though inflate does not
    // attach; attaching happens only through the flag below, and that flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_net_league_team_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetLeagueTeamStatBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The short name is checked first. If both ids are absent, the message names
      // team_stat_short_name and team_stat_value is never searched.
      id = R.id.team_stat_short_name;
      TextView teamStatShortName = ViewBindings.findChildViewById(rootView, id);
      if (teamStatShortName == null) {
        break missingId;
      }

      id = R.id.team_stat_value;
      TextView teamStatValue = ViewBindings.findChildViewById(rootView, id);
      if (teamStatValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNetLeagueTeamStatBinding((LinearLayout) rootView, teamStatShortName,
          teamStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
