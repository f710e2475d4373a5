/*
 * Holds typed references to the views of the fragment_app_settings layout, including six nested
 * bindings for sections the layout includes from other layouts. inflate creates the tree and
 * passes its root to bind, which looks up each child by resource ID in order. For each of the six
 * container IDs it hands the found view to that container's own bind, so the section's children
 * are reached through the nested object. Only after every lookup succeeds is the private
 * constructor called, and a missing ID ends in a NullPointerException that names it. The root
 * ConstraintLayout is stored both privately for getRoot and as the public appSettings field.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FragmentAppSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root: bind casts the root view into this field instead of looking
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout appSettings;

  /**
   * Wraps the included section rather than holding a plain view; the section's children are
   * reached through this binding's own fields.
   */
  @NonNull
  public final ContainerAppSettingsAboutBinding containerAppSettingsAbout;

  @NonNull
  public final ContainerAppSettingsConnectUsBinding containerAppSettingsConnectUs;

  @NonNull
  public final ContainerAppSettingsFeedbackBinding containerAppSettingsFeedback;

  @NonNull
  public final ContainerAppSettingsLegalBinding containerAppSettingsLegal;

  @NonNull
  public final ContainerAppSettingsSettingsBinding containerAppSettingsSettings;

  @NonNull
  public final ContainerAppSettingsSupportBinding containerAppSettingsSupport;

  /**
   * Guidelines are ConstraintLayout anchors that draw nothing, but bind still requires both to be
   * present.
   */
  @NonNull
  public final Guideline settingsGuideV1;

  @NonNull
  public final Guideline settingsGuideV2;

  @NonNull
  public final TextView textHeader;

  /**
   * Private, so instances come only from bind, after every view and nested binding has been
   * resolved.
   */
  private FragmentAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appSettings,
      @NonNull ContainerAppSettingsAboutBinding containerAppSettingsAbout,
      @NonNull ContainerAppSettingsConnectUsBinding containerAppSettingsConnectUs,
      @NonNull ContainerAppSettingsFeedbackBinding containerAppSettingsFeedback,
      @NonNull ContainerAppSettingsLegalBinding containerAppSettingsLegal,
      @NonNull ContainerAppSettingsSettingsBinding containerAppSettingsSettings,
      @NonNull ContainerAppSettingsSupportBinding containerAppSettingsSupport,
      @NonNull Guideline settingsGuideV1, @NonNull Guideline settingsGuideV2,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.appSettings = appSettings;
    this.containerAppSettingsAbout = containerAppSettingsAbout;
    this.containerAppSettingsConnectUs = containerAppSettingsConnectUs;
    this.containerAppSettingsFeedback = containerAppSettingsFeedback;
    this.containerAppSettingsLegal = containerAppSettingsLegal;
    this.containerAppSettingsSettings = containerAppSettingsSettings;
    this.containerAppSettingsSupport = containerAppSettingsSupport;
    this.settingsGuideV1 = settingsGuideV1;
    this.settingsGuideV2 = settingsGuideV2;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place the returned root in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params because attachToRoot is false; if attachToParent
    // is true, parent must be non-null since addView is then called on it.
    View root = inflater.inflate(ResourceIds.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // before any ID is checked.
    ConstraintLayout appSettings = (ConstraintLayout) rootView;

    // Kept outside the labeled block so that after a break it still holds the failing ID for the
    // message below.
    int id;
    missingId: {
      id = ResourceIds.id.container_app_settings_about;
      // Each included section is first found as a plain View; a null here means its include ID is
      // absent, and the error names that container ID, not one of its children.
      View containerAppSettingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (containerAppSettingsAbout == null) {
        break missingId;
      }
      // Each section is bound right after it is found, so the nested bind calls run in the listed
      // order, interleaved with the remaining top-level lookups.
      ContainerAppSettingsAboutBinding binding_containerAppSettingsAbout = ContainerAppSettingsAboutBinding.bind(containerAppSettingsAbout);

      id = ResourceIds.id.container_app_settings_connect_us;
      View containerAppSettingsConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (containerAppSettingsConnectUs == null) {
        break missingId;
      }
      ContainerAppSettingsConnectUsBinding binding_containerAppSettingsConnectUs = ContainerAppSettingsConnectUsBinding.bind(containerAppSettingsConnectUs);

      id = ResourceIds.id.container_app_settings_feedback;
      View containerAppSettingsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerAppSettingsFeedback == null) {
        break missingId;
      }
      ContainerAppSettingsFeedbackBinding binding_containerAppSettingsFeedback = ContainerAppSettingsFeedbackBinding.bind(containerAppSettingsFeedback);

      id = ResourceIds.id.container_app_settings_legal;
      View containerAppSettingsLegal = ViewBindings.findChildViewById(rootView, id);
      if (containerAppSettingsLegal == null) {
        break missingId;
      }
      ContainerAppSettingsLegalBinding binding_containerAppSettingsLegal = ContainerAppSettingsLegalBinding.bind(containerAppSettingsLegal);

      id = ResourceIds.id.container_app_settings_settings;
      View containerAppSettingsSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerAppSettingsSettings == null) {
        break missingId;
      }
      ContainerAppSettingsSettingsBinding binding_containerAppSettingsSettings = ContainerAppSettingsSettingsBinding.bind(containerAppSettingsSettings);

      id = ResourceIds.id.container_app_settings_support;
      View containerAppSettingsSupport = ViewBindings.findChildViewById(rootView, id);
      if (containerAppSettingsSupport == null) {
        break missingId;
      }
      ContainerAppSettingsSupportBinding binding_containerAppSettingsSupport = ContainerAppSettingsSupportBinding.bind(containerAppSettingsSupport);

      id = ResourceIds.id.settingsGuideV1;
      // From here on the views are used as found, with no nested bind, since they come from this
      // layout directly.
      Guideline settingsGuideV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideV2;
      Guideline settingsGuideV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root is passed twice, once as
      // the root and once as appSettings.
      return new FragmentAppSettingsBinding((ConstraintLayout) rootView, appSettings,
          binding_containerAppSettingsAbout, binding_containerAppSettingsConnectUs,
          binding_containerAppSettingsFeedback, binding_containerAppSettingsLegal,
          binding_containerAppSettingsSettings, binding_containerAppSettingsSupport,
          settingsGuideV1, settingsGuideV2, textHeader);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
