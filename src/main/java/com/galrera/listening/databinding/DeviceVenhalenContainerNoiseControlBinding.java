/*
 * Wraps the device_venhalen_container_noise_control layout, rooted at a ConstraintLayout, in typed
 * fields for its text labels, images, a CustomSeekBarWithIntervals, a SwitchCompat and four
 * guidelines. inflate builds the view tree and hands its root to bind. bind may also be called
 * directly on an already inflated root, as DeviceVanhalenPropBinding does with the view it finds
 * under container_noise_control. Lookups run in field order, and the first child not found stops
 * everything with a NullPointerException naming its resource, so a partly filled binding is never
 * returned.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals;

/**
 * All references are final and set once, so one instance always describes a single view tree.
 */
public final class DeviceVenhalenContainerNoiseControlBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after a cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chibiANCText;

  @NonNull
  public final TextView chibiANCTextItem;

  @NonNull
  public final TextView chibiANCTextItemValue;

  @NonNull
  public final TextView chibiAmbienceText;

  @NonNull
  public final TextView chibiByPassText;

  @NonNull
  public final TextView chibiEnvironmentLevel;

  /**
   * Typed as CustomSeekBarWithIntervals, so callers use its own methods without casting.
   */
  @NonNull
  public final CustomSeekBarWithIntervals chibiEnvironmentLevelSeekbar;

  @NonNull
  public final TextView chibiNoiseDivider;

  /**
   * The four Guideline fields are required like every other child even though they only position
   * other views through constraints.
   */
  @NonNull
  public final Guideline deviceVenhalenContainerNoiseControlGuidelineV1;

  @NonNull
  public final Guideline deviceVenhalenContainerNoiseControlGuidelineV2;

  @NonNull
  public final Guideline deviceVenhalenContainerNoiseControlGuidelineV3;

  @NonNull
  public final Guideline deviceVenhalenContainerNoiseControlGuidelineV4;

  @NonNull
  public final ImageView imgChibiANC;

  @NonNull
  public final ImageView imgChibiAmbience;

  @NonNull
  public final ImageView imgChibiByPass;

  @NonNull
  public final TextView vhNoiseDivider1;

  /**
   * Typed as SwitchCompat, so callers can read and set its checked state directly.
   */
  @NonNull
  public final SwitchCompat vhSwitchHearMyselfOnCalls;

  /**
   * Private; bind calls it only after every child has been found.
   */
  private DeviceVenhalenContainerNoiseControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chibiANCText, @NonNull TextView chibiANCTextItem,
      @NonNull TextView chibiANCTextItemValue, @NonNull TextView chibiAmbienceText,
      @NonNull TextView chibiByPassText, @NonNull TextView chibiEnvironmentLevel,
      @NonNull CustomSeekBarWithIntervals chibiEnvironmentLevelSeekbar,
      @NonNull TextView chibiNoiseDivider,
      @NonNull Guideline deviceVenhalenContainerNoiseControlGuidelineV1,
      @NonNull Guideline deviceVenhalenContainerNoiseControlGuidelineV2,
      @NonNull Guideline deviceVenhalenContainerNoiseControlGuidelineV3,
      @NonNull Guideline deviceVenhalenContainerNoiseControlGuidelineV4,
      @NonNull ImageView imgChibiANC, @NonNull ImageView imgChibiAmbience,
      @NonNull ImageView imgChibiByPass, @NonNull TextView vhNoiseDivider1,
      @NonNull SwitchCompat vhSwitchHearMyselfOnCalls) {
    this.rootView = rootView;
    this.chibiANCText = chibiANCText;
    this.chibiANCTextItem = chibiANCTextItem;
    this.chibiANCTextItemValue = chibiANCTextItemValue;
    this.chibiAmbienceText = chibiAmbienceText;
    this.chibiByPassText = chibiByPassText;
    this.chibiEnvironmentLevel = chibiEnvironmentLevel;
    this.chibiEnvironmentLevelSeekbar = chibiEnvironmentLevelSeekbar;
    this.chibiNoiseDivider = chibiNoiseDivider;
    this.deviceVenhalenContainerNoiseControlGuidelineV1 = deviceVenhalenContainerNoiseControlGuidelineV1;
    this.deviceVenhalenContainerNoiseControlGuidelineV2 = deviceVenhalenContainerNoiseControlGuidelineV2;
    this.deviceVenhalenContainerNoiseControlGuidelineV3 = deviceVenhalenContainerNoiseControlGuidelineV3;
    this.deviceVenhalenContainerNoiseControlGuidelineV4 = deviceVenhalenContainerNoiseControlGuidelineV4;
    this.imgChibiANC = imgChibiANC;
    this.imgChibiAmbience = imgChibiAmbience;
    this.imgChibiByPass = imgChibiByPass;
    this.vhNoiseDivider1 = vhNoiseDivider1;
    this.vhSwitchHearMyselfOnCalls = vhSwitchHearMyselfOnCalls;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, leaving placement of the root to the caller.
   */
  @NonNull
  public static DeviceVenhalenContainerNoiseControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceVenhalenContainerNoiseControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields LayoutParams matching the parent
    // while returning this layout's own root. With true the inflater would return the parent, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(ResourceIds.layout.device_venhalen_container_noise_control, parent, false);
    // Asking for attachment requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the returned root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DeviceVenhalenContainerNoiseControlBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Break target for every failed lookup; the return inside is reached only when all seventeen
    // children exist.
    missingId: {
      // Setting id before each lookup keeps the failing id available after a break. For example,
      // if the first eight children exist but the v1 guideline does not, id still holds
      // device_venhalen_container_noise_control_guideline_v1 when control leaves the block.
      id = ResourceIds.id.chibiANCText;
      TextView chibiANCText = ViewBindings.findChildViewById(rootView, id);
      if (chibiANCText == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiANCTextItem;
      TextView chibiANCTextItem = ViewBindings.findChildViewById(rootView, id);
      if (chibiANCTextItem == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiANCTextItemValue;
      TextView chibiANCTextItemValue = ViewBindings.findChildViewById(rootView, id);
      if (chibiANCTextItemValue == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiAmbienceText;
      TextView chibiAmbienceText = ViewBindings.findChildViewById(rootView, id);
      if (chibiAmbienceText == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiByPassText;
      TextView chibiByPassText = ViewBindings.findChildViewById(rootView, id);
      if (chibiByPassText == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiEnvironmentLevel;
      TextView chibiEnvironmentLevel = ViewBindings.findChildViewById(rootView, id);
      if (chibiEnvironmentLevel == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiEnvironmentLevelSeekbar;
      // The generic lookup result is cast to CustomSeekBarWithIntervals at this assignment, so a
      // view of another class under this id throws ClassCastException instead of a null-check
      // failure.
      CustomSeekBarWithIntervals chibiEnvironmentLevelSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chibiEnvironmentLevelSeekbar == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiNoiseDivider;
      TextView chibiNoiseDivider = ViewBindings.findChildViewById(rootView, id);
      if (chibiNoiseDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.device_venhalen_container_noise_control_guideline_v1;
      Guideline deviceVenhalenContainerNoiseControlGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVenhalenContainerNoiseControlGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_venhalen_container_noise_control_guideline_v2;
      Guideline deviceVenhalenContainerNoiseControlGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVenhalenContainerNoiseControlGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_venhalen_container_noise_control_guideline_v3;
      Guideline deviceVenhalenContainerNoiseControlGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVenhalenContainerNoiseControlGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_venhalen_container_noise_control_guideline_v4;
      Guideline deviceVenhalenContainerNoiseControlGuidelineV4 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVenhalenContainerNoiseControlGuidelineV4 == null) {
        break missingId;
      }

      id = ResourceIds.id.imgChibiANC;
      ImageView imgChibiANC = ViewBindings.findChildViewById(rootView, id);
      if (imgChibiANC == null) {
        break missingId;
      }

      id = ResourceIds.id.imgChibiAmbience;
      ImageView imgChibiAmbience = ViewBindings.findChildViewById(rootView, id);
      if (imgChibiAmbience == null) {
        break missingId;
      }

      id = ResourceIds.id.imgChibiByPass;
      ImageView imgChibiByPass = ViewBindings.findChildViewById(rootView, id);
      if (imgChibiByPass == null) {
        break missingId;
      }

      id = ResourceIds.id.vhNoiseDivider1;
      TextView vhNoiseDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vhNoiseDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.vhSwitchHearMyselfOnCalls;
      // Last lookup; once the switch is found, control falls through to the constructor call.
      SwitchCompat vhSwitchHearMyselfOnCalls = ViewBindings.findChildViewById(rootView, id);
      if (vhSwitchHearMyselfOnCalls == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException
      // even though all children were found.
      return new DeviceVenhalenContainerNoiseControlBinding((ConstraintLayout) rootView, chibiANCText,
          chibiANCTextItem, chibiANCTextItemValue, chibiAmbienceText, chibiByPassText,
          chibiEnvironmentLevel, chibiEnvironmentLevelSeekbar, chibiNoiseDivider,
          deviceVenhalenContainerNoiseControlGuidelineV1,
          deviceVenhalenContainerNoiseControlGuidelineV2,
          deviceVenhalenContainerNoiseControlGuidelineV3,
          deviceVenhalenContainerNoiseControlGuidelineV4, imgChibiANC, imgChibiAmbience,
          imgChibiByPass, vhNoiseDivider1, vhSwitchHearMyselfOnCalls);
    }
    // Reached only by a break. id holds the first missing child's id, and getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // When this container is bound from DeviceVanhalenPropBinding.bind, this exception passes
    // through that method unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
