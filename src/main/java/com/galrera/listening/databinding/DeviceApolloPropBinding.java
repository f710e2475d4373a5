/*
 * Holds direct references to the views of the device_apollo_prop layout, including binding objects
 * for its included sub-layouts. bind looks up each required id under the given root and wraps each
 * included layout by calling that layout's own bind. It builds the holder only if every lookup
 * succeeds; the first missing id ends the lookups with an exception that names it. Both inflate
 * overloads inflate the layout and then delegate to bind, so every way in ends in the same
 * lookups.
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

@SuppressWarnings("unchecked")
public final class DeviceApolloPropBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's top-level view
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  /**
   * Included layouts are held as their own binding objects, so their inner views are reached
   * through these fields rather than looked up here.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceBannerBinding bannerContainer;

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

  @NonNull
  public final SwitchCompat switchPausePlus;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DeviceApolloPropBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ambienceLabel, @NonNull TextView ambienceStatus,
      @NonNull AppBarMainBinding appBar, @NonNull DeviceBannerBinding bannerContainer,
      @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
      @NonNull DeviceTelstarBatteryBinding batteryRightContainer,
      @NonNull DevicePropertyCommonBinding deviceAmbienceProp, @NonNull ImageView deviceImage,
      @NonNull TextView deviceNameText, @NonNull TextView deviceTipText,
      @NonNull DeviceFwAvailableBinding fwLinkContainer,
      @NonNull RelativeLayout layoutAmbienceGroup, @NonNull ImageView moreOptions,
      @NonNull Space space, @NonNull SwitchCompat switchAmbience,
      @NonNull SwitchCompat switchPausePlus) {
    this.rootView = rootView;
    this.ambienceLabel = ambienceLabel;
    this.ambienceStatus = ambienceStatus;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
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
    this.switchPausePlus = switchPausePlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceApolloPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceApolloPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterwards. If attached
    // directly, inflate returns the parent instead of the layout root, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.device_apollo_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceApolloPropBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the code that
    // builds the exception.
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
      // An included layout is wrapped only after its root view has been found under this root.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = R.id.bannerContainer;
      View bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }
      DeviceBannerBinding binding_bannerContainer = DeviceBannerBinding.bind(bannerContainer);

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

      id = R.id.switchPausePlus;
      SwitchCompat switchPausePlus = rootView.findViewById(id);
      if (switchPausePlus == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new DeviceApolloPropBinding((RelativeLayout) rootView, ambienceLabel, ambienceStatus,
          binding_appBar, binding_bannerContainer, binding_batteryLeftContainer,
          binding_batteryRightContainer, binding_deviceAmbienceProp, deviceImage, deviceNameText,
          deviceTipText, binding_fwLinkContainer, layoutAmbienceGroup, moreOptions, space,
          switchAmbience, switchPausePlus);
    }
    // getResourceName turns the numeric id into its resource name for the message. The failure is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
