/*
 * Ties the volume_bottm_sheet layout to typed references for eight child views: two guidelines,
 * five text views and one plain view. inflate builds the tree and hands its root to bind. bind
 * looks up each child in a fixed order and stops at the first one that is missing. The root must
 * be a ConstraintLayout, and that cast happens only after every child has been found.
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

public final class VolumeBottmSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textHigh;

  @NonNull
  public final TextView textLow;

  @NonNull
  public final TextView textMedium;

  @NonNull
  public final View viewH1;

  @NonNull
  public static VolumeBottmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeBottmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns this layout's root for bind, while parent still
    // supplies layout params. When attachToParent is true, the root is added by hand, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.volume_bottm_sheet, parent, false);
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

  private VolumeBottmSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideV1, @NonNull Guideline guideV2, @NonNull TextView textCancel,
      @NonNull TextView textHeader, @NonNull TextView textHigh, @NonNull TextView textLow,
      @NonNull TextView textMedium, @NonNull View viewH1) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.textHigh = textHigh;
    this.textLow = textLow;
    this.textMedium = textMedium;
    this.viewH1 = viewH1;
  }

  @NonNull
  public static VolumeBottmSheetBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Lookups run guide_v1, guide_v2, text_cancel, text_header, textHigh, textLow, textMedium and
    // then view_h1. The first null breaks out with id still naming that view. For example, if
    // textLow and view_h1 are both missing, only textLow is reported.
    missingId: {
      id = ResourceIds.id.guide_v1;
      // Each lookup's result is assigned to a typed variable, so a view of another class found
      // under the id makes that assignment throw ClassCastException rather than returning null.
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_v2;
      Guideline guideV2 = ViewBindings.findChildViewById(rootView, id);
      if (guideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.textHigh;
      TextView textHigh = ViewBindings.findChildViewById(rootView, id);
      if (textHigh == null) {
        break missingId;
      }

      id = ResourceIds.id.textLow;
      TextView textLow = ViewBindings.findChildViewById(rootView, id);
      if (textLow == null) {
        break missingId;
      }

      id = ResourceIds.id.textMedium;
      TextView textMedium = ViewBindings.findChildViewById(rootView, id);
      if (textMedium == null) {
        break missingId;
      }

      id = ResourceIds.id.view_h1;
      // viewH1 is typed as plain View, so a view of any class under view_h1 satisfies this lookup.
      View viewH1 = ViewBindings.findChildViewById(rootView, id);
      if (viewH1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only when all eight children are present.
      return new VolumeBottmSheetBinding((ConstraintLayout) rootView, guideV1, guideV2, textCancel,
          textHeader, textHigh, textLow, textMedium, viewH1);
    }
    // getResourceName turns the saved id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
