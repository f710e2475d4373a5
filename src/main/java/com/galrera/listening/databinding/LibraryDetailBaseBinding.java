/*
 * Wraps the library_detail_base layout, whose root is a MusicDetailBaseView, so getRoot and the
 * libraryBase field hold the same object. inflate builds the tree and passes its root to bind,
 * which does no child lookups and only checks and casts that root.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView;

public final class LibraryDetailBaseBinding implements ViewBinding {
  @NonNull
  private final MusicDetailBaseView rootView;

  @NonNull
  public final MusicDetailBaseView libraryBase;

  private LibraryDetailBaseBinding(@NonNull MusicDetailBaseView rootView,
      @NonNull MusicDetailBaseView libraryBase) {
    this.rootView = rootView;
    this.libraryBase = libraryBase;
  }

  @Override
  @NonNull
  public MusicDetailBaseView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and bound; if attachToParent is
    // true, it is added to parent only afterwards.
    View root = inflater.inflate(ResourceIds.layout.library_detail_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDetailBaseBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException naming rootView; a root of another class fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references are the same cast root view, so the layout must have a MusicDetailBaseView
    // at its top.
    MusicDetailBaseView libraryBase = (MusicDetailBaseView) rootView;

    return new LibraryDetailBaseBinding((MusicDetailBaseView) rootView, libraryBase);
  }
}
