/*
 * Wraps the device_main_fragment layout, whose root FrameLayout also serves as the container
 * field. inflate builds the layout without attaching it, adds the root to parent when
 * attachToParent is true and then hands the root to bind. bind rejects a null view and builds the
 * binding from that root.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class DeviceMainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout deviceMainContainer;

  private DeviceMainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout deviceMainContainer) {
    this.rootView = rootView;
    this.deviceMainContainer = deviceMainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because attaching is done by the addView below, after inflation.
    View root = inflater.inflate(R.layout.device_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMainFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child found by id, so both fields refer to the same
    // FrameLayout. A root of any other type makes this cast throw ClassCastException.
    FrameLayout deviceMainContainer = (FrameLayout) rootView;

    return new DeviceMainFragmentBinding((FrameLayout) rootView, deviceMainContainer);
  }
}
