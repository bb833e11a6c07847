/*
 * Binds the events row layout, whose ConstraintLayout root holds an image, an overlay view, a
 * status label and several AppCompatTextViews, and exposes each as a final field. inflate builds
 * the tree and hands the root to bind, which looks the children up in a fixed order and stops at
 * the first absent one, throwing an exception that names its id. The root is exposed twice,
 * through getRoot and as ticketsEventLayout, so both refer to the same object.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewEventsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView healthCheck;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout ticketsEventLayout;

  @NonNull
  public final AppCompatImageView ticketsIvEventImage;

  /**
   * Typed as a plain View, so any view class in the layout under this id is accepted.
   */
  @NonNull
  public final View ticketsPastEventOverlayMain;

  @NonNull
  public final TextView ticketsStatusLabel;

  @NonNull
  public final AppCompatTextView ticketsTvEventDate;

  @NonNull
  public final AppCompatTextView ticketsTvEventTitle;

  @NonNull
  public final AppCompatTextView ticketsTvSent;

  @NonNull
  public final AppCompatTextView ticketsTvSold;

  @NonNull
  public final AppCompatTextView ticketsTvTicketCount;

  private TicketsViewEventsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView healthCheck, @NonNull ConstraintLayout ticketsEventLayout,
      @NonNull AppCompatImageView ticketsIvEventImage,
      @NonNull View ticketsPastEventOverlayMain, @NonNull TextView ticketsStatusLabel,
      @NonNull AppCompatTextView ticketsTvEventDate,
      @NonNull AppCompatTextView ticketsTvEventTitle, @NonNull AppCompatTextView ticketsTvSent,
      @NonNull AppCompatTextView ticketsTvSold,
      @NonNull AppCompatTextView ticketsTvTicketCount) {
    this.rootView = rootView;
    this.healthCheck = healthCheck;
    this.ticketsEventLayout = ticketsEventLayout;
    this.ticketsIvEventImage = ticketsIvEventImage;
    this.ticketsPastEventOverlayMain = ticketsPastEventOverlayMain;
    this.ticketsStatusLabel = ticketsStatusLabel;
    this.ticketsTvEventDate = ticketsTvEventDate;
    this.ticketsTvEventTitle = ticketsTvEventTitle;
    this.ticketsTvSent = ticketsTvSent;
    this.ticketsTvSold = ticketsTvSold;
    this.ticketsTvTicketCount = ticketsTvTicketCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewEventsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the row comes back detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewEventsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind always receives the inflated row itself; had the
    // inflater attached it, inflate would have returned the parent instead.
    View root = inflater.inflate(R.layout.tickets_view_events_row, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewEventsRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.health_check;
      ImageView healthCheck = ViewBindings.findChildViewById(rootView, id);
      if (healthCheck == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, so the root's own id would
      // never match; the root is cast and used directly, and this step can never trigger the
      // missing-id break.
      ConstraintLayout ticketsEventLayout = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_event_image;
      AppCompatImageView ticketsIvEventImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImage == null) {
        break missingId;
      }

      id = R.id.tickets_past_event_overlay_main;
      View ticketsPastEventOverlayMain = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPastEventOverlayMain == null) {
        break missingId;
      }

      id = R.id.tickets_status_label;
      TextView ticketsStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsStatusLabel == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_date;
      AppCompatTextView ticketsTvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_title;
      AppCompatTextView ticketsTvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sent;
      AppCompatTextView ticketsTvSent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSent == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sold;
      AppCompatTextView ticketsTvSold = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSold == null) {
        break missingId;
      }

      id = R.id.tickets_tv_ticket_count;
      AppCompatTextView ticketsTvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketCount == null) {
        break missingId;
      }

      // Lookup order sets which id the error names: if both health_check and tickets_tv_sold are
      // absent, the message names health_check, because it is checked first.
      return new TicketsViewEventsRowBinding((ConstraintLayout) rootView, healthCheck,
          ticketsEventLayout, ticketsIvEventImage, ticketsPastEventOverlayMain, ticketsStatusLabel,
          ticketsTvEventDate, ticketsTvEventTitle, ticketsTvSent, ticketsTvSold,
          ticketsTvTicketCount);
    }
    // Resolving the name needs the root's Resources; the int id alone would put an opaque number
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
