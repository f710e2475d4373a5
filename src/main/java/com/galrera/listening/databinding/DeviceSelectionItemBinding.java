/*
 * Declares the views and bindable data of the device_selection_item layout: a device image and a
 * name text, both filled from a single DeviceInfo value. setDeviceInfo is abstract and is
 * implemented by DeviceSelectionItemBindingImpl, which stores the value, marks it dirty and
 * schedules a rebind. getDeviceInfo returns whatever value was stored last. The static inflate and
 * bind methods create the binding or attach it to a view, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;
import com.galrera.listening.devices2.types.DeviceInfo;

public abstract class DeviceSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  /**
   * May be null; on rebind a null value leaves the image with resource 0 and the text null.
   */
  @Bindable
  protected DeviceInfo mDeviceInfo;

  protected DeviceSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deviceImage, TextView deviceNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
  }

  /**
   * Implementations must store the value in mDeviceInfo, since getDeviceInfo reads only that
   * field.
   */
  public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);

  @Nullable
  public DeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static DeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates device_selection_item specifically; root and attachToRoot are handled by
    // inflateInternal.
    return ViewDataBinding.<DeviceSelectionItemBinding>inflateInternal(inflater, R.layout.device_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSelectionItemBinding>inflateInternal(inflater, R.layout.device_selection_item, null, false, component);
  }

  public static DeviceSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from device_selection_item.
    return (DeviceSelectionItemBinding)bind(component, view, R.layout.device_selection_item);
  }
}
