/*
 * Wraps the main_view layout: it inflates the layout or accepts an inflated tree, looks up the
 * bottom tab bar and the main container by id, and exposes them with the root as non-null fields.
 * Both inflate overloads end in bind, which is the only caller of the private constructor.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrera.listening.ResourceIds;

public final class MainViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomTabs;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final CoordinatorLayout rootLayout;

  private MainViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomTabs, @NonNull FrameLayout mainContainer,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
    this.mainContainer = mainContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added to parent below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, so the exception names the
    // first missing view. If mainContainer alone is absent, the message ends with its full
    // resource name.
    missingId: {
      id = ResourceIds.id.bottomTabs;
      BottomNavigationView bottomTabs =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = ResourceIds.id.mainContainer;
      FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root doubles as rootLayout instead of being looked up, so it cannot be missing, but it
      // must be a CoordinatorLayout for the casts to succeed.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new MainViewBinding((CoordinatorLayout) rootView, bottomTabs, mainContainer,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
