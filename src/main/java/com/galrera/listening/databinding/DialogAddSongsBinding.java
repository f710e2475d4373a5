/*
 * Binds a dialog layout whose root is a FrameLayout and exposes that same FrameLayout as
 * frameContainer. There are no child lookups, so bind only checks for null and casts.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;

public final class DialogAddSongsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public static DialogAddSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.dialog_add_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private DialogAddSongsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static DialogAddSongsBinding bind(@NonNull View rootView) {
    // Nothing else in bind would reject a null root, so this check gives a clear
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameContainer is the root itself, so both fields hold one object. A non-FrameLayout root
    // fails here with a ClassCastException.
    FrameLayout frameContainer = (FrameLayout) rootView;

    return new DialogAddSongsBinding((FrameLayout) rootView, frameContainer);
  }
}
