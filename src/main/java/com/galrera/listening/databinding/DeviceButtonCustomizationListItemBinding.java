/*
 * Binds the two text views of one device_button_customization_list_item row. inflate builds the
 * row's view tree and passes its root to bind. bind finds text_item_key and then text_item_value
 * and returns an instance holding both, or throws, naming the first id it could not find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class DeviceButtonCustomizationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textItemKey;

  @NonNull
  public final TextView textItemValue;

  private DeviceButtonCustomizationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textItemKey, @NonNull TextView textItemValue) {
    this.rootView = rootView;
    this.textItemKey = textItemKey;
    this.textItemValue = textItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceButtonCustomizationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceButtonCustomizationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the row root, which bind casts to
    // RelativeLayout. parent, when given, only shapes the LayoutParams and is attached to by
    // addView below.
    View root = inflater.inflate(R.layout.device_button_customization_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceButtonCustomizationListItemBinding bind(@NonNull View rootView) {
    int id;
    // The key is checked before the value, so if both are missing the exception names
    // text_item_key.
    missingId: {
      id = R.id.text_item_key;
      TextView textItemKey = rootView.findViewById(id);
      if (textItemKey == null) {
        break missingId;
      }

      id = R.id.text_item_value;
      TextView textItemValue = rootView.findViewById(id);
      if (textItemValue == null) {
        break missingId;
      }

      // Both children were found. The cast raises ClassCastException if the row's root is not a
      // RelativeLayout.
      return new DeviceButtonCustomizationListItemBinding((RelativeLayout) rootView, textItemKey,
          textItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
