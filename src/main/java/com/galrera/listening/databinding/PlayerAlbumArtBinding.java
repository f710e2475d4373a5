/*
 * Binds the album art layout, a FrameLayout root holding one ImageView. inflate creates the tree
 * unattached and adds it to the parent only when attachToParent is true. It then passes the tree
 * to bind, which finds the image or throws with its resource name.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class PlayerAlbumArtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only required child, and bind fails if the inflated tree lacks it.
   */
  @NonNull
  public final ImageView imageArtwork;

  private PlayerAlbumArtBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageArtwork) {
    this.rootView = rootView;
    this.imageArtwork = imageArtwork;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerAlbumArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerAlbumArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.player_album_art, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerAlbumArtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = ResourceIds.id.imageArtwork;
      ImageView imageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imageArtwork == null) {
        break missingId;
      }
      // The cast comes after the lookup, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new PlayerAlbumArtBinding((FrameLayout) rootView, imageArtwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
