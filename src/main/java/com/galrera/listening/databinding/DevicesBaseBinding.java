/*
 * Binds a layout whose root view is itself a DeviceMainUiImpl, with no child lookups at all. The
 * root and the deviceBase field are the same object, so bind only checks for null and casts.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl;

public final class DevicesBaseBinding implements ViewBinding {
  @NonNull
  private final DeviceMainUiImpl rootView;

  @NonNull
  public final DeviceMainUiImpl deviceBase;

  @NonNull
  public static DevicesBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.devices_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public DeviceMainUiImpl getRoot() {
    return rootView;
  }

  private DevicesBaseBinding(@NonNull DeviceMainUiImpl rootView,
      @NonNull DeviceMainUiImpl deviceBase) {
    this.rootView = rootView;
    this.deviceBase = deviceBase;
  }

  @NonNull
  public static DevicesBaseBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // deviceBase is the root itself, so both fields reference one object. A root that is not a
    // DeviceMainUiImpl throws a ClassCastException here.
    DeviceMainUiImpl deviceBase = (DeviceMainUiImpl) rootView;

    return new DevicesBaseBinding((DeviceMainUiImpl) rootView, deviceBase);
  }
}
