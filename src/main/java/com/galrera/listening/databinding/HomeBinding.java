/*
 * Binds the home layout, whose root is itself a HomeView. No child lookup is done, so bind only
 * checks for null and casts.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.home.view.HomeView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final HomeView rootView;

  @NonNull
  public final HomeView homeView;

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public HomeView getRoot() {
    return rootView;
  }

  private HomeBinding(@NonNull HomeView rootView, @NonNull HomeView homeView) {
    this.rootView = rootView;
    this.homeView = homeView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Guards the parameter at run time even though it is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // homeView and rootView are the same object, because the layout's only bound view is its root;
    // the cast throws ClassCastException for any other view type.
    HomeView homeView = (HomeView) rootView;

    return new HomeBinding((HomeView) rootView, homeView);
  }
}
