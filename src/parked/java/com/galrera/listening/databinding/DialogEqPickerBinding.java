/*
 * Inflates the EQ preset picker dialog layout and exposes its cancel button and preset
 * RecyclerView, failing at bind time if either view is absent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

/**
 * A view binding class for the layout {@code dialog_eq_picker.xml}.
 */
public final class DialogEqPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final RecyclerView presetsList;

  private DialogEqPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonCancel, @NonNull RecyclerView presetsList) {
    this.rootView = rootView;
    this.imageButtonCancel = imageButtonCancel;
    this.presetsList = presetsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEqPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEqPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; it is added afterward only on request. The parent still
    // supplies layout params, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_eq_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEqPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still holding the view id that was missing,
    // which the exception message below names.
    missingId: {
      id = R.id.imageButtonCancel;
      ImageButton imageButtonCancel = rootView.findViewById(id);
      if (imageButtonCancel == null) {
        break missingId;
      }

      id = R.id.presetsList;
      RecyclerView presetsList = rootView.findViewById(id);
      if (presetsList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogEqPickerBinding((RelativeLayout) rootView, imageButtonCancel, presetsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
