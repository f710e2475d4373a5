/*
 * Holds typed references to the views of the device_vanhalen_prop layout, whose root is a
 * NestedScrollView, so callers can reach them without repeated lookups. Both inflate overloads end
 * in bind, and bind may also be called directly on an already inflated root. bind finds each
 * required child by id, hands included sub-layouts to their own binding classes, and passes
 * everything to the private constructor. A binding either holds every reference or is not created
 * at all, because bind throws on the first view it cannot find.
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
 * Every field is final and set once by the private constructor, so an instance describes exactly
 * one inflated view tree.
 */
public final class DeviceVanhalenPropBinding implements ViewBinding {
  /**
   * The same View that was passed to bind, cast to NestedScrollView; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ancStatus;

  /**
   * Holds a nested binding object for an included layout rather than a View; that object's own
   * fields lead to the included layout's children.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final BatteryViewImpl batteryBar;

  @NonNull
  public final TextView batteryPercentText;

  /**
   * The container fields and fwLinkContainer are nested bindings as well. Their children are
   * resolved by the inner bind calls made while this binding is built.
   */
  @NonNull
  public final DeviceHeadsetContainerAccessoryBinding containerAccessory;

  @NonNull
  public final DeviceVenhalenContainerNoiseControlBinding containerNoiseControl;

  @NonNull
  public final DeviceContainerPausePlusBinding containerPausePlus;

  @NonNull
  public final DeviceVhContainerPersonalizeBinding containerPersonalize;

  @NonNull
  public final DeviceContainerResetBinding containerReset;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceModeLabel;

  @NonNull
  public final TextView deviceNameText;

