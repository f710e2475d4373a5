/*
 * Binds the user preset menu layout: a header include wrapped in MenuPresetHeaderBinding, a
 * divider, and five action TextViews for delete, duplicate, edit, cancel and rename. bind finds
 * the seven views in declaration order and binds the header as soon as it is found. It throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

/**
 * A view binding class for the layout {@code menu_user_preset.xml}.
 */
public final class MenuUserPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the divider view in the layout must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView divider;

  /**
   * Holds the nested binding rather than the header view, so the header's inner views are reached
   * through this field.
   */
  @NonNull
  public final MenuPresetHeaderBinding presetMenuHeader;

  @NonNull
  public final TextView textDeleteEq;

  @NonNull
  public final TextView textDuplicate;

  @NonNull
  public final TextView textEditEq;

  @NonNull
  public final TextView textEqCancel;

  @NonNull
  public final TextView textRenameEq;

  private MenuUserPresetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull MenuPresetHeaderBinding presetMenuHeader, @NonNull TextView textDeleteEq,
      @NonNull TextView textDuplicate, @NonNull TextView textEditEq,
      @NonNull TextView textEqCancel, @NonNull TextView textRenameEq) {
    this.rootView = rootView;
    this.divider = divider;
    this.presetMenuHeader = presetMenuHeader;
    this.textDeleteEq = textDeleteEq;
    this.textDuplicate = textDuplicate;
    this.textEditEq = textEditEq;
    this.textEqCancel = textEqCancel;
    this.textRenameEq = textRenameEq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, the parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.menu_user_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserPresetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.presetMenuHeader;
      View presetMenuHeader = rootView.findViewById(id);
      if (presetMenuHeader == null) {
        break missingId;
      }
      // The header's own bind runs here, before the remaining ids are checked, so a failure inside
      // it propagates first.
      MenuPresetHeaderBinding presetMenuHeaderBinding = MenuPresetHeaderBinding.bind(presetMenuHeader);

      id = R.id.textDeleteEq;
      TextView textDeleteEq = rootView.findViewById(id);
      if (textDeleteEq == null) {
        break missingId;
      }

      id = R.id.textDuplicate;
      TextView textDuplicate = rootView.findViewById(id);
      if (textDuplicate == null) {
        break missingId;
      }

      id = R.id.textEditEq;
      TextView textEditEq = rootView.findViewById(id);
      if (textEditEq == null) {
        break missingId;
      }

      id = R.id.textEqCancel;
      TextView textEqCancel = rootView.findViewById(id);
      if (textEqCancel == null) {
        break missingId;
      }

      id = R.id.textRenameEq;
      TextView textRenameEq = rootView.findViewById(id);
      if (textRenameEq == null) {
        break missingId;
      }

      // The root cast must succeed too; a root that is not a ConstraintLayout throws
      // ClassCastException even when every view was found.
      return new MenuUserPresetBinding((ConstraintLayout) rootView, divider, presetMenuHeaderBinding,
          textDeleteEq, textDuplicate, textEditEq, textEqCancel, textRenameEq);
    }
    // id still holds the lookup that failed, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
