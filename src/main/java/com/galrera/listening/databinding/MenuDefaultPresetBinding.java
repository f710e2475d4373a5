/*
 * Binds the menu_default_preset layout, a ConstraintLayout, to three text views and a nested
 * header binding. bind looks up each child by id, and for the included header it runs
 * MenuPresetHeaderBinding.bind on the found view. The header's own children are therefore checked
 * too before an instance is built.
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

public final class MenuDefaultPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  /**
   * Holds a full binding rather than a view; its getRoot is the included header view found by id.
   */
  @NonNull
  public final MenuPresetHeaderBinding presetMenuHeader;

  @NonNull
  public final TextView textDuplicate;

  @NonNull
  public final TextView textEqCancel;

  private MenuDefaultPresetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull MenuPresetHeaderBinding presetMenuHeader, @NonNull TextView textDuplicate,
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
  public static MenuDefaultPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDefaultPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.menu_default_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDefaultPresetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.divider;
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.id.presetMenuHeader;
      // Fetched as a plain View because the included layout is wrapped in its own binding instead
      // of being cast.
      View presetMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (presetMenuHeader == null) {
        break missingId;
      }
      // The nested bind runs before textDuplicate is searched and throws its own exception if a
      // header child is missing. That exception leaves this block directly rather than through the
      // label, so the message names the header's missing child.
      MenuPresetHeaderBinding binding_presetMenuHeader = MenuPresetHeaderBinding.bind(presetMenuHeader);

      id = ResourceIds.id.textDuplicate;
      TextView textDuplicate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDuplicate == null) {
        break missingId;
      }

      id = ResourceIds.id.textEqCancel;
      TextView textEqCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEqCancel == null) {
        break missingId;
      }

      return new MenuDefaultPresetBinding((ConstraintLayout) rootView, divider,
          binding_presetMenuHeader, textDuplicate, textEqCancel);
    }
    // Only reached by a break. id then holds whichever of divider, presetMenuHeader, textDuplicate
    // or textEqCancel was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
