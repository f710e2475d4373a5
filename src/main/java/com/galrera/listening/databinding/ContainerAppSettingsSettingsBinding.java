/*
 * Ties the app-settings section layout, a ConstraintLayout with a text entry, an arrow image, two
 * guidelines and a title, to final fields. inflate creates the tree from
 * ResourceIds.layout.container_app_settings_settings and passes its root to bind, which resolves
 * the five children in order and builds the binding only when all are present. A missing child
 * ends binding with a NullPointerException that names the first absent ID, so callers never
 * receive a partly bound object.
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

public final class ContainerAppSettingsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anonymousAnalytics;

  @NonNull
  public final ImageView itemImageArrow;

  @NonNull
  public final Guideline settingsGuideAppSettingsV1;

  @NonNull
  public final Guideline settingsGuideSettingsV2;

  @NonNull
  public final TextView titleAppSettings;

  @NonNull
  public static ContainerAppSettingsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; the caller adds getRoot() to its hierarchy when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAppSettingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so inflate returns the layout root itself,
    // which bind requires.
    View root = inflater.inflate(ResourceIds.layout.container_app_settings_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerAppSettingsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anonymousAnalytics, @NonNull ImageView itemImageArrow,
      @NonNull Guideline settingsGuideAppSettingsV1, @NonNull Guideline settingsGuideSettingsV2,
      @NonNull TextView titleAppSettings) {
    this.rootView = rootView;
    this.anonymousAnalytics = anonymousAnalytics;
    this.itemImageArrow = itemImageArrow;
    this.settingsGuideAppSettingsV1 = settingsGuideAppSettingsV1;
    this.settingsGuideSettingsV2 = settingsGuideSettingsV2;
    this.titleAppSettings = titleAppSettings;
  }

  @NonNull
  public static ContainerAppSettingsSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to the failed lookup.
    missingId: {
      id = ResourceIds.id.anonymousAnalytics;
      TextView anonymousAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (anonymousAnalytics == null) {
        break missingId;
      }

      // Matched by the shared ID item_image_arrow, the same ID the other settings section bindings
      // look up.
      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideAppSettingsV1;
      Guideline settingsGuideAppSettingsV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideAppSettingsV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideSettingsV2;
      Guideline settingsGuideSettingsV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideSettingsV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.titleAppSettings;
      TextView titleAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleAppSettings == null) {
        break missingId;
      }

      // Runs only after all five views were found; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ContainerAppSettingsSettingsBinding((ConstraintLayout) rootView,
          anonymousAnalytics, itemImageArrow, settingsGuideAppSettingsV1, settingsGuideSettingsV2,
          titleAppSettings);
    }
    // getResourceName turns the numeric ID into its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
