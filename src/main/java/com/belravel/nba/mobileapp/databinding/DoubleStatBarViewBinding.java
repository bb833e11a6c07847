/*
 * Binds the double_stat_bar_view layout: a title plus a left and a right side, each with a bar
 * View, a RelativeLayout holder and a FontTextView value. The inflate overloads create the tree
 * and pass it to bind. bind resolves all seven children in a fixed order: left side first, then
 * right, then title. Lookups stop at the first absent id, and the exception text names that id's
 * resource.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class DoubleStatBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftBar;

  @NonNull
  public final RelativeLayout leftParent;

  @NonNull
  public final FontTextView leftValue;

  @NonNull
  public final View rightBar;

  @NonNull
  public final RelativeLayout rightParent;

  @NonNull
  public final FontTextView rightValue;

  @NonNull
  public final FontTextView title;

  private DoubleStatBarViewBinding(@NonNull LinearLayout rootView, @NonNull View leftBar,
      @NonNull RelativeLayout leftParent, @NonNull FontTextView leftValue, @NonNull View rightBar,
      @NonNull RelativeLayout rightParent, @NonNull FontTextView rightValue,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.leftParent = leftParent;
    this.leftValue = leftValue;
    this.rightBar = rightBar;
    this.rightParent = rightParent;
    this.rightValue = rightValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleStatBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleStatBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind receives the inflated root itself; inflating with true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.double_stat_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleStatBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id left at that view's id. A layout
    // lacking both right_bar and title reports right_bar, since it is checked first.
    missingId: {
      id = R.id.left_bar;
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.left_parent;
      RelativeLayout leftParent = ViewBindings.findChildViewById(rootView, id);
      if (leftParent == null) {
        break missingId;
      }

      id = R.id.left_value;
      FontTextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.right_bar;
      View rightBar = ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      id = R.id.right_parent;
      RelativeLayout rightParent = ViewBindings.findChildViewById(rootView, id);
      if (rightParent == null) {
        break missingId;
      }

      id = R.id.right_value;
      FontTextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the LinearLayout cast is the remaining
      // requirement on the root.
      return new DoubleStatBarViewBinding((LinearLayout) rootView, leftBar, leftParent, leftValue,
          rightBar, rightParent, rightValue, title);
    }
    // getResourceName yields the package-qualified name, so the message reads in the form
    // package:id/left_value rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
