/*
 * Binds the device_syveren_prop view tree to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, then calls bind. bind finds each required
 * view by id in a fixed order, wraps each included layout by calling that binding class's own bind
 * on the include's root, and passes every reference to the private constructor. The object keeps
 * references only, with no listeners and no state beyond them. If any view is absent, bind throws
 * a NullPointerException naming the missing resource.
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

/**
 * View binding for device_syveren_prop. It holds direct references to the layout's views and to
 * the bindings of its included layouts. Every field is non-null once the object is built.
 */
public final class DeviceSyverenPropBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  /**
   * This and the other *Binding fields are bindings of included layouts, each made by that class's
   * bind on the include's root view.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Both battery fields use the same binding type, but they are separate instances, each rooted at
   * its own container view.
   */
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
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private DeviceSyverenPropBinding(@NonNull RelativeLayout rootView, @NonNull TextView ambienceLabel,
      @NonNull TextView ambienceStatus, @NonNull AppBarMainBinding appBar,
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
  public static DeviceSyverenPropBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater ignores the root element's layout_* attributes, because
    // there is no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSyverenPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching still lets the parent build LayoutParams, and it keeps the
    // returned view as the layout root rather than the parent. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.device_syveren_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSyverenPropBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the error code with id
    // holding the view that was not found.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names exactly the failed
      // view; views are checked in this order, so only the first missing one is reported.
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
      // The include is bound right away; if one of its own views is missing, that class's bind
      // throws before the later lookups here run.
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

      id = R.id.switchPausePlus;
      SwitchCompat switchPausePlus = rootView.findViewById(id);
      if (switchPausePlus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what makes every field
      // non-null.
      return new DeviceSyverenPropBinding((RelativeLayout) rootView, ambienceLabel, ambienceStatus,
          binding_appBar, binding_batteryLeftContainer, binding_batteryRightContainer,
          binding_deviceAmbienceProp, deviceImage, deviceNameText, deviceTipText,
          binding_fwLinkContainer, layoutAmbienceGroup, moreOptions, space, switchAmbience,
          switchPausePlus);
    }
    // getResourceName returns the full package:type/entry name for the id, which makes the message
    // clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
