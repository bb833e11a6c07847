/*
 * Ties the root LinearLayout to its two text views, time and description. Both inflate overloads
 * end in bind. bind looks up each child by id and either builds the binding or throws, naming the
 * first id it could not find. Every field is final and set once in the private constructor, so a
 * binding never changes after bind returns it.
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
import com.belravel.nba.mobileapp.R;

/**
 * Binds game_flow_detail_view, the line under the newer game-flow chart that describes the point
 * under the cursor: a LinearLayout root with the point's time and description.
 */
public final class GameFlowDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView gameFlowDetailDescription;

  @NonNull
  public final FontTextView gameFlowDetailTime;

  private GameFlowDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView gameFlowDetailDescription, @NonNull FontTextView gameFlowDetailTime) {
    this.rootView = rootView;
    this.gameFlowDetailDescription = gameFlowDetailDescription;
    this.gameFlowDetailTime = gameFlowDetailTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFlowDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFlowDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent, if given, still supplies layout parameters;
    // adding it is a separate step.
    View root = inflater.inflate(R.layout.game_flow_detail_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static GameFlowDetailViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Any break out of this labeled block jumps straight to the throw below; the block's only
    // normal exit is the return.
    missingId: {
      id = R.id.game_flow_detail_description;
      // findChildViewById searches below the root, so the root's own id is never matched.
      FontTextView gameFlowDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowDetailDescription == null) {
        break missingId;
      }

      id = R.id.game_flow_detail_time;
      FontTextView gameFlowDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowDetailTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GameFlowDetailViewBinding((LinearLayout) rootView, gameFlowDetailDescription,
          gameFlowDetailTime);
    }
    // For example, if the description is found but the time is not, id is
    // R.id.game_flow_detail_time, and the message ends with a resource name of the form
    // package:id/game_flow_detail_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
