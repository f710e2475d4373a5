/*
 * Holds typed references to the views of the device_telstar_prop layout, whose root is a
 * RelativeLayout. The inflate methods create the layout and hand it to bind. bind looks up each
 * required view by id, wraps included sub-layouts in their own binding objects, and throws a
 * NullPointerException naming the first id it cannot find. Every field is set once in the
 * constructor.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class DeviceTelstarPropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  /**
   * Included layouts are exposed as their own binding objects rather than as plain views.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceTelstarBatteryBinding batteryLeftContainer;

  @NonNull
  public final DeviceTelstarBatteryBinding batteryRightContainer;

  @NonNull
  public final DevicePropertyCommonBinding deviceAmbienceProp;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceTipText;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAmbienceGroup;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final Space space;

  @NonNull
  public final SwitchCompat switchAmbience;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * null.
   */
  private DeviceTelstarPropBinding(@NonNull RelativeLayout rootView, @NonNull TextView ambienceLabel,
      @NonNull TextView ambienceStatus, @NonNull AppBarMainBinding appBar,
      @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
      @NonNull DeviceTelstarBatteryBinding batteryRightContainer,
      @NonNull DevicePropertyCommonBinding deviceAmbienceProp, @NonNull ImageView deviceImage,
      @NonNull TextView deviceNameText, @NonNull TextView deviceTipText,
      @NonNull DeviceFwAvailableBinding fwLinkContainer,
      @NonNull RelativeLayout layoutAmbienceGroup, @NonNull ImageView moreOptions,
      @NonNull Space space, @NonNull SwitchCompat switchAmbience) {
    this.rootView = rootView;
    this.ambienceLabel = ambienceLabel;
    this.ambienceStatus = ambienceStatus;
    this.appBar = appBar;
    this.batteryLeftContainer = batteryLeftContainer;
    this.batteryRightContainer = batteryRightContainer;
    this.deviceAmbienceProp = deviceAmbienceProp;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
    this.deviceTipText = deviceTipText;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAmbienceGroup = layoutAmbienceGroup;
    this.moreOptions = moreOptions;
    this.space = space;
    this.switchAmbience = switchAmbience;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTelstarPropBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTelstarPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself, which bind needs; the
    // parent still supplies layout parameters. The view is added by hand only when requested, and
    // with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.device_telstar_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTelstarPropBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // break missingId leaves the block while id still holds the id just tried, which the code
    // after the block turns into a resource name.
    missingId: {
      id = R.id.ambienceLabel;
      TextView ambienceLabel = rootView.findViewById(id);
      if (ambienceLabel == null) {
        break missingId;
      }

      id = R.id.ambienceStatus;
      TextView ambienceStatus = rootView.findViewById(id);
      if (ambienceStatus == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included binding's bind runs right after its root is found, so a view missing inside
      // the app bar layout fails there, before the later ids here are checked.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = R.id.batteryLeftContainer;
      View batteryLeftContainer = rootView.findViewById(id);
      if (batteryLeftContainer == null) {
        break missingId;
      }
      DeviceTelstarBatteryBinding binding_batteryLeftContainer = DeviceTelstarBatteryBinding.bind(batteryLeftContainer);

      id = R.id.batteryRightContainer;
      View batteryRightContainer = rootView.findViewById(id);
      if (batteryRightContainer == null) {
        break missingId;
      }
      DeviceTelstarBatteryBinding binding_batteryRightContainer = DeviceTelstarBatteryBinding.bind(batteryRightContainer);

      id = R.id.deviceAmbienceProp;
      View deviceAmbienceProp = rootView.findViewById(id);
      if (deviceAmbienceProp == null) {
        break missingId;
      }
      DevicePropertyCommonBinding binding_deviceAmbienceProp = DevicePropertyCommonBinding.bind(deviceAmbienceProp);

      id = R.id.deviceImage;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.deviceNameText;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.deviceTipText;
      TextView deviceTipText = rootView.findViewById(id);
      if (deviceTipText == null) {
        break missingId;
      }

      id = R.id.fwLinkContainer;
      View fwLinkContainer = rootView.findViewById(id);
      if (fwLinkContainer == null) {
        break missingId;
      }
      DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);

      id = R.id.layoutAmbienceGroup;
      RelativeLayout layoutAmbienceGroup = rootView.findViewById(id);
      if (layoutAmbienceGroup == null) {
        break missingId;
      }

      id = R.id.moreOptions;
      ImageView moreOptions = rootView.findViewById(id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switchAmbience;
      SwitchCompat switchAmbience = rootView.findViewById(id);
      if (switchAmbience == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type fails with
      // ClassCastException.
      return new DeviceTelstarPropBinding((RelativeLayout) rootView, ambienceLabel, ambienceStatus,
          binding_appBar, binding_batteryLeftContainer, binding_batteryRightContainer,
          binding_deviceAmbienceProp, deviceImage, deviceNameText, deviceTipText,
          binding_fwLinkContainer, layoutAmbienceGroup, moreOptions, space, switchAmbience);
    }
    // This point is reached only through a break; getResourceName gives the full name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
