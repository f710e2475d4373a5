/*
 * Binds the views of the pause-plus container layout to typed fields so callers reach them without
 * repeated ID lookups. Either inflate method builds the view tree and hands its root to bind,
 * which finds each required child and then calls the private constructor. bind can also wrap a
 * tree that was inflated elsewhere. Once built, the binding only holds references and never looks
 * views up again.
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

public final class DeviceContainerPausePlusBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout, so a root of any other class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline deviceContainerPausePlusGuidelineV1;

  @NonNull
  public final Guideline deviceContainerPausePlusGuidelineV2;

  @NonNull
  public final TextView deviceTipText;

  @NonNull
  public final SwitchCompat switchPausePlus;

  @NonNull
  public static DeviceContainerPausePlusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no parent-specific layout parameters, and the
    // returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerPausePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.device_container_pause_plus, parent, false);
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
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private DeviceContainerPausePlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline deviceContainerPausePlusGuidelineV1,
      @NonNull Guideline deviceContainerPausePlusGuidelineV2, @NonNull TextView deviceTipText,
      @NonNull SwitchCompat switchPausePlus) {
    this.rootView = rootView;
    this.deviceContainerPausePlusGuidelineV1 = deviceContainerPausePlusGuidelineV1;
    this.deviceContainerPausePlusGuidelineV2 = deviceContainerPausePlusGuidelineV2;
    this.deviceTipText = deviceTipText;
    this.switchPausePlus = switchPausePlus;
  }

  @NonNull
  public static DeviceContainerPausePlusBinding bind(@NonNull View rootView) {
    // The last ID looked up names the view that was not found.
    int id;
    // Lookups stop at the first missing view. For example, if both guidelines are found but
    // deviceTipText is not, the break at its check leaves id equal to deviceTipText's ID, and
    // switchPausePlus is never searched.
    missingId: {
      id = ResourceIds.id.device_container_pause_plus_guideline_v1;
      // The lookup result is cast to the assigned type, so a view of another class under this ID
      // fails with a ClassCastException.
      Guideline deviceContainerPausePlusGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerPausePlusGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_container_pause_plus_guideline_v2;
      Guideline deviceContainerPausePlusGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerPausePlusGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceTipText;
      TextView deviceTipText = ViewBindings.findChildViewById(rootView, id);
      if (deviceTipText == null) {
        break missingId;
      }

      id = ResourceIds.id.switchPausePlus;
      SwitchCompat switchPausePlus = ViewBindings.findChildViewById(rootView, id);
      if (switchPausePlus == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new DeviceContainerPausePlusBinding((ConstraintLayout) rootView,
          deviceContainerPausePlusGuidelineV1, deviceContainerPausePlusGuidelineV2, deviceTipText,
          switchPausePlus);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. It
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
