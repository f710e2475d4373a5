/*
 * Wraps the container_slider_preset_details layout in typed fields: two divider TextViews, five
 * Guidelines, the ivSlider ImageView, and three pairs of TextViews for top, middle and bottom,
 * each pair a label and a value. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves all fourteen children in one fixed sequence before constructing anything, so
 * an instance either has every field set or is never created. A missing child ends bind with a
 * NullPointerException that names the first absent id in that sequence.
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

public final class ContainerSliderPresetDetailsBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; it is kept private and exposed only through getRoot, while the
   * child views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView containerSliderPresetDetailsDivider1;

  @NonNull
  public final TextView containerSliderPresetDetailsDivider2;

  @NonNull
  public final Guideline containerSliderPresetDetailsGuidelineV1;

  @NonNull
  public final Guideline containerSliderPresetDetailsGuidelineV2;

  @NonNull
  public final Guideline containerSliderPresetDetailsGuidelineV3;

  @NonNull
  public final Guideline containerSliderPresetDetailsGuidelineV4;

  @NonNull
  public final Guideline containerSliderPresetDetailsGuidelineV5;

  @NonNull
  public final ImageView ivSlider;

  @NonNull
  public final TextView textSliderBottom;

  @NonNull
  public final TextView textSliderBottomValue;

  @NonNull
  public final TextView textSliderMiddle;

  @NonNull
  public final TextView textSliderMiddleValue;

  @NonNull
  public final TextView textSliderTop;

  @NonNull
  public final TextView textSliderTopValue;

  /**
   * Only bind calls this constructor, after confirming each view exists, so no field can end up
   * null.
   */
  private ContainerSliderPresetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView containerSliderPresetDetailsDivider1,
      @NonNull TextView containerSliderPresetDetailsDivider2,
      @NonNull Guideline containerSliderPresetDetailsGuidelineV1,
      @NonNull Guideline containerSliderPresetDetailsGuidelineV2,
      @NonNull Guideline containerSliderPresetDetailsGuidelineV3,
      @NonNull Guideline containerSliderPresetDetailsGuidelineV4,
      @NonNull Guideline containerSliderPresetDetailsGuidelineV5, @NonNull ImageView ivSlider,
      @NonNull TextView textSliderBottom, @NonNull TextView textSliderBottomValue,
      @NonNull TextView textSliderMiddle, @NonNull TextView textSliderMiddleValue,
      @NonNull TextView textSliderTop, @NonNull TextView textSliderTopValue) {
    // The constructor only stores references; it neither reads the views nor changes them, so the
    // views keep whatever state the inflated layout gave them.
    this.rootView = rootView;
    this.containerSliderPresetDetailsDivider1 = containerSliderPresetDetailsDivider1;
    this.containerSliderPresetDetailsDivider2 = containerSliderPresetDetailsDivider2;
    this.containerSliderPresetDetailsGuidelineV1 = containerSliderPresetDetailsGuidelineV1;
    this.containerSliderPresetDetailsGuidelineV2 = containerSliderPresetDetailsGuidelineV2;
    this.containerSliderPresetDetailsGuidelineV3 = containerSliderPresetDetailsGuidelineV3;
    this.containerSliderPresetDetailsGuidelineV4 = containerSliderPresetDetailsGuidelineV4;
    this.containerSliderPresetDetailsGuidelineV5 = containerSliderPresetDetailsGuidelineV5;
    this.ivSlider = ivSlider;
    this.textSliderBottom = textSliderBottom;
    this.textSliderBottomValue = textSliderBottomValue;
    this.textSliderMiddle = textSliderMiddle;
    this.textSliderMiddleValue = textSliderMiddleValue;
    this.textSliderTop = textSliderTop;
    this.textSliderTopValue = textSliderTopValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets default layout parameters and
   * has no parent until the caller adds it.
   */
  @NonNull
  public static ContainerSliderPresetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by an explicit addView after inflating, not by the inflater, so the
   * returned binding always wraps the layout's own root. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ContainerSliderPresetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here only supplies layout parameters, because attachToParent is always
    // false at this call.
    View root = inflater.inflate(ResourceIds.layout.container_slider_preset_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree from this layout, for instance one inflated elsewhere. The tree's
   * root must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ContainerSliderPresetDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // id is declared outside the block so that it still holds the last id tried after a break. For
    // example, if only textSliderMiddle is missing, nine lookups succeed, id is set to
    // ResourceIds.id.textSliderMiddle, the lookup returns null, and control jumps to the message
    // lookup.
    missingId: {
      id = ResourceIds.id.container_slider_preset_details_divider1;
      // The lookup does not check the class; if the view found under this id were not a TextView,
      // the assignment would throw ClassCastException instead of giving null.
      TextView containerSliderPresetDetailsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_preset_details_divider2;
      TextView containerSliderPresetDetailsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_preset_details_guideline_v1;
      Guideline containerSliderPresetDetailsGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_preset_details_guideline_v2;
      Guideline containerSliderPresetDetailsGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_preset_details_guideline_v3;
      Guideline containerSliderPresetDetailsGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_preset_details_guideline_v4;
      Guideline containerSliderPresetDetailsGuidelineV4 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsGuidelineV4 == null) {
        break missingId;
      }

      id = ResourceIds.id.container_slider_preset_details_guideline_v5;
      Guideline containerSliderPresetDetailsGuidelineV5 = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetailsGuidelineV5 == null) {
        break missingId;
      }

      id = ResourceIds.id.ivSlider;
      // This is the only ImageView in this binding, and its lookup follows the same null check as
      // the TextViews and Guidelines around it.
      ImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderBottom;
      TextView textSliderBottom = ViewBindings.findChildViewById(rootView, id);
      if (textSliderBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderBottomValue;
      TextView textSliderBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (textSliderBottomValue == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderMiddle;
      TextView textSliderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textSliderMiddle == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderMiddleValue;
      TextView textSliderMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (textSliderMiddleValue == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderTop;
      TextView textSliderTop = ViewBindings.findChildViewById(rootView, id);
      if (textSliderTop == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderTopValue;
      TextView textSliderTopValue = ViewBindings.findChildViewById(rootView, id);
      if (textSliderTopValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a wrong root type
      // is reported only when all the ids are present.
      return new ContainerSliderPresetDetailsBinding((ConstraintLayout) rootView,
          containerSliderPresetDetailsDivider1, containerSliderPresetDetailsDivider2,
          containerSliderPresetDetailsGuidelineV1, containerSliderPresetDetailsGuidelineV2,
          containerSliderPresetDetailsGuidelineV3, containerSliderPresetDetailsGuidelineV4,
          containerSliderPresetDetailsGuidelineV5, ivSlider, textSliderBottom,
          textSliderBottomValue, textSliderMiddle, textSliderMiddleValue, textSliderTop,
          textSliderTopValue);
    }
    // Resolves the failing id to its resource name for the message; id always holds the value set
    // just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, and callers
    // catching missing-view failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
