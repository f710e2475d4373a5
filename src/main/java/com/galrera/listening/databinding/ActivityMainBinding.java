/*
 * Gives typed access to a layout whose root is itself a MainScreenView; no children are looked up.
 * inflate builds the tree and passes its root to bind, which only casts it, so rootView and
 * mainView end up as the same object.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.view.MainScreenView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final MainScreenView rootView;

  @NonNull
  public final MainScreenView mainView;

  private ActivityMainBinding(@NonNull MainScreenView rootView, @NonNull MainScreenView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public MainScreenView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A cast alone would let null through and produce a holder with null fields; this check makes
    // a null root fail here with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MainScreenView mainView = (MainScreenView) rootView;

    return new ActivityMainBinding((MainScreenView) rootView, mainView);
  }
}
