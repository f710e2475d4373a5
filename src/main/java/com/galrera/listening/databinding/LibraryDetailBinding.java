/*
 * Binds the library_detail layout, whose views are placed straight into a parent supplied by the
 * caller. inflate adds the layout's views to that parent and then binds against the parent itself,
 * so getRoot returns the parent rather than a view created by the layout. bind looks up the app
 * bar, add-tracks button, collapsing toolbar, media list and toolbar in that order. It returns a
 * binding only when all five are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galrera.listening.ResourceIds;

public final class LibraryDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonAddTracksToPlaylist;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView mediaFilesList;

  @NonNull
  public final Toolbar toolbar;

  private LibraryDetailBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonAddTracksToPlaylist,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView mediaFilesList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonAddTracksToPlaylist = buttonAddTracksToPlaylist;
    this.collapsingToolbar = collapsingToolbar;
    this.mediaFilesList = mediaFilesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout's views are attached directly to it and it
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, so its return
    // value is not needed.
    inflater.inflate(ResourceIds.layout.library_detail, parent);
    // Lookups run over all of parent's children, so views that parent held before this call are
    // searched as well.
    return bind(parent);
  }

  /**
   * rootView is stored as the root without any cast, since any View can act as the container.
   */
  @NonNull
  public static LibraryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The checks run in a flat sequence; each null result breaks out with id still set to that
    // view's id.
    missingId: {
      id = ResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonAddTracksToPlaylist;
      Button buttonAddTracksToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTracksToPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.mediaFilesList;
      RecyclerView mediaFilesList = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilesList == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new LibraryDetailBinding(rootView, appBar, buttonAddTracksToPlaylist,
          collapsingToolbar, mediaFilesList, toolbar);
    }
    // Turns the failing id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
