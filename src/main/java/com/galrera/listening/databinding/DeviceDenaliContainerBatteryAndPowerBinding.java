/*
 * Gives typed access to the views of the device_denali_container_battery_and_power section, which
 * is rooted in a ConstraintLayout. It holds a divider TextView, two Guidelines, two check
 * ImageViews and four TextViews for the always and while-powered-off options and their tips.
 * DeviceDenaliBatteryAndPowerBinding reaches it through bind when it binds its
 * container_power_interval child, and it can also be inflated alone. bind checks the nine children
 * one by one in declaration order and builds the object only when all of them are present, so
 * callers never get a partly filled binding.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceDenaliContainerBatteryAndPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final TextView divider2;
  
  @NonNull
  public final Guideline guideV1;
  
  @NonNull
  public final Guideline guideV2;
  
  /**
   * One check image per option row. This class only exposes the two images and sets neither their
   * visibility nor their drawable.
   */
  @NonNull
  public final ImageView imgCheckAlways;
  
  @NonNull
  public final ImageView imgCheckWhilePoweredOff;
  
  @NonNull
  public final TextView textAlways;
  
  @NonNull
  public final TextView textTipAlways;
  
  @NonNull
  public final TextView textWhilePoweredOff;
  
  @NonNull
  public final TextView textWhilePoweredOffTip;
  
  @NonNull
  public static DeviceDenaliContainerBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DeviceDenaliContainerBatteryAndPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attachment happens on the next lines, so
    // passing true with a null parent throws.
    View view = inflater.inflate(ResourceIds.layout.device_denali_container_battery_and_power, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. Several parameters share a type, so their order must match the call in bind or views
   * would be swapped without a compile error.
   */
  private DeviceDenaliContainerBatteryAndPowerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider2, @NonNull Guideline guideV1, @NonNull Guideline guideV2, @NonNull ImageView imgCheckAlways, @NonNull ImageView imgCheckWhilePoweredOff, @NonNull TextView textAlways, @NonNull TextView textTipAlways, @NonNull TextView textWhilePoweredOff, @NonNull TextView textWhilePoweredOffTip) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.imgCheckAlways = imgCheckAlways;
    this.imgCheckWhilePoweredOff = imgCheckWhilePoweredOff;
    this.textAlways = textAlways;
    this.textTipAlways = textTipAlways;
    this.textWhilePoweredOff = textWhilePoweredOff;
    this.textWhilePoweredOffTip = textWhilePoweredOffTip;
  }
  
  @NonNull
  public static DeviceDenaliContainerBatteryAndPowerBinding bind(@NonNull View view) {
    // Each lookup first sets id, so the value left after a miss names the missing view. For
    // example, a layout that lacks textTipAlways fails after six successful lookups, and the
    // message carries textTipAlways's resource name.
    int id = ResourceIds.id.divider2;
    TextView divider2 = ViewBindings.findChildViewById(view, id);
    if (divider2 != null) {
      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(view, id);
      if (guideV1 != null) {
        id = ResourceIds.id.guide_v2;
        Guideline guideV2 = ViewBindings.findChildViewById(view, id);
        if (guideV2 != null) {
          id = ResourceIds.id.imgCheckAlways;
          ImageView imgCheckAlways = ViewBindings.findChildViewById(view, id);
          if (imgCheckAlways != null) {
            id = ResourceIds.id.imgCheckWhilePoweredOff;
            ImageView imgCheckWhilePoweredOff = ViewBindings.findChildViewById(view, id);
            if (imgCheckWhilePoweredOff != null) {
              id = ResourceIds.id.textAlways;
              TextView textAlways = ViewBindings.findChildViewById(view, id);
              if (textAlways != null) {
                id = ResourceIds.id.textTipAlways;
                TextView textTipAlways = ViewBindings.findChildViewById(view, id);
                if (textTipAlways != null) {
                  id = ResourceIds.id.textWhilePoweredOff;
                  TextView textWhilePoweredOff = ViewBindings.findChildViewById(view, id);
                  if (textWhilePoweredOff != null) {
                    id = ResourceIds.id.textWhilePoweredOffTip;
                    TextView textWhilePoweredOffTip = ViewBindings.findChildViewById(view, id);
                    // The cast requires the layout root to be a ConstraintLayout. Another root
                    // type would throw ClassCastException even though all nine children were
                    // found.
                    if (textWhilePoweredOffTip != null)
                      return new DeviceDenaliContainerBatteryAndPowerBinding((ConstraintLayout)view, divider2, guideV1, guideV2, imgCheckAlways, imgCheckWhilePoweredOff, textAlways, textTipAlways, textWhilePoweredOff, textWhilePoweredOffTip); 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // getResourceName turns the numeric ID into a readable name for the message. It is called only
    // on the failure path, so a successful bind does no resource name lookups.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
