/*
 * Binds a ConstraintLayout section holding a divider TextView, two guidelines, a
 * CustomSeekBarWithIntervals, a SwitchCompat and a level TextView, and exposes each as a typed,
 * non-null field. inflate loads the layout and passes the root to bind, which looks up the six
 * children in order. The binding is built only once all six are found; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DeviceContainerNoiseControlBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceContainerNoiseControlDividerPersonalize1;

  @NonNull
  public final Guideline deviceContainerNoiseControlGuidelineV1;

  @NonNull
  public final Guideline deviceContainerNoiseControlGuidelineV2;

  @NonNull
  public final CustomSeekBarWithIntervals levelSeekbar;

  @NonNull
  public final SwitchCompat switchAmbience;

  @NonNull
  public final TextView textEnvironmentLevel;

  private DeviceContainerNoiseControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceContainerNoiseControlDividerPersonalize1,
      @NonNull Guideline deviceContainerNoiseControlGuidelineV1,
      @NonNull Guideline deviceContainerNoiseControlGuidelineV2,
      @NonNull CustomSeekBarWithIntervals levelSeekbar, @NonNull SwitchCompat switchAmbience,
      @NonNull TextView textEnvironmentLevel) {
    this.rootView = rootView;
    this.deviceContainerNoiseControlDividerPersonalize1 = deviceContainerNoiseControlDividerPersonalize1;
    this.deviceContainerNoiseControlGuidelineV1 = deviceContainerNoiseControlGuidelineV1;
    this.deviceContainerNoiseControlGuidelineV2 = deviceContainerNoiseControlGuidelineV2;
    this.levelSeekbar = levelSeekbar;
    this.switchAmbience = switchAmbience;
    this.textEnvironmentLevel = textEnvironmentLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceContainerNoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The separate addView does so when asked, and a true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(ResourceIds.layout.device_container_noise_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceContainerNoiseControlBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the view that was not found. For example, with
    // switchAmbience absent, the divider, both guidelines and levelSeekbar are found, and the
    // error names switchAmbience.
    missingId: {
      id = ResourceIds.id.device_container_noise_control_divider_personalize_1;
      TextView deviceContainerNoiseControlDividerPersonalize1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerNoiseControlDividerPersonalize1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_container_noise_control_guideline_v1;
      Guideline deviceContainerNoiseControlGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerNoiseControlGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_container_noise_control_guideline_v2;
      Guideline deviceContainerNoiseControlGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerNoiseControlGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.levelSeekbar;
      CustomSeekBarWithIntervals levelSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (levelSeekbar == null) {
        break missingId;
      }

      id = ResourceIds.id.switchAmbience;
      SwitchCompat switchAmbience = ViewBindings.findChildViewById(rootView, id);
      if (switchAmbience == null) {
        break missingId;
      }

      id = ResourceIds.id.text_environment_level;
      TextView textEnvironmentLevel = ViewBindings.findChildViewById(rootView, id);
      if (textEnvironmentLevel == null) {
        break missingId;
      }

      // Reachable only after all six lookups returned non-null; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new DeviceContainerNoiseControlBinding((ConstraintLayout) rootView,
          deviceContainerNoiseControlDividerPersonalize1, deviceContainerNoiseControlGuidelineV1,
          deviceContainerNoiseControlGuidelineV2, levelSeekbar, switchAmbience,
          textEnvironmentLevel);
    }
    // getResourceName turns the numeric ID into a readable name, used only in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
