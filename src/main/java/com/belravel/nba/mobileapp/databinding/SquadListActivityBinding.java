/*
 * Gives typed access to the squad_list_activity layout's hint text and RecyclerView. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.squad_list_activity. The concrete binding that comes back fills the two public view
 * fields through the protected constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Holds the squad list's hint text and team grid; no variables are declared, so nothing is bound
 * from data.
 */
public abstract class SquadListActivityBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never changed afterwards, like recyclerview below.
   */
  @NonNull
  public final TextView favText;

  @NonNull
  public final RecyclerView recyclerview;

  protected SquadListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView favText, RecyclerView recyclerview) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.favText = favText;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static SquadListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is given, this passes DataBindingUtil.getDefaultComponent(), so both paths
    // end in the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquadListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; root can still be passed with
    // false, so its layout params shape the new view.
    return ViewDataBinding.<SquadListActivityBinding>inflateInternal(inflater, R.layout.squad_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SquadListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquadListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<SquadListActivityBinding>inflateInternal(inflater, R.layout.squad_list_activity, null, false, component);
  }

  public static SquadListActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SquadListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from the squad_list_activity layout.
    return (SquadListActivityBinding)bind(component, view, R.layout.squad_list_activity);
  }
}
