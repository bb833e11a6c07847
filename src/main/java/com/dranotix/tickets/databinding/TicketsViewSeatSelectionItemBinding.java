/*
 * Binds a seat selection item whose CardView root holds a checkbox and a seat number text,
 * exposing both as final fields. inflate builds the card and hands it to bind, which finds both
 * children in order and throws an exception naming the first missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewSeatSelectionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the checkbox view only; its checked state is not read or stored here.
   */
  @NonNull
  public final AppCompatCheckBox ticketsSeatSelectedChb;

  @NonNull
  public final AppCompatTextView ticketsTvSpecificSeatNumber;

  private TicketsViewSeatSelectionItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox ticketsSeatSelectedChb,
      @NonNull AppCompatTextView ticketsTvSpecificSeatNumber) {
    this.rootView = rootView;
    this.ticketsSeatSelectedChb = ticketsSeatSelectedChb;
    this.ticketsTvSpecificSeatNumber = ticketsTvSpecificSeatNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent-derived layout params are set on the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself rather than the parent.
    View root = inflater.inflate(R.layout.tickets_view_seat_selection_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tickets_seat_selected_chb;
      AppCompatCheckBox ticketsSeatSelectedChb = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectedChb == null) {
        break missingId;
      }

      id = R.id.tickets_tv_specific_seat_number;
      AppCompatTextView ticketsTvSpecificSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSpecificSeatNumber == null) {
        break missingId;
      }

      // The cast requires a CardView root; a layout with a different root type fails here with
      // ClassCastException.
      return new TicketsViewSeatSelectionItemBinding((CardView) rootView, ticketsSeatSelectedChb,
          ticketsTvSpecificSeatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
