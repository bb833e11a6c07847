/*
 * Binds the player activity layout, a FrameLayout root that holds an interstitial image, the
 * player layout, a progress spinner and the frame around that spinner. inflate builds the tree and
 * passes it to bind. bind fetches the four children by id in order and throws a
 * NullPointerException naming the first one not found, so every field of a returned binding is
 * set.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmenix.android.VelmenixPlayerLayout;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nba.mobileapp.R;

public final class VelmenixPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView interstitialImageView;

  @NonNull
  public final VelmenixPlayerLayout velmenixPlayerVideo;

  @NonNull
  public final ProgressSpinner videoActivitySpinner;

  @NonNull
  public final RelativeLayout videoActivitySpinnerFrame;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private VelmenixPlayerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView interstitialImageView, @NonNull VelmenixPlayerLayout velmenixPlayerVideo,
      @NonNull ProgressSpinner videoActivitySpinner,
      @NonNull RelativeLayout videoActivitySpinnerFrame) {
    this.rootView = rootView;
    this.interstitialImageView = interstitialImageView;
    this.velmenixPlayerVideo = velmenixPlayerVideo;
    this.videoActivitySpinner = videoActivitySpinner;
    this.videoActivitySpinnerFrame = videoActivitySpinnerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelmenixPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with no parent, so the root stays unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelmenixPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the FrameLayout itself, which bind casts.
    // attachToParent true then adds it with addView and requires a parent.
    View root = inflater.inflate(R.layout.velmenix_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelmenixPlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.interstitial_image_view;
      ImageView interstitialImageView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialImageView == null) {
        break missingId;
      }

      // The player view has to be an VelmenixPlayerLayout, because the lookup result is cast to that
      // library type.
      id = R.id.velmenix_player_video;
      VelmenixPlayerLayout velmenixPlayerVideo = ViewBindings.findChildViewById(rootView, id);
      if (velmenixPlayerVideo == null) {
        break missingId;
      }

      id = R.id.video_activity_spinner;
      ProgressSpinner videoActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoActivitySpinner == null) {
        break missingId;
      }

      id = R.id.video_activity_spinner_frame;
      RelativeLayout videoActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoActivitySpinnerFrame == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast.
      return new VelmenixPlayerActivityBinding((FrameLayout) rootView, interstitialImageView,
          velmenixPlayerVideo, videoActivitySpinner, videoActivitySpinnerFrame);
    }
    // Example: if video_activity_spinner is absent, the first two lookups succeed and id still
    // holds the spinner's id at the break, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
