/*
 * Wraps a firmware_base layout whose root is itself an FwUpdateView, the only view the binding
 * exposes. Both inflate overloads end in bind, which does no child lookups.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.firmware.ui.FwUpdateView;

public final class FirmwareBaseBinding implements ViewBinding {
  @NonNull
  private final FwUpdateView rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final FwUpdateView fwUpdateContainer;

  private FirmwareBaseBinding(@NonNull FwUpdateView rootView,
      @NonNull FwUpdateView fwUpdateContainer) {
    this.rootView = rootView;
    this.fwUpdateContainer = fwUpdateContainer;
  }

  @Override
  @NonNull
  public FwUpdateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.firmware_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareBaseBinding bind(@NonNull View rootView) {
    // A null root is rejected up front, since there is no child lookup that could fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    FwUpdateView fwUpdateContainer = (FwUpdateView) rootView;

    return new FirmwareBaseBinding((FwUpdateView) rootView, fwUpdateContainer);
  }
}
