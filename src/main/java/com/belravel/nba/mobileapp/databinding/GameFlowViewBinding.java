/*
 * Binds the game_flow_view layout, whose LinearLayout root also serves as gameFlowLayout, to its
 * cursor view, game flow view and no-content text, plus two nested bindings. inflate builds the
 * tree and passes the root to bind. bind looks each required child up in a fixed order, wraps the
 * detail and score sub-trees in their own binding classes and stops at the first absent view,
 * reporting its id. Callers read the public fields once bind returns; nothing here changes them
 * afterwards.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.gameflow.NewCursorView;
import com.belravel.nba.mobile.gamestats.gameflow.NewGameFlowView;
import com.belravel.nba.mobileapp.R;

public final class GameFlowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewCursorView gameFlowCursorView;

  /**
   * Holds a binding built from the child found at game_flow_detail_view, not that view itself;
   * gameFlowScoreView works the same way.
   */
  @NonNull
  public final GameFlowDetailViewBinding gameFlowDetailView;

  /**
   * Same object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final LinearLayout gameFlowLayout;

  @NonNull
  public final AflGameFlowScoreViewBinding gameFlowScoreView;

  @NonNull
  public final NewGameFlowView gameFlowView;

  @NonNull
  public final FontTextView noContentText;

  private GameFlowViewBinding(@NonNull LinearLayout rootView,
      @NonNull NewCursorView gameFlowCursorView,
      @NonNull GameFlowDetailViewBinding gameFlowDetailView,
      @NonNull LinearLayout gameFlowLayout, @NonNull AflGameFlowScoreViewBinding gameFlowScoreView,
      @NonNull NewGameFlowView gameFlowView, @NonNull FontTextView noContentText) {
    this.rootView = rootView;
    this.gameFlowCursorView = gameFlowCursorView;
    this.gameFlowDetailView = gameFlowDetailView;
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
  public static GameFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFlowViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if
    // game_flow_cursor_view is found but game_flow_detail_view is not, id still holds the detail
    // id when the block exits, and the score, flow and text views are never searched.
    missingId: {
      id = R.id.game_flow_cursor_view;
      NewCursorView gameFlowCursorView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowCursorView == null) {
        break missingId;
      }

      id = R.id.game_flow_detail_view;
      // Found as a plain View because only the nested binding's bind needs its concrete type. Any
      // exception that bind throws passes out of this method unchanged, bypassing the missing-id
      // message below.
      View gameFlowDetailView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowDetailView == null) {
        break missingId;
      }
      GameFlowDetailViewBinding binding_gameFlowDetailView = GameFlowDetailViewBinding.bind(gameFlowDetailView);

      // The root itself fills this field, so no child with a game_flow_layout id is looked up and
      // nothing can be missing at this step.
      LinearLayout gameFlowLayout = (LinearLayout) rootView;

      id = R.id.game_flow_score_view;
      View gameFlowScoreView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowScoreView == null) {
        break missingId;
      }
      AflGameFlowScoreViewBinding binding_gameFlowScoreView = AflGameFlowScoreViewBinding.bind(gameFlowScoreView);

      id = R.id.game_flow_view;
      NewGameFlowView gameFlowView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowView == null) {
        break missingId;
      }

      id = R.id.no_content_text;
      FontTextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      return new GameFlowViewBinding((LinearLayout) rootView, gameFlowCursorView,
          binding_gameFlowDetailView, gameFlowLayout, binding_gameFlowScoreView, gameFlowView,
          noContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
