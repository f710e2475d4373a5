/*
 * Binds the sheet_button_customization_list_item layout, whose root must be a RelativeLayout, to
 * an image view and a text view held in final fields. The inflate overloads inflate the layout and
 * call bind. bind finds both children by id, image first and then text, and throws if either is
 * missing.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SheetButtonCustomizationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkBtnAction;

  @NonNull
  public final TextView textBtnAction;

  @NonNull
  public static SheetButtonCustomizationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetButtonCustomizationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root is returned; the parent, when given, only
    // shapes its layout params and is attached below only on request.
    View root = inflater.inflate(ResourceIds.layout.sheet_button_customization_list_item, parent,
        false);
    // A non-null parent is required when attaching; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private SheetButtonCustomizationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkBtnAction, @NonNull TextView textBtnAction) {
    this.rootView = rootView;
    this.checkBtnAction = checkBtnAction;
    this.textBtnAction = textBtnAction;
  }

  @NonNull
  public static SheetButtonCustomizationListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = ResourceIds.id.check_btn_action;
      ImageView checkBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (checkBtnAction == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_action;
      TextView textBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (textBtnAction == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new SheetButtonCustomizationListItemBinding((RelativeLayout) rootView, checkBtnAction,
          textBtnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
