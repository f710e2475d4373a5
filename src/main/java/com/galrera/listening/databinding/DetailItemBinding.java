/*
 * Binds an item layout: a RelativeLayout root with an artwork container and image, a checkbox, a
 * sort image button, two now-playing image views, and title, subtitle and track-number text. bind
 * resolves nine children by id in a fixed order and stops at the first absent one. It then throws
 * a NullPointerException naming that id; otherwise it returns a binding whose fields all hold
 * non-null views. Each bind call repeats all nine searches, so binding the same root again redoes
 * that work.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout artworkContainer;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imageArtwork;

  @NonNull
  public final ImageButton imageSort;

  @NonNull
  public final ImageView nowPlayingView;

  @NonNull
  public final ImageView nowPlayingViewPlaylist;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTrackNum;

  /**
   * Without a parent, the root's own layout attributes have no container to generate params from.
   * A caller placing this layout in a container should pass it through the three-argument
   * overload.
   */
  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of this layout's root. So
    // the root is attached separately, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.detail_item, parent, false);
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

  /**
   * The constructor is private, so every instance comes from bind after all nine lookups have
   * succeeded.
   */
  private DetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout artworkContainer, @NonNull CheckBox checkbox,
      @NonNull ImageView imageArtwork, @NonNull ImageButton imageSort,
      @NonNull ImageView nowPlayingView, @NonNull ImageView nowPlayingViewPlaylist,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull TextView textTrackNum) {
    this.rootView = rootView;
    this.artworkContainer = artworkContainer;
    this.checkbox = checkbox;
    this.imageArtwork = imageArtwork;
    this.imageSort = imageSort;
    this.nowPlayingView = nowPlayingView;
    this.nowPlayingViewPlaylist = nowPlayingViewPlaylist;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTrackNum = textTrackNum;
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.id.artworkContainer;
      RelativeLayout artworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (artworkContainer == null) {
        break missingId;
      }

      // checkbox and imageSort are typed CheckBox and ImageButton. A view with the right id but a
      // different class throws ClassCastException from the generic lookup instead of the
      // missing-id error.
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

      id = ResourceIds.id.imageSort;
      ImageButton imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      // Both nowPlayingView and nowPlayingViewPlaylist are required. Removing either one from the
      // layout makes bind throw for that id.
      id = ResourceIds.id.nowPlayingView;
      ImageView nowPlayingView = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingView == null) {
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

      return new DetailItemBinding((RelativeLayout) rootView, artworkContainer, checkbox,
          imageArtwork, imageSort, nowPlayingView, nowPlayingViewPlaylist, textSubtitle, textTitle,
          textTrackNum);
    }
    // For example, a layout lacking only textTrackNum passes eight lookups, then breaks with id
    // set to textTrackNum, so the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
