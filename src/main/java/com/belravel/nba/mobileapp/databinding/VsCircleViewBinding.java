/*
 * Binds the vs_circle_view layout: a LinearLayout root with a Percent180ArcView and three
 * FontTextViews, exposed as final public fields. inflate builds the tree and hands its root to
 * bind. bind is the only path to the private constructor, so a returned instance always has all
 * four children. Lookups stop at the first missing ID and turn it into a NullPointerException.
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

import com.belravel.common.android.ui.Percent180ArcView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class VsCircleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Percent180ArcView dualPercentLeftArcView;

  @NonNull
  public final FontTextView vsCircleLeftValue;

  @NonNull
  public final FontTextView vsCircleRightValue;

  @NonNull
  public final FontTextView vsCircleStatLabel;

  private VsCircleViewBinding(@NonNull LinearLayout rootView,
      @NonNull Percent180ArcView dualPercentLeftArcView, @NonNull FontTextView vsCircleLeftValue,
      @NonNull FontTextView vsCircleRightValue, @NonNull FontTextView vsCircleStatLabel) {
    this.rootView = rootView;
    this.dualPercentLeftArcView = dualPercentLeftArcView;
    this.vsCircleLeftValue = vsCircleLeftValue;
    this.vsCircleRightValue = vsCircleRightValue;
    this.vsCircleStatLabel = vsCircleStatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps inflate from attaching and makes it return the layout root instead
    // of parent; attachment, when requested, is the separate addView below.
    View root = inflater.inflate(R.layout.vs_circle_view, parent, false);
    if (attachToParent) {
      // addView without params reuses the layout params that inflate created from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsCircleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The four lookups run in this order, so a missing vs_circle_stat_label is only detected once
    // the arc view and both value texts have been found.
    missingId: {
      id = R.id.dual_percent_left_arc_view;
      Percent180ArcView dualPercentLeftArcView = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentLeftArcView == null) {
        break missingId;
      }

      id = R.id.vs_circle_left_value;
      FontTextView vsCircleLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (vsCircleLeftValue == null) {
        break missingId;
      }

      id = R.id.vs_circle_right_value;
      FontTextView vsCircleRightValue = ViewBindings.findChildViewById(rootView, id);
      if (vsCircleRightValue == null) {
        break missingId;
      }

      id = R.id.vs_circle_stat_label;
      FontTextView vsCircleStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (vsCircleStatLabel == null) {
        break missingId;
      }

      return new VsCircleViewBinding((LinearLayout) rootView, dualPercentLeftArcView,
          vsCircleLeftValue, vsCircleRightValue, vsCircleStatLabel);
    }
    // Reached only by a break, so id holds the last ID assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
