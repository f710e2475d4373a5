/*
 * Wraps the search_main layout, whose root is itself a SearchScreenView, so rootView and
 * searchView refer to the same object. bind makes no child lookup: it only null-checks and casts
 * the root it receives from inflate or from a caller.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.search.view.SearchScreenView;

public final class SearchMainBinding implements ViewBinding {
  @NonNull
  private final SearchScreenView rootView;

  @NonNull
  public final SearchScreenView searchView;

  @NonNull
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent afterwards only on request, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SearchScreenView getRoot() {
    return rootView;
  }

  private SearchMainBinding(@NonNull SearchScreenView rootView,
      @NonNull SearchScreenView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @NonNull
  public static SearchMainBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a binding with null fields could be
    // built. The exception message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other root type, and the same reference fills both fields
    // below.
    SearchScreenView searchView = (SearchScreenView) rootView;

    return new SearchMainBinding((SearchScreenView) rootView, searchView);
  }
}
