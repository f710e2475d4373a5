/*
 * Holds typed references to the ConstraintLayout root and seven child views of the
 * device_denali_container_personalize layout, so callers read them as final fields instead of
 * looking up ids again. Both inflate overloads inflate the layout without attaching it and then
 * pass it to bind. bind is also the entry point when the layout already exists, as
 * DeviceDenaliPropNewBinding does for its container_personalize include. bind resolves each id in
 * a fixed order and either builds the instance through the private constructor or throws, naming
 * the first id it could not find, so a constructed binding never holds a null field.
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

public final class DeviceDenaliContainerPersonalizeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * passed view to that type, so a layout with a different root class fails in bind, not later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView denaliDividerPersonalize1;

  @NonNull
  public final Guideline deviceDenaliContainerPersonalizeGuidelineV1;

  @NonNull
  public final Guideline deviceDenaliContainerPersonalizeGuidelineV2;

  @NonNull
  public final TextView dividerWhenToCharge;

  @NonNull
  public final TextView textItemLbn;

  @NonNull
  public final TextView textItemPromptsNTones;

  @NonNull
  public final TextView textItemWhenToCharge;

  @NonNull
  public static DeviceDenaliContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDenaliContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent only supplies
    // layout params, and attaching is done in the next step so that inflate returns the layout
    // root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(ResourceIds.layout.device_denali_container_personalize, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DeviceDenaliContainerPersonalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView denaliDividerPersonalize1,
      @NonNull Guideline deviceDenaliContainerPersonalizeGuidelineV1,
      @NonNull Guideline deviceDenaliContainerPersonalizeGuidelineV2,
      @NonNull TextView dividerWhenToCharge, @NonNull TextView textItemLbn,
      @NonNull TextView textItemPromptsNTones, @NonNull TextView textItemWhenToCharge) {
    this.rootView = rootView;
    this.denaliDividerPersonalize1 = denaliDividerPersonalize1;
    this.deviceDenaliContainerPersonalizeGuidelineV1 = deviceDenaliContainerPersonalizeGuidelineV1;
    this.deviceDenaliContainerPersonalizeGuidelineV2 = deviceDenaliContainerPersonalizeGuidelineV2;
    this.dividerWhenToCharge = dividerWhenToCharge;
    this.textItemLbn = textItemLbn;
    this.textItemPromptsNTones = textItemPromptsNTones;
    this.textItemWhenToCharge = textItemWhenToCharge;
  }

  @NonNull
  public static DeviceDenaliContainerPersonalizeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view in this
    // order that is absent. For example, if both guidelines are found but divider_when_to_charge
    // is not, the search stops there and the three text items after it are never looked up.
    missingId: {
      id = ResourceIds.id.denali_divider_personalize_1;
      TextView denaliDividerPersonalize1 = ViewBindings.findChildViewById(rootView, id);
      if (denaliDividerPersonalize1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_denali_container_personalize_guideline_v1;
      Guideline deviceDenaliContainerPersonalizeGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceDenaliContainerPersonalizeGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_denali_container_personalize_guideline_v2;
      Guideline deviceDenaliContainerPersonalizeGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceDenaliContainerPersonalizeGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_when_to_charge;
      TextView dividerWhenToCharge = ViewBindings.findChildViewById(rootView, id);
      if (dividerWhenToCharge == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_lbn;
      TextView textItemLbn = ViewBindings.findChildViewById(rootView, id);
      if (textItemLbn == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_prompts_n_tones;
      TextView textItemPromptsNTones = ViewBindings.findChildViewById(rootView, id);
      if (textItemPromptsNTones == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_when_to_charge;
      TextView textItemWhenToCharge = ViewBindings.findChildViewById(rootView, id);
      if (textItemWhenToCharge == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // passed root is not a ConstraintLayout.
      return new DeviceDenaliContainerPersonalizeBinding((ConstraintLayout) rootView,
          denaliDividerPersonalize1, deviceDenaliContainerPersonalizeGuidelineV1,
          deviceDenaliContainerPersonalizeGuidelineV2, dividerWhenToCharge, textItemLbn,
          textItemPromptsNTones, textItemWhenToCharge);
    }
    // getResourceName turns the numeric id left from the failed step into its package:type/name
    // form, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