  /**
   * The three Guideline fields are bound and required like any visible view, so removing one from
   * the layout makes bind throw even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline deviceVanhalenPropGuidelineV1;

  @NonNull
  public final Guideline deviceVanhalenPropGuidelineV2;

  @NonNull
  public final Guideline deviceVanhalenPropGuidelineV3;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAnc;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView textAccessory;

  @NonNull
  public final TextView textNoiseControl;

  @NonNull
  public final TextView textPersonalize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private DeviceVanhalenPropBinding(@NonNull NestedScrollView rootView, @NonNull TextView ancStatus,
      @NonNull AppBarMainBinding appBar, @NonNull BatteryViewImpl batteryBar,
      @NonNull TextView batteryPercentText,
      @NonNull DeviceHeadsetContainerAccessoryBinding containerAccessory,
      @NonNull DeviceVenhalenContainerNoiseControlBinding containerNoiseControl,
      @NonNull DeviceContainerPausePlusBinding containerPausePlus,
      @NonNull DeviceVhContainerPersonalizeBinding containerPersonalize,
      @NonNull DeviceContainerResetBinding containerReset, @NonNull ImageView deviceImage,
      @NonNull TextView deviceModeLabel, @NonNull TextView deviceNameText,
      @NonNull Guideline deviceVanhalenPropGuidelineV1,
      @NonNull Guideline deviceVanhalenPropGuidelineV2,
      @NonNull Guideline deviceVanhalenPropGuidelineV3, @NonNull TextView divider1,
      @NonNull DeviceFwAvailableBinding fwLinkContainer, @NonNull RelativeLayout layoutAnc,
      @NonNull View separatorBottom, @NonNull TextView textAccessory,
      @NonNull TextView textNoiseControl, @NonNull TextView textPersonalize) {
    this.rootView = rootView;
    this.ancStatus = ancStatus;
    this.appBar = appBar;
    this.batteryBar = batteryBar;
    this.batteryPercentText = batteryPercentText;
    this.containerAccessory = containerAccessory;
    this.containerNoiseControl = containerNoiseControl;
    this.containerPausePlus = containerPausePlus;
    this.containerPersonalize = containerPersonalize;
    this.containerReset = containerReset;
    this.deviceImage = deviceImage;
    this.deviceModeLabel = deviceModeLabel;
    this.deviceNameText = deviceNameText;
    this.deviceVanhalenPropGuidelineV1 = deviceVanhalenPropGuidelineV1;
    this.deviceVanhalenPropGuidelineV2 = deviceVanhalenPropGuidelineV2;
    this.deviceVanhalenPropGuidelineV3 = deviceVanhalenPropGuidelineV3;
    this.divider1 = divider1;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAnc = layoutAnc;
    this.separatorBottom = separatorBottom;
    this.textAccessory = textAccessory;
    this.textNoiseControl = textNoiseControl;
    this.textPersonalize = textPersonalize;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; layout attributes on the root then get no
   * parent-derived LayoutParams, so whoever adds the view later supplies them.
   */
  @NonNull
  public static DeviceVanhalenPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceVanhalenPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build LayoutParams of the parent's type
    // while still returning the inflated root. With true it would return the parent, and bind
    // would then search from, and cast, the wrong view.
    View root = inflater.inflate(ResourceIds.layout.device_vanhalen_prop, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the root after attaching it means the returned object refers to the very views now
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static DeviceVanhalenPropBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Only a run in
    // which every view is found reaches the return inside it.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if ancStatus is found but appBar is not, id is ResourceIds.id.appBar and the
      // message names appBar.
      id = ResourceIds.id.ancStatus;
      TextView ancStatus = ViewBindings.findChildViewById(rootView, id);
      if (ancStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The constructor receives the included layout's binding object, not the raw View found
      // under appBar.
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
      // DeviceVenhalenContainerNoiseControlBinding.bind throws its own NullPointerException when
      // one of its children is absent. That exception leaves this method directly, so its message
      // names the inner child, not container_noise_control.
      DeviceVenhalenContainerNoiseControlBinding binding_containerNoiseControl = DeviceVenhalenContainerNoiseControlBinding.bind(containerNoiseControl);

      id = ResourceIds.id.container_pause_plus;
      View containerPausePlus = ViewBindings.findChildViewById(rootView, id);
      if (containerPausePlus == null) {
        break missingId;
      }
      DeviceContainerPausePlusBinding binding_containerPausePlus = DeviceContainerPausePlusBinding.bind(containerPausePlus);

      id = ResourceIds.id.container_personalize;
      View containerPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (containerPersonalize == null) {
        break missingId;
      }
      DeviceVhContainerPersonalizeBinding binding_containerPersonalize = DeviceVhContainerPersonalizeBinding.bind(containerPersonalize);

      id = ResourceIds.id.container_reset;
      View containerReset = ViewBindings.findChildViewById(rootView, id);
      if (containerReset == null) {
        break missingId;
      }
      DeviceContainerResetBinding binding_containerReset = DeviceContainerResetBinding.bind(containerReset);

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

      id = ResourceIds.id.device_vanhalen_prop_guideline_v1;
      Guideline deviceVanhalenPropGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVanhalenPropGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vanhalen_prop_guideline_v2;
      Guideline deviceVanhalenPropGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVanhalenPropGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vanhalen_prop_guideline_v3;
      Guideline deviceVanhalenPropGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVanhalenPropGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.fwLinkContainer;
      View fwLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (fwLinkContainer == null) {
        break missingId;
      }
      DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);

      id = ResourceIds.id.layout_anc;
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

      // The cast assumes the layout root is a NestedScrollView. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new DeviceVanhalenPropBinding((NestedScrollView) rootView, ancStatus, binding_appBar,
          batteryBar, batteryPercentText, binding_containerAccessory, binding_containerNoiseControl,
          binding_containerPausePlus, binding_containerPersonalize, binding_containerReset,
          deviceImage, deviceModeLabel, deviceNameText, deviceVanhalenPropGuidelineV1,
          deviceVanhalenPropGuidelineV2, deviceVanhalenPropGuidelineV3, divider1,
          binding_fwLinkContainer, layoutAnc, separatorBottom, textAccessory, textNoiseControl,
          textPersonalize);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers catching a narrower type will
    // not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
