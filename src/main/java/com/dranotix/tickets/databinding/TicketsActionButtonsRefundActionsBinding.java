/*
 * Binds tickets_action_buttons_refund_actions to a holder for its LinearLayout root, a sell button
 * with its progress bar, a LinearLayout container and a cancel text view. Views are found by id in
 * declaration order. The holder is made only when every view exists, and the first absent id is
 * reported in an exception.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the views of tickets_action_buttons_refund_actions.
 */
public final class TicketsActionButtonsRefundActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsBtnSellAction;

  @NonNull
  public final ProgressBar ticketsBtnSellActionProgress;

  /**
   * Typed as a LinearLayout container, unlike the leaf views held beside it.
   */
  @NonNull
  public final LinearLayout ticketsLlDynamicActions;

  @NonNull
  public final TextView ticketsRefundActionCancel;

  private TicketsActionButtonsRefundActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button ticketsBtnSellAction,
      @NonNull ProgressBar ticketsBtnSellActionProgress,
      @NonNull LinearLayout ticketsLlDynamicActions,
      @NonNull TextView ticketsRefundActionCancel) {
    this.rootView = rootView;
    this.ticketsBtnSellAction = ticketsBtnSellAction;
    this.ticketsBtnSellActionProgress = ticketsBtnSellActionProgress;
    this.ticketsLlDynamicActions = ticketsLlDynamicActions;
    this.ticketsRefundActionCancel = ticketsRefundActionCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, but the inflater never attaches it;
    // attachToParent decides that next.
    View root = inflater.inflate(R.layout.tickets_action_buttons_refund_actions, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each break out of this labeled block carries the last assigned id to the failure path below.
    missingId: {
      id = R.id.tickets_btn_sell_action;
      // The lookup is generic, so a view of another type fails with ClassCastException at this
      // assignment, not with the missing-view error.
      Button ticketsBtnSellAction = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellAction == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_action_progress;
      ProgressBar ticketsBtnSellActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellActionProgress == null) {
        break missingId;
      }

      id = R.id.tickets_ll_dynamic_actions;
      LinearLayout ticketsLlDynamicActions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlDynamicActions == null) {
        break missingId;
      }

      id = R.id.tickets_refund_action_cancel;
      TextView ticketsRefundActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRefundActionCancel == null) {
        break missingId;
      }

      // All four views were found; the root itself is cast, so a root other than a LinearLayout
      // throws here.
      return new TicketsActionButtonsRefundActionsBinding((LinearLayout) rootView,
          ticketsBtnSellAction,
          ticketsBtnSellActionProgress,
          ticketsLlDynamicActions,
          ticketsRefundActionCancel);
    }
    // The message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
