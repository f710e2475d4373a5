/*
 * Binds the menu_playlist layout, a RelativeLayout, to ten child views: a header container, an
 * artwork layout and eight text views. Both inflate overloads pass the inflated root to bind. bind
 * searches for every child by id in a fixed order and either returns a complete binding or throws,
 * naming the first id it could not find. No field is reassigned after construction.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class MenuPlaylistBinding implements ViewBinding {
  /**
   * Kept apart from the public child fields; getRoot is its only reader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerMenuHeader;

  @NonNull
  public final LinearLayout menuPlaylistArtworkLayout;

  @NonNull
  public final TextView textAddToPlaylist;

  @NonNull
  public final TextView textDeletePlaylist;

  @NonNull
  public final TextView textEditPlaylist;

  @NonNull
  public final TextView textPlayLater;

  @NonNull
  public final TextView textPlayNext;

  @NonNull
  public final TextView textRename;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private MenuPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerMenuHeader,
      @NonNull LinearLayout menuPlaylistArtworkLayout, @NonNull TextView textAddToPlaylist,
      @NonNull TextView textDeletePlaylist, @NonNull TextView textEditPlaylist,
      @NonNull TextView textPlayLater, @NonNull TextView textPlayNext, @NonNull TextView textRename,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.containerMenuHeader = containerMenuHeader;
    this.menuPlaylistArtworkLayout = menuPlaylistArtworkLayout;
    this.textAddToPlaylist = textAddToPlaylist;
    this.textDeletePlaylist = textDeletePlaylist;
    this.textEditPlaylist = textEditPlaylist;
    this.textPlayLater = textPlayLater;
    this.textPlayNext = textPlayNext;
    this.textRename = textRename;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still shapes the root's layout params. With it true,
    // parent must be non-null because addView is called directly on it.
    View root = inflater.inflate(ResourceIds.layout.menu_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for early returns: each null lookup breaks out to the throw below,
    // with id naming that view.
    missingId: {
      // Only views inside rootView are searched, so the root's own id is never matched by these
      // lookups.
      id = ResourceIds.id.containerMenuHeader;
      RelativeLayout containerMenuHeader =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMenuHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.menu_playlist_artworkLayout;
      LinearLayout menuPlaylistArtworkLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuPlaylistArtworkLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.textAddToPlaylist;
      TextView textAddToPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAddToPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.textDeletePlaylist;
      TextView textDeletePlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDeletePlaylist == null) {
        break missingId;
      }

      // If both textDeletePlaylist and textEditPlaylist are missing, only textDeletePlaylist is
      // reported, since the block exits at the first null.
      id = ResourceIds.id.textEditPlaylist;
      TextView textEditPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEditPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayLater;
      TextView textPlayLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayLater == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayNext;
      TextView textPlayNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayNext == null) {
        break missingId;
      }

      id = ResourceIds.id.textRename;
      TextView textRename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRename == null) {
        break missingId;
      }

      id = ResourceIds.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Swapping two TextView
      // arguments would still compile but would bind the wrong views.
      return new MenuPlaylistBinding((RelativeLayout) rootView, containerMenuHeader,
          menuPlaylistArtworkLayout, textAddToPlaylist, textDeletePlaylist, textEditPlaylist,
          textPlayLater, textPlayNext, textRename, textSubtitle, textTitle);
    }
    // Converts the numeric id saved at the failed lookup into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
