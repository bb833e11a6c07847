/*
 * Binds the onboarding text layout, a LinearLayout root holding three text views and three
 * buttons, and exposes each as a final field. Callers get a binding through inflate, which builds
 * the layout and calls bind, or by calling bind on an existing view. bind finds the six children
 * by id and throws, naming the first absent one, so a returned binding never has a null field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class OnboardingTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancelAction and positiveAction are AppCompatButton while termsAction is FontButton. bind's
   * assignments enforce these types, so changing a button's class in the layout means changing it
   * here too.
   */
  @NonNull
  public final AppCompatButton cancelAction;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final FontTextView instructions;

  @NonNull
  public final AppCompatButton positiveAction;

  @NonNull
  public final FontButton termsAction;

  @NonNull
  public final FontTextView title;

  /**
   * Called only from bind, with views already checked for null.
   */
  private OnboardingTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelAction, @NonNull FontTextView description,
      @NonNull FontTextView instructions, @NonNull AppCompatButton positiveAction,
      @NonNull FontButton termsAction, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.description = description;
    this.instructions = instructions;
    this.positiveAction = positiveAction;
    this.termsAction = termsAction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root. A parent, if given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.onboarding_text_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since attachToParent true dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which missing view is named. For example, with both description and
    // title absent, only description is reported.
    missingId: {
      id = R.id.cancel_action;
      AppCompatButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.instructions;
      FontTextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.positive_action;
      AppCompatButton positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.terms_action;
      FontButton termsAction = ViewBindings.findChildViewById(rootView, id);
      if (termsAction == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all children exist.
      return new OnboardingTextLayoutBinding((LinearLayout) rootView, cancelAction, description,
          instructions, positiveAction, termsAction, title);
    }
    // The id left from the failed step is expanded to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
