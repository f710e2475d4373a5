/*
 * Wraps an inflated firmware-mismatch screen layout and hands its views to callers as typed
 * fields, including four sub-bindings created from included layouts. Either inflate overload loads
 * the layout and passes the root to bind. bind looks up each required child by id, in field order.
 * It builds the instance only when every lookup succeeds, and otherwise throws naming the first id
 * it could not find. The constructor is private, so bind is the only way to get an instance.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * Every public field is final and set once in the constructor, so a reference held by a caller
 * stays valid for the life of the binding.
 */
public final class DeviceFwMismatchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to NestedScrollView by
   * the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a View, created by passing the included layout's root to
   * AppBarMainBinding.bind; reach its children through this object.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceBannerBinding bannerContainer;

  /**
   * The left and right containers share the binding type but are bound separately, each from the
   * root found under its own id.
   */
  @NonNull
  public final DeviceTelstarBatteryBinding batteryLeftContainer;

  @NonNull
  public final DeviceTelstarBatteryBinding batteryRightContainer;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  /**
   * The three Guideline fields are looked up and null-checked like any other view, so deleting one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV3;

  @NonNull
  public final View headerSection;

  @NonNull
  public final TextView textHeader;

  /**
   * Passes no parent, so the root gets no layout params derived from a parent and is left
   * unattached.
   */
  @NonNull
  public static DeviceFwMismatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFwMismatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, because the three-argument
    // inflate returns the parent rather than the new root when it attaches. bind needs the
    // layout's own root; passing the parent still lets layout params be generated for it.
    View root = inflater.inflate(ResourceIds.layout.device_fw_mismatch, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after its null checks, so every argument is non-null here.
   */
  private DeviceFwMismatchBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarMainBinding appBar, @NonNull DeviceBannerBinding bannerContainer,
      @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
      @NonNull DeviceTelstarBatteryBinding batteryRightContainer, @NonNull ImageView deviceImage,
      @NonNull TextView deviceNameText, @NonNull DeviceFwAvailableBinding fwLinkContainer,
      @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2,
      @NonNull Guideline guidelineV3, @NonNull View headerSection, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
    this.batteryLeftContainer = batteryLeftContainer;
    this.batteryRightContainer = batteryRightContainer;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
    this.fwLinkContainer = fwLinkContainer;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.headerSection = headerSection;
    this.textHeader = textHeader;
  }

  @NonNull
  public static DeviceFwMismatchBinding bind(@NonNull View rootView) {
    // Reused for every lookup, so after a failed lookup it still holds that view's id for the
    // error message.
    int id;
    View appBar;
    id = ResourceIds.id.appBar;
    // findChildViewById returns null when nothing matches, and that null is the only failure
    // signal the nested checks below test.
    appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      // The nested binding is created as soon as its view is found, so any exception it throws
      // escapes before later views are checked.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);
      View bannerContainer;
      id = ResourceIds.id.bannerContainer;
      bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer != null) {
        DeviceBannerBinding binding_bannerContainer = DeviceBannerBinding.bind(bannerContainer);
        View batteryLeftContainer;
        id = ResourceIds.id.batteryLeftContainer;
        batteryLeftContainer = ViewBindings.findChildViewById(rootView, id);
        if (batteryLeftContainer != null) {
          DeviceTelstarBatteryBinding binding_batteryLeftContainer = DeviceTelstarBatteryBinding.bind(batteryLeftContainer);
          View batteryRightContainer;
          id = ResourceIds.id.batteryRightContainer;
          batteryRightContainer = ViewBindings.findChildViewById(rootView, id);
          if (batteryRightContainer != null) {
            DeviceTelstarBatteryBinding binding_batteryRightContainer = DeviceTelstarBatteryBinding.bind(batteryRightContainer);
            ImageView deviceImage;
            id = ResourceIds.id.deviceImage;
            deviceImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceImage != null) {
              TextView deviceNameText;
              id = ResourceIds.id.deviceNameText;
              deviceNameText = ViewBindings.findChildViewById(rootView, id);
              if (deviceNameText != null) {
                View fwLinkContainer;
                id = ResourceIds.id.fwLinkContainer;
                fwLinkContainer = ViewBindings.findChildViewById(rootView, id);
                if (fwLinkContainer != null) {
                  // Same pattern as the other included layouts: the sub-binding is built before
                  // the guidelines are looked up.
                  DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);
                  Guideline guidelineV1;
                  id = ResourceIds.id.guideline_v1;
                  guidelineV1 = ViewBindings.findChildViewById(rootView, id);
                  if (guidelineV1 != null) {
                    Guideline guidelineV2;
                    id = ResourceIds.id.guideline_v2;
                    guidelineV2 = ViewBindings.findChildViewById(rootView, id);
                    if (guidelineV2 != null) {
                      Guideline guidelineV3;
                      id = ResourceIds.id.guideline_v3;
                      guidelineV3 = ViewBindings.findChildViewById(rootView, id);
                      if (guidelineV3 != null) {
                        View headerSection;
                        id = ResourceIds.id.header_Section;
                        headerSection = ViewBindings.findChildViewById(rootView, id);
                        if (headerSection != null) {
                          TextView textHeader;
                          id = ResourceIds.id.text_header;
                          textHeader = ViewBindings.findChildViewById(rootView, id);
                          if (textHeader != null) {
                            // Reached only after all twelve lookups succeed. The cast to
                            // NestedScrollView throws ClassCastException if the layout's root is
                            // of another type.
                            return new DeviceFwMismatchBinding((NestedScrollView) rootView, binding_appBar, binding_bannerContainer, binding_batteryLeftContainer, binding_batteryRightContainer, deviceImage, deviceNameText, binding_fwLinkContainer, guidelineV1, guidelineV2, guidelineV3, headerSection, textHeader);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached by falling out of the nested ifs at the first null. For example, if appBar and
    // bannerContainer are found but batteryLeftContainer is not, id equals
    // ResourceIds.id.batteryLeftContainer, and getResourceName yields its full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a checked exception, so callers
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
