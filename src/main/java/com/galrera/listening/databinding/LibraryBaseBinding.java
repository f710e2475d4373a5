/*
 * Wraps the library_base layout, whose root view is a MusicBaseView, so getRoot and libraryBase
 * return the same object. inflate builds the tree and passes its root to bind, which looks up no
 * children and only casts.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.view.MusicBaseView;

public final class LibraryBaseBinding implements ViewBinding {
  @NonNull
  private final MusicBaseView rootView;

  @NonNull
  public final MusicBaseView libraryBase;

  private LibraryBaseBinding(@NonNull MusicBaseView rootView, @NonNull MusicBaseView libraryBase) {
    this.rootView = rootView;
    this.libraryBase = libraryBase;
  }

  @Override
  @NonNull
  public MusicBaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(ResourceIds.layout.library_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryBaseBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView; a non-null root of another class fails the
    // cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, because the root itself is the only view this binding exposes.
    MusicBaseView libraryBase = (MusicBaseView) rootView;

    return new LibraryBaseBinding((MusicBaseView) rootView, libraryBase);
  }
}
