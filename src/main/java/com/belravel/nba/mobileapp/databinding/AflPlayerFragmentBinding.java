/*
 * View binding for afl_player_fragment that inflates the layout and looks up its five LinearLayout
 * containers by id, failing at once if any of them is absent. Callers read the containers from the
 * public fields and the RelativeLayout root from getRoot. No data variables or rebinding are
 * involved, and the lookups happen once, in bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class AflPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout playerCardContainer;

  @NonNull
  public final LinearLayout playerContainer;

  @NonNull
  public final LinearLayout playerGamesContainer;

  @NonNull
  public final LinearLayout playerMediaContainer;

  @NonNull
  public final LinearLayout playerNoneSelected;

  private AflPlayerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout playerCardContainer, @NonNull LinearLayout playerContainer,
      @NonNull LinearLayout playerGamesContainer, @NonNull LinearLayout playerMediaContainer,
      @NonNull LinearLayout playerNoneSelected) {
    this.rootView = rootView;
    this.playerCardContainer = playerCardContainer;
    this.playerContainer = playerContainer;
    this.playerGamesContainer = playerGamesContainer;
    this.playerMediaContainer = playerMediaContainer;
    this.playerNoneSelected = playerNoneSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs, and a given parent still supplies layout params; attaching happens
    // separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.afl_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflPlayerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited at the first lookup that returns null, and id still holds that
    // view's id for the error message; because the lookups run in a fixed order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.player_card_container;
      LinearLayout playerCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerCardContainer == null) {
        break missingId;
      }

      id = R.id.player_container;
      LinearLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_games_container;
      LinearLayout playerGamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerGamesContainer == null) {
        break missingId;
      }

      id = R.id.player_media_container;
      LinearLayout playerMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerMediaContainer == null) {
        break missingId;
      }

      id = R.id.player_none_selected;
      LinearLayout playerNoneSelected = ViewBindings.findChildViewById(rootView, id);
      if (playerNoneSelected == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new AflPlayerFragmentBinding((RelativeLayout) rootView, playerCardContainer,
          playerContainer, playerGamesContainer, playerMediaContainer, playerNoneSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
