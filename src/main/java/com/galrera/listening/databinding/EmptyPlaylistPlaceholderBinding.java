/*
 * Binds the empty_playlist_placeholder layout, a RelativeLayout root with one Button and title and
 * subtitle texts. bind finds the button and the two texts by ID and throws with the resource name
 * of the first one absent. It takes emptyContainer straight from the root, so emptyContainer and
 * getRoot() are the same view. The inflate overloads produce the view tree and then call bind.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class EmptyPlaylistPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonEmptyPlaylistAddSongs;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final TextView textEmptySubtitle;

  @NonNull
  public final TextView textEmptyTitle;

  private EmptyPlaylistPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonEmptyPlaylistAddSongs, @NonNull RelativeLayout emptyContainer,
      @NonNull TextView textEmptySubtitle, @NonNull TextView textEmptyTitle) {
    this.rootView = rootView;
    this.buttonEmptyPlaylistAddSongs = buttonEmptyPlaylistAddSongs;
    this.emptyContainer = emptyContainer;
    this.textEmptySubtitle = textEmptySubtitle;
    this.textEmptyTitle = textEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPlaylistPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPlaylistPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so the placeholder root is what
    // bind receives; parent must be non-null when attaching.
    View root = inflater.inflate(ResourceIds.layout.empty_playlist_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPlaylistPlaceholderBinding bind(@NonNull View rootView) {
    // After a break, holds the ID that failed. For example, if the title is missing, id ends as
    // ResourceIds.id.textEmptyTitle, since the button and subtitle were found first.
    int id;
    missingId: {
      id = ResourceIds.id.buttonEmptyPlaylistAddSongs;
      Button buttonEmptyPlaylistAddSongs = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmptyPlaylistAddSongs == null) {
        break missingId;
      }

      // emptyContainer needs no lookup: it is the root cast to RelativeLayout, and the descendant
      // search used for the other views would not match the root.
      RelativeLayout emptyContainer = (RelativeLayout) rootView;

      id = ResourceIds.id.textEmptySubtitle;
      TextView textEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptySubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textEmptyTitle;
      TextView textEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTitle == null) {
        break missingId;
      }

      return new EmptyPlaylistPlaceholderBinding((RelativeLayout) rootView,
          buttonEmptyPlaylistAddSongs, emptyContainer, textEmptySubtitle, textEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
