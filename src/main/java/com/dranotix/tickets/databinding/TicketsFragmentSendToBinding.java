/*
 * Binds the views of the tickets_fragment_send_to layout to typed fields. inflate creates the
 * layout and hands its root to bind, which looks up each required child by ID and builds the
 * binding only when all of them are found. The root must be a FrameLayout, since bind casts it.
 * Each lookup stores its ID in id before checking, so when a view is absent the exception names
 * the first ID that failed, and later IDs are not tried.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the views of tickets_fragment_send_to.
 */
public final class TicketsFragmentSendToBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is kept private, while the child views are public
   * final fields set once in the private constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ticketsSendToProgress;

  @NonNull
  public final TextView ticketsTransferAddRecipient;

  @NonNull
  public final TextView ticketsTransferSelectFromContacts;

  private TicketsFragmentSendToBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ticketsSendToProgress,
      @NonNull TextView ticketsTransferAddRecipient,
      @NonNull TextView ticketsTransferSelectFromContacts) {
    this.rootView = rootView;
    this.ticketsSendToProgress = ticketsSendToProgress;
    this.ticketsTransferAddRecipient = ticketsTransferAddRecipient;
    this.ticketsTransferSelectFromContacts = ticketsTransferSelectFromContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the layout's root get no LayoutParams until
   * the view is added to a parent.
   */
  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the root's layout params are made for
    // that parent; the view is then added by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSendToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_send_to_progress;
      FrameLayout ticketsSendToProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendToProgress == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_add_recipient;
      TextView ticketsTransferAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferAddRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_select_from_contacts;
      TextView ticketsTransferSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferSelectFromContacts == null) {
        break missingId;
      }

      return new TicketsFragmentSendToBinding((FrameLayout) rootView,
          ticketsSendToProgress,
          ticketsTransferAddRecipient,
          ticketsTransferSelectFromContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
