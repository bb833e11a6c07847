/*
 * Binds an account switcher item whose LinearLayout root holds a default-label text view, a name
 * wrapper and two selector images, exposing each as a final field. inflate builds the item and
 * passes its root to bind, which takes the root as the background field and looks up the remaining
 * four children in order, throwing on the first absent one with its id. rootView and
 * ticketsAccountSwitchBackground end up as the same object.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewItemAccountSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout ticketsAccountSwitchBackground;

  @NonNull
  public final AppCompatTextView ticketsAccountSwitchDefault;

  @NonNull
  public final LinearLayout ticketsAccountSwitchNameWrapper;

  /**
   * Both selector images are required, so a layout without either id fails in bind.
   */
  @NonNull
  public final ImageView ticketsSwitchAccountSelectorImageArchtics;

  @NonNull
  public final ImageView ticketsSwitchAccountSelectorImageHost;

  private TicketsViewItemAccountSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ticketsAccountSwitchBackground,
      @NonNull AppCompatTextView ticketsAccountSwitchDefault,
      @NonNull LinearLayout ticketsAccountSwitchNameWrapper,
      @NonNull ImageView ticketsSwitchAccountSelectorImageArchtics,
      @NonNull ImageView ticketsSwitchAccountSelectorImageHost) {
    this.rootView = rootView;
    this.ticketsAccountSwitchBackground = ticketsAccountSwitchBackground;
    this.ticketsAccountSwitchDefault = ticketsAccountSwitchDefault;
    this.ticketsAccountSwitchNameWrapper = ticketsAccountSwitchNameWrapper;
    this.ticketsSwitchAccountSelectorImageArchtics = ticketsSwitchAccountSelectorImageArchtics;
    this.ticketsSwitchAccountSelectorImageHost = ticketsSwitchAccountSelectorImageHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewItemAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root layout attributes have no container to produce layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewItemAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root itself because attachToRoot is false; bind's cast relies
    // on that.
    View root = inflater.inflate(R.layout.tickets_view_item_account_switcher, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent set to true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewItemAccountSwitcherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is the background view itself; findChildViewById only searches beneath the root,
      // so the root is cast rather than looked up. id is first assigned at the next step, and no
      // break comes before it, which keeps id definitely assigned for the error path.
      LinearLayout ticketsAccountSwitchBackground = (LinearLayout) rootView;

      id = R.id.tickets_account_switch_default;
      AppCompatTextView ticketsAccountSwitchDefault = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSwitchDefault == null) {
        break missingId;
      }

      id = R.id.tickets_account_switch_name_wrapper;
      LinearLayout ticketsAccountSwitchNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSwitchNameWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_archtics;
      ImageView ticketsSwitchAccountSelectorImageArchtics = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageArchtics == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_host;
      ImageView ticketsSwitchAccountSelectorImageHost = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageHost == null) {
        break missingId;
      }

      return new TicketsViewItemAccountSwitcherBinding((LinearLayout) rootView,
          ticketsAccountSwitchBackground, ticketsAccountSwitchDefault,
          ticketsAccountSwitchNameWrapper, ticketsSwitchAccountSelectorImageArchtics,
          ticketsSwitchAccountSelectorImageHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
