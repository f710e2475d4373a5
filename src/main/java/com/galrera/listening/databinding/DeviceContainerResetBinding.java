/*
 * Binds the reset container layout, which holds two guidelines and one text view, to final fields.
 * inflate builds the tree and passes it to bind. bind looks up the three children in order and
 * either returns a filled binding or throws an exception naming the first missing ID. The class
 * keeps no other state.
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

public final class DeviceContainerResetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a root of another
   * class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline deviceContainerResetGuidelineV1;

  @NonNull
  public final Guideline deviceContainerResetGuidelineV2;

  @NonNull
  public final TextView textItemReset;

  @NonNull
  public static DeviceContainerResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, without parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself. When attachToParent is true, the root is added
    // to the parent by hand, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.device_container_reset, parent, false);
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
   * Private so that only bind, after its null checks, can create an instance.
   */
  private DeviceContainerResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline deviceContainerResetGuidelineV1,
      @NonNull Guideline deviceContainerResetGuidelineV2, @NonNull TextView textItemReset) {
    this.rootView = rootView;
    this.deviceContainerResetGuidelineV1 = deviceContainerResetGuidelineV1;
    this.deviceContainerResetGuidelineV2 = deviceContainerResetGuidelineV2;
    this.textItemReset = textItemReset;
  }

  @NonNull
  public static DeviceContainerResetBinding bind(@NonNull View rootView) {
    // The last ID looked up names the view that was not found.
    int id;
    // Lookups go in order and stop at the first failure. For example, if
    // deviceContainerResetGuidelineV2 is missing, id holds its ID and textItemReset is never
    // searched.
    missingId: {
      id = ResourceIds.id.device_container_reset_guideline_v1;
      Guideline deviceContainerResetGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerResetGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_container_reset_guideline_v2;
      Guideline deviceContainerResetGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerResetGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_reset;
      TextView textItemReset = ViewBindings.findChildViewById(rootView, id);
      if (textItemReset == null) {
        break missingId;
      }

      // Runs only when all three views were found.
      return new DeviceContainerResetBinding((ConstraintLayout) rootView,
          deviceContainerResetGuidelineV1, deviceContainerResetGuidelineV2, textItemReset);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
