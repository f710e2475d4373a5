/*
 * Binds the device_denali_battery_and_power screen, whose root is a NestedScrollView, to typed
 * references: nested bindings for the app bar and the power interval container, three Guidelines
 * and a header TextView. inflate turns the layout into views and hands them to bind. bind looks up
 * each child in a fixed order, hands included sections to their own bind methods and stops at the
 * first one that is missing. The private constructor runs only when all six are found, so every
 * public field of a built object is non-null.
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

public final class DeviceDenaliBatteryAndPowerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  
  /**
   * Binding for the included app bar section, built by AppBarMainBinding.bind from the child whose
   * ID is appBar.
   */
  @NonNull
  public final AppBarMainBinding appBar;
  
  /**
   * Nested binding over the container_power_interval child, which gives access to that section's
   * own check images and texts.
   */
  @NonNull
  public final DeviceDenaliContainerBatteryAndPowerBinding containerPowerInterval;
  
  @NonNull
  public final Guideline guidelineV1;
  
  @NonNull
  public final Guideline guidelineV2;
  
  @NonNull
  public final Guideline guidelineV3;
  
  @NonNull
  public final TextView textPowerOffHeader;
  
  @NonNull
  public static DeviceDenaliBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DeviceDenaliBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(ResourceIds.layout.device_denali_battery_and_power, parent, false);
    // attachToParent with a null parent throws NullPointerException here, so callers pass true
    // only together with a real container.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return this.rootView;
  }
  
  private DeviceDenaliBatteryAndPowerBinding(@NonNull NestedScrollView rootView, @NonNull AppBarMainBinding appBar, @NonNull DeviceDenaliContainerBatteryAndPowerBinding containerPowerInterval, @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV3, @NonNull TextView textPowerOffHeader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerPowerInterval = containerPowerInterval;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.textPowerOffHeader = textPowerOffHeader;
  }
  
  @NonNull
  public static DeviceDenaliBatteryAndPowerBinding bind(@NonNull View view) {
    int id = ResourceIds.id.appBar;
    // For included sections the lookup returns a plain View, which the section's own class then
    // binds. An exception thrown there leaves this method before any later lookup runs.
    View childView = ViewBindings.findChildViewById(view, id);
    if (childView != null) {
      AppBarMainBinding appBar = AppBarMainBinding.bind(childView);
      id = ResourceIds.id.container_power_interval;
      childView = ViewBindings.findChildViewById(view, id);
      if (childView != null) {
        DeviceDenaliContainerBatteryAndPowerBinding containerPowerInterval = DeviceDenaliContainerBatteryAndPowerBinding.bind(childView);
        id = ResourceIds.id.guideline_v1;
        // Guidelines are found in the same way as ordinary children, so a layout missing one fails
        // just as it would for a visible view.
        Guideline guidelineV1 = ViewBindings.findChildViewById(view, id);
        if (guidelineV1 != null) {
          id = ResourceIds.id.guideline_v2;
          Guideline guidelineV2 = ViewBindings.findChildViewById(view, id);
          if (guidelineV2 != null) {
            id = ResourceIds.id.guideline_v3;
            Guideline guidelineV3 = ViewBindings.findChildViewById(view, id);
            if (guidelineV3 != null) {
              id = ResourceIds.id.text_power_off_header;
              TextView textPowerOffHeader = ViewBindings.findChildViewById(view, id);
              if (textPowerOffHeader != null)
                return new DeviceDenaliBatteryAndPowerBinding((NestedScrollView)view, appBar, containerPowerInterval, guidelineV1, guidelineV2, guidelineV3, textPowerOffHeader); 
            } 
          } 
        } 
      } 
    } 
    // Reached when any lookup returns null, with id holding the first missing ID. For example, if
    // all three guidelines are found but text_power_off_header is not, the message ends with that
    // resource's full name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
