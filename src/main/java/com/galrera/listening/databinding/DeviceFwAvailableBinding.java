/*
 * Binds the device_fw_available layout, a ConstraintLayout root with two guidelines and the
 * textFirmwareLink text view, so callers can read them as final fields. The inflate overloads
 * create the layout unattached and pass it to bind. DeviceDenaliPropNewBinding calls bind directly
 * on the view it finds under fwLinkContainer. bind checks the three ids in a fixed order and
 * throws, naming the first one it cannot find.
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

public final class DeviceFwAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline deviceFwAvailableGuidelineV1;

  @NonNull
  public final Guideline deviceFwAvailableGuidelineV2;

  @NonNull
  public final TextView textFirmwareLink;

  @NonNull
  public static DeviceFwAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFwAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts.
    // parent, when given, supplies layout params and receives the view below only if
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.device_fw_available, parent, false);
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

  private DeviceFwAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline deviceFwAvailableGuidelineV1,
      @NonNull Guideline deviceFwAvailableGuidelineV2, @NonNull TextView textFirmwareLink) {
    this.rootView = rootView;
    this.deviceFwAvailableGuidelineV1 = deviceFwAvailableGuidelineV1;
    this.deviceFwAvailableGuidelineV2 = deviceFwAvailableGuidelineV2;
    this.textFirmwareLink = textFirmwareLink;
  }

  @NonNull
  public static DeviceFwAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed. For example, with both guidelines present but no textFirmwareLink, the message names
    // textFirmwareLink.
    missingId: {
      id = ResourceIds.id.device_fw_available_guideline_v1;
      Guideline deviceFwAvailableGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceFwAvailableGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_fw_available_guideline_v2;
      Guideline deviceFwAvailableGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceFwAvailableGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.textFirmwareLink;
      TextView textFirmwareLink = ViewBindings.findChildViewById(rootView, id);
      if (textFirmwareLink == null) {
        break missingId;
      }

      // The passed view must be the ConstraintLayout root itself, or this cast throws
      // ClassCastException.
      return new DeviceFwAvailableBinding((ConstraintLayout) rootView,
          deviceFwAvailableGuidelineV1, deviceFwAvailableGuidelineV2, textFirmwareLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
