/*
 * Binds the legal section of the settings screen, a ConstraintLayout holding three text views,
 * three image views, two separators, two guidelines and a title, to final public fields. inflate
 * produces the tree from ResourceIds.layout.container_app_settings_legal and delegates to bind, so
 * both entry points share the same checks. bind resolves the eleven children in field order and
 * returns a new binding only if none is missing; otherwise it throws before any object exists, so
 * a half-filled binding is never observable. getRoot then exposes the root view bind was given.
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

public final class ContainerAppSettingsLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final ImageView attributionArrow;

  @NonNull
  public final TextView endUserLicenseAgreement;

  @NonNull
  public final ImageView endUserLicenseAgreementArrow;

  /**
   * Its ID, item_image_arrow, is also looked up by the other settings section bindings in this
   * package, and each binding finds it only within its own root.
   */
  @NonNull
  public final ImageView itemImageArrow;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Declared as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View separatorEULA;

  @NonNull
  public final View separatorPrivacyPolicy;

  @NonNull
  public final Guideline settingsGuideLegalV1;

  @NonNull
  public final Guideline settingsGuideLegalV2;

  @NonNull
  public final TextView titleLegal;

  @NonNull
  public static ContainerAppSettingsLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAppSettingsLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout parameters for the root, while false
    // keeps the returned view the layout's own root so bind searches the right tree.
    View root = inflater.inflate(ResourceIds.layout.container_app_settings_legal, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerAppSettingsLegalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attribution, @NonNull ImageView attributionArrow,
      @NonNull TextView endUserLicenseAgreement, @NonNull ImageView endUserLicenseAgreementArrow,
      @NonNull ImageView itemImageArrow, @NonNull TextView privacyPolicy,
      @NonNull View separatorEULA, @NonNull View separatorPrivacyPolicy,
      @NonNull Guideline settingsGuideLegalV1, @NonNull Guideline settingsGuideLegalV2,
      @NonNull TextView titleLegal) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.attributionArrow = attributionArrow;
    this.endUserLicenseAgreement = endUserLicenseAgreement;
    this.endUserLicenseAgreementArrow = endUserLicenseAgreementArrow;
    this.itemImageArrow = itemImageArrow;
    this.privacyPolicy = privacyPolicy;
    this.separatorEULA = separatorEULA;
    this.separatorPrivacyPolicy = separatorPrivacyPolicy;
    this.settingsGuideLegalV1 = settingsGuideLegalV1;
    this.settingsGuideLegalV2 = settingsGuideLegalV2;
    this.titleLegal = titleLegal;
  }

  @NonNull
  public static ContainerAppSettingsLegalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup below follows one pattern of setting id, searching and breaking on null, so the
    // code after this block always knows which ID failed.
    missingId: {
      id = ResourceIds.id.attribution;
      // The generic result is cast to TextView on assignment, so a view with this ID of a
      // different type raises ClassCastException instead of taking the missing-view path.
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = ResourceIds.id.attributionArrow;
      ImageView attributionArrow = ViewBindings.findChildViewById(rootView, id);
      if (attributionArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.endUserLicenseAgreement;
      TextView endUserLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (endUserLicenseAgreement == null) {
        break missingId;
      }

      id = ResourceIds.id.endUserLicenseAgreementArrow;
      ImageView endUserLicenseAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (endUserLicenseAgreementArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorEULA;
      View separatorEULA = ViewBindings.findChildViewById(rootView, id);
      if (separatorEULA == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorPrivacyPolicy;
      View separatorPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (separatorPrivacyPolicy == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideLegalV1;
      Guideline settingsGuideLegalV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideLegalV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideLegalV2;
      Guideline settingsGuideLegalV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideLegalV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.titleLegal;
      TextView titleLegal = ViewBindings.findChildViewById(rootView, id);
      if (titleLegal == null) {
        break missingId;
      }

      // Eleven successful lookups lead here; casting rootView assumes the layout's top element is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ContainerAppSettingsLegalBinding((ConstraintLayout) rootView, attribution,
          attributionArrow, endUserLicenseAgreement, endUserLicenseAgreementArrow, itemImageArrow,
          privacyPolicy, separatorEULA, separatorPrivacyPolicy, settingsGuideLegalV1,
          settingsGuideLegalV2, titleLegal);
    }
    // Only reached through a break; if, say, privacyPolicy is absent after five successful
    // lookups, the message names that ID and no binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
