/*
 * Wraps the views of the eq_base_fragment layout so callers reach them as typed fields instead of
 * repeated lookups. Either inflate method builds the view tree and hands its root to bind. Bind
 * looks up every required child by id and wraps the three included sub-layouts in their own
 * binding classes. It calls the private constructor only when all lookups succeed. A missing view
 * stops bind with a NullPointerException naming the first absent id, so a returned binding never
 * holds a null field.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galrera.listening.ResourceIds;

public final class EqBaseFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the passed
   * view to ConstraintLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Guideline guideV1;

  /**
   * Holds a nested binding built from the included layout's root rather than the raw view, so the
   * banner's own children are reached through this object.
   */
  @NonNull
  public final EqBannerBinding hwEqBanner;

  @NonNull
  public final View indicator;

  /**
   * Like hwEqBanner, this stores a nested binding for an included layout, not a plain view.
   */
  @NonNull
  public final DeviceContainerPeerDisconnectBinding peerdisconnectdialog;

  @NonNull
  public final ConstraintLayout singleUnitOverlayContainer;

  @NonNull
  public final ImageView singleUnitOverlayImage;

  @NonNull
  public final SwitchCompat switchEQ;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final ConstraintLayout usbHiResActiveContainer;

  @NonNull
  public final DeviceContainerUsbHiResActiveBinding usbHiResActiveDialog;

  @NonNull
  public final ViewPager viewPager;

  private EqBaseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull FrameLayout frame, @NonNull Guideline guideV1, @NonNull EqBannerBinding hwEqBanner,
      @NonNull View indicator, @NonNull DeviceContainerPeerDisconnectBinding peerdisconnectdialog,
      @NonNull ConstraintLayout singleUnitOverlayContainer, @NonNull ImageView singleUnitOverlayImage,
      @NonNull SwitchCompat switchEQ, @NonNull TabLayout tab, @NonNull TextView textHeader,
      @NonNull ConstraintLayout usbHiResActiveContainer,
      @NonNull DeviceContainerUsbHiResActiveBinding usbHiResActiveDialog,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.frame = frame;
    this.guideV1 = guideV1;
    this.hwEqBanner = hwEqBanner;
    this.indicator = indicator;
    this.peerdisconnectdialog = peerdisconnectdialog;
    this.singleUnitOverlayContainer = singleUnitOverlayContainer;
    this.singleUnitOverlayImage = singleUnitOverlayImage;
    this.switchEQ = switchEQ;
    this.tab = tab;
    this.textHeader = textHeader;
    this.usbHiResActiveContainer = usbHiResActiveContainer;
    this.usbHiResActiveDialog = usbHiResActiveDialog;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // layout's own root is returned, not the parent; attaching is done separately below.
    View root = inflater.inflate(ResourceIds.layout.eq_base_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since the view is added to it
      // directly here.
      parent.addView(root);
    }
    // Bind runs after attaching, so if a child is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static EqBaseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.deviceName;
      // Lookups run in a fixed order and id is reassigned before each one. For example, if
      // deviceName and frame are found but guide_v1 is not, id still holds guide_v1 at the break,
      // the error names it, and no later view is checked.
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ResourceIds.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.hw_eq_banner;
      View hwEqBanner = ViewBindings.findChildViewById(rootView, id);
      if (hwEqBanner == null) {
        break missingId;
      }
      // Delegates to EqBannerBinding.bind to turn the found include root into the nested binding
      // that the hwEqBanner field stores.
      EqBannerBinding binding_hwEqBanner = EqBannerBinding.bind(hwEqBanner);

      id = ResourceIds.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.id.peerdisconnectdialog;
      View peerdisconnectdialog = ViewBindings.findChildViewById(rootView, id);
      if (peerdisconnectdialog == null) {
        break missingId;
      }
      DeviceContainerPeerDisconnectBinding binding_peerdisconnectdialog = DeviceContainerPeerDisconnectBinding.bind(peerdisconnectdialog);

      id = ResourceIds.id.singleUnitOverlayContainer;
      ConstraintLayout singleUnitOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleUnitOverlayContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.singleUnitOverlayImage;
      ImageView singleUnitOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (singleUnitOverlayImage == null) {
        break missingId;
      }

      id = ResourceIds.id.switchEQ;
      SwitchCompat switchEQ = ViewBindings.findChildViewById(rootView, id);
      if (switchEQ == null) {
        break missingId;
      }

      id = ResourceIds.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.usbHiResActiveContainer;
      ConstraintLayout usbHiResActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (usbHiResActiveContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.usbHiResActiveDialog;
      View usbHiResActiveDialog = ViewBindings.findChildViewById(rootView, id);
      if (usbHiResActiveDialog == null) {
        break missingId;
      }
      DeviceContainerUsbHiResActiveBinding binding_usbHiResActiveDialog = DeviceContainerUsbHiResActiveBinding.bind(usbHiResActiveDialog);

      id = ResourceIds.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast of rootView to
      // ConstraintLayout happens here, after all lookups have passed.
      return new EqBaseFragmentBinding((ConstraintLayout) rootView, deviceName, frame, guideV1,
          binding_hwEqBanner, indicator, binding_peerdisconnectdialog, singleUnitOverlayContainer,
          singleUnitOverlayImage, switchEQ, tab, textHeader, usbHiResActiveContainer,
          binding_usbHiResActiveDialog, viewPager);
    }
    // GetResourceName turns the numeric id into its full package:type/name form for the message,
    // and throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
