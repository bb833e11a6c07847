/*
 * Wraps the view tree of the tickets_fragment_resale_fixed_price layout: a RelativeLayout root,
 * one LinearLayout and four TextViews. Both inflate overloads end in bind, the only place the
 * child views are looked up and checked. The private constructor just stores what bind found, so
 * an instance exists only when every view was present.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsFragmentResaleFixedPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ticketsClPriceDescriptionWrapper;

  @NonNull
  public final TextView ticketsTvPriceDescription;

  @NonNull
  public final TextView ticketsTvPriceDescriptionTitle;

  @NonNull
  public final TextView ticketsTvPriceTitle;

  @NonNull
  public final TextView ticketsTvPriceValue;

  private TicketsFragmentResaleFixedPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ticketsClPriceDescriptionWrapper,
      @NonNull TextView ticketsTvPriceDescription,
      @NonNull TextView ticketsTvPriceDescriptionTitle, @NonNull TextView ticketsTvPriceTitle,
      @NonNull TextView ticketsTvPriceValue) {
    this.rootView = rootView;
    this.ticketsClPriceDescriptionWrapper = ticketsClPriceDescriptionWrapper;
    this.ticketsTvPriceDescription = ticketsTvPriceDescription;
    this.ticketsTvPriceDescriptionTitle = ticketsTvPriceDescriptionTitle;
    this.ticketsTvPriceTitle = ticketsTvPriceTitle;
    this.ticketsTvPriceValue = ticketsTvPriceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentResaleFixedPriceBinding inflate(@NonNull
      LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentResaleFixedPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_resale_fixed_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentResaleFixedPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first view not
    // found. If tickets_tv_price_description is absent, the first lookup succeeds, the second
    // breaks, and the message names that id.
    missingId: {
      id = R.id.tickets_cl_price_description_wrapper;
      LinearLayout ticketsClPriceDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClPriceDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_description;
      TextView ticketsTvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_description_title;
      TextView ticketsTvPriceDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_title;
      TextView ticketsTvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_value;
      TextView ticketsTvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceValue == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new TicketsFragmentResaleFixedPriceBinding((RelativeLayout) rootView,
          ticketsClPriceDescriptionWrapper, ticketsTvPriceDescription,
          ticketsTvPriceDescriptionTitle, ticketsTvPriceTitle, ticketsTvPriceValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
