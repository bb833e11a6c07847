/*
 * Binds tickets_action_buttons_experience_events to a holder for its LinearLayout root and four
 * text views. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * in a fixed order and builds the holder only when all four are found. The first absent view ends
 * in an exception that names it.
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

/**
 * Holds the views of tickets_action_buttons_experience_events.
 */
public final class TicketsActionButtonsExperienceEventsBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsExperienceActionCancel;

  @NonNull
  public final TextView ticketsExperienceActionNotgoingTickets;

  @NonNull
  public final TextView ticketsExperienceActionSitwithfriendsTickets;

  @NonNull
  public final TextView ticketsExperienceActionUpgradeTickets;

  private TicketsActionButtonsExperienceEventsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketsExperienceActionCancel,
      @NonNull TextView ticketsExperienceActionNotgoingTickets,
      @NonNull TextView ticketsExperienceActionSitwithfriendsTickets,
      @NonNull TextView ticketsExperienceActionUpgradeTickets) {
    this.rootView = rootView;
    this.ticketsExperienceActionCancel = ticketsExperienceActionCancel;
    this.ticketsExperienceActionNotgoingTickets = ticketsExperienceActionNotgoingTickets;
    this.ticketsExperienceActionSitwithfriendsTickets = ticketsExperienceActionSitwithfriendsTickets;
    this.ticketsExperienceActionUpgradeTickets = ticketsExperienceActionUpgradeTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater fit layout params to it, while false keeps the tree
    // detached until the next step.
    View root = inflater.inflate(R.layout.tickets_action_buttons_experience_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the view that failed.
      id = R.id.tickets_experience_action_cancel;
      // The lookup is generic, so a view of another type under this id makes the assignment throw
      // ClassCastException instead.
      TextView ticketsExperienceActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionCancel == null) {
        break missingId;
      }

      // Checks stop at the first missing view; later views are not looked up.
      id = R.id.tickets_experience_action_notgoing_tickets;
      TextView ticketsExperienceActionNotgoingTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionNotgoingTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_sitwithfriends_tickets;
      TextView ticketsExperienceActionSitwithfriendsTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionSitwithfriendsTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_upgrade_tickets;
      TextView ticketsExperienceActionUpgradeTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionUpgradeTickets == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root is cast to LinearLayout here.
      return new TicketsActionButtonsExperienceEventsBinding((LinearLayout) rootView,
          ticketsExperienceActionCancel,
          ticketsExperienceActionNotgoingTickets,
          ticketsExperienceActionSitwithfriendsTickets,
          ticketsExperienceActionUpgradeTickets);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
