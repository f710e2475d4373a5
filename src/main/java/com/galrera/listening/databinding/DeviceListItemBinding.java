/*
 * Binds a list row layout with a RelativeLayout root to its image and name views. inflate loads
 * the layout and calls bind, which looks up both children and returns an instance or throws naming
 * the missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DeviceListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceImage,
      @NonNull TextView deviceNameText) {
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces nested ifs: any failed lookup breaks out to the throw, while id
    // still holds the id that failed.
    missingId: {
      ImageView deviceImage;
      id = ResourceIds.id.deviceImage;
      deviceImage = ViewBindings.findChildViewById(rootView, id);
      // If the image is missing, the name is never looked up, so the error always names the first
      // absent view.
      if (deviceImage == null) {
        break missingId;
      }

      TextView deviceNameText;
      id = ResourceIds.id.deviceNameText;
      deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the row's root is another type.
      return new DeviceListItemBinding((RelativeLayout) rootView, deviceImage, deviceNameText);
    }
    // Example: image found, name missing, so id equals ResourceIds.id.deviceNameText, and that
    // resource's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
