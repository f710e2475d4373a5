/*
 * Holds typed references to the views of the sheet_chibi_anc layout: a ConstraintLayout root with
 * two guidelines, a radio group with light, normal and max buttons, header and cancel texts, and a
 * plain View. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then hands the view to bind. bind looks up each required id in a fixed order and
 * builds the holder only when all nine are found. Otherwise it throws, naming the first missing
 * id.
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

import com.galrera.listening.R;

public final class SheetChibiAncBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind fills it by casting the given view to
   * ConstraintLayout.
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
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioGroup radioGroupChibiANC;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View viewH1;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private SheetChibiAncBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull RadioButton radioButtonLight,
      @NonNull RadioButton radioButtonMax, @NonNull RadioButton radioButtonNormal,
      @NonNull RadioGroup radioGroupChibiANC, @NonNull TextView textCancel,
      @NonNull TextView textHeader, @NonNull View viewH1) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.radioButtonLight = radioButtonLight;
    this.radioButtonMax = radioButtonMax;
    this.radioButtonNormal = radioButtonNormal;
    this.radioGroupChibiANC = radioGroupChibiANC;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.viewH1 = viewH1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChibiAncBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChibiAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // addView below does the attach. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sheet_chibi_anc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChibiAncBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: any break skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.guide_v1;
      Guideline guideV1 = rootView.findViewById(id);
      if (guideV1 == null) {
        break missingId;
      }

      id = R.id.guide_v2;
      Guideline guideV2 = rootView.findViewById(id);
      if (guideV2 == null) {
        break missingId;
      }

      id = R.id.radioButtonLight;
      RadioButton radioButtonLight = rootView.findViewById(id);
      if (radioButtonLight == null) {
        break missingId;
      }

      id = R.id.radioButtonMax;
      RadioButton radioButtonMax = rootView.findViewById(id);
      if (radioButtonMax == null) {
        break missingId;
      }

      id = R.id.radioButtonNormal;
      RadioButton radioButtonNormal = rootView.findViewById(id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = R.id.radioGroupChibiANC;
      RadioGroup radioGroupChibiANC = rootView.findViewById(id);
      if (radioGroupChibiANC == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.view_h1;
      View viewH1 = rootView.findViewById(id);
      if (viewH1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a ConstraintLayout.
      return new SheetChibiAncBinding((ConstraintLayout) rootView, guideV1, guideV2,
          radioButtonLight, radioButtonMax, radioButtonNormal, radioGroupChibiANC, textCancel,
          textHeader, viewH1);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // missing text_header is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
