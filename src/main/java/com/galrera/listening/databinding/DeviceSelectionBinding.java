/*
 * Gives typed access to the device_selection layout, which holds an included app bar and a
 * RecyclerView of devices. The inflate methods build the layout through
 * ViewDataBinding.inflateInternal. The bind methods attach to a view that was already inflated.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() on to the
 * overload that takes one. DeviceSelectionBindingImpl supplies the two fields from the views it
 * maps.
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

public abstract class DeviceSelectionBinding extends ViewDataBinding {
  /**
   * May be null, since DeviceSelectionBindingImpl passes null when the app bar view was not
   * mapped.
   */
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView devicesList;

  protected DeviceSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarMainBinding appBar, RecyclerView devicesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.devicesList = devicesList;
  }

  @NonNull
  public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixing the layout id here means every binding returned by inflate belongs to
    // device_selection.
    return ViewDataBinding.<DeviceSelectionBinding>inflateInternal(inflater, R.layout.device_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSelectionBinding>inflateInternal(inflater, R.layout.device_selection, null, false, component);
  }

  public static DeviceSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from device_selection.
    return (DeviceSelectionBinding)bind(component, view, R.layout.device_selection);
  }
}
