/*
 * Gives typed references to the tracks_item layout: an artwork container and layout, a checkbox,
 * the artwork image, a now-playing image, and subtitle, title and track-number text views under a
 * RelativeLayout root. inflate builds the view tree and hands its root to bind. bind resolves the
 * eight children in field order and either builds the binding or throws, naming the first child it
 * could not find. Unlike most bindings here, none of the exposed fields is the root itself.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class TracksItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout artworkContainer;

  @NonNull
  public final LinearLayout artworkLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imageArtwork;

  @NonNull
  public final ImageView nowPlayingView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTrackNum;

  @NonNull
  public static TracksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent, so the root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TracksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params, because attachToRoot is false. This keeps
    // the result as the item's root, and the explicit addView below handles attaching.
    View root = inflater.inflate(ResourceIds.layout.tracks_item, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private TracksItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artworkContainer, @NonNull LinearLayout artworkLayout,
      @NonNull CheckBox checkbox, @NonNull ImageView imageArtwork,
      @NonNull ImageView nowPlayingView, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull TextView textTrackNum) {
    this.rootView = rootView;
    this.artworkContainer = artworkContainer;
    this.artworkLayout = artworkLayout;
    this.checkbox = checkbox;
    this.imageArtwork = imageArtwork;
    this.nowPlayingView = nowPlayingView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTrackNum = textTrackNum;
  }

  @NonNull
  public static TracksItemBinding bind(@NonNull View rootView) {
    // Set before each of the eight lookups, so after a break it holds the id that returned null.
    int id;
    // Any failed lookup breaks out to the throw. Lookups go in field order, so if checkbox and
    // textTitle are both missing, the message names checkbox.
    missingId: {
      id = ResourceIds.id.artworkContainer;
      RelativeLayout artworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (artworkContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.artworkLayout;
      LinearLayout artworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (artworkLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ResourceIds.id.imageArtwork;
      ImageView imageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imageArtwork == null) {
        break missingId;
      }

      id = ResourceIds.id.nowPlayingView;
      ImageView nowPlayingView = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingView == null) {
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

      // The root cast happens only after all eight lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new TracksItemBinding((RelativeLayout) rootView, artworkContainer, artworkLayout,
          checkbox, imageArtwork, nowPlayingView, textSubtitle, textTitle, textTrackNum);
    }
    // Resolves the failed id to its full resource name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
