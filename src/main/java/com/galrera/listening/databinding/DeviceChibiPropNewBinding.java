/*
 * Binds the device_chibi_prop_new layout, whose root is a NestedScrollView, including six included
 * sub-layouts that are each wrapped in their own binding class. bind walks twenty-one required IDs
 * in a fixed order. For plain views it keeps the view it finds; for each included layout it finds
 * the include's root view and immediately hands it to that layout's bind, storing the nested
 * binding that comes back. The first lookup that returns null ends the walk and throws, naming
 * that ID. Callers reach inner views through the nested fields, for example containerPersonalize,
 * whose class is DeviceChibiContainerPersonalizeBinding.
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

public final class DeviceChibiPropNewBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a NestedScrollView because bind casts the given root to
   * that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ancStatus;

  /**
   * Holds the binding returned by AppBarMainBinding.bind for the view found under the appBar ID,
   * not that view itself.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Typed as the app's BatteryViewImpl; the generic lookup is cast to it at assignment, so a
   * different view class under batteryBar throws ClassCastException.
   */
  @NonNull
  public final BatteryViewImpl batteryBar;

  @NonNull
  public final TextView batteryPercentText;

  @NonNull
  public final DeviceHeadsetContainerAccessoryBinding containerAccessory;

  @NonNull
  public final DeviceChibiContainerNoiseControlBinding containerNoiseControl;

  /**
   * Nested binding for the personalize section; its fields give access to that section's views
   * through this object.
   */
  @NonNull
  public final DeviceChibiContainerPersonalizeBinding containerPersonalize;

  @NonNull
  public final DeviceContainerResetBinding containerReset;

  @NonNull
  public final Guideline deviceChibiPropNewGuidelineV1;

  @NonNull
  public final Guideline deviceChibiPropNewGuidelineV2;

  @NonNull
  public final Guideline deviceChibiPropNewGuidelineV3;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceModeLabel;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAnc;

  /**
   * Plain View, so only its presence under separatorBottom is checked.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView textAccessory;

  @NonNull
  public final TextView textNoiseControl;

  @NonNull
  public final TextView textPersonalize;

  /**
   * Private; bind is the only path to an instance, and it passes nested bindings in place of the
   * included root views.
   */
  private DeviceChibiPropNewBinding(@NonNull NestedScrollView rootView, @NonNull TextView ancStatus,
      @NonNull AppBarMainBinding appBar, @NonNull BatteryViewImpl batteryBar,
      @NonNull TextView batteryPercentText,
      @NonNull DeviceHeadsetContainerAccessoryBinding containerAccessory,
      @NonNull DeviceChibiContainerNoiseControlBinding containerNoiseControl,
      @NonNull DeviceChibiContainerPersonalizeBinding containerPersonalize,
      @NonNull DeviceContainerResetBinding containerReset,
      @NonNull Guideline deviceChibiPropNewGuidelineV1,
      @NonNull Guideline deviceChibiPropNewGuidelineV2,
      @NonNull Guideline deviceChibiPropNewGuidelineV3, @NonNull ImageView deviceImage,
      @NonNull TextView deviceModeLabel, @NonNull TextView deviceNameText,
      @NonNull TextView divider1, @NonNull DeviceFwAvailableBinding fwLinkContainer,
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
    this.deviceChibiPropNewGuidelineV1 = deviceChibiPropNewGuidelineV1;
    this.deviceChibiPropNewGuidelineV2 = deviceChibiPropNewGuidelineV2;
    this.deviceChibiPropNewGuidelineV3 = deviceChibiPropNewGuidelineV3;
    this.deviceImage = deviceImage;
    this.deviceModeLabel = deviceModeLabel;
    this.deviceNameText = deviceNameText;
    this.divider1 = divider1;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAnc = layoutAnc;
    this.separatorBottom = separatorBottom;
    this.textAccessory = textAccessory;
    this.textNoiseControl = textNoiseControl;
    this.textPersonalize = textPersonalize;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChibiPropNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiPropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root for bind; with true it
    // would return the parent.
    View root = inflater.inflate(ResourceIds.layout.device_chibi_prop_new, parent, false);
    // parent.addView runs only here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceChibiPropNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below can name the ID that failed.
    int id;
    // Every failed null check breaks to the throw after this block, skipping all later lookups and
    // nested binds.
    missingId: {
      id = ResourceIds.id.ancStatus;
      TextView ancStatus = ViewBindings.findChildViewById(rootView, id);
      if (ancStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.appBar;
      // Fetched as a plain View because the typed wrapper comes from the nested bind that follows.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found, so any exception thrown by that nested
      // bind surfaces before batteryBar and the remaining IDs are checked.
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
      // Same pattern as appBar: find the included root, then bind it before moving on.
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
      DeviceChibiContainerNoiseControlBinding binding_containerNoiseControl = DeviceChibiContainerNoiseControlBinding.bind(containerNoiseControl);

      id = ResourceIds.id.container_personalize;
      View containerPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (containerPersonalize == null) {
        break missingId;
      }
      // DeviceChibiContainerPersonalizeBinding.bind casts this view to ConstraintLayout and checks
      // its thirteen children. If one is missing it throws with that child's ID, so the message
      // can name a view inside the included layout rather than one of this layout's IDs.
      DeviceChibiContainerPersonalizeBinding binding_containerPersonalize = DeviceChibiContainerPersonalizeBinding.bind(containerPersonalize);

      id = ResourceIds.id.container_reset;
      View containerReset = ViewBindings.findChildViewById(rootView, id);
      if (containerReset == null) {
        break missingId;
      }
      // Bound before the guidelines are looked up, keeping the fixed order that decides which
      // missing ID is reported first.
      DeviceContainerResetBinding binding_containerReset = DeviceContainerResetBinding.bind(containerReset);

      id = ResourceIds.id.device_chibi_prop_new_guideline_v1;
      Guideline deviceChibiPropNewGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiPropNewGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_prop_new_guideline_v2;
      Guideline deviceChibiPropNewGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiPropNewGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_prop_new_guideline_v3;
      Guideline deviceChibiPropNewGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiPropNewGuidelineV3 == null) {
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

      id = ResourceIds.id.fwLinkContainer;
      View fwLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (fwLinkContainer == null) {
        break missingId;
      }
      // Last of the six nested binds; the remaining lookups are plain views.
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

      // Reached only after all twenty-one lookups and six nested binds have succeeded; the
      // NestedScrollView cast is the final requirement on the root.
      return new DeviceChibiPropNewBinding((NestedScrollView) rootView, ancStatus, binding_appBar,
          batteryBar, batteryPercentText, binding_containerAccessory, binding_containerNoiseControl,
          binding_containerPersonalize, binding_containerReset, deviceChibiPropNewGuidelineV1,
          deviceChibiPropNewGuidelineV2, deviceChibiPropNewGuidelineV3, deviceImage,
          deviceModeLabel, deviceNameText, divider1, binding_fwLinkContainer, layoutAnc,
          separatorBottom, textAccessory, textNoiseControl, textPersonalize);
    }
    // Same error path as the nested bindings: if, for example, text_personalize is absent, id
    // still holds ResourceIds.id.text_personalize, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
