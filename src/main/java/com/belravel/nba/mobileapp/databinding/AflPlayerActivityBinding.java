/*
 * Binds the afl_player_activity layout, a LinearLayout root holding one FrameLayout found by id,
 * which is exposed as aflPlayerFragmentContainer. Both inflate overloads end in bind, which either
 * returns a fully set instance or throws.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class AflPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aflPlayerFragmentContainer;

  private AflPlayerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout aflPlayerFragmentContainer) {
    this.rootView = rootView;
    this.aflPlayerFragmentContainer = aflPlayerFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.afl_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflPlayerActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it can be reported if that view is missing.
    int id;
    // With one required view, reaching the throw below always means afl_player_fragment_container
    // was not found under the root; a root that is not a LinearLayout instead fails the cast in
    // the return.
    missingId: {
      id = R.id.afl_player_fragment_container;
      FrameLayout aflPlayerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aflPlayerFragmentContainer == null) {
        break missingId;
      }

      return new AflPlayerActivityBinding((LinearLayout) rootView, aflPlayerFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
