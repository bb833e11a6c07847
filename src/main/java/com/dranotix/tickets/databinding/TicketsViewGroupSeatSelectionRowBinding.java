/*
 * Binds a seat-selection group row whose RelativeLayout root holds a group title, a ticket count
 * text, a RecyclerView and a nested RelativeLayout wrapper, each kept as a final field. inflate
 * builds the row and passes it to bind, which looks the four children up in order and throws on
 * the first that is absent, naming its id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewGroupSeatSelectionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView ticketsGroupTitleTv;

  /**
   * The binding only holds the RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ticketsSeatSelectionRv;

  /**
   * Looked up as a child by id, so it is a view beneath the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout ticketsSectionRowWrapper;

  @NonNull
  public final AppCompatTextView ticketsTicketsCountTv;

  private TicketsViewGroupSeatSelectionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView ticketsGroupTitleTv,
      @NonNull RecyclerView ticketsSeatSelectionRv,
      @NonNull RelativeLayout ticketsSectionRowWrapper,
      @NonNull AppCompatTextView ticketsTicketsCountTv) {
    this.rootView = rootView;
    this.ticketsGroupTitleTv = ticketsGroupTitleTv;
    this.ticketsSeatSelectionRv = ticketsSeatSelectionRv;
    this.ticketsSectionRowWrapper = ticketsSectionRowWrapper;
    this.ticketsTicketsCountTv = ticketsTicketsCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached row, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this row rather than the parent, which
    // keeps bind's cast valid.
    View root = inflater.inflate(R.layout.tickets_view_group_seat_selection_row, parent, false);
    if (attachToParent) {
      // Requesting attachment requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tickets_group_title_tv;
      AppCompatTextView ticketsGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupTitleTv == null) {
        break missingId;
      }

      id = R.id.tickets_seat_selection_rv;
      RecyclerView ticketsSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionRv == null) {
        break missingId;
      }

      // Needs an id distinct from the root's: findChildViewById searches beneath the root, so a
      // root carrying this id would not be found and bind would throw.
      id = R.id.tickets_section_row_wrapper;
      RelativeLayout ticketsSectionRowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSectionRowWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_count_tv;
      AppCompatTextView ticketsTicketsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsCountTv == null) {
        break missingId;
      }

      return new TicketsViewGroupSeatSelectionRowBinding((RelativeLayout) rootView,
          ticketsGroupTitleTv, ticketsSeatSelectionRv, ticketsSectionRowWrapper,
          ticketsTicketsCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
