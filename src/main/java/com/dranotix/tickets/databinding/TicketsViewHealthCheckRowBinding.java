/*
 * Binds the tickets_view_health_check_row layout, a LinearLayout root with two texts and an image.
 * It is either inflated on its own by inflate or, as in the tickets screen binding, built by bind
 * from a row already in a larger tree. bind requires all three children and throws a
 * NullPointerException naming the resource of the first one that is missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the views of tickets_view_health_check_row.
 */
public final class TicketsViewHealthCheckRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so it must be the row's root,
   * not a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView healthCheckMoreInfo;

  @NonNull
  public final TextView healthCheckRequired;

  @NonNull
  public final ImageView redCross;

  private TicketsViewHealthCheckRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView healthCheckMoreInfo,
      @NonNull TextView healthCheckRequired,
      @NonNull ImageView redCross) {
    this.rootView = rootView;
    this.healthCheckMoreInfo = healthCheckMoreInfo;
    this.healthCheckRequired = healthCheckRequired;
    this.redCross = redCross;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewHealthCheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no LayoutParams come from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewHealthCheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always gets the row's own root, which
    // inflate would not return if it attached the view itself.
    View root = inflater.inflate(R.layout.tickets_view_health_check_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewHealthCheckRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.health_check_more_info;
      TextView healthCheckMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckMoreInfo == null) {
        break missingId;
      }

      id = R.id.health_check_required;
      TextView healthCheckRequired = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckRequired == null) {
        break missingId;
      }

      id = R.id.red_cross;
      ImageView redCross = ViewBindings.findChildViewById(rootView, id);
      if (redCross == null) {
        break missingId;
      }

      return new TicketsViewHealthCheckRowBinding((LinearLayout) rootView,
          healthCheckMoreInfo,
          healthCheckRequired,
          redCross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
