/*
 * Exposes the four text views of a leaders row and the bound LeaderPlayer, and builds the binding
 * either by inflating leaders_player_view or by attaching to a view already inflated from it.
 * Every overload without a component fills in DataBindingUtil's default component, and the
 * overloads that take one end in inflateInternal or the base bind with the layout id. The object
 * returned is always a concrete subclass, because this class is abstract; that subclass implements
 * setPlayer and writes the player into the views on the next binding pass. getPlayer only reads
 * back what setPlayer stored.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract data binding for leaders_player_view: one leaders row showing the player's name, club
 * line, leading stat value and its label; setPlayer is implemented by a subclass.
 */
public abstract class LeadersPlayerViewBinding extends ViewDataBinding {
  /**
   * Club line text view; the subclass fills it from the player's getInfo().
   */
  @NonNull
  public final FontTextView leadersPlayerInfo;

  @NonNull
  public final FontTextView leadersPlayerName;

  /**
   * Shows the player's minor field, which acts as the label next to the stat value.
   */
  @NonNull
  public final FontTextView leadersPlayerStatLabel;

  @NonNull
  public final FontTextView leadersPlayerValue;

  /**
   * Holds the value passed to setPlayer; it may be null.
   */
  @Bindable
  protected LeaderPlayer mPlayer;

  /**
   * The subclass pulls the four views out of its mapped bindings array and hands them in here.
   * They are final, so they are never reassigned after construction.
   */
  protected LeadersPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView leadersPlayerInfo, FontTextView leadersPlayerName,
      FontTextView leadersPlayerStatLabel, FontTextView leadersPlayerValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadersPlayerInfo = leadersPlayerInfo;
    this.leadersPlayerName = leadersPlayerName;
    this.leadersPlayerStatLabel = leadersPlayerStatLabel;
    this.leadersPlayerValue = leadersPlayerValue;
  }

  public abstract void setPlayer(@Nullable LeaderPlayer player);

  @Nullable
  public LeaderPlayer getPlayer() {
    // Returns null until setPlayer stores a player, and again after setPlayer(null).
    return mPlayer;
  }

  @NonNull
  public static LeadersPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadersPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeadersPlayerViewBinding>inflateInternal(inflater, R.layout.leaders_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static LeadersPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadersPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is attached nowhere and the caller must add its root
    // view.
    return ViewDataBinding.<LeadersPlayerViewBinding>inflateInternal(inflater, R.layout.leaders_player_view, null, false, component);
  }

  public static LeadersPlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeadersPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from the leaders_player_view layout.
    return (LeadersPlayerViewBinding)bind(component, view, R.layout.leaders_player_view);
  }
}
