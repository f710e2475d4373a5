/*
 * Wraps the device_apollo_prop_new layout in a typed holder of its required child views. inflate
 * loads the layout without attaching it, optionally adds it to the parent, and hands the root to
 * bind. bind looks up each required child by resource ID, wraps each included sub-layout in its
 * own binding class, and passes everything to the private constructor, so a returned instance has
 * every field set. If any lookup fails, bind stops at the first missing ID and throws rather than
 * returning a partial binding. Instances are immutable, and callers read the public final fields
 * and getRoot directly.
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

public final class DeviceApolloPropNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView; bind casts the root to that type, so a layout whose root is another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  /**
   * Holds a nested binding, not a View: bind finds the included view by ID and passes it to
   * AppBarMainBinding.bind, so the include's children are reached through this object; the other
   * *Binding fields follow the same pattern.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceBannerBinding bannerContainer;

  /**
   * Both battery fields share the DeviceTelstarBatteryBinding type and differ only in the ID used
   * to find their root view, batteryLeftContainer versus batteryRightContainer.
   */
  @NonNull
  public final DeviceTelstarBatteryBinding batteryLeftContainer;

  @NonNull
  public final DeviceTelstarBatteryBinding batteryRightContainer;

  @NonNull
  public final DeviceTrueWirelessContainerAccessoryBinding containerAccessory;

  @NonNull
  public final DeviceContainerNoiseControlBinding containerNoiseControl;

  @NonNull
  public final DeviceContainerPausePlusBinding containerPausePlus;

  @NonNull
  public final DeviceContainerPersonalizeBinding containerPersonalize;

  @NonNull
  public final DeviceContainerResetBinding containerReset;

  /**
   * The three Guideline fields are looked up and null-checked like any other view, so each must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline deviceApolloPropNewGuidelineV1;

  @NonNull
  public final Guideline deviceApolloPropNewGuidelineV2;

  @NonNull
  public final Guideline deviceApolloPropNewGuidelineV3;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerSection;

  @NonNull
  public final RelativeLayout layoutAnc;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView textAccessory;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textNoiseControl;

  @NonNull
  public final TextView textPersonalize;

  /**
   * Private, so instances come only from bind, which null-checks every argument before calling;
   * the constructor itself just stores the references.
   */
  private DeviceApolloPropNewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ambienceLabel, @NonNull TextView ambienceStatus,
      @NonNull AppBarMainBinding appBar, @NonNull DeviceBannerBinding bannerContainer,
      @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
      @NonNull DeviceTelstarBatteryBinding batteryRightContainer,
      @NonNull DeviceTrueWirelessContainerAccessoryBinding containerAccessory,
      @NonNull DeviceContainerNoiseControlBinding containerNoiseControl,
      @NonNull DeviceContainerPausePlusBinding containerPausePlus,
      @NonNull DeviceContainerPersonalizeBinding containerPersonalize,
      @NonNull DeviceContainerResetBinding containerReset,
      @NonNull Guideline deviceApolloPropNewGuidelineV1,
      @NonNull Guideline deviceApolloPropNewGuidelineV2,
      @NonNull Guideline deviceApolloPropNewGuidelineV3, @NonNull ImageView deviceImage,
      @NonNull TextView deviceNameText, @NonNull TextView divider1,
      @NonNull DeviceFwAvailableBinding fwLinkContainer, @NonNull View headerSection,
      @NonNull RelativeLayout layoutAnc, @NonNull View separatorBottom,
      @NonNull TextView textAccessory, @NonNull TextView textHeader,
      @NonNull TextView textNoiseControl, @NonNull TextView textPersonalize) {
    this.rootView = rootView;
    this.ambienceLabel = ambienceLabel;
    this.ambienceStatus = ambienceStatus;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
    this.batteryLeftContainer = batteryLeftContainer;
    this.batteryRightContainer = batteryRightContainer;
    this.containerAccessory = containerAccessory;
    this.containerNoiseControl = containerNoiseControl;
    this.containerPausePlus = containerPausePlus;
    this.containerPersonalize = containerPersonalize;
    this.containerReset = containerReset;
    this.deviceApolloPropNewGuidelineV1 = deviceApolloPropNewGuidelineV1;
    this.deviceApolloPropNewGuidelineV2 = deviceApolloPropNewGuidelineV2;
    this.deviceApolloPropNewGuidelineV3 = deviceApolloPropNewGuidelineV3;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
    this.divider1 = divider1;
    this.fwLinkContainer = fwLinkContainer;
    this.headerSection = headerSection;
    this.layoutAnc = layoutAnc;
    this.separatorBottom = separatorBottom;
    this.textAccessory = textAccessory;
    this.textHeader = textHeader;
    this.textNoiseControl = textNoiseControl;
    this.textPersonalize = textPersonalize;
  }

  /**
   * Returns the same NestedScrollView that bind received, as a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DeviceApolloPropNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static DeviceApolloPropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs; passing parent still lets the inflater build
    // LayoutParams from it.
    View root = inflater.inflate(ResourceIds.layout.device_apollo_prop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing ID throws while the view is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Resolves the required children in a fixed order; on the first null lookup it breaks out of the
   * labelled block with id still holding that lookup's ID, so only the first missing view is
   * reported.
   */
  @NonNull
  public static DeviceApolloPropNewBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read the last ID tried.
    int id;
    missingId: {
      // Each step assigns id before the lookup; findChildViewById searches the children of
      // rootView, not rootView itself, and returns null when nothing matches.
      id = ResourceIds.id.ambienceLabel;
      TextView ambienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (ambienceLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.ambienceStatus;
      TextView ambienceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ambienceStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so any exception it throws propagates
      // out of this method before the later IDs are checked.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.bannerContainer;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      DeviceBannerBinding binding_bannerContainer = DeviceBannerBinding.bind(bannerContainer);

      id = ResourceIds.id.batteryLeftContainer;
      View batteryLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeftContainer == null) {
        break missingId;
      }
      DeviceTelstarBatteryBinding binding_batteryLeftContainer = DeviceTelstarBatteryBinding.bind(batteryLeftContainer);

      id = ResourceIds.id.batteryRightContainer;
      View batteryRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryRightContainer == null) {
        break missingId;
      }
      DeviceTelstarBatteryBinding binding_batteryRightContainer = DeviceTelstarBatteryBinding.bind(batteryRightContainer);

      // The ID constants here are snake_case while the fields are camelCase, as
      // container_accessory maps to containerAccessory; renaming a layout ID means changing the
      // constant used here.
      id = ResourceIds.id.container_accessory;
      View containerAccessory = ViewBindings.findChildViewById(rootView, id);
      if (containerAccessory == null) {
        break missingId;
      }
      DeviceTrueWirelessContainerAccessoryBinding binding_containerAccessory = DeviceTrueWirelessContainerAccessoryBinding.bind(containerAccessory);

      id = ResourceIds.id.container_noise_control;
      View containerNoiseControl = ViewBindings.findChildViewById(rootView, id);
      if (containerNoiseControl == null) {
        break missingId;
      }
      DeviceContainerNoiseControlBinding binding_containerNoiseControl = DeviceContainerNoiseControlBinding.bind(containerNoiseControl);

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
      DeviceContainerPersonalizeBinding binding_containerPersonalize = DeviceContainerPersonalizeBinding.bind(containerPersonalize);

      id = ResourceIds.id.container_reset;
      View containerReset = ViewBindings.findChildViewById(rootView, id);
      if (containerReset == null) {
        break missingId;
      }
      DeviceContainerResetBinding binding_containerReset = DeviceContainerResetBinding.bind(containerReset);

      id = ResourceIds.id.device_apollo_prop_new_guideline_v1;
      Guideline deviceApolloPropNewGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceApolloPropNewGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_apollo_prop_new_guideline_v2;
      Guideline deviceApolloPropNewGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceApolloPropNewGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_apollo_prop_new_guideline_v3;
      Guideline deviceApolloPropNewGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceApolloPropNewGuidelineV3 == null) {
        break missingId;
      }

      // Example: if deviceImage is missing, every earlier lookup and nested bind has already run,
      // id equals ResourceIds.id.deviceImage when the break fires, and the exception names that ID
      // while the earlier results are dropped.
      id = ResourceIds.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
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
      DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);

      // The constant name header_Section must match the layout ID exactly, mixed case included.
      id = ResourceIds.id.header_Section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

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

      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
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

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list, since several neighbouring parameters share a type.
      return new DeviceApolloPropNewBinding((NestedScrollView) rootView, ambienceLabel,
          ambienceStatus, binding_appBar, binding_bannerContainer,
          binding_batteryLeftContainer, binding_batteryRightContainer,
          binding_containerAccessory, binding_containerNoiseControl, binding_containerPausePlus,
          binding_containerPersonalize, binding_containerReset, deviceApolloPropNewGuidelineV1,
          deviceApolloPropNewGuidelineV2, deviceApolloPropNewGuidelineV3, deviceImage,
          deviceNameText, divider1, binding_fwLinkContainer, headerSection, layoutAnc,
          separatorBottom, textAccessory, textHeader, textNoiseControl, textPersonalize);
    }
    // Reached only through a break. The local missingId does not clash with the block label
    // because labels have their own namespace, and getResourceName turns the numeric ID into its
    // full package:type/entry name, throwing Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
