/*
 * Binds the top_performers_carousel_card_afl layout, a LinearLayout root holding one ImageView and
 * two TextViews, to typed public fields. Both inflate overloads end in bind, which checks the
 * three children in turn. It either builds the binding or throws, naming the first absent ID.
 * Because the constructor is private, no instance can exist with a missing view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class TopPerformersCarouselCardAflBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topPerformerImage;

  @NonNull
  public final TextView topPerformerName;

  @NonNull
  public final TextView topPerformerStats;

  /**
   * Private, so every instance passes through bind's null checks; the fields are final and set
   * once.
   */
  private TopPerformersCarouselCardAflBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topPerformerImage, @NonNull TextView topPerformerName,
      @NonNull TextView topPerformerStats) {
    this.rootView = rootView;
    this.topPerformerImage = topPerformerImage;
    this.topPerformerName = topPerformerName;
    this.topPerformerStats = topPerformerStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPerformersCarouselCardAflBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes produce no layout params, and a later
    // addView falls back to the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPerformersCarouselCardAflBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_performers_carousel_card_afl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPerformersCarouselCardAflBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If more than one view is missing, only the first in the order image, name, stats is
      // reported.
      id = R.id.top_performer_image;
      ImageView topPerformerImage = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerImage == null) {
        break missingId;
      }

      id = R.id.top_performer_name;
      TextView topPerformerName = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerName == null) {
        break missingId;
      }

      id = R.id.top_performer_stats;
      TextView topPerformerStats = ViewBindings.findChildViewById(rootView, id);
      if (topPerformerStats == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise, for
      // instance when bind gets a view from another layout.
      return new TopPerformersCarouselCardAflBinding((LinearLayout) rootView, topPerformerImage,
          topPerformerName, topPerformerStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
