/*
 * Binds one earphone list row: a RelativeLayout root with a device image, a selection image and a
 * device name text. Callers either inflate a fresh row, passing a parent so the row's layout
 * params resolve against it, or hand an existing row view to bind. bind looks up the three
 * children by ID in order and throws with the resource name of the first one absent, so a returned
 * binding holds all three views.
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

public final class EarphoneListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final TextView textDeviceName;

  private EarphoneListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageDevice,
      @NonNull ImageView imageSelection, @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.imageDevice = imageDevice;
    this.imageSelection = imageSelection;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarphoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarphoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added separately so the method
    // returns the row root, and parent must be non-null when attaching.
    View root = inflater.inflate(ResourceIds.layout.earphone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarphoneListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view. For example, if
    // imageSelection is absent, the message carries the name of ResourceIds.id.imageSelection,
    // since imageDevice was already found.
    int id;
    missingId: {
      id = ResourceIds.id.imageDevice;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = ResourceIds.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = ResourceIds.id.textDeviceName;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // The cast assumes the row root is a RelativeLayout.
      return new EarphoneListItemBinding((RelativeLayout) rootView, imageDevice, imageSelection,
          textDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
