/*
 * Gives typed access to the device_earphone_list layout, which holds an included app bar and a
 * RecyclerView of earphones. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view that was already inflated from
 * that layout. Each overload without a component passes DataBindingUtil.getDefaultComponent() on
 * to the overload that takes one. The fields are filled by DeviceEarphoneListBindingImpl from the
 * views it maps.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

public abstract class DeviceEarphoneListBinding extends ViewDataBinding {
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView earphonesList;

  protected DeviceEarphoneListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarMainBinding appBar, RecyclerView earphonesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.earphonesList = earphonesList;
  }

  @NonNull
  public static DeviceEarphoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceEarphoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the layout id, so the returned binding always belongs to
    // device_earphone_list.
    return ViewDataBinding.<DeviceEarphoneListBinding>inflateInternal(inflater, R.layout.device_earphone_list, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceEarphoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceEarphoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceEarphoneListBinding>inflateInternal(inflater, R.layout.device_earphone_list, null, false, component);
  }

  public static DeviceEarphoneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceEarphoneListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must have been inflated from
    // device_earphone_list.
    return (DeviceEarphoneListBinding)bind(component, view, R.layout.device_earphone_list);
  }
}
