/*
 * Wraps the tickets_fragment_sell_series_dialog layout, a LinearLayout root holding one
 * AppCompatButton. Both inflate overloads end in bind, which builds the binding through the
 * private constructor only when that button is found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsFragmentSellSeriesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnOkaySeries;

  private TicketsFragmentSellSeriesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton ticketsBtnOkaySeries) {
    this.rootView = rootView;
    this.ticketsBtnOkaySeries = ticketsBtnOkaySeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSellSeriesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSellSeriesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_sell_series_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSellSeriesDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as tickets_btn_okay_series. The message then
    // names that button, and the cast below runs only after it is found.
    missingId: {
      id = R.id.tickets_btn_okay_series;
      AppCompatButton ticketsBtnOkaySeries = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOkaySeries == null) {
        break missingId;
      }

      return new TicketsFragmentSellSeriesDialogBinding((LinearLayout) rootView,
          ticketsBtnOkaySeries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
