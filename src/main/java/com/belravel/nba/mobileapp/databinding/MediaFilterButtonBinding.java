/*
 * Wraps the media filter button layout, whose root is a RelativeLayout, and exposes its button
 * container, icon and label as fields. inflate builds the view tree and hands it to bind. bind
 * looks up each required child by id and throws if one is absent, so every constructed binding
 * holds all three views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MediaFilterButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout homeFilterButton;

  @NonNull
  public final ImageView homeFilterButtonIcon;

  @NonNull
  public final TextView homeFilterButtonText;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private MediaFilterButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeFilterButton, @NonNull ImageView homeFilterButtonIcon,
      @NonNull TextView homeFilterButtonText) {
    this.rootView = rootView;
    this.homeFilterButton = homeFilterButton;
    this.homeFilterButtonIcon = homeFilterButtonIcon;
    this.homeFilterButtonText = homeFilterButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params the XML gives the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params.
    // Attaching is done by addView when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.media_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming the missing view. Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.home_filter_button;
      RelativeLayout homeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (homeFilterButton == null) {
        break missingId;
      }

      id = R.id.home_filter_button_icon;
      ImageView homeFilterButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFilterButtonIcon == null) {
        break missingId;
      }

      id = R.id.home_filter_button_text;
      TextView homeFilterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (homeFilterButtonText == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new MediaFilterButtonBinding((RelativeLayout) rootView, homeFilterButton,
          homeFilterButtonIcon, homeFilterButtonText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
