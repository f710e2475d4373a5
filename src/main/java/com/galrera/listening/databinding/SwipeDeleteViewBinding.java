/*
 * Wraps the swipe_delete_view layout, whose RelativeLayout root is the only view it exposes. With
 * no children to look up, bind only checks the root for null and casts it.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;

public final class SwipeDeleteViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public static SwipeDeleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the result. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(ResourceIds.layout.swipe_delete_view, parent, false);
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

  private SwipeDeleteViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SwipeDeleteViewBinding bind(@NonNull View rootView) {
    // This explicit check replaces the per-view lookups the other bindings rely on, so a null root
    // fails with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new SwipeDeleteViewBinding((RelativeLayout) rootView);
  }
}
