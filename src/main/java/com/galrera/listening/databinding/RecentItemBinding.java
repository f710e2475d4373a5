/*
 * Binds one recent-item row under a RelativeLayout root. The row holds a play button, an artwork
 * image inside its own LinearLayout, and title and subtitle text. Both inflate overloads pass the
 * tree built from recent_item to bind. bind checks five children in order and either builds the
 * binding or throws naming the first missing id. The fields are final and filled once by the
 * private constructor.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class RecentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton playButton;

  /**
   * Looked up under recent_item_artworkLayout; the field name drops the underscores.
   */
  @NonNull
  public final LinearLayout recentItemArtworkLayout;

  @NonNull
  public final ImageView recentItemImageArtwork;

  /**
   * textSubtitle and textTitle reuse ids that QueueItemBinding also looks up. The search is
   * limited to the rootView passed in, so each binding finds the views of its own row.
   */
  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private RecentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton playButton,
      @NonNull LinearLayout recentItemArtworkLayout, @NonNull ImageView recentItemImageArtwork,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.recentItemArtworkLayout = recentItemArtworkLayout;
    this.recentItemImageArtwork = recentItemImageArtwork;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.recent_item, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentItemBinding bind(@NonNull View rootView) {
    // Any required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The artwork container is checked before the image, so if both are absent the error names
      // recent_item_artworkLayout.
      id = ResourceIds.id.recent_item_artworkLayout;
      LinearLayout recentItemArtworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentItemArtworkLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.recent_item_imageArtwork;
      ImageView recentItemImageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (recentItemImageArtwork == null) {
        break missingId;
      }

      id = ResourceIds.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new RecentItemBinding((RelativeLayout) rootView, playButton, recentItemArtworkLayout,
          recentItemImageArtwork, textSubtitle, textTitle);
    }
    // Example: if playButton and both artwork views are found but textSubtitle is not, the message
    // names textSubtitle and textTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
