/*
 * Binds tickets_fragment_send_tickets, whose root is a ScrollView, to a holder of seventeen child
 * views: four edit texts, three error text views, three reset images and seven further text views.
 * bind finds each view by id in declaration order and builds the holder only when all of them
 * exist. The first absent id ends in an exception that names it. ticketsTransferScroll is not
 * looked up; it is the root itself.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the views of tickets_fragment_send_tickets.
 */
public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
  /**
   * The same ScrollView object as ticketsTransferScroll, kept private; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ticketsSendEmailOrMobReset;

  @NonNull
  public final TextView ticketsSendEmailOrMobileError;

  @NonNull
  public final EditText ticketsSendFirstName;

  @NonNull
  public final TextView ticketsSendFirstNameError;

  @NonNull
  public final ImageView ticketsSendFirstNameReset;

  @NonNull
  public final EditText ticketsSendLastName;

  @NonNull
  public final TextView ticketsSendLastNameError;

  @NonNull
  public final ImageView ticketsSendLastNameReset;

  @NonNull
  public final EditText ticketsSendMailOrMobile;

  @NonNull
  public final EditText ticketsSendNote;

  @NonNull
  public final TextView ticketsSendTicketsRow;

  @NonNull
  public final TextView ticketsSendTicketsRowLabel;

  @NonNull
  public final TextView ticketsSendTicketsSeatLabel;

  @NonNull
  public final TextView ticketsSendTicketsSeats;

  @NonNull
  public final TextView ticketsSendTicketsSection;

  @NonNull
  public final TextView ticketsSendTicketsSectionLabel;

  @NonNull
  public final TextView ticketsSendTicketsSelected;

  /**
   * Not found by id: bind sets it to the root, so it and getRoot always hold the same ScrollView.
   */
  @NonNull
  public final ScrollView ticketsTransferScroll;

  /**
   * Private, so bind is the only way in, and bind guarantees every field is non-null.
   */
  private TicketsFragmentSendTicketsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ticketsSendEmailOrMobReset,
      @NonNull TextView ticketsSendEmailOrMobileError,
      @NonNull EditText ticketsSendFirstName,
      @NonNull TextView ticketsSendFirstNameError,
      @NonNull ImageView ticketsSendFirstNameReset,
      @NonNull EditText ticketsSendLastName,
      @NonNull TextView ticketsSendLastNameError,
      @NonNull ImageView ticketsSendLastNameReset,
      @NonNull EditText ticketsSendMailOrMobile,
      @NonNull EditText ticketsSendNote,
      @NonNull TextView ticketsSendTicketsRow,
      @NonNull TextView ticketsSendTicketsRowLabel,
      @NonNull TextView ticketsSendTicketsSeatLabel,
      @NonNull TextView ticketsSendTicketsSeats,
      @NonNull TextView ticketsSendTicketsSection,
      @NonNull TextView ticketsSendTicketsSectionLabel,
      @NonNull TextView ticketsSendTicketsSelected,
      @NonNull ScrollView ticketsTransferScroll) {
    this.rootView = rootView;
    this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
    this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
    this.ticketsSendFirstName = ticketsSendFirstName;
    this.ticketsSendFirstNameError = ticketsSendFirstNameError;
    this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
    this.ticketsSendLastName = ticketsSendLastName;
    this.ticketsSendLastNameError = ticketsSendLastNameError;
    this.ticketsSendLastNameReset = ticketsSendLastNameReset;
    this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
    this.ticketsSendNote = ticketsSendNote;
    this.ticketsSendTicketsRow = ticketsSendTicketsRow;
    this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
    this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
    this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
    this.ticketsSendTicketsSection = ticketsSendTicketsSection;
    this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
    this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
    this.ticketsTransferScroll = ticketsTransferScroll;
  }

  /**
   * Returns ScrollView rather than View, narrowing the interface's return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; the inflater never attaches the view
    // here.
    View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
    // With this flag true, a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding bind(@NonNull View rootView) {
    // Holds the id under test so the failure path can name it after any break.
    int id;
    // Seventeen lookups run in a fixed order; the first null breaks out and leaves the rest
    // unchecked.
    missingId: {
      // The order of these checks, not the layout's order, decides which missing view is reported
      // when several are absent.
      id = R.id.tickets_send_email_or_mob_reset;
      ImageView ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mobile_error;
      TextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobileError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name;
      // The lookup's return type is inferred, so a view of another class under this id throws
      // ClassCastException at this line.
      EditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_error;
      TextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_reset;
      ImageView ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameReset == null) {
        break missingId;
      }

      // Checked after the first-name group, so a layout missing both name fields reports the first
      // name.
      id = R.id.tickets_send_last_name;
      EditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastName == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_error;
      TextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_reset;
      ImageView ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_mail_or_mobile;
      EditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendMailOrMobile == null) {
        break missingId;
      }

      // The note field is required like the others; a layout without it cannot be bound.
      id = R.id.tickets_send_note;
      EditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendNote == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row;
      TextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRow == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row_label;
      TextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRowLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seat_label;
      TextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeatLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seats;
      TextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeats == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section;
      TextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section_label;
      TextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSectionLabel == null) {
        break missingId;
      }

      // This is the last child check; past it, every reference is known to be non-null.
      id = R.id.tickets_send_tickets_selected;
      TextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSelected == null) {
        break missingId;
      }

      // The root doubles as this field; a root of another type throws ClassCastException here.
      ScrollView ticketsTransferScroll = (ScrollView) rootView;

      // The same root is passed twice, once as rootView and once as ticketsTransferScroll.
      return new TicketsFragmentSendTicketsBinding((ScrollView) rootView,
          ticketsSendEmailOrMobReset,
          ticketsSendEmailOrMobileError,
          ticketsSendFirstName,
          ticketsSendFirstNameError,
          ticketsSendFirstNameReset,
          ticketsSendLastName,
          ticketsSendLastNameError,
          ticketsSendLastNameReset,
          ticketsSendMailOrMobile,
          ticketsSendNote,
          ticketsSendTicketsRow,
          ticketsSendTicketsRowLabel,
          ticketsSendTicketsSeatLabel,
          ticketsSendTicketsSeats,
          ticketsSendTicketsSection,
          ticketsSendTicketsSectionLabel,
          ticketsSendTicketsSelected,
          ticketsTransferScroll);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a layout or resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
