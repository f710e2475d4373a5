/*
 * Wraps the device_property_common layout: a RelativeLayout root holding a level text, a name text
 * and a CustomSeekBarWithIntervals. inflate builds the layout without attaching it, adds the root
 * to parent if asked and then calls bind. bind looks up the three views by id and throws as soon
 * as one is absent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;
import com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals;

public final class DevicePropertyCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView devicePropLevel;

  @NonNull
  public final TextView devicePropName;

  @NonNull
  public final CustomSeekBarWithIntervals levelSeekbar;

  private DevicePropertyCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView devicePropLevel, @NonNull TextView devicePropName,
      @NonNull CustomSeekBarWithIntervals levelSeekbar) {
    this.rootView = rootView;
    this.devicePropLevel = devicePropLevel;
    this.devicePropName = devicePropName;
    this.levelSeekbar = levelSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePropertyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePropertyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_property_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePropertyCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the first view that was not found. The order is level, then name, then seek bar.
    missingId: {
      id = R.id.devicePropLevel;
      TextView devicePropLevel = rootView.findViewById(id);
      if (devicePropLevel == null) {
        break missingId;
      }

      id = R.id.devicePropName;
      TextView devicePropName = rootView.findViewById(id);
      if (devicePropName == null) {
        break missingId;
      }

      id = R.id.levelSeekbar;
      CustomSeekBarWithIntervals levelSeekbar = rootView.findViewById(id);
      if (levelSeekbar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a RelativeLayout or this
      // cast throws.
      return new DevicePropertyCommonBinding((RelativeLayout) rootView, devicePropLevel,
          devicePropName, levelSeekbar);
    }
    // getResourceName returns the full package:type/entry name. If only levelSeekbar is absent,
    // for example, the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
