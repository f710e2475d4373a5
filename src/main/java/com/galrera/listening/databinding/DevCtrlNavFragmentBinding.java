/*
 * Binds the dev_ctrl_nav_fragment layout, whose root is a FrameLayout holding a required
 * FragmentContainerView, and exposes that container as devCtrlNavHostFragment. The inflate
 * overloads inflate the layout and hand its root to bind, which finds the container by ID or
 * throws an exception naming the missing ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class DevCtrlNavFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView devCtrlNavHostFragment;

  private DevCtrlNavFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView devCtrlNavHostFragment) {
    this.rootView = rootView;
    this.devCtrlNavHostFragment = devCtrlNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevCtrlNavFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevCtrlNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated root, which bind needs; with a
    // true attachToParent the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dev_ctrl_nav_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevCtrlNavFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.dev_ctrl_nav_host_fragment;
      // findViewById searches rootView and all its descendants, so the container may sit at any
      // depth under the FrameLayout.
      FragmentContainerView devCtrlNavHostFragment = rootView.findViewById(id);
      if (devCtrlNavHostFragment == null) {
        break missingId;
      }

      // A rootView that is not a FrameLayout fails this cast even after the lookup succeeds.
      return new DevCtrlNavFragmentBinding((FrameLayout) rootView, devCtrlNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
