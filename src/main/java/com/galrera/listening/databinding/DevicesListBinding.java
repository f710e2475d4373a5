/*
 * Wraps a device list screen with a LinearLayout root, holding the included app bar's binding and
 * the RecyclerView that shows the devices. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves both children and throws a NullPointerException naming the first
 * absent ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public static DevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only provides layout parameters. The view is then
    // added on request, and bind receives the same root in both cases.
    View root = inflater.inflate(ResourceIds.layout.devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DevicesListBinding(@NonNull LinearLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull RecyclerView devicesList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.devicesList = devicesList;
  }

  @NonNull
  public static DevicesListBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // The labeled block exits early on the first missing view, leaving that view's ID in id for
    // the error path after the block.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included app bar is bound through its own binding. An incomplete app bar layout makes
      // that call throw before devicesList is even looked up.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.devicesList;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children exist; another root type yields a
      // ClassCastException.
      return new DevicesListBinding((LinearLayout) rootView, binding_appBar, devicesList);
    }
    // The numeric ID is converted to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
