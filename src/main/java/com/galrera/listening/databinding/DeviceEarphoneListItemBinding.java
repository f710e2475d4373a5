/*
 * Declares the views and bindable data of the device_earphone_list_item layout: a device image, a
 * selection image and a name text, driven by a resource id, a title and a selected state. Callers
 * set the three values through the abstract setters. DeviceEarphoneListItemBindingImpl implements
 * those setters by storing the value, marking it dirty and requesting a rebind. The getters return
 * whatever value was stored last. The static inflate and bind methods create the binding or attach
 * it to a view, and the shorter overloads supply DataBindingUtil.getDefaultComponent().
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

public abstract class DeviceEarphoneListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final TextView textDeviceName;

  /**
   * Kept boxed so it can be null; on rebind the subclass unboxes a null value to 0 before calling
   * imageDevice.setImageResource.
   */
  @Bindable
  protected Integer mResourceId;

  /**
   * Handed to textDeviceName unchanged on rebind, null included.
   */
  @Bindable
  protected String mTitle;

  /**
   * A null value is treated as not selected when unboxed, so it hides imageSelection.
   */
  @Bindable
  protected Boolean mSelected;

  protected DeviceEarphoneListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageDevice, ImageView imageSelection,
      TextView textDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDevice = imageDevice;
    this.imageSelection = imageSelection;
    this.textDeviceName = textDeviceName;
  }

  /**
   * Implementations must store the value in mResourceId, because getResourceId reads only that
   * field; the same holds for mTitle and mSelected.
   */
  public abstract void setResourceId(@Nullable Integer resourceId);

  @Nullable
  public Integer getResourceId() {
    return mResourceId;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static DeviceEarphoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceEarphoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; root and attachToRoot are handled by
    // inflateInternal.
    return ViewDataBinding.<DeviceEarphoneListItemBinding>inflateInternal(inflater, R.layout.device_earphone_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceEarphoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceEarphoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceEarphoneListItemBinding>inflateInternal(inflater, R.layout.device_earphone_list_item, null, false, component);
  }

  public static DeviceEarphoneListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceEarphoneListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, so the view must come from device_earphone_list_item.
    return (DeviceEarphoneListItemBinding)bind(component, view, R.layout.device_earphone_list_item);
  }
}
