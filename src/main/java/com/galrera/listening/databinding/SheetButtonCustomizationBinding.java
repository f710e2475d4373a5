/*
 * Exposes the required parts of the sheet_button_customization layout as final non-null fields: a
 * RecyclerView, two guidelines, two text views and a plain view, plus the root again as
 * buttonCustomization. The inflate overloads inflate the layout and pass its root to bind, which
 * looks up each child by id and throws at the first one not found. Both getRoot and
 * buttonCustomization return the root cast to ConstraintLayout.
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

public final class SheetButtonCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRecyclerView;

  /**
   * This is not a child: bind sets it to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout buttonCustomization;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View viewH1;

  @NonNull
  public static SheetButtonCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetButtonCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back, and the parent only shapes its
    // layout params.
    View root = inflater.inflate(ResourceIds.layout.sheet_button_customization, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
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

  private SheetButtonCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomSheetRecyclerView,
      @NonNull ConstraintLayout buttonCustomization, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull TextView textCancel, @NonNull TextView textHeader,
      @NonNull View viewH1) {
    this.rootView = rootView;
    this.bottomSheetRecyclerView = bottomSheetRecyclerView;
    this.buttonCustomization = buttonCustomization;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.viewH1 = viewH1;
  }

  @NonNull
  public static SheetButtonCustomizationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The first missing id stops the search: if the recycler view is absent, id still holds
    // bottom_sheet_recycler_view when the block breaks, and no other lookup runs.
    missingId: {
      id = ResourceIds.id.bottom_sheet_recycler_view;
      RecyclerView bottomSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecyclerView == null) {
        break missingId;
      }

      // Here the cast comes after one lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException once the recycler view is found, before the remaining ids are checked.
      ConstraintLayout buttonCustomization = (ConstraintLayout) rootView;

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

      return new SheetButtonCustomizationBinding((ConstraintLayout) rootView,
          bottomSheetRecyclerView, buttonCustomization, guideV1, guideV2, textCancel, textHeader,
          viewH1);
    }
    // The resolved name, in package:type/entry form, makes the message name the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
