/*
 * Holds one inflated device_controls_list_item row: a LinearLayout root with a controlButton and a
 * controlName TextView. It follows the same inflate-then-bind path as the Arabic-layout binding
 * and differs from it only in the layout resource that is inflated. An instance exists only once
 * bind has found both children.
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

public final class DeviceControlsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView controlButton;
  
  @NonNull
  public final TextView controlName;
  
  @NonNull
  public static DeviceControlsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DeviceControlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that bind always receives the row itself;
    // when attachToParent is true it is added afterwards, which requires a non-null parent.
    View view = inflater.inflate(ResourceIds.layout.device_controls_list_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
  
  private DeviceControlsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView controlButton, @NonNull TextView controlName) {
    this.rootView = rootView;
    this.controlButton = controlButton;
    this.controlName = controlName;
  }
  
  @NonNull
  public static DeviceControlsListItemBinding bind(@NonNull View view) {
    // Lookups run in order and stop at the first miss. Because id tracks the current lookup, the
    // exception names the first ID that is absent.
    int id = ResourceIds.id.controlButton;
    TextView controlButton = ViewBindings.findChildViewById(view, id);
    if (controlButton != null) {
      id = ResourceIds.id.controlName;
      TextView controlName = ViewBindings.findChildViewById(view, id);
      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here even though both children were found.
      if (controlName != null)
        return new DeviceControlsListItemBinding((LinearLayout)view, controlButton, controlName); 
    } 
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
