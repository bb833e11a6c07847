/*
 * Binds the tickets_fragment_cancel_resale_dialog layout, a FrameLayout root with two buttons and
 * a confirmation text, to typed fields. Both inflate overloads inflate without attaching,
 * optionally add the view to the parent, and then call bind. bind either returns a binding with
 * every field set or throws naming the first child it could not find.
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

public final class TicketsFragmentCancelResaleDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnCancelResale;

  @NonNull
  public final AppCompatButton ticketsBtnOkayResale;

  @NonNull
  public final AppCompatTextView ticketsTvCancelConfirmationMessage;

  /**
   * Private, so every instance comes from bind with all three children resolved.
   */
  private TicketsFragmentCancelResaleDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton ticketsBtnCancelResale,
      @NonNull AppCompatButton ticketsBtnOkayResale,
      @NonNull AppCompatTextView ticketsTvCancelConfirmationMessage) {
    this.rootView = rootView;
    this.ticketsBtnCancelResale = ticketsBtnCancelResale;
    this.ticketsBtnOkayResale = ticketsBtnOkayResale;
    this.ticketsTvCancelConfirmationMessage = ticketsTvCancelConfirmationMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentCancelResaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentCancelResaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root instead of the parent. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_fragment_cancel_resale_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentCancelResaleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel button, okay button, then confirmation text, and id holds the one being
    // searched. A missing tickets_btn_cancel_resale view is therefore reported by name, and the
    // other two are skipped.
    missingId: {
      id = R.id.tickets_btn_cancel_resale;
      AppCompatButton ticketsBtnCancelResale = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelResale == null) {
        break missingId;
      }

      id = R.id.tickets_btn_okay_resale;
      AppCompatButton ticketsBtnOkayResale = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOkayResale == null) {
        break missingId;
      }

      id = R.id.tickets_tv_cancel_confirmation_message;
      AppCompatTextView ticketsTvCancelConfirmationMessage =
          ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCancelConfirmationMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new TicketsFragmentCancelResaleDialogBinding((FrameLayout) rootView,
          ticketsBtnCancelResale, ticketsBtnOkayResale, ticketsTvCancelConfirmationMessage);
    }
    // getResourceName expands the failing numeric id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
