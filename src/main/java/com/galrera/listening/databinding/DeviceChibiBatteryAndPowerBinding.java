/*
 * Wraps a battery-and-power layout whose root is a RelativeLayout, giving typed access to its app
 * bar, scroll view, three guidelines, two nested container bindings and two header texts. The
 * inflate overloads inflate the layout and pass the root to bind, and callers may also call bind
 * directly on a root they already have. bind resolves all nine children before the private
 * constructor runs, so a returned instance has no null fields. The first missing child stops
 * construction with a NullPointerException naming that child's resource.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceChibiBatteryAndPowerBinding implements ViewBinding {
  /**
   * Kept apart from the public fields so getRoot can return it typed as RelativeLayout; bind
   * obtains it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of an included layout rather than a View, so the app bar's own children are
   * reached through this object.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final NestedScrollView chibiBatteryAndPowerScrollview;

  @NonNull
  public final Guideline deviceChibiBatteryAndPowerGuidelineV1;

  @NonNull
  public final Guideline deviceChibiBatteryAndPowerGuidelineV2;

  @NonNull
  public final Guideline deviceChibiBatteryAndPowerGuidelineV3;

  @NonNull
  public final ChibiContainerWhenToChargeBinding deviceChibiBatteryAndPowerInterval;

  @NonNull
  public final ChibiContainerPowerOffWhenDisconnectedBinding deviceChibiBatteryAndPowerInterval2;

  @NonNull
  public final TextView textPowerOffHeader;

  @NonNull
  public final TextView textPowerOffHeader2;

  @NonNull
  public static DeviceChibiBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(ResourceIds.layout.device_chibi_battery_and_power, parent, false);
    // Passing true with a null parent reaches addView on null, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DeviceChibiBatteryAndPowerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarMainBinding appBar, @NonNull NestedScrollView chibiBatteryAndPowerScrollview,
      @NonNull Guideline deviceChibiBatteryAndPowerGuidelineV1,
      @NonNull Guideline deviceChibiBatteryAndPowerGuidelineV2,
      @NonNull Guideline deviceChibiBatteryAndPowerGuidelineV3,
      @NonNull ChibiContainerWhenToChargeBinding deviceChibiBatteryAndPowerInterval,
      @NonNull ChibiContainerPowerOffWhenDisconnectedBinding deviceChibiBatteryAndPowerInterval2,
      @NonNull TextView textPowerOffHeader, @NonNull TextView textPowerOffHeader2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chibiBatteryAndPowerScrollview = chibiBatteryAndPowerScrollview;
    this.deviceChibiBatteryAndPowerGuidelineV1 = deviceChibiBatteryAndPowerGuidelineV1;
    this.deviceChibiBatteryAndPowerGuidelineV2 = deviceChibiBatteryAndPowerGuidelineV2;
    this.deviceChibiBatteryAndPowerGuidelineV3 = deviceChibiBatteryAndPowerGuidelineV3;
    this.deviceChibiBatteryAndPowerInterval = deviceChibiBatteryAndPowerInterval;
    this.deviceChibiBatteryAndPowerInterval2 = deviceChibiBatteryAndPowerInterval2;
    this.textPowerOffHeader = textPowerOffHeader;
    this.textPowerOffHeader2 = textPowerOffHeader2;
  }

  @NonNull
  public static DeviceChibiBatteryAndPowerBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the ID
      // that was not found; if appBar exists but the scroll view does not, id holds
      // chibi_battery_and_power_scrollview.
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included layout is bound at once, so a child missing inside the app bar fails in that
      // binding before the remaining children here are checked.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.chibi_battery_and_power_scrollview;
      // The lookup's type comes from the variable, so a child with this ID that is not a
      // NestedScrollView throws ClassCastException instead of breaking.
      NestedScrollView chibiBatteryAndPowerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (chibiBatteryAndPowerScrollview == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_battery_and_power_guideline_v1;
      Guideline deviceChibiBatteryAndPowerGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBatteryAndPowerGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_battery_and_power_guideline_v2;
      Guideline deviceChibiBatteryAndPowerGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBatteryAndPowerGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_battery_and_power_guideline_v3;
      Guideline deviceChibiBatteryAndPowerGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBatteryAndPowerGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_battery_and_power_interval;
      View deviceChibiBatteryAndPowerInterval = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBatteryAndPowerInterval == null) {
        break missingId;
      }
      ChibiContainerWhenToChargeBinding binding_deviceChibiBatteryAndPowerInterval = ChibiContainerWhenToChargeBinding.bind(deviceChibiBatteryAndPowerInterval);

      id = ResourceIds.id.device_chibi_battery_and_power_interval2;
      View deviceChibiBatteryAndPowerInterval2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBatteryAndPowerInterval2 == null) {
        break missingId;
      }
      ChibiContainerPowerOffWhenDisconnectedBinding binding_deviceChibiBatteryAndPowerInterval2 = ChibiContainerPowerOffWhenDisconnectedBinding.bind(deviceChibiBatteryAndPowerInterval2);

      id = ResourceIds.id.text_power_off_header;
      TextView textPowerOffHeader = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOffHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.text_power_off_header2;
      TextView textPowerOffHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOffHeader2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new DeviceChibiBatteryAndPowerBinding((RelativeLayout) rootView, binding_appBar,
          chibiBatteryAndPowerScrollview, deviceChibiBatteryAndPowerGuidelineV1,
          deviceChibiBatteryAndPowerGuidelineV2, deviceChibiBatteryAndPowerGuidelineV3,
          binding_deviceChibiBatteryAndPowerInterval, binding_deviceChibiBatteryAndPowerInterval2,
          textPowerOffHeader, textPowerOffHeader2);
    }
    // Reached only through a break; getResourceName turns the saved ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
