/*
 * Binds the dual_percent_arc_view layout, which pairs a left and a right PercentArcView under one
 * shared stat label; each arc has its own label and description FontTextView. bind resolves those
 * seven children by id, in the order of the constructor's parameters, and wraps them with the
 * LinearLayout root. The two inflate overloads just produce that root first. A missing child stops
 * the lookups at once and raises a NullPointerException carrying the resource name of the id that
 * failed.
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

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances are made only through bind, whose private constructor receives views already checked
 * for null, so every public field is non-null once an instance exists.
 */
public final class DualPercentArcViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dualPercentArcStatLabel;

  @NonNull
  public final FontTextView dualPercentLeftArcLabel;

  @NonNull
  public final PercentArcView dualPercentLeftArcView;

  @NonNull
  public final FontTextView dualPercentLeftDescription;

  @NonNull
  public final FontTextView dualPercentRightArcLabel;

  @NonNull
  public final PercentArcView dualPercentRightArcView;

  @NonNull
  public final FontTextView dualPercentRightDescription;

  private DualPercentArcViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dualPercentArcStatLabel,
      @NonNull FontTextView dualPercentLeftArcLabel,
      @NonNull PercentArcView dualPercentLeftArcView,
      @NonNull FontTextView dualPercentLeftDescription,
      @NonNull FontTextView dualPercentRightArcLabel,
      @NonNull PercentArcView dualPercentRightArcView,
      @NonNull FontTextView dualPercentRightDescription) {
    this.rootView = rootView;
    this.dualPercentArcStatLabel = dualPercentArcStatLabel;
    this.dualPercentLeftArcLabel = dualPercentLeftArcLabel;
    this.dualPercentLeftArcView = dualPercentLeftArcView;
    this.dualPercentLeftDescription = dualPercentLeftDescription;
    this.dualPercentRightArcLabel = dualPercentRightArcLabel;
    this.dualPercentRightArcView = dualPercentRightArcView;
    this.dualPercentRightDescription = dualPercentRightDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualPercentArcViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, with no parent used for layout params, and must be added to a
    // container by the caller to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualPercentArcViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_percent_arc_view, parent, false);
    // attachToParent true requires a non-null parent; with null, addView here throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualPercentArcViewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every lookup share one error path. A break jumps past the return to the code
    // after the block, where id still holds the failing lookup.
    missingId: {
      id = R.id.dual_percent_arc_stat_label;
      FontTextView dualPercentArcStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentArcStatLabel == null) {
        break missingId;
      }

      id = R.id.dual_percent_left_arc_label;
      FontTextView dualPercentLeftArcLabel = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentLeftArcLabel == null) {
        break missingId;
      }

      id = R.id.dual_percent_left_arc_view;
      // Typed as PercentArcView, so if this id belongs to a different view class the assignment
      // throws ClassCastException rather than breaking to the error path.
      PercentArcView dualPercentLeftArcView = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentLeftArcView == null) {
        break missingId;
      }

      id = R.id.dual_percent_left_description;
      FontTextView dualPercentLeftDescription = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentLeftDescription == null) {
        break missingId;
      }

      id = R.id.dual_percent_right_arc_label;
      FontTextView dualPercentRightArcLabel = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentRightArcLabel == null) {
        break missingId;
      }

      id = R.id.dual_percent_right_arc_view;
      PercentArcView dualPercentRightArcView = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentRightArcView == null) {
        break missingId;
      }

      id = R.id.dual_percent_right_description;
      FontTextView dualPercentRightDescription = ViewBindings.findChildViewById(rootView, id);
      if (dualPercentRightDescription == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The two PercentArcViews and
      // the five FontTextViews share types, so a swap would compile silently.
      return new DualPercentArcViewBinding((LinearLayout) rootView, dualPercentArcStatLabel,
          dualPercentLeftArcLabel, dualPercentLeftArcView, dualPercentLeftDescription,
          dualPercentRightArcLabel, dualPercentRightArcView, dualPercentRightDescription);
    }
    // With the left arc view absent, id is R.id.dual_percent_left_arc_view here, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
