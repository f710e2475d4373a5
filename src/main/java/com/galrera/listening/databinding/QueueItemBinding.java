/*
 * Holds typed references to the views of one queue row laid out under a FrameLayout root, so
 * callers read fields instead of looking views up by id. Both inflate overloads end in bind, which
 * looks up seven child views in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find. The fields are final and set once in the private constructor, so a
 * binding keeps pointing at the views it was built from.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class QueueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageArtwork;

  @NonNull
  public final ImageButton imageSort;

  @NonNull
  public final ImageView nowPlayingViewPlaylist;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTrackNum;

  /**
   * Looked up under the id view_foreground, whose spelling differs from this field's name.
   */
  @NonNull
  public final RelativeLayout viewForeground;

  private QueueItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageArtwork,
      @NonNull ImageButton imageSort, @NonNull ImageView nowPlayingViewPlaylist,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView textTrackNum,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.imageArtwork = imageArtwork;
    this.imageSort = imageSort;
    this.nowPlayingViewPlaylist = nowPlayingViewPlaylist;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTrackNum = textTrackNum;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so it can build the
    // root's layout params, and any attaching is done by hand below.
    View root = inflater.inflate(ResourceIds.layout.queue_item, parent, false);
    // The parent is dereferenced when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueItemBinding bind(@NonNull View rootView) {
    // Any required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.imageArtwork;
      ImageView imageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imageArtwork == null) {
        break missingId;
      }

      id = ResourceIds.id.imageSort;
      ImageButton imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = ResourceIds.id.nowPlayingViewPlaylist;
      ImageView nowPlayingViewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingViewPlaylist == null) {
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

      id = ResourceIds.id.textTrackNum;
      TextView textTrackNum = ViewBindings.findChildViewById(rootView, id);
      if (textTrackNum == null) {
        break missingId;
      }

      id = ResourceIds.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new QueueItemBinding((FrameLayout) rootView, imageArtwork, imageSort,
          nowPlayingViewPlaylist, textSubtitle, textTitle, textTrackNum, viewForeground);
    }
    // Example: if imageArtwork and imageSort are found but nowPlayingViewPlaylist is not, id still
    // holds ResourceIds.id.nowPlayingViewPlaylist here. The message therefore names that entry,
    // and later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
