/*
 * Binds the fan banner layout, a LinearLayout root holding a close ImageButton, an icon and a text
 * view, and publishes each as a final field. inflate builds the views and passes the root to bind,
 * which requires all three children and throws an exception naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewFanBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as ImageButton, so the layout view with this id must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageButton ticketsFanBannerClose;

  @NonNull
  public final ImageView ticketsFanBannerIcon;

  @NonNull
  public final TextView ticketsFanBannerText;

  private TicketsViewFanBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ticketsFanBannerClose, @NonNull ImageView ticketsFanBannerIcon,
      @NonNull TextView ticketsFanBannerText) {
    this.rootView = rootView;
    this.ticketsFanBannerClose = ticketsFanBannerClose;
    this.ticketsFanBannerIcon = ticketsFanBannerIcon;
    this.ticketsFanBannerText = ticketsFanBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewFanBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and gets no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewFanBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the banner root that bind
    // expects.
    View root = inflater.inflate(R.layout.tickets_view_fan_banner, parent, false);
    if (attachToParent) {
      // addView on the given parent requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewFanBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tickets_fan_banner_close;
      ImageButton ticketsFanBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerClose == null) {
        break missingId;
      }

      id = R.id.tickets_fan_banner_icon;
      ImageView ticketsFanBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerIcon == null) {
        break missingId;
      }

      id = R.id.tickets_fan_banner_text;
      TextView ticketsFanBannerText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerText == null) {
        break missingId;
      }

      // Each field is set once here; a binding always holds all three children, never a partial
      // set.
      return new TicketsViewFanBannerBinding((LinearLayout) rootView, ticketsFanBannerClose,
          ticketsFanBannerIcon, ticketsFanBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
