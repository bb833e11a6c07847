/*
 * Binds the full_screen_gif layout, whose root must be a LinearLayout holding an ImageView with id
 * gif_image. inflate produces the tree and delegates to bind, which finds that image or throws
 * naming the absent id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class FullScreenGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifImage;

  private FullScreenGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifImage) {
    this.rootView = rootView;
    this.gifImage = gifImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that root is always the layout's own top view,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.full_screen_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenGifBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.gif_image;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other kind of view.
      return new FullScreenGifBinding((LinearLayout) rootView, gifImage);
    }
    // getResourceName turns the failed id into a full name of the form package:id/gif_image, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
