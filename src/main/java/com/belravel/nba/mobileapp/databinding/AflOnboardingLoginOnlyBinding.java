/*
 * Gives typed access to the views of the afl_onboarding_login_only layout, a ScrollView holding an
 * image, a description text, two EditText fields and three buttons. The inflate overloads inflate
 * the layout and pass its root to bind, which resolves each child by id and calls the private
 * constructor; bind also works on a root inflated elsewhere. All fields are final and non-null
 * once bind returns, because a missing view makes bind throw instead.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflOnboardingLoginOnlyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView aflObImage;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPasswd;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signupButton;

  /**
   * Parameter names differ from the fields they fill: input goes to inputEmail,
   * loginActivityLoginButton to loginButton and loginActivitySignupButton to signupButton. Both
   * EditText parameters share a type, so swapping them in the call from bind would compile and
   * silently bind the wrong field.
   */
  private AflOnboardingLoginOnlyBinding(@NonNull ScrollView rootView,
      @NonNull ImageView aflObImage, @NonNull FontTextView description,
      @NonNull Button forgotButton, @NonNull EditText input,
      @NonNull EditText inputPasswd, @NonNull Button loginActivityLoginButton,
      @NonNull Button loginActivitySignupButton) {
    this.rootView = rootView;
    this.aflObImage = aflObImage;
    this.description = description;
    this.forgotButton = forgotButton;
    this.inputEmail = input;
    this.inputPasswd = inputPasswd;
    this.loginButton = loginActivityLoginButton;
    this.signupButton = loginActivitySignupButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingLoginOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingLoginOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached by the inflater; the explicit
    // addView below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.afl_onboarding_login_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflOnboardingLoginOnlyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it can be reported if that view is missing.
    int id;
    // Lookups run in alphabetical id order and stop at the first miss, whose id is left in id for
    // the message below; for example, with forgot_button absent, input_email and later ids are
    // never searched.
    missingId: {
      id = R.id.afl_ob_image;
      ImageView aflObImage = ViewBindings.findChildViewById(rootView, id);
      if (aflObImage == null) {
        break missingId;
      }

      id = R.id.description;
      // The result is cast to the declared FontTextView, so a view with this id of another class
      // throws ClassCastException here rather than returning null.
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      Button forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_passwd;
      EditText inputPasswd = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswd == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginActivityLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityLoginButton == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button loginActivitySignupButton = ViewBindings.findChildViewById(rootView, id);
      if (loginActivitySignupButton == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a ScrollView.
      return new AflOnboardingLoginOnlyBinding((ScrollView) rootView, aflObImage, description,
          forgotButton, input, inputPasswd, loginActivityLoginButton, loginActivitySignupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
