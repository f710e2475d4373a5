/*
 * Binds the sheet_lbn layout, whose root must be a ConstraintLayout, to nine required children
 * held in final fields: two guidelines, three radio buttons, a radio group, two text views and a
 * plain view. Both inflate overloads inflate the layout and pass its root to bind, which can also
 * take a root inflated elsewhere. bind finds the children by id in a fixed order and throws at the
 * first absent one, so any returned binding has every field non-null. Nothing else is stored.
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

public final class SheetLbnBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final RadioButton radioButton15Mins;

  @NonNull
  public final RadioButton radioButtonNone;

  @NonNull
  public final RadioButton radioButtonOnce;

  @NonNull
  public final RadioGroup radioGroupLBN;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View viewH1;

  @NonNull
  public static SheetLbnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, and the parent only
    // shapes its layout params.
    View root = inflater.inflate(ResourceIds.layout.sheet_lbn, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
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

  private SheetLbnBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull RadioButton radioButton15Mins,
      @NonNull RadioButton radioButtonNone, @NonNull RadioButton radioButtonOnce,
      @NonNull RadioGroup radioGroupLBN, @NonNull TextView textCancel, @NonNull TextView textHeader,
      @NonNull View viewH1) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.radioButton15Mins = radioButton15Mins;
    this.radioButtonNone = radioButtonNone;
    this.radioButtonOnce = radioButtonOnce;
    this.radioGroupLBN = radioGroupLBN;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.viewH1 = viewH1;
  }

  @NonNull
  public static SheetLbnBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If the two guidelines and radioButton15Mins are found but radioButtonNone is not, id holds
    // radioButtonNone's id at the break, the remaining five lookups are skipped, and the message
    // names radioButtonNone.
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

      id = ResourceIds.id.radioButton15Mins;
      RadioButton radioButton15Mins = ViewBindings.findChildViewById(rootView, id);
      if (radioButton15Mins == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonNone;
      RadioButton radioButtonNone = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNone == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonOnce;
      RadioButton radioButtonOnce = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOnce == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupLBN;
      RadioGroup radioGroupLBN = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLBN == null) {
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

      // The ConstraintLayout cast runs only after all nine lookups, so a wrong root type throws
      // ClassCastException.
      return new SheetLbnBinding((ConstraintLayout) rootView, guideV1, guideV2, radioButton15Mins,
          radioButtonNone, radioButtonOnce, radioGroupLBN, textCancel, textHeader, viewH1);
    }
    // getResourceName gives the package:type/entry name, so the message shows by name which id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
