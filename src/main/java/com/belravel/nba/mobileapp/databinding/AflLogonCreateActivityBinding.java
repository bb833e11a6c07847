/*
 * Binds the logon-create layout, whose root is a LinearLayout holding one FrameLayout. inflate
 * creates the layout and passes it to bind. bind requires the login_fragment child, returns both
 * views, and throws naming the id when the child is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class AflLogonCreateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id, so it must be a descendant of the root, not the root itself.
   */
  @NonNull
  public final FrameLayout loginFragment;

  private AflLogonCreateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loginFragment) {
    this.rootView = rootView;
    this.loginFragment = loginFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflLogonCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflLogonCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view manually; a null parent with
    // attachToParent true would fail in addView.
    View root = inflater.inflate(R.layout.afl_logon_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflLogonCreateActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id holding R.id.login_fragment, which the error message then resolves.
    missingId: {
      id = R.id.login_fragment;
      FrameLayout loginFragment = ViewBindings.findChildViewById(rootView, id);
      if (loginFragment == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new AflLogonCreateActivityBinding((LinearLayout) rootView, loginFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
