/*
 * Holds typed references to the views of the game-flow layout: a flow chart, its cursor,
 * extra-time markers, a score row and a no-content message. inflate builds the layout and then
 * hands it to bind. bind looks up each required child by id and fails on the first one that is
 * missing. The score row is a nested layout, so its own binding is created from the found view and
 * stored instead of a raw view. The root itself serves as both the returned root and
 * gameFlowLayout.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.gameflow.CursorView;
import com.belravel.nba.mobile.gamestats.gameflow.GameFlowView;
import com.belravel.nba.mobileapp.R;

public final class AflGameFlowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout extraTimeDivider;

  @NonNull
  public final LinearLayout extraTimeLabel;

  @NonNull
  public final CursorView gameFlowCursorView;

  @NonNull
  public final LinearLayout gameFlowLayout;

  /**
   * A nested binding, not a view; reach the score row's views through it.
   */
  @NonNull
  public final AflGameFlowScoreViewBinding gameFlowScoreView;

  @NonNull
  public final GameFlowView gameFlowView;

  @NonNull
  public final FontTextView noContentText;

  private AflGameFlowViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout extraTimeDivider, @NonNull LinearLayout extraTimeLabel,
      @NonNull CursorView gameFlowCursorView, @NonNull LinearLayout gameFlowLayout,
      @NonNull AflGameFlowScoreViewBinding gameFlowScoreView, @NonNull GameFlowView gameFlowView,
      @NonNull FontTextView noContentText) {
    this.rootView = rootView;
    this.extraTimeDivider = extraTimeDivider;
    this.extraTimeLabel = extraTimeLabel;
    this.gameFlowCursorView = gameFlowCursorView;
    this.gameFlowLayout = gameFlowLayout;
    this.gameFlowScoreView = gameFlowScoreView;
    this.gameFlowView = gameFlowView;
    this.noContentText = noContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflGameFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflGameFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself when asked. If
    // attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.afl_game_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflGameFlowViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // and that id feeds the error message below. Lookups run in a fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.extra_time_divider;
      RelativeLayout extraTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (extraTimeDivider == null) {
        break missingId;
      }

      id = R.id.extra_time_label;
      LinearLayout extraTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraTimeLabel == null) {
        break missingId;
      }

      id = R.id.game_flow_cursor_view;
      CursorView gameFlowCursorView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowCursorView == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, so a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout gameFlowLayout = (LinearLayout) rootView;

      id = R.id.game_flow_score_view;
      View gameFlowScoreView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowScoreView == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for views missing inside the score row,
      // even when the id here was found.
      AflGameFlowScoreViewBinding binding_gameFlowScoreView = AflGameFlowScoreViewBinding.bind(gameFlowScoreView);

      id = R.id.game_flow_view;
      GameFlowView gameFlowView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowView == null) {
        break missingId;
      }

      id = R.id.no_content_text;
      FontTextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      return new AflGameFlowViewBinding((LinearLayout) rootView, extraTimeDivider, extraTimeLabel,
          gameFlowCursorView, gameFlowLayout, binding_gameFlowScoreView, gameFlowView, noContentText);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
