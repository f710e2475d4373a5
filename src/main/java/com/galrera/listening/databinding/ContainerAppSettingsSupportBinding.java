/*
 * Binds the support section layout, whose root ConstraintLayout holds a text entry, an arrow
 * image, two guidelines and a title, to final public fields. Inflation from
 * ResourceIds.layout.container_app_settings_support always ends in bind, which checks the five
 * children in order and creates the binding only when none is null, otherwise throwing a
 * NullPointerException naming the first missing ID.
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

public final class ContainerAppSettingsSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appUserGuide;

  @NonNull
  public final ImageView itemImageArrow;

  @NonNull
  public final Guideline settingsGuideSupportV1;

  @NonNull
  public final Guideline settingsGuideSupportV2;

  @NonNull
  public final TextView titleSupport;

  @NonNull
  public static ContainerAppSettingsSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAppSettingsSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so the returned view is always this layout's root,
    // not parent.
    View root = inflater.inflate(ResourceIds.layout.container_app_settings_support, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerAppSettingsSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appUserGuide, @NonNull ImageView itemImageArrow,
      @NonNull Guideline settingsGuideSupportV1, @NonNull Guideline settingsGuideSupportV2,
      @NonNull TextView titleSupport) {
    this.rootView = rootView;
    this.appUserGuide = appUserGuide;
    this.itemImageArrow = itemImageArrow;
    this.settingsGuideSupportV1 = settingsGuideSupportV1;
    this.settingsGuideSupportV2 = settingsGuideSupportV2;
    this.titleSupport = titleSupport;
  }

  @NonNull
  public static ContainerAppSettingsSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block has one normal exit, the return; each break leaves it with id naming the
    // view just found missing.
    missingId: {
      id = ResourceIds.id.appUserGuide;
      // Assignment casts the found view to TextView, so a view of another type under this ID
      // throws ClassCastException rather than the missing-view error.
      TextView appUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (appUserGuide == null) {
        break missingId;
      }

      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideSupportV1;
      Guideline settingsGuideSupportV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideSupportV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideSupportV2;
      Guideline settingsGuideSupportV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideSupportV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.titleSupport;
      TextView titleSupport = ViewBindings.findChildViewById(rootView, id);
      if (titleSupport == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a ConstraintLayout for this cast to pass.
      return new ContainerAppSettingsSupportBinding((ConstraintLayout) rootView, appUserGuide,
          itemImageArrow, settingsGuideSupportV1, settingsGuideSupportV2, titleSupport);
    }
    // Example: with titleSupport missing, four lookups pass, id holds ResourceIds.id.titleSupport,
    // and its full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
