/*
 * Binds the tickets_fragment_branding_ticket_image layout, which mixes optional children that may
 * resolve to null with required text bars. bind looks up the four optional views before the
 * labelled block, so their absence never causes a failure. It then requires the description and
 * title bars and throws naming the first one missing. The root, of any View type, is exposed both
 * through getRoot and as ticketsRlImagePlaceholder. Callers must null-check the four @Nullable
 * fields but can use the rest directly.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsFragmentBrandingTicketImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null whenever bind found no child with this id; the same holds for the three image fields
   * below.
   */
  @Nullable
  public final FrameLayout ticketsFlTicketStateOverlay;

  @Nullable
  public final ImageView ticketsIvEventImage;

  @Nullable
  public final ImageView ticketsIvSponsorImage;

  @Nullable
  public final ImageView ticketsIvTicketState;

  /**
   * Refers to the same object as rootView; typed as View because bind does not cast it.
   */
  @NonNull
  public final View ticketsRlImagePlaceholder;

  @NonNull
  public final TextView ticketsViewDescriptionBar;

  @NonNull
  public final TextView ticketsViewTitleBar;

  private TicketsFragmentBrandingTicketImageBinding(@NonNull View rootView,
      @Nullable FrameLayout ticketsFlTicketStateOverlay, @Nullable ImageView ticketsIvEventImage,
      @Nullable ImageView ticketsIvSponsorImage, @Nullable ImageView ticketsIvTicketState,
      @NonNull View ticketsRlImagePlaceholder, @NonNull TextView ticketsViewDescriptionBar,
      @NonNull TextView ticketsViewTitleBar) {
    this.rootView = rootView;
    this.ticketsFlTicketStateOverlay = ticketsFlTicketStateOverlay;
    this.ticketsIvEventImage = ticketsIvEventImage;
    this.ticketsIvSponsorImage = ticketsIvSponsorImage;
    this.ticketsIvTicketState = ticketsIvTicketState;
    this.ticketsRlImagePlaceholder = ticketsRlImagePlaceholder;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentBrandingTicketImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentBrandingTicketImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind expects.
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tickets_fragment_branding_ticket_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentBrandingTicketImageBinding bind(@NonNull View rootView) {
    // The overlay and image views are optional and may be absent from the layout.
    FrameLayout ticketsFlTicketStateOverlay =
        ViewBindings.findChildViewById(rootView, R.id.tickets_fl_ticket_state_overlay);
    ImageView ticketsIvEventImage =
        ViewBindings.findChildViewById(rootView, R.id.tickets_iv_event_image);
    ImageView ticketsIvSponsorImage =
        ViewBindings.findChildViewById(rootView, R.id.tickets_iv_sponsor_image);
    ImageView ticketsIvTicketState =
        ViewBindings.findChildViewById(rootView, R.id.tickets_iv_ticket_state);

    // id is set before each required lookup so the message below names the first absent bar. For
    // example, it names tickets_view_title_bar when only the description bar exists.
    int id;
    missingId: {
      // The root view itself serves as the image placeholder.
      View ticketsRlImagePlaceholder = rootView;

      id = R.id.tickets_view_description_bar;
      TextView ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_title_bar;
      TextView ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root, unlike bindings that
      // cast to a specific layout class.
      return new TicketsFragmentBrandingTicketImageBinding(rootView, ticketsFlTicketStateOverlay,
          ticketsIvEventImage, ticketsIvSponsorImage, ticketsIvTicketState,
          ticketsRlImagePlaceholder, ticketsViewDescriptionBar, ticketsViewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
