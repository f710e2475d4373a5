/*
 * Gives typed, non-null access to the views of the reset sheet layout. Either inflate overload
 * builds the view tree from the layout resource and hands its root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only once all seven are found. If
 * any lookup fails, bind stops at that id and throws with the id's resource name, so a layout edit
 * that drops or renames a view fails at bind time rather than later on field access.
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

public final class SheetResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textClearPdl;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textRestoreFactory;

  @NonNull
  public final View viewH1;

  /**
   * Private, so bind is the only way in; that guarantees each public field was found before the
   * object exists.
   */
  private SheetResetBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull TextView textCancel, @NonNull TextView textClearPdl,
      @NonNull TextView textHeader, @NonNull TextView textRestoreFactory, @NonNull View viewH1) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.textCancel = textCancel;
    this.textClearPdl = textClearPdl;
    this.textHeader = textHeader;
    this.textRestoreFactory = textRestoreFactory;
    this.viewH1 = viewH1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the view returned here is the layout root itself.
    // When attachToParent is true the parent must be non-null, because the root is then added to
    // it by hand.
    View root = inflater.inflate(ResourceIds.layout.sheet_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetResetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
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

      id = ResourceIds.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.text_clear_pdl;
      TextView textClearPdl = ViewBindings.findChildViewById(rootView, id);
      if (textClearPdl == null) {
        break missingId;
      }

      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.text_restore_factory;
      TextView textRestoreFactory = ViewBindings.findChildViewById(rootView, id);
      if (textRestoreFactory == null) {
        break missingId;
      }

      id = ResourceIds.id.view_h1;
      View viewH1 = ViewBindings.findChildViewById(rootView, id);
      if (viewH1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SheetResetBinding((ConstraintLayout) rootView, guideV1, guideV2, textCancel,
          textClearPdl, textHeader, textRestoreFactory, viewH1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
