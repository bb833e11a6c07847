/*
 * Binds the tickets_tickets_screen layout, a ScrollView whose children include the tickets
 * ViewPager, its PageIndicatorView, a resale notice text, two module containers and an included
 * health check row. inflate creates the tree and passes its root to bind. bind looks up each child
 * by ID in a fixed order and throws a NullPointerException naming the first missing ID. The
 * included row is wrapped in its own TicketsViewHealthCheckRowBinding, so its inner views are
 * reached through that nested binding rather than through fields here.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.PageIndicatorView;

/**
 * Holds the views of tickets_tickets_screen: the ticket pager, its page indicator and the module containers.
 */
public final class TicketsTicketsScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PageIndicatorView ticketsCpiTickets;

  /**
   * A binding, not a view: the row's root is ticketsHealthCheckRow.getRoot(), and its text and
   * image views are fields of that binding.
   */
  @NonNull
  public final TicketsViewHealthCheckRowBinding ticketsHealthCheckRow;

  /**
   * The same ScrollView object as rootView and getRoot(), because bind takes it from the root
   * instead of looking it up.
   */
  @NonNull
  public final ScrollView ticketsScrollview;

  @NonNull
  public final LinearLayout ticketsTicketsExternalModuleContainer;

  @NonNull
  public final LinearLayout ticketsTicketsInternalModuleContainer;

  @NonNull
  public final TextView ticketsTransferResaleDisabled;

  @NonNull
  public final ViewPager ticketsVpEventTickets;

  private TicketsTicketsScreenBinding(@NonNull ScrollView rootView,
      @NonNull PageIndicatorView ticketsCpiTickets,
      @NonNull TicketsViewHealthCheckRowBinding ticketsHealthCheckRow,
      @NonNull ScrollView ticketsScrollview,
      @NonNull LinearLayout ticketsTicketsExternalModuleContainer,
      @NonNull LinearLayout ticketsTicketsInternalModuleContainer,
      @NonNull TextView ticketsTransferResaleDisabled,
      @NonNull ViewPager ticketsVpEventTickets) {
    this.rootView = rootView;
    this.ticketsCpiTickets = ticketsCpiTickets;
    this.ticketsHealthCheckRow = ticketsHealthCheckRow;
    this.ticketsScrollview = ticketsScrollview;
    this.ticketsTicketsExternalModuleContainer = ticketsTicketsExternalModuleContainer;
    this.ticketsTicketsInternalModuleContainer = ticketsTicketsInternalModuleContainer;
    this.ticketsTransferResaleDisabled = ticketsTransferResaleDisabled;
    this.ticketsVpEventTickets = ticketsVpEventTickets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root ScrollView's layout_* attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; addView below attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_tickets_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_cpi_tickets;
      PageIndicatorView ticketsCpiTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCpiTickets == null) {
        break missingId;
      }

      id = R.id.tickets_health_check_row;
      // The row is found as a plain View and then handed to the row binding's own bind, which
      // checks the row's children. A missing child there throws from that bind with the inner
      // view's ID, not this binding's.
      View ticketsHealthCheckRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHealthCheckRowView == null) {
        break missingId;
      }
      TicketsViewHealthCheckRowBinding ticketsHealthCheckRow = TicketsViewHealthCheckRowBinding.bind(ticketsHealthCheckRowView);

      // The root itself carries the scroll view's ID, so it is cast rather than searched for among
      // its children, and no missing-ID check is needed.
      ScrollView ticketsScrollview = (ScrollView) rootView;

      id = R.id.tickets_tickets_external_module_container;
      LinearLayout ticketsTicketsExternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsExternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_internal_module_container;
      LinearLayout ticketsTicketsInternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsInternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_resale_disabled;
      TextView ticketsTransferResaleDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferResaleDisabled == null) {
        break missingId;
      }

      id = R.id.tickets_vp_event_tickets;
      ViewPager ticketsVpEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTickets == null) {
        break missingId;
      }

      return new TicketsTicketsScreenBinding((ScrollView) rootView,
          ticketsCpiTickets,
          ticketsHealthCheckRow,
          ticketsScrollview,
          ticketsTicketsExternalModuleContainer,
          ticketsTicketsInternalModuleContainer,
          ticketsTransferResaleDisabled,
          ticketsVpEventTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
