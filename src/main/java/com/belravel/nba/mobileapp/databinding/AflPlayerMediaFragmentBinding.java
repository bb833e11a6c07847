/*
 * Abstract data-binding base for the afl_player_media_fragment layout that holds the video and
 * articles buttons and the two containers for their items. The layout declares no variables, so
 * there is no setter. Static inflate and bind factories hand the layout id to ViewDataBinding,
 * which builds the concrete subclass and fills these fields through the protected constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public abstract class AflPlayerMediaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView articlesButton;

  @NonNull
  public final LinearLayout playerMediaFragmentArticleItems;

  @NonNull
  public final LinearLayout playerMediaFragmentVideoItems;

  @NonNull
  public final FontTextView videoButton;

  /**
   * View arguments arrive positionally from the subclass's binding slots, so their order must
   * match the casts there.
   */
  protected AflPlayerMediaFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontTextView articlesButton, LinearLayout playerMediaFragmentArticleItems,
      LinearLayout playerMediaFragmentVideoItems, FontTextView videoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articlesButton = articlesButton;
    this.playerMediaFragmentArticleItems = playerMediaFragmentArticleItems;
    this.playerMediaFragmentVideoItems = playerMediaFragmentVideoItems;
    this.videoButton = videoButton;
  }

  @NonNull
  public static AflPlayerMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads use DataBindingUtil's default component and delegate to the
    // deprecated ones that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AflPlayerMediaFragmentBinding>inflateInternal(inflater, R.layout.afl_player_media_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AflPlayerMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached, so the caller must add it.
    return ViewDataBinding.<AflPlayerMediaFragmentBinding>inflateInternal(inflater, R.layout.afl_player_media_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout; the result is cast to this binding
   * type.
   */
  public static AflPlayerMediaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AflPlayerMediaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AflPlayerMediaFragmentBinding)bind(component, view, R.layout.afl_player_media_fragment);
  }
}
