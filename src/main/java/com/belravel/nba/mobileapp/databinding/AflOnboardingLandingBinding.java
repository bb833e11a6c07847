/*
 * Binds the onboarding landing layout, a LinearLayout root with one login button. inflate creates
 * the layout and hands it to bind, which finds the button by id or throws naming the missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class AflOnboardingLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants; clicks and text are set by whoever holds the binding.
   */
  @NonNull
  public final Button teamAcctLoginBtn;

  private AflOnboardingLandingBinding(@NonNull LinearLayout rootView,
      @NonNull Button teamAcctLoginBtn) {
    this.rootView = rootView;
    this.teamAcctLoginBtn = teamAcctLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added manually only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.afl_onboarding_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflOnboardingLandingBinding bind(@NonNull View rootView) {
    int id;
    // If the button is absent, control leaves this block with id still set to its id.
    missingId: {
      id = R.id.team_acct_login_btn;
      Button teamAcctLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamAcctLoginBtn == null) {
        break missingId;
      }

      // The root is cast directly, so a different root view type throws ClassCastException.
      return new AflOnboardingLandingBinding((LinearLayout) rootView, teamAcctLoginBtn);
    }
    // Converts the id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
