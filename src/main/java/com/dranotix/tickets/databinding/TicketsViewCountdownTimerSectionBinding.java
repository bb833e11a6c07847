/*
 * Binds a LinearLayout-rooted layout with two TextViews and exposes them as final fields, so
 * callers do no further lookups. Both inflate overloads build the tree and pass its root to bind,
 * which checks each child in turn and throws an exception naming the first missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewCountdownTimerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsTimerSectionName;

  @NonNull
  public final TextView ticketsTimerSectionValue;

  private TicketsViewCountdownTimerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketsTimerSectionName, @NonNull TextView ticketsTimerSectionValue) {
    this.rootView = rootView;
    this.ticketsTimerSectionName = ticketsTimerSectionName;
    this.ticketsTimerSectionValue = ticketsTimerSectionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewCountdownTimerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until a caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewCountdownTimerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params here and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_countdown_timer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewCountdownTimerSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tickets_timer_section_name;
      TextView ticketsTimerSectionName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionName == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_value;
      TextView ticketsTimerSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type fails with ClassCastException, not
      // with the missing-view error.
      return new TicketsViewCountdownTimerSectionBinding((LinearLayout) rootView,
          ticketsTimerSectionName, ticketsTimerSectionValue);
    }
    // getResourceName gives the package:type/entry form, so a missing value view reports a name
    // ending in id/tickets_timer_section_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
