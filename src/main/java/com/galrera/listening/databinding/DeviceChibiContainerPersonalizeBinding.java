/*
 * Binds the views of the device_chibi_container_personalize layout to typed public fields, so
 * callers reach them without repeated lookups. Both inflate methods build the tree and end in
 * bind, and bind can also be called on a root that is already inflated, as
 * DeviceChibiPropNewBinding does for its container_personalize child. bind fetches thirteen
 * required child views in a fixed order and constructs the object only when every one is present;
 * otherwise it throws, naming the first ID it could not find. All fields are final, so a binding
 * refers to the views of the one tree it was built from.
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

public final class DeviceChibiContainerPersonalizeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the given root
   * to ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chibiBatteryNPower;

  @NonNull
  public final TextView chibiBtnctrls;

  @NonNull
  public final TextView chibiBusyLightPrompt;

  @NonNull
  public final TextView chibiPersonalizeDivider1;

  @NonNull
  public final TextView chibiPersonalizeDivider2;

  @NonNull
  public final TextView chibiPersonalizeDivider3;

  @NonNull
  public final TextView chibiPersonalizeDivider4;

  @NonNull
  public final TextView chibiPromptsNTones;

  /**
   * The lookup result in bind is generic and cast to SwitchCompat at the assignment, so a view of
   * another class under this ID throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final SwitchCompat chibiSwitchBusyLight;

  @NonNull
  public final TextView chibiUsbAudioMode;

  @NonNull
  public final TextView chibiUsbAudioModeType;

  @NonNull
  public final Guideline guidelinePersonalizeV1;

  @NonNull
  public final Guideline guidelinePersonalizeV2;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private DeviceChibiContainerPersonalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chibiBatteryNPower, @NonNull TextView chibiBtnctrls,
      @NonNull TextView chibiBusyLightPrompt, @NonNull TextView chibiPersonalizeDivider1,
      @NonNull TextView chibiPersonalizeDivider2, @NonNull TextView chibiPersonalizeDivider3,
      @NonNull TextView chibiPersonalizeDivider4, @NonNull TextView chibiPromptsNTones,
      @NonNull SwitchCompat chibiSwitchBusyLight, @NonNull TextView chibiUsbAudioMode,
      @NonNull TextView chibiUsbAudioModeType, @NonNull Guideline guidelinePersonalizeV1,
      @NonNull Guideline guidelinePersonalizeV2) {
    this.rootView = rootView;
    this.chibiBatteryNPower = chibiBatteryNPower;
    this.chibiBtnctrls = chibiBtnctrls;
    this.chibiBusyLightPrompt = chibiBusyLightPrompt;
    this.chibiPersonalizeDivider1 = chibiPersonalizeDivider1;
    this.chibiPersonalizeDivider2 = chibiPersonalizeDivider2;
    this.chibiPersonalizeDivider3 = chibiPersonalizeDivider3;
    this.chibiPersonalizeDivider4 = chibiPersonalizeDivider4;
    this.chibiPromptsNTones = chibiPromptsNTones;
    this.chibiSwitchBusyLight = chibiSwitchBusyLight;
    this.chibiUsbAudioMode = chibiUsbAudioMode;
    this.chibiUsbAudioModeType = chibiUsbAudioModeType;
    this.guidelinePersonalizeV1 = guidelinePersonalizeV1;
    this.guidelinePersonalizeV2 = guidelinePersonalizeV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChibiContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root, and attachToRoot
    // is always false: with true, LayoutInflater would return the parent instead of the layout
    // root, and bind would search the wrong tree.
    View root = inflater.inflate(ResourceIds.layout.device_chibi_container_personalize, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceChibiContainerPersonalizeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after breaking out of the block, it holds the ID of
    // the view that was not found.
    int id;
    // The labeled block is the single failure exit: each null check breaks to the throw below and
    // skips the remaining lookups, so only the first missing view is reported even when several
    // are absent.
    missingId: {
      id = ResourceIds.id.chibiBatteryNPower;
      // findChildViewById searches the views under rootView, not rootView itself.
      TextView chibiBatteryNPower = ViewBindings.findChildViewById(rootView, id);
      if (chibiBatteryNPower == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiBtnctrls;
      TextView chibiBtnctrls = ViewBindings.findChildViewById(rootView, id);
      if (chibiBtnctrls == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiBusyLightPrompt;
      TextView chibiBusyLightPrompt = ViewBindings.findChildViewById(rootView, id);
      if (chibiBusyLightPrompt == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_personalize_divider1;
      TextView chibiPersonalizeDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (chibiPersonalizeDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_personalize_divider2;
      TextView chibiPersonalizeDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (chibiPersonalizeDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_personalize_divider3;
      TextView chibiPersonalizeDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (chibiPersonalizeDivider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_personalize_divider4;
      TextView chibiPersonalizeDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (chibiPersonalizeDivider4 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiPromptsNTones;
      TextView chibiPromptsNTones = ViewBindings.findChildViewById(rootView, id);
      if (chibiPromptsNTones == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiSwitchBusyLight;
      SwitchCompat chibiSwitchBusyLight = ViewBindings.findChildViewById(rootView, id);
      if (chibiSwitchBusyLight == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiUsbAudioMode;
      TextView chibiUsbAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (chibiUsbAudioMode == null) {
        break missingId;
      }

      id = ResourceIds.id.chibiUsbAudioModeType;
      TextView chibiUsbAudioModeType = ViewBindings.findChildViewById(rootView, id);
      if (chibiUsbAudioModeType == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_personalize_v1;
      Guideline guidelinePersonalizeV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePersonalizeV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_personalize_v2;
      Guideline guidelinePersonalizeV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePersonalizeV2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new DeviceChibiContainerPersonalizeBinding((ConstraintLayout) rootView,
          chibiBatteryNPower, chibiBtnctrls, chibiBusyLightPrompt, chibiPersonalizeDivider1,
          chibiPersonalizeDivider2, chibiPersonalizeDivider3, chibiPersonalizeDivider4,
          chibiPromptsNTones, chibiSwitchBusyLight, chibiUsbAudioMode, chibiUsbAudioModeType,
          guidelinePersonalizeV1, guidelinePersonalizeV2);
    }
    // Turns the numeric ID into its resource name; a missing chibiBusyLightPrompt, for example,
    // yields a message ending in the package-qualified name with id/chibiBusyLightPrompt. The
    // exception type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
