/*
 * Binds a permission item layout: a LinearLayout root with a title text and a description text.
 * Both inflate overloads end in bind. bind resolves the description first, then the title, and
 * throws with the resource name of the first one missing. A root of another type fails at the cast
 * once both texts are found.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class PermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPermissionDesc;

  @NonNull
  public final TextView textPermissionTitle;

  private PermissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textPermissionDesc, @NonNull TextView textPermissionTitle) {
    this.rootView = rootView;
    this.textPermissionDesc = textPermissionDesc;
    this.textPermissionTitle = textPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachment is off lets the inflater apply the parent's layout params
    // to the root without adding it; the add happens below only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when both texts are absent the error names the description,
      // not the title.
      id = ResourceIds.id.textPermissionDesc;
      TextView textPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionDesc == null) {
        break missingId;
      }
      id = ResourceIds.id.textPermissionTitle;
      TextView textPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionTitle == null) {
        break missingId;
      }
      // The cast runs only after both children are found, so a root of the wrong type that also
      // lacks a child reports the missing id rather than a ClassCastException.
      return new PermissionItemBinding((LinearLayout) rootView, textPermissionDesc,
          textPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
