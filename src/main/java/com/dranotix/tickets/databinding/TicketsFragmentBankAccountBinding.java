/*
 * Gives typed access to the bank-account form views of the tickets_fragment_bank_account layout,
 * which sit under a NestedScrollView root. Callers either inflate through one of the overloads or
 * hand an existing view to bind. bind resolves every required view before constructing the
 * immutable binding, so all public fields are non-null once construction succeeds. A missing view
 * aborts the whole bind with an exception instead of yielding a partial binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.tickets.R;

public final class TicketsFragmentBankAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton ticketsBtnAddBankAccount;

  @NonNull
  public final AppCompatImageView ticketsIvCheck;

  @NonNull
  public final AppCompatSpinner ticketsSpnAccountType;

  @NonNull
  public final TextInputEditText ticketsTietAccountHolderName;

  @NonNull
  public final TextInputEditText ticketsTietBankAccountNumber;

  @NonNull
  public final TextInputEditText ticketsTietRoutingNumber;

  @NonNull
  public final AppCompatTextView ticketsTvAccountDetails;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private TicketsFragmentBankAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton ticketsBtnAddBankAccount,
      @NonNull AppCompatImageView ticketsIvCheck,
      @NonNull AppCompatSpinner ticketsSpnAccountType,
      @NonNull TextInputEditText ticketsTietAccountHolderName,
      @NonNull TextInputEditText ticketsTietBankAccountNumber,
      @NonNull TextInputEditText ticketsTietRoutingNumber,
      @NonNull AppCompatTextView ticketsTvAccountDetails) {
    this.rootView = rootView;
    this.ticketsBtnAddBankAccount = ticketsBtnAddBankAccount;
    this.ticketsIvCheck = ticketsIvCheck;
    this.ticketsSpnAccountType = ticketsSpnAccountType;
    this.ticketsTietAccountHolderName = ticketsTietAccountHolderName;
    this.ticketsTietBankAccountNumber = ticketsTietBankAccountNumber;
    this.ticketsTietRoutingNumber = ticketsTietRoutingNumber;
    this.ticketsTvAccountDetails = ticketsTvAccountDetails;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. With a non-null parent
    // it still receives layout params from that parent. Attaching happens on the next line, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tickets_fragment_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentBankAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks out on null, so the throw below reports
    // exactly the first absent view and later views are not searched. For example, if the spinner
    // is missing, the message names tickets_spn_account_type even when the text fields are also
    // absent.
    missingId: {
      id = R.id.tickets_btn_add_bank_account;
      AppCompatButton ticketsBtnAddBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAddBankAccount == null) {
        break missingId;
      }

      id = R.id.tickets_iv_check;
      AppCompatImageView ticketsIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvCheck == null) {
        break missingId;
      }

      id = R.id.tickets_spn_account_type;
      AppCompatSpinner ticketsSpnAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSpnAccountType == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_account_holder_name;
      TextInputEditText ticketsTietAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietAccountHolderName == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_bank_account_number;
      TextInputEditText ticketsTietBankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tiet_routing_number;
      TextInputEditText ticketsTietRoutingNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTietRoutingNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_account_details;
      AppCompatTextView ticketsTvAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAccountDetails == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the view given to bind is not a NestedScrollView.
      return new TicketsFragmentBankAccountBinding((NestedScrollView) rootView,
          ticketsBtnAddBankAccount, ticketsIvCheck, ticketsSpnAccountType,
          ticketsTietAccountHolderName, ticketsTietBankAccountNumber, ticketsTietRoutingNumber,
          ticketsTvAccountDetails);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
