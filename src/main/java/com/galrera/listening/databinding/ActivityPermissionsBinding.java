/*
 * Binds the permissions layout, whose ConstraintLayout root holds a TextureView found by ID. The
 * inflate overloads create the tree and call bind, which requires that one child and otherwise
 * throws an error naming its ID. The root is exposed both through getRoot and as permissionView.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView animationView;

  @NonNull
  public final ConstraintLayout permissionView;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView animationView, @NonNull ConstraintLayout permissionView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.permissionView = permissionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding to it happens separately
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    int id;
    findMissingId:
    {
      id = ResourceIds.id.animationView;
      TextureView animationView;
      // The TextureView is looked up before the root is cast, so a missing child is reported even
      // when the root is not a ConstraintLayout.
      if ((animationView = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }
      ConstraintLayout permissionView = (ConstraintLayout) rootView;

      return new ActivityPermissionsBinding((ConstraintLayout) rootView, animationView,
          permissionView);
    }
    // Only reached after the animationView lookup failed, so id here is always
    // ResourceIds.id.animationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
