/*
 * Binds the tickets_fragment_terms_and_conditions layout, making its agree and disagree buttons,
 * progress bar and web view public fields of one binding object. inflate builds the view tree from
 * the layout and passes the root to bind. bind finds the four children in a fixed order. If any of
 * them is absent, it throws a NullPointerException naming the resource of the first missing ID
 * instead of returning a binding with null fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the buttons, progress bar and terms web view of tickets_fragment_terms_and_conditions.
 */
public final class TicketsFragmentTermsAndConditionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root must be a LinearLayout, because bind casts it when building the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsAgreeBtn;

  @NonNull
  public final Button ticketsDisagreeBtn;

  @NonNull
  public final ProgressBar ticketsTermsProgressBar;

  @NonNull
  public final WebView ticketsTermsTextWV;

  private TicketsFragmentTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button ticketsAgreeBtn, @NonNull Button ticketsDisagreeBtn,
      @NonNull ProgressBar ticketsTermsProgressBar, @NonNull WebView ticketsTermsTextWV) {
    this.rootView = rootView;
    this.ticketsAgreeBtn = ticketsAgreeBtn;
    this.ticketsDisagreeBtn = ticketsDisagreeBtn;
    this.ticketsTermsProgressBar = ticketsTermsProgressBar;
    this.ticketsTermsTextWV = ticketsTermsTextWV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout attributes resolve for
    // that parent; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break on the first missing view; id then still holds that
    // view's ID, which the code after the block turns into a resource name for the message.
    missingId: {
      id = R.id.tickets_agree_btn;
      Button ticketsAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAgreeBtn == null) {
        break missingId;
      }

      id = R.id.tickets_disagree_btn;
      Button ticketsDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDisagreeBtn == null) {
        break missingId;
      }

      id = R.id.tickets_terms_progress_bar;
      ProgressBar ticketsTermsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_termsTextWV;
      WebView ticketsTermsTextWV = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsTextWV == null) {
        break missingId;
      }

      return new TicketsFragmentTermsAndConditionsBinding((LinearLayout) rootView, ticketsAgreeBtn,
          ticketsDisagreeBtn, ticketsTermsProgressBar, ticketsTermsTextWV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
