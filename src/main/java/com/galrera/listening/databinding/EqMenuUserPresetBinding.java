/*
 * Binds the eq_menu_user_preset layout, which has the same divider, header, duplicate and cancel
 * views as EqMenuDefulatPresetBinding, plus delete, edit and rename text views. inflate creates
 * the tree and hands the root to bind. bind looks up each child by id in a fixed order and binds
 * the header through EqMenuPresetHeaderBinding. It either returns a binding with every field set
 * or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class EqMenuUserPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  /**
   * Nested binding for the shared header layout; the same header class is used by the
   * default-preset menu binding.
   */
  @NonNull
  public final EqMenuPresetHeaderBinding presetMenuHeader;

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

  /**
   * Private: only bind constructs instances, after every argument was found, so no field is ever
   * null.
   */
  private EqMenuUserPresetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull EqMenuPresetHeaderBinding presetMenuHeader, @NonNull TextView textDeleteEq,
      @NonNull TextView textDuplicate, @NonNull TextView textEditEq, @NonNull TextView textEqCancel,
      @NonNull TextView textRenameEq) {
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
  public static EqMenuUserPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqMenuUserPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToParent is handled by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.eq_menu_user_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqMenuUserPresetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.id.presetMenuHeader;
      View presetMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (presetMenuHeader == null) {
        break missingId;
      }
      // Header children are checked now, so a view missing inside the header throws from the
      // nested bind with the header's own id, before the remaining text views here are looked up.
      EqMenuPresetHeaderBinding binding_presetMenuHeader = EqMenuPresetHeaderBinding.bind(presetMenuHeader);

      id = ResourceIds.id.textDeleteEq;
      TextView textDeleteEq = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteEq == null) {
        break missingId;
      }

      id = ResourceIds.id.textDuplicate;
      TextView textDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (textDuplicate == null) {
        break missingId;
      }

      id = ResourceIds.id.textEditEq;
      TextView textEditEq = ViewBindings.findChildViewById(rootView, id);
      if (textEditEq == null) {
        break missingId;
      }

      id = ResourceIds.id.textEqCancel;
      TextView textEqCancel = ViewBindings.findChildViewById(rootView, id);
      if (textEqCancel == null) {
        break missingId;
      }

      // Last lookup; if it fails, id keeps textRenameEq and the message below names it.
      id = ResourceIds.id.textRenameEq;
      TextView textRenameEq = ViewBindings.findChildViewById(rootView, id);
      if (textRenameEq == null) {
        break missingId;
      }

      return new EqMenuUserPresetBinding((ConstraintLayout) rootView, divider,
          binding_presetMenuHeader, textDeleteEq, textDuplicate, textEditEq, textEqCancel,
          textRenameEq);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
