/*
 * Binds the Teams variant layout: a ConstraintLayout root that holds an included app bar, a
 * controls RecyclerView, three mask views with new_ ids and a device ImageView. inflate loads the
 * layout and calls bind. bind first finds the app bar root and wraps it with
 * AppBarMainBinding.bind, then finds the other five views in order. A missing id stops the pass
 * and throws a NullPointerException with that id's resource name, so every returned instance has
 * all fields set.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceControlVanHalenTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested app bar binding; its views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final RecyclerView deviceControlsList;

  /**
   * Typed as plain View, like the other two new_ mask views, so any widget with these ids is
   * accepted.
   */
  @NonNull
  public final View newMaskView1;

  @NonNull
  public final View newMaskView2;

  @NonNull
  public final View newMaskView3;

  @NonNull
  public final ImageView vhTeamsDeviceImage;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private DeviceControlVanHalenTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarMainBinding appBarMain, @NonNull RecyclerView deviceControlsList,
      @NonNull View newMaskView1, @NonNull View newMaskView2, @NonNull View newMaskView3,
      @NonNull ImageView vhTeamsDeviceImage) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.deviceControlsList = deviceControlsList;
    this.newMaskView1 = newMaskView1;
    this.newMaskView2 = newMaskView2;
    this.newMaskView3 = newMaskView3;
    this.vhTeamsDeviceImage = vhTeamsDeviceImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlVanHalenTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlVanHalenTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.device_control_van_halen_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlVanHalenTeamsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before anything else, so a missing app bar is reported even if other views are
      // also missing.
      id = ResourceIds.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly, skipping the rest of the
      // lookups and the error path below.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = ResourceIds.id.deviceControlsList;
      RecyclerView deviceControlsList = ViewBindings.findChildViewById(rootView, id);
      if (deviceControlsList == null) {
        break missingId;
      }

      // The masks are checked as new_mask_view_1, then 2, then 3; the first absent one is named.
      id = ResourceIds.id.new_mask_view_1;
      View newMaskView1 = ViewBindings.findChildViewById(rootView, id);
      if (newMaskView1 == null) {
        break missingId;
      }

      id = ResourceIds.id.new_mask_view_2;
      View newMaskView2 = ViewBindings.findChildViewById(rootView, id);
      if (newMaskView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.new_mask_view_3;
      View newMaskView3 = ViewBindings.findChildViewById(rootView, id);
      if (newMaskView3 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all six views were found.
      id = ResourceIds.id.vh_teams_device_image;
      ImageView vhTeamsDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (vhTeamsDeviceImage == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new DeviceControlVanHalenTeamsBinding((ConstraintLayout) rootView, binding_appBarMain,
          deviceControlsList, newMaskView1, newMaskView2, newMaskView3, vhTeamsDeviceImage);
    }
    // Names the id of the failed lookup, taken from this method's own lookups only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
