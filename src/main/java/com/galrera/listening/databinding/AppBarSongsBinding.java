/*
 * Binds the songs app bar layout: an AppBarLayout root with two shuffle buttons, a song-count
 * container with two text views, a Toolbar and a nested custom toolbar. inflate creates the tree
 * and passes its root to bind. bind checks each required child in a fixed order and stops at the
 * first one absent, throwing an error with that ID's name. A successful bind yields a holder whose
 * fields are all non-null and never reassigned.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrera.listening.ResourceIds;

public final class AppBarSongsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton buttonShuffleAll;

  @NonNull
  public final FloatingActionButton buttonShuffleNone;

  @NonNull
  public final RelativeLayout songsCountContainer;

  @NonNull
  public final TextView textSongCount;

  @NonNull
  public final TextView textSongs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested holder built from the view found under ResourceIds.id.toolbar_custom rather than the
   * raw view.
   */
  @NonNull
  public final CustomToolbarBinding toolbarCustom;

  private AppBarSongsBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton buttonShuffleAll,
      @NonNull FloatingActionButton buttonShuffleNone,
      @NonNull RelativeLayout songsCountContainer, @NonNull TextView textSongCount,
      @NonNull TextView textSongs, @NonNull Toolbar toolbar,
      @NonNull CustomToolbarBinding toolbarCustom) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonShuffleAll = buttonShuffleAll;
    this.buttonShuffleNone = buttonShuffleNone;
    this.songsCountContainer = songsCountContainer;
    this.textSongCount = textSongCount;
    this.textSongs = textSongs;
    this.toolbar = toolbar;
    this.toolbarCustom = toolbarCustom;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given. Attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.app_bar_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSongsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException rather than a missing-view error.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Lookups run in field order, and each stores its ID in id first. For example, if
      // buttonShuffleAll exists but buttonShuffleNone does not, the error names
      // ResourceIds.id.buttonShuffleNone and nothing after it is searched.
      id = ResourceIds.id.buttonShuffleAll;
      FloatingActionButton buttonShuffleAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffleAll == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonShuffleNone;
      FloatingActionButton buttonShuffleNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffleNone == null) {
        break missingId;
      }

      id = ResourceIds.id.songsCountContainer;
      RelativeLayout songsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (songsCountContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.textSongCount;
      TextView textSongCount = ViewBindings.findChildViewById(rootView, id);
      if (textSongCount == null) {
        break missingId;
      }

      id = ResourceIds.id.textSongs;
      TextView textSongs = ViewBindings.findChildViewById(rootView, id);
      if (textSongs == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_custom;
      // Found as a plain View and handed to CustomToolbarBinding.bind, which is called only after
      // every other child was found.
      View toolbarCustom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustom == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbarCustom = CustomToolbarBinding.bind(toolbarCustom);

      return new AppBarSongsBinding((AppBarLayout) rootView, appBar, buttonShuffleAll,
          buttonShuffleNone, songsCountContainer, textSongCount, textSongs, toolbar,
          binding_toolbarCustom);
    }
    // Reached by any of the seven breaks above; id holds the ID whose lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
