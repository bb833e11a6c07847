/*
 * Exposes the 22 child views of the afl_onboarding_singup layout, whose root is a ScrollView, as
 * final typed fields: five EditText inputs, twelve FontTextView texts, three buttons, an image and
 * an inner LinearLayout. Callers either inflate the layout through one of the inflate overloads,
 * which hand the new root to bind, or call bind on a root they already have. bind looks each id up
 * under the root and reaches the private constructor only when all are found, so an instance never
 * has a null field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflOnboardingSingupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView aflObImage;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button createButton;

  @NonNull
  public final EditText createPassword;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final FontTextView emailError;

  @NonNull
  public final FontTextView firstError;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final FontTextView lastError;

  @NonNull
  public final EditText lastName;

  /**
   * Unlike the root, this LinearLayout is a separate child found by id under the ScrollView root.
   */
  @NonNull
  public final LinearLayout loginActivityButtonFrame;

  @NonNull
  public final FontTextView loginActivityCreateText;

  @NonNull
  public final FontTextView loginActivityIntroText;

  @NonNull
  public final FontTextView passError1;

  @NonNull
  public final FontTextView passError2;

  @NonNull
  public final FontTextView passMatchError1;

  @NonNull
  public final FontTextView passMatchError2;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final FontTextView privacyText;

  @NonNull
  public final FontTextView signupActivityIntroText;

  @NonNull
  public final Button specialButton;

  @NonNull
  public final FontTextView specialText;

  /**
   * Takes the root plus 22 children positionally, in the same alphabetical order as the fields.
   * Twelve parameters are FontTextView and five are EditText, so two same-typed arguments swapped
   * in bind's call would compile and leave, say, emailError pointing at the firstError view; keep
   * the call and this list in step when adding or removing a view.
   */
  private AflOnboardingSingupBinding(@NonNull ScrollView rootView, @NonNull ImageView aflObImage,
      @NonNull EditText confirmPassword, @NonNull Button createButton,
      @NonNull EditText createPassword, @NonNull EditText emailAddress,
      @NonNull FontTextView emailError, @NonNull FontTextView firstError,
      @NonNull EditText firstName, @NonNull FontTextView lastError, @NonNull EditText lastName,
      @NonNull LinearLayout loginActivityButtonFrame,
      @NonNull FontTextView loginActivityCreateText,
      @NonNull FontTextView loginActivityIntroText, @NonNull FontTextView passError1,
      @NonNull FontTextView passError2, @NonNull FontTextView passMatchError1,
      @NonNull FontTextView passMatchError2, @NonNull Button privacyButton,
      @NonNull FontTextView privacyText, @NonNull FontTextView signupActivityIntroText,
      @NonNull Button specialButton, @NonNull FontTextView specialText) {
    this.rootView = rootView;
    this.aflObImage = aflObImage;
    this.confirmPassword = confirmPassword;
    this.createButton = createButton;
    this.createPassword = createPassword;
    this.emailAddress = emailAddress;
    this.emailError = emailError;
    this.firstError = firstError;
    this.firstName = firstName;
    this.lastError = lastError;
    this.lastName = lastName;
    this.loginActivityButtonFrame = loginActivityButtonFrame;
    this.loginActivityCreateText = loginActivityCreateText;
    this.loginActivityIntroText = loginActivityIntroText;
    this.passError1 = passError1;
    this.passError2 = passError2;
    this.passMatchError1 = passMatchError1;
    this.passMatchError2 = passMatchError2;
    this.privacyButton = privacyButton;
    this.privacyText = privacyText;
    this.signupActivityIntroText = signupActivityIntroText;
    this.specialButton = specialButton;
    this.specialText = specialText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingSingupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingSingupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater; attaching happens
    // through addView below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.afl_onboarding_singup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a required id makes this throw even though the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AflOnboardingSingupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it can be reported if that view is missing.
    int id;
    // Each lookup sets id first, then breaks out of this block on null, skipping the return and
    // landing on the throw with id naming the missing view. The 22 lookups run in alphabetical id
    // order, so when several views are absent only the first is reported: missing both email_error
    // and privacy_text yields a message naming email_error.
    missingId: {
      id = R.id.afl_ob_image;
      ImageView aflObImage = ViewBindings.findChildViewById(rootView, id);
      if (aflObImage == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.create_button;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.create_password;
      EditText createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.email_address;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_error;
      // The generic lookup result is cast to the local's type, so a view with id email_error that
      // is not a FontTextView throws ClassCastException here instead of breaking to the missing-id
      // message.
      FontTextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.first_error;
      FontTextView firstError = ViewBindings.findChildViewById(rootView, id);
      if (firstError == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_error;
      FontTextView lastError = ViewBindings.findChildViewById(rootView, id);
      if (lastError == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.login_activity_button_frame;
      // This child must be a LinearLayout: any other class with this id fails the cast at this
      // assignment.
      LinearLayout loginActivityButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityButtonFrame == null) {
        break missingId;
      }

      id = R.id.login_activity_create_text;
      FontTextView loginActivityCreateText = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityCreateText == null) {
        break missingId;
      }

      id = R.id.login_activity_intro_text;
      FontTextView loginActivityIntroText = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityIntroText == null) {
        break missingId;
      }

      // Every id below is required as well; none of the views in this layout is optional, so
      // removing any of them from the layout makes every bind call throw.
      id = R.id.pass_error_1;
      FontTextView passError1 = ViewBindings.findChildViewById(rootView, id);
      if (passError1 == null) {
        break missingId;
      }

      id = R.id.pass_error_2;
      FontTextView passError2 = ViewBindings.findChildViewById(rootView, id);
      if (passError2 == null) {
        break missingId;
      }

      id = R.id.pass_match_error_1;
      FontTextView passMatchError1 = ViewBindings.findChildViewById(rootView, id);
      if (passMatchError1 == null) {
        break missingId;
      }

      id = R.id.pass_match_error_2;
      FontTextView passMatchError2 = ViewBindings.findChildViewById(rootView, id);
      if (passMatchError2 == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      Button privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      FontTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.signup_activity_intro_text;
      FontTextView signupActivityIntroText = ViewBindings.findChildViewById(rootView, id);
      if (signupActivityIntroText == null) {
        break missingId;
      }

      id = R.id.special_button;
      Button specialButton = ViewBindings.findChildViewById(rootView, id);
      if (specialButton == null) {
        break missingId;
      }

      id = R.id.special_text;
      FontTextView specialText = ViewBindings.findChildViewById(rootView, id);
      if (specialText == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new AflOnboardingSingupBinding((ScrollView) rootView, aflObImage, confirmPassword,
          createButton, createPassword, emailAddress, emailError, firstError, firstName, lastError,
          lastName, loginActivityButtonFrame, loginActivityCreateText, loginActivityIntroText,
          passError1, passError2, passMatchError1, passMatchError2, privacyButton, privacyText,
          signupActivityIntroText, specialButton, specialText);
    }
    // getResourceName turns the int id into a readable resource name, such as one ending in
    // id/special_text, so the exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
