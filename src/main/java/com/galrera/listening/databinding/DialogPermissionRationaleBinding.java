/*
 * Binds the views of the dialog_permission_rationale layout to typed fields, so callers reach the
 * guideline, permission list, two buttons, title container and two text views without repeated
 * lookups. A caller either inflates the layout through an inflate overload, which always ends in
 * bind, or passes an already inflated root to bind directly. bind resolves each child by ID in a
 * fixed order and stops at the first one absent, throwing with that ID's resource name. On success
 * the private constructor stores every view found, so each field of a returned instance refers to
 * a view that was located.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DialogPermissionRationaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ListView listPermissions;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final TextView textPermissionDialogDesc;

  @NonNull
  public final TextView textSettingsHint;

  private DialogPermissionRationaleBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull ListView listPermissions,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull RelativeLayout relativeLayoutTitle, @NonNull TextView textPermissionDialogDesc,
      @NonNull TextView textSettingsHint) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.listPermissions = listPermissions;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.textPermissionDialogDesc = textPermissionDialogDesc;
    this.textSettingsHint = textSettingsHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the call returns the layout root itself
    // rather than the parent. The parent still supplies layout params, and the root is added
    // below; parent must be non-null whenever attachToParent is true, or addView is called on
    // null.
    View root = inflater.inflate(ResourceIds.layout.dialog_permission_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRationaleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed;
    // for example, if listPermissions is absent, id equals ResourceIds.id.listPermissions when the
    // throw runs, since guideline was already found.
    int id;
    missingId: {
      id = ResourceIds.id.guideline;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when no view carries the ID.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.id.listPermissions;
      ListView listPermissions = ViewBindings.findChildViewById(rootView, id);
      if (listPermissions == null) {
        break missingId;
      }

      id = ResourceIds.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ResourceIds.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ResourceIds.id.relativeLayoutTitle;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textPermissionDialogDesc;
      TextView textPermissionDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionDialogDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.textSettingsHint;
      TextView textSettingsHint = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DialogPermissionRationaleBinding((LinearLayout) rootView, guideline,
          listPermissions, negativeButton, positiveButton, relativeLayoutTitle,
          textPermissionDialogDesc, textSettingsHint);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
