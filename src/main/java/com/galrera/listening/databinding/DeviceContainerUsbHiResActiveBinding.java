/*
 * Binds the hi-res active container layout, whose ConstraintLayout root holds two text views and
 * two guidelines that callers read through public fields. Each inflate overload loads the layout
 * and hands the root to bind. bind checks the four ids in order and either builds the instance
 * through the private constructor or throws a NullPointerException naming the first missing id.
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

public final class DeviceContainerUsbHiResActiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView equalizerDisabledTxtDesc;

  @NonNull
  public final TextView equalizerDisabledTxtHeader;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  private DeviceContainerUsbHiResActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView equalizerDisabledTxtDesc, @NonNull TextView equalizerDisabledTxtHeader,
      @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2) {
    this.rootView = rootView;
    this.equalizerDisabledTxtDesc = equalizerDisabledTxtDesc;
    this.equalizerDisabledTxtHeader = equalizerDisabledTxtHeader;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceContainerUsbHiResActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape LayoutParams; the caller places getRoot() in a
    // container later.
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the one-argument overload, except that parent shapes the root's LayoutParams and,
   * when attachToParent is true, receives the root through addView. In that case parent must be
   * non-null.
   */
  @NonNull
  public static DeviceContainerUsbHiResActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.device_container_usb_hi_res_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceContainerUsbHiResActiveBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Order only affects which id is reported: the description text is checked first, then the
      // header, then guideline_v1, then guideline_v2.
      id = ResourceIds.id.equalizerDisabledTxtDesc;
      TextView equalizerDisabledTxtDesc = ViewBindings.findChildViewById(rootView, id);
      if (equalizerDisabledTxtDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.equalizerDisabledTxtHeader;
      TextView equalizerDisabledTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (equalizerDisabledTxtHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_v1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_v2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new DeviceContainerUsbHiResActiveBinding((ConstraintLayout) rootView,
          equalizerDisabledTxtDesc, equalizerDisabledTxtHeader, guidelineV1, guidelineV2);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
