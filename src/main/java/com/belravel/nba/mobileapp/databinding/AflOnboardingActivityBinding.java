/*
 * Binds the onboarding screen: a FrameLayout root with a background image, a pager and a spinner
 * inside its own container. inflate creates the layout and passes it to bind. bind checks the four
 * children in order and throws on the first missing one. On success, it returns them together with
 * the root.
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

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nba.mobile.ui.NonSwipeableViewPager;
import com.belravel.nba.mobileapp.R;

public final class AflOnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aflOnboardingBgImg;

  /**
   * Typed as the app's NonSwipeableViewPager, so the layout must declare that class for this id,
   * or the lookup result will not match this type.
   */
  @NonNull
  public final NonSwipeableViewPager aflOnboardingPager;

  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  /**
   * The container of yinzMenuActivitySpinner, held separately so the two can be shown or hidden
   * independently.
   */
  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  private AflOnboardingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView aflOnboardingBgImg, @NonNull NonSwipeableViewPager aflOnboardingPager,
      @NonNull ProgressSpinner yinzMenuActivitySpinner,
      @NonNull RelativeLayout yinzMenuActivitySpinnerFrame) {
    this.rootView = rootView;
    this.aflOnboardingBgImg = aflOnboardingBgImg;
    this.aflOnboardingPager = aflOnboardingPager;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.afl_onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflOnboardingActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.afl_onboarding_bg_img;
      ImageView aflOnboardingBgImg = ViewBindings.findChildViewById(rootView, id);
      if (aflOnboardingBgImg == null) {
        break missingId;
      }

      id = R.id.afl_onboarding_pager;
      NonSwipeableViewPager aflOnboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (aflOnboardingPager == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner;
      ProgressSpinner yinzMenuActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinner == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner_frame;
      RelativeLayout yinzMenuActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinnerFrame == null) {
        break missingId;
      }

      // The root is cast without a check; any other root type throws ClassCastException.
      return new AflOnboardingActivityBinding((FrameLayout) rootView, aflOnboardingBgImg,
          aflOnboardingPager, yinzMenuActivitySpinner, yinzMenuActivitySpinnerFrame);
    }
    // The exception names only the first missing id, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
