/*
 * Declares the data-binding class for the afl_player_bio layout, exposing a FontTextView and a
 * WebView and holding a bindable PlayerCard. It is abstract: a concrete subclass must implement
 * setPlayer, while getPlayer just returns mPlayer. Each inflate and bind overload delegates to
 * ViewDataBinding with R.layout.afl_player_bio, and the ones without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;
import com.belravel.nba.mobileapp.R;

public abstract class AflPlayerBioBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView playerBioText;

  @NonNull
  public final WebView playerBioTextHtml;

  /**
   * Read by getPlayer; this class never assigns it, so getPlayer returns null unless a subclass
   * sets it.
   */
  @Bindable
  protected PlayerCard mPlayer;

  protected AflPlayerBioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView playerBioText, WebView playerBioTextHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerBioText = playerBioText;
    this.playerBioTextHtml = playerBioTextHtml;
  }

  public abstract void setPlayer(@Nullable PlayerCard player);

  @Nullable
  public PlayerCard getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static AflPlayerBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for layout
    // afl_player_bio, with root and attachToRoot passed straight through.
    return ViewDataBinding.<AflPlayerBioBinding>inflateInternal(inflater, R.layout.afl_player_bio, root, attachToRoot, component);
  }

  @NonNull
  public static AflPlayerBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<AflPlayerBioBinding>inflateInternal(inflater, R.layout.afl_player_bio, null, false, component);
  }

  @NonNull
  public static AflPlayerBioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerBioBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind for R.layout.afl_player_bio is cast to this abstract
    // type.
    return (AflPlayerBioBinding)bind(component, view, R.layout.afl_player_bio);
  }
}
