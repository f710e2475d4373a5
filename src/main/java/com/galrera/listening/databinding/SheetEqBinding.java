/*
 * Binds the sheet_eq layout, whose root must be a ConstraintLayout, to a RecyclerView, two
 * guidelines and a header text view. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the four children by id in a fixed order and throws at the first absent one, so
 * a returned binding always has all four set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SheetEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eqPresets;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public static SheetEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's root rather than the parent is returned and
    // bound.
    View root = inflater.inflate(ResourceIds.layout.sheet_eq, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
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

  private SheetEqBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView eqPresets,
      @NonNull Guideline guideV1, @NonNull Guideline guideV2, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.eqPresets = eqPresets;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.textHeader = textHeader;
  }

  @NonNull
  public static SheetEqBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // eq_presets is checked first; if it is absent, id keeps its value and the error names it
      // even when the other three are missing too.
      id = ResourceIds.id.eq_presets;
      RecyclerView eqPresets = ViewBindings.findChildViewById(rootView, id);
      if (eqPresets == null) {
        break missingId;
      }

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

      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups, so a wrong root type throws
      // ClassCastException.
      return new SheetEqBinding((ConstraintLayout) rootView, eqPresets, guideV1, guideV2,
          textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
