/*
 * Wraps a layout whose root view is an AddDeviceScreenView, exposing it through getRoot and the
 * addDeviceView field; both refer to the same object. Inflation passes the root to bind, which
 * checks for null and casts without searching for children.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.addevice.view.AddDeviceScreenView;

public final class AddDeviceBaseBinding implements ViewBinding {
  @NonNull
  private final AddDeviceScreenView rootView;

  @NonNull
  public final AddDeviceScreenView addDeviceView;

  private AddDeviceBaseBinding(@NonNull AddDeviceScreenView rootView,
      @NonNull AddDeviceScreenView addDeviceView) {
    this.rootView = rootView;
    this.addDeviceView = addDeviceView;
  }

  @Override
  @NonNull
  public AddDeviceScreenView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed unless attachToParent is true, since in that case the root is added
    // to parent directly.
    View root = inflater.inflate(ResourceIds.layout.add_device_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException. No ID lookup happens, so no
    // missing-view error is possible.
    AddDeviceScreenView addDeviceView = (AddDeviceScreenView) rootView;

    return new AddDeviceBaseBinding((AddDeviceScreenView) rootView, addDeviceView);
  }
}
