/*
 * Binds the device_battery_and_power layout: a NestedScrollView root holding an app bar include,
 * two included containers, three guidelines and two header texts. inflate loads the layout
 * detached, optionally adds it to the parent, and passes the root to bind. bind resolves each ID
 * in order, wraps the three included views in their own binding classes, and builds an immutable
 * instance. The first ID that cannot be found ends the process with a NullPointerException
 * carrying that ID's resource name.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceBatteryAndPowerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding built from the view found under appBar; it uses the same AppBarMainBinding type
   * as the other screen bindings, so the included layout must satisfy that class's bind.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceContainerAutoPowerOnBinding containerAutoPower;

  /**
   * This field is found under container_power_interval and wrapped in
   * DeviceContainerBatteryAndPowerBinding, so its field name, its ID and its type do not share one
   * stem.
   */
  @NonNull
  public final DeviceContainerBatteryAndPowerBinding containerPowerInterval;

  @NonNull
  public final Guideline deviceBatteryAndPowerGuidelineV1;

  @NonNull
  public final Guideline deviceBatteryAndPowerGuidelineV2;

  @NonNull
  public final Guideline deviceBatteryAndPowerGuidelineV3;

  @NonNull
  public final TextView textAutoPowerHeader;

  @NonNull
  public final TextView textPowerOffHeader;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private DeviceBatteryAndPowerBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarMainBinding appBar,
      @NonNull DeviceContainerAutoPowerOnBinding containerAutoPower,
      @NonNull DeviceContainerBatteryAndPowerBinding containerPowerInterval,
      @NonNull Guideline deviceBatteryAndPowerGuidelineV1,
      @NonNull Guideline deviceBatteryAndPowerGuidelineV2,
      @NonNull Guideline deviceBatteryAndPowerGuidelineV3,
      @NonNull TextView textAutoPowerHeader, @NonNull TextView textPowerOffHeader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerAutoPower = containerAutoPower;
    this.containerPowerInterval = containerPowerInterval;
    this.deviceBatteryAndPowerGuidelineV1 = deviceBatteryAndPowerGuidelineV1;
    this.deviceBatteryAndPowerGuidelineV2 = deviceBatteryAndPowerGuidelineV2;
    this.deviceBatteryAndPowerGuidelineV3 = deviceBatteryAndPowerGuidelineV3;
    this.textAutoPowerHeader = textAutoPowerHeader;
    this.textPowerOffHeader = textPowerOffHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add getRoot to a view tree
   * itself.
   */
  @NonNull
  public static DeviceBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root, which bind needs; attaching
    // is done separately below, and it requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.device_battery_and_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBatteryAndPowerBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out here with id left at the failing ID, skipping
    // the return.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.container_auto_power;
      View containerAutoPower = ViewBindings.findChildViewById(rootView, id);
      if (containerAutoPower == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so an exception from it propagates
      // before the guideline and header lookups.
      DeviceContainerAutoPowerOnBinding binding_containerAutoPower = DeviceContainerAutoPowerOnBinding.bind(containerAutoPower);

      id = ResourceIds.id.container_power_interval;
      View containerPowerInterval = ViewBindings.findChildViewById(rootView, id);
      if (containerPowerInterval == null) {
        break missingId;
      }
      DeviceContainerBatteryAndPowerBinding binding_containerPowerInterval = DeviceContainerBatteryAndPowerBinding.bind(containerPowerInterval);

      id = ResourceIds.id.device_battery_and_power_guideline_v1;
      Guideline deviceBatteryAndPowerGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryAndPowerGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_battery_and_power_guideline_v2;
      Guideline deviceBatteryAndPowerGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryAndPowerGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_battery_and_power_guideline_v3;
      Guideline deviceBatteryAndPowerGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryAndPowerGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_auto_power_header;
      TextView textAutoPowerHeader = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPowerHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.text_power_off_header;
      TextView textPowerOffHeader = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOffHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // NestedScrollView.
      return new DeviceBatteryAndPowerBinding((NestedScrollView) rootView, binding_appBar,
          binding_containerAutoPower, binding_containerPowerInterval,
          deviceBatteryAndPowerGuidelineV1, deviceBatteryAndPowerGuidelineV2,
          deviceBatteryAndPowerGuidelineV3, textAutoPowerHeader, textPowerOffHeader);
    }
    // Example: if text_power_off_header is absent, the seven earlier lookups succeed, the last
    // break leaves id at that constant, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
