/*
 * Binds the welcome_main layout, whose root is a WelcomeUiView and which needs no child lookups.
 * bind casts the root and stores it as both rootView and welcomeContainer, so the two fields hold
 * the same object.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.welcome.view.WelcomeUiView;

public final class WelcomeMainBinding implements ViewBinding {
  @NonNull
  private final WelcomeUiView rootView;

  @NonNull
  public final WelcomeUiView welcomeContainer;

  @NonNull
  public static WelcomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns this layout's root for bind. A true
    // attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(ResourceIds.layout.welcome_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public WelcomeUiView getRoot() {
    return rootView;
  }

  private WelcomeMainBinding(@NonNull WelcomeUiView rootView,
      @NonNull WelcomeUiView welcomeContainer) {
    this.rootView = rootView;
    this.welcomeContainer = welcomeContainer;
  }

  @NonNull
  public static WelcomeMainBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this check, bind would build a binding with null
    // fields instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view type other than WelcomeUiView.
    return new WelcomeMainBinding((WelcomeUiView) rootView, (WelcomeUiView) rootView);
  }
}
