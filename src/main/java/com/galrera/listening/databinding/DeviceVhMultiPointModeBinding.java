/*
 * Holds direct references to the views of the multi-point mode screen, whose root is a
 * NestedScrollView, so callers reach each view through a final field. Both inflate overloads build
 * the view tree and then pass its root to bind, and callers may also call bind on a root they
 * inflated themselves. bind looks up each required child by ID. It turns the included app bar and
 * power interval container into their own nested bindings. If any child is absent, it throws a
 * NullPointerException that names the first missing ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceVhMultiPointModeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceVhContainerMultiPointModeBinding containerPowerInterval;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV3;

  @NonNull
  public final TextView textPowerOffHeader;

  @NonNull
  public static DeviceVhMultiPointModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceVhMultiPointModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so parent only supplies layout parameters. The view
    // is added by hand below, and bind then runs on the same root whether or not it was attached.
    View root = inflater.inflate(ResourceIds.layout.device_vh_multi_point_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private DeviceVhMultiPointModeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarMainBinding appBar,
      @NonNull DeviceVhContainerMultiPointModeBinding containerPowerInterval,
      @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV3,
      @NonNull TextView textPowerOffHeader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerPowerInterval = containerPowerInterval;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.textPowerOffHeader = textPowerOffHeader;
  }

  @NonNull
  public static DeviceVhMultiPointModeBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it. Only a
    // complete set of views reaches the return inside. So when control leaves the block, id always
    // holds the ID that was not found.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // appBar is an included layout, so its child views are resolved by that layout's own bind,
      // which can throw its own missing-view error before the lookups below run.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.container_power_interval;
      View containerPowerInterval = ViewBindings.findChildViewById(rootView, id);
      if (containerPowerInterval == null) {
        break missingId;
      }
      // The container is handled the same way as the app bar. The found view is handed to its
      // nested binding, and the result is stored instead of the raw view.
      DeviceVhContainerMultiPointModeBinding binding_containerPowerInterval = DeviceVhContainerMultiPointModeBinding.bind(containerPowerInterval);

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

      id = ResourceIds.id.guideline_v3;
      Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_power_off_header;
      TextView textPowerOffHeader = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOffHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView. A root of any other type fails
      // here with a ClassCastException rather than the missing-view error.
      return new DeviceVhMultiPointModeBinding((NestedScrollView) rootView, binding_appBar,
          binding_containerPowerInterval, guidelineV1, guidelineV2, guidelineV3,
          textPowerOffHeader);
    }
    // getResourceName turns the numeric ID into its full name in the form package:type/entry. For
    // example, a missing guideline_v3 is reported by its entry name rather than as an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
