/*
 * Binds the afl_recent_encounters layout, whose LinearLayout root must contain one LinearLayout
 * child, recent_encounters_frame. inflate builds the tree and passes its root to bind. bind looks
 * the child up and either returns the binding or throws a NullPointerException naming the id.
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

import com.belravel.nba.mobileapp.R;

public final class AflRecentEncountersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recentEncountersFrame;

  private AflRecentEncountersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recentEncountersFrame) {
    this.rootView = rootView;
    this.recentEncountersFrame = recentEncountersFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflRecentEncountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflRecentEncountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; the parent only lends layout params until
    // addView below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.afl_recent_encounters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflRecentEncountersBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block exits early only when recent_encounters_frame
    // is absent, leaving id set for the message below.
    missingId: {
      id = R.id.recent_encounters_frame;
      LinearLayout recentEncountersFrame = ViewBindings.findChildViewById(rootView, id);
      if (recentEncountersFrame == null) {
        break missingId;
      }

      return new AflRecentEncountersBinding((LinearLayout) rootView, recentEncountersFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
