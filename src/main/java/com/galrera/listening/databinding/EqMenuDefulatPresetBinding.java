/*
 * Holds the views of the eq_menu_defulat_preset layout: a divider, two text views and a nested
 * header block that is itself bound through EqMenuPresetHeaderBinding. inflate builds the tree and
 * passes its root to bind, which resolves the children in order and throws a NullPointerException
 * naming the first missing id. The header field is a binding object rather than a view, so callers
 * reach the header's graph and titles through it.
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

public final class EqMenuDefulatPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  /**
   * A nested binding, not a view; its root is reached through presetMenuHeader.getRoot().
   */
  @NonNull
  public final EqMenuPresetHeaderBinding presetMenuHeader;

  @NonNull
  public final TextView textDuplicate;

  @NonNull
  public final TextView textEqCancel;

  private EqMenuDefulatPresetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull EqMenuPresetHeaderBinding presetMenuHeader, @NonNull TextView textDuplicate,
      @NonNull TextView textEqCancel) {
    this.rootView = rootView;
    this.divider = divider;
    this.presetMenuHeader = presetMenuHeader;
    this.textDuplicate = textDuplicate;
    this.textEqCancel = textEqCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqMenuDefulatPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqMenuDefulatPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.eq_menu_defulat_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqMenuDefulatPresetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.id.presetMenuHeader;
      // Fetched as a plain View because the nested bind call is what checks the header's own
      // contents.
      View presetMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (presetMenuHeader == null) {
        break missingId;
      }
      // Binding the header here means any view missing inside it throws from
      // EqMenuPresetHeaderBinding.bind with that inner id, before textDuplicate and textEqCancel
      // are even looked up.
      EqMenuPresetHeaderBinding binding_presetMenuHeader = EqMenuPresetHeaderBinding.bind(presetMenuHeader);

      id = ResourceIds.id.textDuplicate;
      TextView textDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (textDuplicate == null) {
        break missingId;
      }

      id = ResourceIds.id.textEqCancel;
      TextView textEqCancel = ViewBindings.findChildViewById(rootView, id);
      if (textEqCancel == null) {
        break missingId;
      }

      return new EqMenuDefulatPresetBinding((ConstraintLayout) rootView, divider,
          binding_presetMenuHeader, textDuplicate, textEqCancel);
    }
    // id holds the last id attempted, so the message names whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
