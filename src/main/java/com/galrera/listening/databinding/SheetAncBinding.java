/*
 * Exposes the ten required children of the sheet_anc layout, whose root must be a
 * ConstraintLayout, as final non-null fields. Both inflate overloads inflate that layout and hand
 * its root to bind, and bind can also take a root inflated elsewhere. bind looks the children up
 * by id in a fixed order and throws at the first absent one, so any returned instance has every
 * field set. Nothing is held besides these references.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SheetAncBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final RadioButton radioButtonLight;

  @NonNull
  public final RadioButton radioButtonMax;

  @NonNull
  public final RadioButton radioButtonMaxENV;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioGroup radioGroupANC;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View viewH1;

  /**
   * Without a parent, the root's layout params are not derived from any container and the root is
   * not attached.
   */
  @NonNull
  public static SheetAncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and a given parent only supplies layout params.
    View root = inflater.inflate(ResourceIds.layout.sheet_anc, parent, false);
    // Asking to attach with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind throws, the root stays in the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SheetAncBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull RadioButton radioButtonLight,
      @NonNull RadioButton radioButtonMax, @NonNull RadioButton radioButtonMaxENV,
      @NonNull RadioButton radioButtonNormal, @NonNull RadioGroup radioGroupANC,
      @NonNull TextView textCancel, @NonNull TextView textHeader, @NonNull View viewH1) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.radioButtonLight = radioButtonLight;
    this.radioButtonMax = radioButtonMax;
    this.radioButtonMaxENV = radioButtonMaxENV;
    this.radioButtonNormal = radioButtonNormal;
    this.radioGroupANC = radioGroupANC;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.viewH1 = viewH1;
  }

  /**
   * The cast to ConstraintLayout happens only after all ten lookups succeed, so a root of another
   * type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static SheetAncBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If guide_v1 is found but guide_v2 is not, id still holds guide_v2's id at the break, the
    // later eight lookups never run, and the message names guide_v2.
    missingId: {
      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_v2;
      Guideline guideV2 = ViewBindings.findChildViewById(rootView, id);
      if (guideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonLight;
      RadioButton radioButtonLight = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLight == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonMax;
      RadioButton radioButtonMax = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMax == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonMaxENV;
      RadioButton radioButtonMaxENV = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMaxENV == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupANC;
      RadioGroup radioGroupANC = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupANC == null) {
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

      id = ResourceIds.id.view_h1;
      View viewH1 = ViewBindings.findChildViewById(rootView, id);
      if (viewH1 == null) {
        break missingId;
      }

      return new SheetAncBinding((ConstraintLayout) rootView, guideV1, guideV2, radioButtonLight,
          radioButtonMax, radioButtonMaxENV, radioButtonNormal, radioGroupANC, textCancel,
          textHeader, viewH1);
    }
    // getResourceName returns the package:type/entry form, so the message shows the id's name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
