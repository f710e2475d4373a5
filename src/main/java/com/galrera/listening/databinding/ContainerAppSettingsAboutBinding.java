/*
 * Binds a ConstraintLayout-rooted layout to eight typed child references. inflate loads the layout
 * resource and calls bind on the new root. bind finds each child by id in a fixed order and
 * constructs the binding only if none are missing. Otherwise it throws with the first missing id's
 * resource name.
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

public final class ContainerAppSettingsAboutBinding implements ViewBinding {
  /**
   * This field is the view handed to bind and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTheApp;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionValue;

  @NonNull
  public final ImageView itemImageArrow;

  /**
   * This child is typed as plain View, so any view class under its id satisfies the lookup.
   */
  @NonNull
  public final View separatorAboutTheApp;

  @NonNull
  public final Guideline settingsGuideAboutV1;

  @NonNull
  public final Guideline settingsGuideAboutV2;

  @NonNull
  public final TextView titleAbout;

  @NonNull
  public static ContainerAppSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAppSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root instead of parent, while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(ResourceIds.layout.container_app_settings_about, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child throws even though the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerAppSettingsAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutTheApp, @NonNull TextView appVersion, @NonNull TextView appVersionValue,
      @NonNull ImageView itemImageArrow, @NonNull View separatorAboutTheApp,
      @NonNull Guideline settingsGuideAboutV1, @NonNull Guideline settingsGuideAboutV2,
      @NonNull TextView titleAbout) {
    this.rootView = rootView;
    this.aboutTheApp = aboutTheApp;
    this.appVersion = appVersion;
    this.appVersionValue = appVersionValue;
    this.itemImageArrow = itemImageArrow;
    this.separatorAboutTheApp = separatorAboutTheApp;
    this.settingsGuideAboutV1 = settingsGuideAboutV1;
    this.settingsGuideAboutV2 = settingsGuideAboutV2;
    this.titleAbout = titleAbout;
  }

  @NonNull
  public static ContainerAppSettingsAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break from this block skips the constructor call. id is left holding the id whose lookup
    // returned null.
    missingId: {
      id = ResourceIds.id.aboutTheApp;
      TextView aboutTheApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutTheApp == null) {
        break missingId;
      }

      id = ResourceIds.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = ResourceIds.id.appVersionValue;
      TextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      // The unchecked generic cast means a non-ImageView under this id gives ClassCastException
      // rather than the missing-view message.
      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorAboutTheApp;
      View separatorAboutTheApp = ViewBindings.findChildViewById(rootView, id);
      if (separatorAboutTheApp == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideAboutV1;
      Guideline settingsGuideAboutV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideAboutV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideAboutV2;
      Guideline settingsGuideAboutV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideAboutV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.titleAbout;
      TextView titleAbout = ViewBindings.findChildViewById(rootView, id);
      if (titleAbout == null) {
        break missingId;
      }

      // This line is reached only if all eight lookups succeed. A rootView that is not a
      // ConstraintLayout fails on this cast.
      return new ContainerAppSettingsAboutBinding((ConstraintLayout) rootView, aboutTheApp,
          appVersion, appVersionValue, itemImageArrow, separatorAboutTheApp,
          settingsGuideAboutV1, settingsGuideAboutV2, titleAbout);
    }
    // For example, a layout lacking only titleAbout passes the first seven checks and breaks on
    // the last, so the message names titleAbout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
