/*
 * Binds the secure entry layout, a ConstraintLayout root holding two buttons, a null-message text
 * view and a SecureEntryView, each kept as a final field. inflate builds the tree and passes the
 * root to bind, which looks the four children up in a fixed order and throws on the first missing
 * one with its resource name. The class only finds and holds these views; it sets no text,
 * visibility or listeners.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.R;

public final class TicketsViewSecureEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ticketsBtnSaveToAndroidPay;

  @NonNull
  public final Button ticketsBtnSaveToGoogleWallet;

  @NonNull
  public final TextView ticketsSecureEntryNullMessage;

  /**
   * Typed as SecureEntryView, so the view under this id must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SecureEntryView ticketsSecureEntryView;

  private TicketsViewSecureEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ticketsBtnSaveToAndroidPay, @NonNull Button ticketsBtnSaveToGoogleWallet,
      @NonNull TextView ticketsSecureEntryNullMessage,
      @NonNull SecureEntryView ticketsSecureEntryView) {
    this.rootView = rootView;
    this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
    this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
    this.ticketsSecureEntryNullMessage = ticketsSecureEntryNullMessage;
    this.ticketsSecureEntryView = ticketsSecureEntryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind casts.
    View root = inflater.inflate(R.layout.tickets_view_secure_entry, parent, false);
    if (attachToParent) {
      // Attaching goes through addView on parent, so passing true here needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSecureEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tickets_btn_save_to_android_pay;
      Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToAndroidPay == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_google_wallet;
      Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_null_message;
      TextView ticketsSecureEntryNullMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryNullMessage == null) {
        break missingId;
      }

      id = R.id.tickets_secure_entry_view;
      SecureEntryView ticketsSecureEntryView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSecureEntryView == null) {
        break missingId;
      }

      // All four lookups must succeed before construction, so a binding never holds a null child.
      return new TicketsViewSecureEntryBinding((ConstraintLayout) rootView,
          ticketsBtnSaveToAndroidPay, ticketsBtnSaveToGoogleWallet, ticketsSecureEntryNullMessage,
          ticketsSecureEntryView);
    }
    // Reached only through a break, with id holding the id that was just looked up and found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
