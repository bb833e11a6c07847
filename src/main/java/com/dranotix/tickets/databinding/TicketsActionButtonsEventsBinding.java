/*
 * Binds the layout tickets_action_buttons_events to a typed holder for its LinearLayout root and
 * its more-options button, and fails at once when the button is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the views of tickets_action_buttons_events.
 */
public final class TicketsActionButtonsEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsBtnMoreOptions;

  private TicketsActionButtonsEventsBinding(@NonNull LinearLayout rootView,
      @NonNull Button ticketsBtnMoreOptions) {
    this.rootView = rootView;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is left to the attachToParent
    // step.
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break jumps to the error path, with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.tickets_btn_more_options;
      Button ticketsBtnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new TicketsActionButtonsEventsBinding((LinearLayout) rootView,
          ticketsBtnMoreOptions);
    }
    // Reports the missing view by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
