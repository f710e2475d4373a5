/*
 * Wraps the inflated custom_list_pref_bottom_sheet layout, a ConstraintLayout, and exposes a
 * cancel button, a RecyclerView, a title text view and a plain View. The inflate methods inflate
 * the layout and hand it to bind. bind finds the four children in order and throws a
 * NullPointerException naming the first missing ID. Instances come only from bind, through the
 * private constructor.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class CustomListPrefBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View, so the lookup accepts any view with this ID and callers get no subclass
   * methods without a cast.
   */
  @NonNull
  public final View viewH1;

  private CustomListPrefBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull RecyclerView list, @NonNull TextView textTitle,
      @NonNull View viewH1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.list = list;
    this.textTitle = textTitle;
    this.viewH1 = viewH1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListPrefBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListPrefBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by the inflater. That call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.custom_list_pref_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListPrefBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup. A null result breaks out with id naming
    // that view, and the lookups after it are skipped.
    missingId: {
      id = ResourceIds.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.view_h1;
      View viewH1 = ViewBindings.findChildViewById(rootView, id);
      if (viewH1 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CustomListPrefBottomSheetBinding((ConstraintLayout) rootView, cancelButton, list,
          textTitle, viewH1);
    }
    // Example: if list is absent, cancelButton passes, id holds list's ID at the break, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
