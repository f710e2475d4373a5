/*
 * Gives typed access to the thirteen child views of the personalize container layout: ten text
 * views, two guidelines and one switch. The inflate methods create that layout and delegate to
 * bind. bind checks each child in a fixed order and constructs the binding only when all of them
 * are present. A missing child ends bind with an exception naming it, so a caller never receives a
 * partly filled binding.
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

public final class DeviceContainerPersonalizeBinding implements ViewBinding {
  /**
   * Root of the tree. It is exposed only through getRoot and must be a ConstraintLayout for bind's
   * cast to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busyLightPromptTip;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final TextView divider4;

  @NonNull
  public final Guideline guidelinePersonalizeV1;

  @NonNull
  public final Guideline guidelinePersonalizeV2;

  /**
   * The only control here that is not a TextView or Guideline. bind needs a SwitchCompat, or a
   * subclass of it, under this ID.
   */
  @NonNull
  public final SwitchCompat switchBusyLight;

  @NonNull
  public final TextView textItemBatteryNPower;

  @NonNull
  public final TextView textItemBtnctrls;

  @NonNull
  public final TextView textItemEarphonesConnected;

  @NonNull
  public final TextView textItemEarphonesName;

  @NonNull
  public final TextView textItemPromptsNTones;

  @NonNull
  public static DeviceContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(ResourceIds.layout.device_container_personalize, parent, false);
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

  /**
   * Argument order matches the lookup order in bind. Because most parameters share the TextView
   * type, swapping two would still compile but would bind views to the wrong fields.
   */
  private DeviceContainerPersonalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busyLightPromptTip, @NonNull TextView divider1, @NonNull TextView divider2,
      @NonNull TextView divider3, @NonNull TextView divider4,
      @NonNull Guideline guidelinePersonalizeV1, @NonNull Guideline guidelinePersonalizeV2,
      @NonNull SwitchCompat switchBusyLight, @NonNull TextView textItemBatteryNPower,
      @NonNull TextView textItemBtnctrls, @NonNull TextView textItemEarphonesConnected,
      @NonNull TextView textItemEarphonesName, @NonNull TextView textItemPromptsNTones) {
    this.rootView = rootView;
    this.busyLightPromptTip = busyLightPromptTip;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.guidelinePersonalizeV1 = guidelinePersonalizeV1;
    this.guidelinePersonalizeV2 = guidelinePersonalizeV2;
    this.switchBusyLight = switchBusyLight;
    this.textItemBatteryNPower = textItemBatteryNPower;
    this.textItemBtnctrls = textItemBtnctrls;
    this.textItemEarphonesConnected = textItemEarphonesConnected;
    this.textItemEarphonesName = textItemEarphonesName;
    this.textItemPromptsNTones = textItemPromptsNTones;
  }

  @NonNull
  public static DeviceContainerPersonalizeBinding bind(@NonNull View rootView) {
    // The last ID looked up names the view that was not found.
    int id;
    // Thirteen lookups run in the order below, each setting id first. If, say, divider3 is absent,
    // the first three succeed and id is set to divider3's ID. The break then skips the remaining
    // nine lookups and the constructor.
    missingId: {
      id = ResourceIds.id.busyLightPromptTip;
      // The found view is cast to the assigned type, so a view of a different class under this ID
      // throws ClassCastException here.
      TextView busyLightPromptTip = ViewBindings.findChildViewById(rootView, id);
      if (busyLightPromptTip == null) {
        break missingId;
      }

      id = ResourceIds.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider4;
      TextView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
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

      // Like every lookup above, this searches beneath rootView by ID, and a null result counts as
      // missing.
      id = ResourceIds.id.switchBusyLight;
      SwitchCompat switchBusyLight = ViewBindings.findChildViewById(rootView, id);
      if (switchBusyLight == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_battery_n_power;
      TextView textItemBatteryNPower = ViewBindings.findChildViewById(rootView, id);
      if (textItemBatteryNPower == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_btnctrls;
      TextView textItemBtnctrls = ViewBindings.findChildViewById(rootView, id);
      if (textItemBtnctrls == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_earphones_connected;
      TextView textItemEarphonesConnected = ViewBindings.findChildViewById(rootView, id);
      if (textItemEarphonesConnected == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_earphones_name;
      TextView textItemEarphonesName = ViewBindings.findChildViewById(rootView, id);
      if (textItemEarphonesName == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_prompts_n_tones;
      TextView textItemPromptsNTones = ViewBindings.findChildViewById(rootView, id);
      if (textItemPromptsNTones == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. The cast requires the root
      // to be a ConstraintLayout.
      return new DeviceContainerPersonalizeBinding((ConstraintLayout) rootView, busyLightPromptTip,
          divider1, divider2, divider3, divider4, guidelinePersonalizeV1, guidelinePersonalizeV2,
          switchBusyLight, textItemBatteryNPower, textItemBtnctrls, textItemEarphonesConnected,
          textItemEarphonesName, textItemPromptsNTones);
    }
    // The resource name makes the message readable. getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
