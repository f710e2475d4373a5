/*
 * Wraps one inflated device_controls_list_item_arabic row and keeps its LinearLayout root and two
 * TextViews, so callers can reach them without repeated lookups. Both inflate overloads inflate
 * the layout and pass the result to bind. bind finds the children, checks that each one exists and
 * builds the object through the private constructor. bind can also be called on its own for a view
 * that is already inflated.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceControlsListItemArabicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView controlButton;
  
  @NonNull
  public final TextView controlName;
  
  @NonNull
  public static DeviceControlsListItemArabicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DeviceControlsListItemArabicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the row is
    // attached by hand below, so a caller who passes true must also pass a non-null parent.
    View view = inflater.inflate(ResourceIds.layout.device_controls_list_item_arabic, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
  
  private DeviceControlsListItemArabicBinding(@NonNull LinearLayout rootView, @NonNull TextView controlButton, @NonNull TextView controlName) {
    this.rootView = rootView;
    this.controlButton = controlButton;
    this.controlName = controlName;
  }
  
  @NonNull
  public static DeviceControlsListItemArabicBinding bind(@NonNull View view) {
    // id is reassigned before each lookup, so on failure it still holds the missing view's ID. For
    // example, if controlButton is found but controlName is not, the exception names controlName.
    int id = ResourceIds.id.controlButton;
    TextView controlButton = ViewBindings.findChildViewById(view, id);
    if (controlButton != null) {
      id = ResourceIds.id.controlName;
      TextView controlName = ViewBindings.findChildViewById(view, id);
      if (controlName != null)
        return new DeviceControlsListItemArabicBinding((LinearLayout)view, controlButton, controlName); 
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
