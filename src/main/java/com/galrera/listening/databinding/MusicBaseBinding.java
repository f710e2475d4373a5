/*
 * Binds the music base layout to typed fields. inflate merges the layout straight into a required
 * parent and then runs bind on that parent. bind looks up a button and a list under the given
 * root, and if either is absent it throws with the missing view's resource name.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * Instances are built only by bind, after both lookups succeed, so the root, button and list are
 * never null in a constructed binding.
 */
public final class MusicBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonCreatePlaylistDialog;

  @NonNull
  public final RecyclerView mediaFilesList;

  private MusicBaseBinding(@NonNull View rootView,
      @NonNull Button buttonCreatePlaylistDialog, @NonNull RecyclerView mediaFilesList) {
    this.rootView = rootView;
    this.buttonCreatePlaylistDialog = buttonCreatePlaylistDialog;
    this.mediaFilesList = mediaFilesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added straight to it and bind then
    // searches that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the given root, so the parent, not a
    // separate inflated root, is what bind receives and what getRoot returns.
    inflater.inflate(ResourceIds.layout.music_base, parent);
    return bind(parent);
  }

  @NonNull
  public static MusicBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = ResourceIds.id.buttonCreatePlaylistDialog;
      Button buttonCreatePlaylistDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePlaylistDialog == null) {
        break missingId;
      }
      id = ResourceIds.id.mediaFilesList;
      RecyclerView mediaFilesList = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilesList == null) {
        break missingId;
      }
      return new MusicBaseBinding(rootView, buttonCreatePlaylistDialog, mediaFilesList);
    }
    // Reached only through a break, so id holds the first lookup that failed; for example, it
    // holds the list id when the button was found and the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
