/*
 * Exposes six required children of a ConstraintLayout-rooted layout as typed fields. inflate
 * creates the view from the layout resource and delegates to bind. bind resolves each child by id,
 * stops at the first one that is absent, and throws with that resource name. When nothing is
 * absent it returns a binding whose fields never change afterwards.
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

public final class ContainerAppSettingsConnectUsBinding implements ViewBinding {
  /**
   * This is the root given to bind, surfaced through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageArrow;

  /**
   * Declared as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final Guideline settingsGuideConnectUsV1;

  @NonNull
  public final Guideline settingsGuideConnectUsV2;

  @NonNull
  public final TextView singUpForEmails;

  @NonNull
  public final TextView titleConnectUs;

  @NonNull
  public static ContainerAppSettingsConnectUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAppSettingsConnectUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent, and a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(ResourceIds.layout.container_app_settings_connect_us, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened before bind, so a bind failure leaves the view attached.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerAppSettingsConnectUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageArrow, @NonNull View separatorBottom,
      @NonNull Guideline settingsGuideConnectUsV1, @NonNull Guideline settingsGuideConnectUsV2,
      @NonNull TextView singUpForEmails, @NonNull TextView titleConnectUs) {
    this.rootView = rootView;
    this.itemImageArrow = itemImageArrow;
    this.separatorBottom = separatorBottom;
    this.settingsGuideConnectUsV1 = settingsGuideConnectUsV1;
    this.settingsGuideConnectUsV2 = settingsGuideConnectUsV2;
    this.singUpForEmails = singUpForEmails;
    this.titleConnectUs = titleConnectUs;
  }

  @NonNull
  public static ContainerAppSettingsConnectUsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // On any null lookup control leaves this block before the return, with id set to the failed
    // lookup's id.
    missingId: {
      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideConnectUsV1;
      Guideline settingsGuideConnectUsV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideConnectUsV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideConnectUsV2;
      Guideline settingsGuideConnectUsV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideConnectUsV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.singUpForEmails;
      TextView singUpForEmails = ViewBindings.findChildViewById(rootView, id);
      if (singUpForEmails == null) {
        break missingId;
      }

      id = ResourceIds.id.titleConnectUs;
      TextView titleConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (titleConnectUs == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed, and it requires rootView to be a
      // ConstraintLayout for the cast.
      return new ContainerAppSettingsConnectUsBinding((ConstraintLayout) rootView, itemImageArrow,
          separatorBottom, settingsGuideConnectUsV1, settingsGuideConnectUsV2, singUpForEmails,
          titleConnectUs);
    }
    // For example, if only separatorBottom is missing, the second check breaks and this resolves
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception carries the resolved name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
