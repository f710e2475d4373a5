/*
 * Wraps a noise-control container whose root is a ConstraintLayout, giving typed access to its
 * texts, a seek bar, four guidelines and three images. Unlike the screen bindings, it has no
 * included layouts, so every field is a plain view found directly under the root. The inflate
 * overloads inflate the layout and pass the root to bind, and callers may also call bind directly
 * on a root they already have. bind checks fifteen children in a fixed order before building the
 * object, and the first absent one triggers a NullPointerException carrying its resource name.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals;

public final class DeviceChibiContainerNoiseControlBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind supplies it by casting the view it
   * receives.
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
   * Typed as CustomSeekBarWithIntervals, so the view found under chibiEnvironmentLevelSeekbar must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomSeekBarWithIntervals chibiEnvironmentLevelSeekbar;

  @NonNull
  public final TextView chibiNoiseDivider;

  /**
   * The four guidelines are looked up and exposed like any other child, and each must be present
   * for bind to succeed.
   */
  @NonNull
  public final Guideline deviceChibiContainerNoiseControlGuidelineV1;

  @NonNull
  public final Guideline deviceChibiContainerNoiseControlGuidelineV2;

  @NonNull
  public final Guideline deviceChibiContainerNoiseControlGuidelineV3;

  @NonNull
  public final Guideline deviceChibiContainerNoiseControlGuidelineV4;

  /**
   * The three image fields are checked last in bind, so their absence is reported only after every
   * text, the seek bar and the guidelines are found.
   */
  @NonNull
  public final ImageView imgChibiANC;

  @NonNull
  public final ImageView imgChibiAmbience;

  @NonNull
  public final ImageView imgChibiByPass;

  @NonNull
  public static DeviceChibiContainerNoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiContainerNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the root returned here is the layout's own
    // root and can be passed straight to bind.
    View root = inflater.inflate(ResourceIds.layout.device_chibi_container_noise_control, parent, false);
    // When attaching is requested the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DeviceChibiContainerNoiseControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chibiANCText, @NonNull TextView chibiANCTextItem,
      @NonNull TextView chibiANCTextItemValue, @NonNull TextView chibiAmbienceText,
      @NonNull TextView chibiByPassText, @NonNull TextView chibiEnvironmentLevel,
      @NonNull CustomSeekBarWithIntervals chibiEnvironmentLevelSeekbar,
      @NonNull TextView chibiNoiseDivider,
      @NonNull Guideline deviceChibiContainerNoiseControlGuidelineV1,
      @NonNull Guideline deviceChibiContainerNoiseControlGuidelineV2,
      @NonNull Guideline deviceChibiContainerNoiseControlGuidelineV3,
      @NonNull Guideline deviceChibiContainerNoiseControlGuidelineV4,
      @NonNull ImageView imgChibiANC, @NonNull ImageView imgChibiAmbience,
      @NonNull ImageView imgChibiByPass) {
    this.rootView = rootView;
    this.chibiANCText = chibiANCText;
    this.chibiANCTextItem = chibiANCTextItem;
    this.chibiANCTextItemValue = chibiANCTextItemValue;
    this.chibiAmbienceText = chibiAmbienceText;
    this.chibiByPassText = chibiByPassText;
    this.chibiEnvironmentLevel = chibiEnvironmentLevel;
    this.chibiEnvironmentLevelSeekbar = chibiEnvironmentLevelSeekbar;
    this.chibiNoiseDivider = chibiNoiseDivider;
    this.deviceChibiContainerNoiseControlGuidelineV1 = deviceChibiContainerNoiseControlGuidelineV1;
    this.deviceChibiContainerNoiseControlGuidelineV2 = deviceChibiContainerNoiseControlGuidelineV2;
    this.deviceChibiContainerNoiseControlGuidelineV3 = deviceChibiContainerNoiseControlGuidelineV3;
    this.deviceChibiContainerNoiseControlGuidelineV4 = deviceChibiContainerNoiseControlGuidelineV4;
    this.imgChibiANC = imgChibiANC;
    this.imgChibiAmbience = imgChibiAmbience;
    this.imgChibiByPass = imgChibiByPass;
  }

  @NonNull
  public static DeviceChibiContainerNoiseControlBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before searching, and a failed search breaks out with that
      // ID still in place; if only imgChibiByPass is absent, all fourteen earlier lookups pass and
      // id holds imgChibiByPass at the break.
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
      // The found view is cast to the variable's type, so a view with this ID of a different class
      // throws ClassCastException rather than breaking out.
      CustomSeekBarWithIntervals chibiEnvironmentLevelSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chibiEnvironmentLevelSeekbar == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiNoiseDivider;
      TextView chibiNoiseDivider = ViewBindings.findChildViewById(rootView, id);
      if (chibiNoiseDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_container_noise_control_guideline_v1;
      Guideline deviceChibiContainerNoiseControlGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiContainerNoiseControlGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_container_noise_control_guideline_v2;
      Guideline deviceChibiContainerNoiseControlGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiContainerNoiseControlGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_container_noise_control_guideline_v3;
      Guideline deviceChibiContainerNoiseControlGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiContainerNoiseControlGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_container_noise_control_guideline_v4;
      Guideline deviceChibiContainerNoiseControlGuidelineV4 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiContainerNoiseControlGuidelineV4 == null) {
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

      // Reached only after all fifteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new DeviceChibiContainerNoiseControlBinding((ConstraintLayout) rootView, chibiANCText,
          chibiANCTextItem, chibiANCTextItemValue, chibiAmbienceText, chibiByPassText,
          chibiEnvironmentLevel, chibiEnvironmentLevelSeekbar, chibiNoiseDivider,
          deviceChibiContainerNoiseControlGuidelineV1, deviceChibiContainerNoiseControlGuidelineV2,
          deviceChibiContainerNoiseControlGuidelineV3, deviceChibiContainerNoiseControlGuidelineV4,
          imgChibiANC, imgChibiAmbience, imgChibiByPass);
    }
    // Reached only through a break; the ID saved in id is resolved to its package:type/entry name
    // and placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
