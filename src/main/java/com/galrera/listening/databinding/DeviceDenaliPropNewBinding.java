/*
 * Binds the device_denali_prop_new layout, whose root is a NestedScrollView, to typed fields.
 * These include plain views such as text labels, guidelines, an image, a RelativeLayout and a
 * BatteryViewImpl, plus six child bindings for included sub-layouts. Both inflate overloads
 * inflate without attaching and hand the root to bind, which callers can also use directly on an
 * existing view. bind walks the ids in one fixed order. For each include it first finds the
 * include's root view by id and then immediately calls that sub-layout's own bind, so any
 * exception from inside an include propagates before later ids here are checked. A returned
 * instance has every field set and every nested binding built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl;

/**
 * Binding view for Denali properties
 */
public final class DeviceDenaliPropNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to NestedScrollView. bind
   * casts the passed view to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ancStatus;

  /**
   * This is a binding, not a view. Its getRoot gives the included view, and its fields give the
   * views inside it.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final BatteryViewImpl batteryBar;

  @NonNull
  public final TextView batteryPercentText;

  @NonNull
  public final DeviceHeadsetContainerAccessoryBinding containerAccessory;

  @NonNull
  public final DeviceDenaliContainerNoiseControlBinding containerNoiseControl;

  /**
   * Built by DeviceDenaliContainerPersonalizeBinding.bind on the view found under
   * container_personalize. That included root must therefore be a ConstraintLayout holding all
   * seven of that binding's views.
   */
  @NonNull
  public final DeviceDenaliContainerPersonalizeBinding containerPersonalize;

  @NonNull
  public final DeviceContainerResetBinding containerReset;

  @NonNull
  public final Guideline deviceDenaliPropNewGuidelineV1;

  @NonNull
  public final Guideline deviceDenaliPropNewGuidelineV2;

  @NonNull
  public final Guideline deviceDenaliPropNewGuidelineV3;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceModeLabel;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView environmentTipText;

  /**
   * Built by DeviceFwAvailableBinding.bind, which requires both guidelines and textFirmwareLink
   * under the view found by fwLinkContainer.
   */
  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAnc;

  /**
   * Typed as a plain View, so any view class under separatorBottom is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView textAccessory;

  @NonNull
  public final TextView textNoiseControl;

  @NonNull
  public final TextView textPersonalize;

  @NonNull
  public static DeviceDenaliPropNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller places getRoot() into its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDenaliPropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which is
    // what bind and its NestedScrollView cast need. Attaching, when asked for, happens in the next
    // step.
    View root = inflater.inflate(ResourceIds.layout.device_denali_prop_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private DeviceDenaliPropNewBinding(@NonNull NestedScrollView rootView, @NonNull TextView ancStatus,
      @NonNull AppBarMainBinding appBar, @NonNull BatteryViewImpl batteryBar,
      @NonNull TextView batteryPercentText,
      @NonNull DeviceHeadsetContainerAccessoryBinding containerAccessory,
      @NonNull DeviceDenaliContainerNoiseControlBinding containerNoiseControl,
      @NonNull DeviceDenaliContainerPersonalizeBinding containerPersonalize,
      @NonNull DeviceContainerResetBinding containerReset,
      @NonNull Guideline deviceDenaliPropNewGuidelineV1,
      @NonNull Guideline deviceDenaliPropNewGuidelineV2,
      @NonNull Guideline deviceDenaliPropNewGuidelineV3, @NonNull ImageView deviceImage,
      @NonNull TextView deviceModeLabel, @NonNull TextView deviceNameText, @NonNull TextView divider1,
      @NonNull TextView environmentTipText, @NonNull DeviceFwAvailableBinding fwLinkContainer,
      @NonNull RelativeLayout layoutAnc, @NonNull View separatorBottom,
      @NonNull TextView textAccessory, @NonNull TextView textNoiseControl,
      @NonNull TextView textPersonalize) {
    this.rootView = rootView;
    this.ancStatus = ancStatus;
    this.appBar = appBar;
    this.batteryBar = batteryBar;
    this.batteryPercentText = batteryPercentText;
    this.containerAccessory = containerAccessory;
    this.containerNoiseControl = containerNoiseControl;
    this.containerPersonalize = containerPersonalize;
    this.containerReset = containerReset;
    this.deviceDenaliPropNewGuidelineV1 = deviceDenaliPropNewGuidelineV1;
    this.deviceDenaliPropNewGuidelineV2 = deviceDenaliPropNewGuidelineV2;
    this.deviceDenaliPropNewGuidelineV3 = deviceDenaliPropNewGuidelineV3;
    this.deviceImage = deviceImage;
    this.deviceModeLabel = deviceModeLabel;
    this.deviceNameText = deviceNameText;
    this.divider1 = divider1;
    this.environmentTipText = environmentTipText;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAnc = layoutAnc;
    this.separatorBottom = separatorBottom;
    this.textAccessory = textAccessory;
    this.textNoiseControl = textNoiseControl;
    this.textPersonalize = textPersonalize;
  }

  @NonNull
  public static DeviceDenaliPropNewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it names the first absent view in this
    // order. For example, if ancStatus and appBar exist but batteryBar does not, the thrown
    // message names batteryBar and nothing after it is searched.
    missingId: {
      id = ResourceIds.id.ancStatus;
      TextView ancStatus = ViewBindings.findChildViewById(rootView, id);
      if (ancStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.appBar;
      // Looked up as a plain View because only the include's root is needed here. The views inside
      // it are resolved by AppBarMainBinding.bind on the next step.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The child bind runs at once, before batteryBar is searched. Any exception it throws
      // propagates from this line, and this method's own message is never built.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.batteryBar;
      BatteryViewImpl batteryBar = ViewBindings.findChildViewById(rootView, id);
      if (batteryBar == null) {
        break missingId;
      }

      id = ResourceIds.id.batteryPercentText;
      TextView batteryPercentText = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentText == null) {
        break missingId;
      }

      id = ResourceIds.id.container_accessory;
      View containerAccessory = ViewBindings.findChildViewById(rootView, id);
      if (containerAccessory == null) {
        break missingId;
      }
      DeviceHeadsetContainerAccessoryBinding binding_containerAccessory = DeviceHeadsetContainerAccessoryBinding.bind(containerAccessory);

      id = ResourceIds.id.container_noise_control;
      View containerNoiseControl = ViewBindings.findChildViewById(rootView, id);
      if (containerNoiseControl == null) {
        break missingId;
      }
      DeviceDenaliContainerNoiseControlBinding binding_containerNoiseControl = DeviceDenaliContainerNoiseControlBinding.bind(containerNoiseControl);

      id = ResourceIds.id.container_personalize;
      View containerPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (containerPersonalize == null) {
        break missingId;
      }
      // If the found view is not a ConstraintLayout, this throws ClassCastException. If one of its
      // seven views is missing, it throws a NullPointerException naming an id inside that
      // sub-layout rather than container_personalize.
      DeviceDenaliContainerPersonalizeBinding binding_containerPersonalize = DeviceDenaliContainerPersonalizeBinding.bind(containerPersonalize);

      id = ResourceIds.id.container_reset;
      View containerReset = ViewBindings.findChildViewById(rootView, id);
      if (containerReset == null) {
        break missingId;
      }
      DeviceContainerResetBinding binding_containerReset = DeviceContainerResetBinding.bind(containerReset);

      id = ResourceIds.id.device_denali_prop_new_guideline_v1;
      Guideline deviceDenaliPropNewGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceDenaliPropNewGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_denali_prop_new_guideline_v2;
      Guideline deviceDenaliPropNewGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceDenaliPropNewGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_denali_prop_new_guideline_v3;
      Guideline deviceDenaliPropNewGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceDenaliPropNewGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceModeLabel;
      TextView deviceModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModeLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceNameText;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.environmentTipText;
      TextView environmentTipText = ViewBindings.findChildViewById(rootView, id);
      if (environmentTipText == null) {
        break missingId;
      }

      id = ResourceIds.id.fwLinkContainer;
      View fwLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (fwLinkContainer == null) {
        break missingId;
      }
      // DeviceFwAvailableBinding.bind likewise checks its three ids in order and casts the found
      // view to ConstraintLayout, so a failure there names an id inside the firmware sub-layout.
      DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);

      id = ResourceIds.id.layout_anc;
      // findChildViewById is generic, so the result is cast to RelativeLayout on assignment. A
      // view of another class under layout_anc throws ClassCastException here instead of taking
      // the null break.
      RelativeLayout layoutAnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnc == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.text_accessory;
      TextView textAccessory = ViewBindings.findChildViewById(rootView, id);
      if (textAccessory == null) {
        break missingId;
      }

      id = ResourceIds.id.text_noise_control;
      TextView textNoiseControl = ViewBindings.findChildViewById(rootView, id);
      if (textNoiseControl == null) {
        break missingId;
      }

      id = ResourceIds.id.text_personalize;
      TextView textPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalize == null) {
        break missingId;
      }

      // Reached only after every lookup and nested bind succeeded. The passed view must itself be
      // the NestedScrollView, not a child of it, or this cast throws.
      return new DeviceDenaliPropNewBinding((NestedScrollView) rootView, ancStatus,
          binding_appBar, batteryBar, batteryPercentText, binding_containerAccessory,
          binding_containerNoiseControl, binding_containerPersonalize,
          binding_containerReset, deviceDenaliPropNewGuidelineV1,
          deviceDenaliPropNewGuidelineV2, deviceDenaliPropNewGuidelineV3, deviceImage,
          deviceModeLabel, deviceNameText, divider1, environmentTipText,
          binding_fwLinkContainer, layoutAnc, separatorBottom, textAccessory,
          textNoiseControl, textPersonalize);
    }
    // id still holds the value assigned just before the break, which is the missing view's id.
    // getResourceName renders it as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
