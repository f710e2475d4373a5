/*
 * Binds the add-device layout, which is inflated straight into a parent supplied by the caller
 * rather than creating its own root. That parent becomes rootView. bind finds the toolbar and the
 * device RecyclerView beneath it, throwing an error with the ID of the first one missing.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class AddDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomToolbarBinding appBar;

  @NonNull
  public final RecyclerView devicesList;

  private AddDeviceBinding(@NonNull View rootView, @NonNull CustomToolbarBinding appBar,
      @NonNull RecyclerView devicesList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.devicesList = devicesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are placed into it, and it is the view
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so binding parent
    // afterwards finds the new children.
    inflater.inflate(ResourceIds.layout.add_device, parent);
    return bind(parent);
  }

  @NonNull
  public static AddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        CustomToolbarBinding binding_appBar = CustomToolbarBinding.bind(appBar);
        id = ResourceIds.id.devicesList;
        RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
        if (devicesList != null) {
          // rootView is kept as a plain View with no cast, so any container type works as the
          // root.
          return new AddDeviceBinding(rootView, binding_appBar, devicesList);
        }
      }
      break missingId;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
