/*
 * Binds the tickets_fragment_cancel_dialog layout, a FrameLayout root with two buttons and a
 * prompt text, to typed fields. The inflate overloads create the view and pass it to bind. bind
 * resolves the children in order and constructs the binding only if all exist; otherwise it throws
 * with the missing view's resource name.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsFragmentCancelDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnCancel;

  @NonNull
  public final AppCompatButton ticketsBtnOkay;

  @NonNull
  public final AppCompatTextView ticketsTransferCancelAlertPromptMessage;

  private TicketsFragmentCancelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton ticketsBtnCancel, @NonNull AppCompatButton ticketsBtnOkay,
      @NonNull AppCompatTextView ticketsTransferCancelAlertPromptMessage) {
    this.rootView = rootView;
    this.ticketsBtnCancel = ticketsBtnCancel;
    this.ticketsBtnOkay = ticketsBtnOkay;
    this.ticketsTransferCancelAlertPromptMessage = ticketsTransferCancelAlertPromptMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root rather than the
    // parent. A null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.tickets_fragment_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentCancelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup and breaks on null. So if tickets_btn_okay is
    // absent, the message names it and the prompt text is never searched for.
    missingId: {
      id = R.id.tickets_btn_cancel;
      AppCompatButton ticketsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancel == null) {
        break missingId;
      }

      id = R.id.tickets_btn_okay;
      AppCompatButton ticketsBtnOkay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOkay == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_cancel_alert_prompt_message;
      AppCompatTextView ticketsTransferCancelAlertPromptMessage =
          ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferCancelAlertPromptMessage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new TicketsFragmentCancelDialogBinding((FrameLayout) rootView, ticketsBtnCancel,
          ticketsBtnOkay, ticketsTransferCancelAlertPromptMessage);
    }
    // getResourceName expands the failing numeric id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
