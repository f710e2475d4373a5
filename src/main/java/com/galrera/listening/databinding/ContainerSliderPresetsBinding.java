/*
 * Wraps the container_slider_presets layout: three divider TextViews, two Guidelines, and four
 * ImageView and TextView pairs whose names end in ANCModes or ANC, Default, Eq and Spatial. Both
 * inflate overloads inflate the layout and hand its root to bind. bind resolves the thirteen
 * children in field order and builds the binding only when none is missing. Otherwise it throws
 * with the resource name of the first absent one, so callers never receive a binding with null
 * views.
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

public final class ContainerSliderPresetsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView containerSliderPresetsDivider1;

  @NonNull
  public final TextView containerSliderPresetsDivider2;

  @NonNull
  public final TextView containerSliderPresetsDivider3;

  @NonNull
  public final Guideline containerSliderPresetsGuidelineV1;

  @NonNull
  public final Guideline containerSliderPresetsGuidelineV2;

  /**
   * The four imgCheck ImageViews are declared before the four textSliderPreset TextViews, and bind
   * looks them up in that same order.
   */
  @NonNull
  public final ImageView imgCheckSliderANCModes;

  @NonNull
  public final ImageView imgCheckSliderDefault;

  @NonNull
  public final ImageView imgCheckSliderEq;

  @NonNull
  public final ImageView imgCheckSliderSpatial;

  @NonNull
  public final TextView textSliderPresetANC;

  @NonNull
  public final TextView textSliderPresetDefault;

  @NonNull
  public final TextView textSliderPresetEq;

  @NonNull
  public final TextView textSliderPresetSpatial;

  /**
   * Private, so the NonNull promise on each field rests on bind's null checks, not on callers.
   */
  private ContainerSliderPresetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView containerSliderPresetsDivider1,
      @NonNull TextView containerSliderPresetsDivider2,
      @NonNull TextView containerSliderPresetsDivider3,
      @NonNull Guideline containerSliderPresetsGuidelineV1,
      @NonNull Guideline containerSliderPresetsGuidelineV2,
      @NonNull ImageView imgCheckSliderANCModes, @NonNull ImageView imgCheckSliderDefault,
      @NonNull ImageView imgCheckSliderEq, @NonNull ImageView imgCheckSliderSpatial,
      @NonNull TextView textSliderPresetANC, @NonNull TextView textSliderPresetDefault,
      @NonNull TextView textSliderPresetEq, @NonNull TextView textSliderPresetSpatial) {
    // Each assignment copies a parameter of the same name; the order in bind's constructor call
    // must match these parameters, or same-typed views would land in the wrong fields without any
    // compile error.
    this.rootView = rootView;
    this.containerSliderPresetsDivider1 = containerSliderPresetsDivider1;
    this.containerSliderPresetsDivider2 = containerSliderPresetsDivider2;
    this.containerSliderPresetsDivider3 = containerSliderPresetsDivider3;
    this.containerSliderPresetsGuidelineV1 = containerSliderPresetsGuidelineV1;
    this.containerSliderPresetsGuidelineV2 = containerSliderPresetsGuidelineV2;
    this.imgCheckSliderANCModes = imgCheckSliderANCModes;
    this.imgCheckSliderDefault = imgCheckSliderDefault;
    this.imgCheckSliderEq = imgCheckSliderEq;
    this.imgCheckSliderSpatial = imgCheckSliderSpatial;
    this.textSliderPresetANC = textSliderPresetANC;
    this.textSliderPresetDefault = textSliderPresetDefault;
    this.textSliderPresetEq = textSliderPresetEq;
    this.textSliderPresetSpatial = textSliderPresetSpatial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: nothing is attached, and the caller decides where
   * getRoot goes.
   */
  @NonNull
  public static ContainerSliderPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent true, the root is added to that parent before bind runs, so
   * the views are already in the parent's hierarchy when the binding is returned. attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static ContainerSliderPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the inflater returns the layout's root; with true, it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(ResourceIds.layout.container_slider_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and every listed id must occur among its descendants; a
   * view with a matching id outside this tree is not found.
   */
  @NonNull
  public static ContainerSliderPresetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The labelled block replaces thirteen separate throw sites with one exit. If, say,
    // imgCheckSliderEq is absent, the seven earlier lookups succeed, id holds
    // ResourceIds.id.imgCheckSliderEq, and the break skips straight to the message.
    missingId: {
      id = ResourceIds.id.container_slider_presets_divider1;
      // The result type comes from the variable's type, so a view of another class under this id
      // would raise ClassCastException here rather than count as missing.
      TextView containerSliderPresetsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetsDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_presets_divider2;
      TextView containerSliderPresetsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetsDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_presets_divider3;
      TextView containerSliderPresetsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetsDivider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_presets_guideline_v1;
      Guideline containerSliderPresetsGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetsGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_presets_guideline_v2;
      Guideline containerSliderPresetsGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetsGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckSliderANCModes;
      ImageView imgCheckSliderANCModes = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckSliderANCModes == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckSliderDefault;
      ImageView imgCheckSliderDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckSliderDefault == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckSliderEq;
      ImageView imgCheckSliderEq = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckSliderEq == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckSliderSpatial;
      ImageView imgCheckSliderSpatial = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckSliderSpatial == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderPresetANC;
      TextView textSliderPresetANC = ViewBindings.findChildViewById(rootView, id);
      if (textSliderPresetANC == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderPresetDefault;
      TextView textSliderPresetDefault = ViewBindings.findChildViewById(rootView, id);
      if (textSliderPresetDefault == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderPresetEq;
      TextView textSliderPresetEq = ViewBindings.findChildViewById(rootView, id);
      if (textSliderPresetEq == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderPresetSpatial;
      TextView textSliderPresetSpatial = ViewBindings.findChildViewById(rootView, id);
      if (textSliderPresetSpatial == null) {
        break missingId;
      }

      // Only reached once all thirteen views are non-null; a wrong root type still fails here with
      // ClassCastException.
      return new ContainerSliderPresetsBinding((ConstraintLayout) rootView,
          containerSliderPresetsDivider1, containerSliderPresetsDivider2,
          containerSliderPresetsDivider3, containerSliderPresetsGuidelineV1,
          containerSliderPresetsGuidelineV2, imgCheckSliderANCModes, imgCheckSliderDefault,
          imgCheckSliderEq, imgCheckSliderSpatial, textSliderPresetANC, textSliderPresetDefault,
          textSliderPresetEq, textSliderPresetSpatial);
    }
    // The name comes from rootView's Resources, so it reads in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per failure; fixing it can reveal a later missing view on the next
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
