/*
 * Binds the sheet_language layout, whose root must be a ConstraintLayout, to two guidelines, a
 * RecyclerView, two text views and a plain view held in final fields. Both inflate overloads
 * inflate the layout and call bind, and bind can also wrap a root inflated elsewhere. bind finds
 * the six children by id in a fixed order and throws at the first absent one, so any returned
 * binding has every field set.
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

public final class SheetLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final RecyclerView languagesList;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View viewH1;

  @NonNull
  public static SheetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and the parent only supplies its
    // layout params.
    View root = inflater.inflate(ResourceIds.layout.sheet_language, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root is already in the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SheetLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull RecyclerView languagesList,
      @NonNull TextView textCancel, @NonNull TextView textHeader, @NonNull View viewH1) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.languagesList = languagesList;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.viewH1 = viewH1;
  }

  @NonNull
  public static SheetLanguageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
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

      // This lookup is reached only when both guidelines were found; if languagesList is then
      // missing, id holds its id and text_cancel, text_header and view_h1 are never looked up.
      id = ResourceIds.id.languagesList;
      RecyclerView languagesList = ViewBindings.findChildViewById(rootView, id);
      if (languagesList == null) {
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

      // The cast waits until all six lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new SheetLanguageBinding((ConstraintLayout) rootView, guideV1, guideV2, languagesList,
          textCancel, textHeader, viewH1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
