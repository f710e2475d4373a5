/*
 * Connects one inflated screen layout to typed references for its child views, so callers can
 * reach them without looking ids up again. `inflate` builds the view tree from the layout
 * resource, attaching it to the parent only when asked, and then hands it to `bind`. `bind` looks
 * up each required child by id in a fixed order. It wraps included sub-layouts in their own
 * binding objects, and it throws as soon as any child is missing. If every lookup succeeds, `bind`
 * passes all references to the private constructor, which stores them in final fields, so a built
 * instance never changes what it points to.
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

/**
 * Instances come only from `bind`, directly or through `inflate`, because the constructor is
 * private; every public field is filled once and never reassigned.
 */
public final class DeviceTelstarPropNewBinding implements ViewBinding {
  /**
   * This is the view that `bind` received, cast to `NestedScrollView`, so the layout's root must
   * be that type or `bind` fails with a `ClassCastException` at the final step.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  /**
   * Holds a nested binding object rather than a `View`, built by `AppBarMainBinding.bind` on the
   * child found under the `appBar` id.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Both battery fields share one binding type but wrap two different children, found under the
   * left and right ids respectively.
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
  public final DeviceContainerTelstarPersonalizeBinding containerPersonalize;

  @NonNull
  public final DeviceContainerResetBinding containerReset;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  /**
   * The three guidelines are looked up and checked like any other child, so removing one from the
   * layout makes `bind` throw.
   */
  @NonNull
  public final Guideline deviceTelstarPropNewGuidelineV1;

  @NonNull
  public final Guideline deviceTelstarPropNewGuidelineV2;

  @NonNull
  public final Guideline deviceTelstarPropNewGuidelineV3;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAnc;

  /**
   * Typed as a plain `View`, so the lookup accepts any view class under this id.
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
   * Stores its arguments without checking them; it relies on `bind` having already rejected any
   * null lookup.
   */
  private DeviceTelstarPropNewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ambienceLabel, @NonNull TextView ambienceStatus,
      @NonNull AppBarMainBinding appBar, @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
      @NonNull DeviceTelstarBatteryBinding batteryRightContainer,
      @NonNull DeviceTrueWirelessContainerAccessoryBinding containerAccessory,
      @NonNull DeviceContainerNoiseControlBinding containerNoiseControl,
      @NonNull DeviceContainerTelstarPersonalizeBinding containerPersonalize,
      @NonNull DeviceContainerResetBinding containerReset, @NonNull ImageView deviceImage,
      @NonNull TextView deviceNameText, @NonNull Guideline deviceTelstarPropNewGuidelineV1,
      @NonNull Guideline deviceTelstarPropNewGuidelineV2,
      @NonNull Guideline deviceTelstarPropNewGuidelineV3, @NonNull TextView divider1,
      @NonNull DeviceFwAvailableBinding fwLinkContainer, @NonNull RelativeLayout layoutAnc,
      @NonNull View separatorBottom, @NonNull TextView textAccessory,
      @NonNull TextView textNoiseControl, @NonNull TextView textPersonalize) {
    this.rootView = rootView;
    this.ambienceLabel = ambienceLabel;
    this.ambienceStatus = ambienceStatus;
    this.appBar = appBar;
    this.batteryLeftContainer = batteryLeftContainer;
    this.batteryRightContainer = batteryRightContainer;
    this.containerAccessory = containerAccessory;
    this.containerNoiseControl = containerNoiseControl;
    this.containerPersonalize = containerPersonalize;
    this.containerReset = containerReset;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
    this.deviceTelstarPropNewGuidelineV1 = deviceTelstarPropNewGuidelineV1;
    this.deviceTelstarPropNewGuidelineV2 = deviceTelstarPropNewGuidelineV2;
    this.deviceTelstarPropNewGuidelineV3 = deviceTelstarPropNewGuidelineV3;
    this.divider1 = divider1;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAnc = layoutAnc;
    this.separatorBottom = separatorBottom;
    this.textAccessory = textAccessory;
    this.textNoiseControl = textNoiseControl;
    this.textPersonalize = textPersonalize;
  }

  /**
   * Returns the same scroll view for the whole life of this binding, satisfying the `ViewBinding`
   * contract.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree is detached and its root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static DeviceTelstarPropNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTelstarPropNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the parent
    // is used only to generate layout parameters for the root. When `attachToParent` is true,
    // `parent` must be non-null, or `addView` throws.
    View root = inflater.inflate(ResourceIds.layout.device_telstar_prop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child is reported only after the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Requires the root of this layout. Each lookup first stores its id in `id`, so a failure can
   * report exactly which child was missing.
   */
  @NonNull
  public static DeviceTelstarPropNewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id to report it.
    int id;
    // The labeled block stands in for a sequence of early exits. Each `break` skips the rest of
    // the lookups, including the return, and falls through to the error report below with `id`
    // still holding the failing id.
    missingId: {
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
      // Each nested binding is built as soon as its container is found, so an error from inside
      // that included layout surfaces before the later children of this layout are checked.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.batteryLeftContainer;
      View batteryLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeftContainer == null) {
        break missingId;
      }
      // Called on the left container view; the right one below gets a separate instance of the
      // same binding class.
      DeviceTelstarBatteryBinding binding_batteryLeftContainer = DeviceTelstarBatteryBinding.bind(batteryLeftContainer);

      id = ResourceIds.id.batteryRightContainer;
      View batteryRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryRightContainer == null) {
        break missingId;
      }
      DeviceTelstarBatteryBinding binding_batteryRightContainer = DeviceTelstarBatteryBinding.bind(batteryRightContainer);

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

      id = ResourceIds.id.container_personalize;
      View containerPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (containerPersonalize == null) {
        break missingId;
      }
      DeviceContainerTelstarPersonalizeBinding binding_containerPersonalize = DeviceContainerTelstarPersonalizeBinding.bind(containerPersonalize);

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

      id = ResourceIds.id.deviceNameText;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      // The lookup result is assigned to a `Guideline` variable through the generic return type of
      // `findChildViewById`, so a view of another class under this id would fail with a cast error
      // rather than a null.
      id = ResourceIds.id.device_telstar_prop_new_guideline_v1;
      Guideline deviceTelstarPropNewGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTelstarPropNewGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_telstar_prop_new_guideline_v2;
      Guideline deviceTelstarPropNewGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTelstarPropNewGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_telstar_prop_new_guideline_v3;
      Guideline deviceTelstarPropNewGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTelstarPropNewGuidelineV3 == null) {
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
      // Like the other included layouts, this child is found as a plain `View` and only then
      // wrapped in its own binding.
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

      // Reached only when all twenty lookups returned non-null, so every constructor argument is
      // non-null here.
      return new DeviceTelstarPropNewBinding((NestedScrollView) rootView, ambienceLabel,
          ambienceStatus, binding_appBar, binding_batteryLeftContainer, binding_batteryRightContainer,
          binding_containerAccessory, binding_containerNoiseControl, binding_containerPersonalize,
          binding_containerReset, deviceImage, deviceNameText, deviceTelstarPropNewGuidelineV1,
          deviceTelstarPropNewGuidelineV2, deviceTelstarPropNewGuidelineV3, divider1,
          binding_fwLinkContainer, layoutAnc, separatorBottom, textAccessory, textNoiseControl,
          textPersonalize);
    }
    // Turns the numeric id left by the failing lookup into its full resource name. For example, a
    // missing `text_personalize` child is reported under that entry's name, not as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children are signalled with an exception, never with a partly filled binding or a
    // null return, so callers need no null checks on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
