/*
 * Binds a LinearLayout layout that holds a RecyclerView for device controls and an ImageView, and
 * exposes both as public final fields. inflate reads the layout and delegates to bind. bind finds
 * each child by id and either returns a fully populated instance or throws naming the first absent
 * id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceControlDenaliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceControlsList;

  @NonNull
  public final ImageView deviceImage;

  private DeviceControlDenaliBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceControlsList, @NonNull ImageView deviceImage) {
    this.rootView = rootView;
    this.deviceControlsList = deviceControlsList;
    this.deviceImage = deviceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlDenaliBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no LayoutParams come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlDenaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView call below,
    // when it is requested.
    View root = inflater.inflate(ResourceIds.layout.device_control_denali, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlDenaliBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is checked before the image, so if both are absent the error names
      // deviceControlsList.
      id = ResourceIds.id.deviceControlsList;
      RecyclerView deviceControlsList = ViewBindings.findChildViewById(rootView, id);
      if (deviceControlsList == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DeviceControlDenaliBinding((LinearLayout) rootView, deviceControlsList,
          deviceImage);
    }
    // Builds the message from the id of the failed lookup, so it names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
