/*
 * Holds typed references to the views of the device_chibi_prop layout. inflate builds the view
 * tree and passes its root to bind, which finds each required view by id in a fixed order. For the
 * app bar, the two property rows and the firmware link, bind hands the found view to that included
 * layout's own bind and keeps the nested binding instead of the view. bind returns a complete
 * instance or throws, naming the first id it could not find. The root RelativeLayout is exposed
 * both through getRoot and through the rootContainer field.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class DeviceChibiPropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ancStatus;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final ImageView batteryBar;

  @NonNull
  public final RelativeLayout batteryContainer;

  @NonNull
  public final TextView batteryPercentText;

  /**
   * deviceAmbienceProp and deviceAncProp share the DevicePropertyCommonBinding type, so both rows
   * expose the same set of child fields. They differ only in which included view each was bound
   * from.
   */
  @NonNull
  public final DevicePropertyCommonBinding deviceAmbienceProp;

  @NonNull
  public final DevicePropertyCommonBinding deviceAncProp;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceModeLabel;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceTipText;

  /**
   * Holds a DeviceFwAvailableBinding built from the view with id fwLinkContainer, not that view
   * itself.
   */
  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAmbienceGroup;

  @NonNull
  public final ImageView moreOptions;

  /**
   * Not looked up by id. bind assigns the root itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private DeviceChibiPropBinding(@NonNull RelativeLayout rootView, @NonNull TextView ancStatus,
      @NonNull AppBarMainBinding appBar, @NonNull ImageView batteryBar,
      @NonNull RelativeLayout batteryContainer, @NonNull TextView batteryPercentText,
      @NonNull DevicePropertyCommonBinding deviceAmbienceProp,
      @NonNull DevicePropertyCommonBinding deviceAncProp, @NonNull ImageView deviceImage,
      @NonNull TextView deviceModeLabel, @NonNull TextView deviceNameText,
      @NonNull TextView deviceTipText, @NonNull DeviceFwAvailableBinding fwLinkContainer,
      @NonNull RelativeLayout layoutAmbienceGroup, @NonNull ImageView moreOptions,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.ancStatus = ancStatus;
    this.appBar = appBar;
    this.batteryBar = batteryBar;
    this.batteryContainer = batteryContainer;
    this.batteryPercentText = batteryPercentText;
    this.deviceAmbienceProp = deviceAmbienceProp;
    this.deviceAncProp = deviceAncProp;
    this.deviceImage = deviceImage;
    this.deviceModeLabel = deviceModeLabel;
    this.deviceNameText = deviceNameText;
    this.deviceTipText = deviceTipText;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAmbienceGroup = layoutAmbienceGroup;
    this.moreOptions = moreOptions;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChibiPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs for its RelativeLayout casts. Attaching, when requested, is done afterwards by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.device_chibi_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceChibiPropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks on null before anything else happens. For the four included layouts, the
    // nested bind runs only after its view was found, and any exception it throws leaves this
    // method directly instead of reaching the missing-id message.
    missingId: {
      id = R.id.ancStatus;
      TextView ancStatus = rootView.findViewById(id);
      if (ancStatus == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested app bar is bound right after it is found, so its own checks run before
      // batteryBar is looked up.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = R.id.batteryBar;
      ImageView batteryBar = rootView.findViewById(id);
      if (batteryBar == null) {
        break missingId;
      }

      id = R.id.batteryContainer;
      RelativeLayout batteryContainer = rootView.findViewById(id);
      if (batteryContainer == null) {
        break missingId;
      }

      id = R.id.batteryPercentText;
      TextView batteryPercentText = rootView.findViewById(id);
      if (batteryPercentText == null) {
        break missingId;
      }

      id = R.id.deviceAmbienceProp;
      View deviceAmbienceProp = rootView.findViewById(id);
      if (deviceAmbienceProp == null) {
        break missingId;
      }
      // DevicePropertyCommonBinding.bind is applied to two different included views, here and for
      // deviceAncProp, which gives two independent nested bindings.
      DevicePropertyCommonBinding binding_deviceAmbienceProp = DevicePropertyCommonBinding.bind(deviceAmbienceProp);

      id = R.id.deviceAncProp;
      View deviceAncProp = rootView.findViewById(id);
      if (deviceAncProp == null) {
        break missingId;
      }
      DevicePropertyCommonBinding binding_deviceAncProp = DevicePropertyCommonBinding.bind(deviceAncProp);

      id = R.id.deviceImage;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.deviceModeLabel;
      TextView deviceModeLabel = rootView.findViewById(id);
      if (deviceModeLabel == null) {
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

      // No lookup is made: the root is cast directly, so a root that is not a RelativeLayout
      // raises ClassCastException here, before the constructor runs.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new DeviceChibiPropBinding((RelativeLayout) rootView, ancStatus, binding_appBar,
          batteryBar, batteryContainer, batteryPercentText, binding_deviceAmbienceProp,
          binding_deviceAncProp, deviceImage, deviceModeLabel, deviceNameText, deviceTipText,
          binding_fwLinkContainer, layoutAmbienceGroup, moreOptions, rootContainer);
    }
    // Reached only through a break. For example, when only moreOptions is missing, every earlier
    // view was found, id is R.id.moreOptions, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
