/*
 * Wraps the inflated personalize container layout and exposes its eight required child views as
 * public final fields on a ConstraintLayout root. Both inflate overloads load the layout resource
 * and pass the root to bind. bind looks up each child by id in a fixed order and throws on the
 * first one that is absent. Only bind calls the private constructor, so every instance holds all
 * eight views, and callers then read the fields or call getRoot.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceContainerTelstarPersonalizeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its type is ConstraintLayout because bind casts the given view to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final Guideline guidelinePersonalizeV1;

  @NonNull
  public final Guideline guidelinePersonalizeV2;

  @NonNull
  public final TextView lowBatteryNotification;

  @NonNull
  public final TextView textItemEarphonesConnected;

  @NonNull
  public final TextView textItemEarphonesName;

  @NonNull
  public final TextView textItemPromptsNTones;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private DeviceContainerTelstarPersonalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull Guideline guidelinePersonalizeV1, @NonNull Guideline guidelinePersonalizeV2,
      @NonNull TextView lowBatteryNotification, @NonNull TextView textItemEarphonesConnected,
      @NonNull TextView textItemEarphonesName, @NonNull TextView textItemPromptsNTones) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.guidelinePersonalizeV1 = guidelinePersonalizeV1;
    this.guidelinePersonalizeV2 = guidelinePersonalizeV2;
    this.lowBatteryNotification = lowBatteryNotification;
    this.textItemEarphonesConnected = textItemEarphonesConnected;
    this.textItemEarphonesName = textItemEarphonesName;
    this.textItemPromptsNTones = textItemPromptsNTones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceContainerTelstarPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams and the
    // view is not attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerTelstarPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that fit it. The inflater never
    // attaches the view; attaching happens separately below through addView.
    View root = inflater.inflate(ResourceIds.layout.device_container_telstar_personalize, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceContainerTelstarPersonalizeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out to the error path after the block, and only a
    // full pass reaches the return.
    missingId: {
      // Lookups run in field order, so when several views are missing, the first in this order is
      // reported. For example, with divider3 and low_battery_notification both absent, the message
      // names divider3.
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

      id = ResourceIds.id.low_battery_notification;
      TextView lowBatteryNotification = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryNotification == null) {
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

      // rootView must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // even after every lookup has passed.
      return new DeviceContainerTelstarPersonalizeBinding((ConstraintLayout) rootView, divider2,
          divider3, guidelinePersonalizeV1, guidelinePersonalizeV2, lowBatteryNotification,
          textItemEarphonesConnected, textItemEarphonesName, textItemPromptsNTones);
    }
    // id still holds the value of the failed lookup, so the message names exactly that view, in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
