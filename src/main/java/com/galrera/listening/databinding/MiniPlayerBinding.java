/*
 * Binds the mini_player layout to typed fields: play and pause image buttons, an artwork image, a
 * progress bar, title and subtitle text, and the RelativeLayout root. The root is exposed both by
 * getRoot and as rootMiniPlayer. Inflation and binding share one path that ends in bind's id
 * lookups, and a missing child stops construction with a NullPointerException naming its id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class MiniPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonMiniPlayerPause;

  @NonNull
  public final ImageButton buttonMiniPlayerPlay;

  @NonNull
  public final ImageView imageArtworkMini;

  @NonNull
  public final ProgressBar progressMiniPlayer;

  /**
   * Points to the same object as rootView; it is filled from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootMiniPlayer;

  @NonNull
  public final TextView textMiniPlayerSubtitle;

  @NonNull
  public final TextView textMiniPlayerTitle;

  private MiniPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonMiniPlayerPause, @NonNull ImageButton buttonMiniPlayerPlay,
      @NonNull ImageView imageArtworkMini, @NonNull ProgressBar progressMiniPlayer,
      @NonNull RelativeLayout rootMiniPlayer, @NonNull TextView textMiniPlayerSubtitle,
      @NonNull TextView textMiniPlayerTitle) {
    this.rootView = rootView;
    this.buttonMiniPlayerPause = buttonMiniPlayerPause;
    this.buttonMiniPlayerPlay = buttonMiniPlayerPlay;
    this.imageArtworkMini = imageArtworkMini;
    this.progressMiniPlayer = progressMiniPlayer;
    this.rootMiniPlayer = rootMiniPlayer;
    this.textMiniPlayerSubtitle = textMiniPlayerSubtitle;
    this.textMiniPlayerTitle = textMiniPlayerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the result stays detached until the caller adds getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. parent is needed for addView
    // only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pause button, play button, artwork, progress bar, subtitle, then title. The
    // exception reports whichever of these is first found missing.
    missingId: {
      id = ResourceIds.id.buttonMiniPlayerPause;
      ImageButton buttonMiniPlayerPause =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniPlayerPause == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonMiniPlayerPlay;
      ImageButton buttonMiniPlayerPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniPlayerPlay == null) {
        break missingId;
      }

      id = ResourceIds.id.imageArtworkMini;
      ImageView imageArtworkMini = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArtworkMini == null) {
        break missingId;
      }

      id = ResourceIds.id.progressMiniPlayer;
      ProgressBar progressMiniPlayer = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressMiniPlayer == null) {
        break missingId;
      }

      // Assigned between lookups without touching id. It cannot fail as a missing view, but it
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootMiniPlayer = (RelativeLayout) rootView;

      id = ResourceIds.id.textMiniPlayerSubtitle;
      TextView textMiniPlayerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMiniPlayerSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textMiniPlayerTitle;
      TextView textMiniPlayerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMiniPlayerTitle == null) {
        break missingId;
      }

      // rootView and rootMiniPlayer both receive the same cast root.
      return new MiniPlayerBinding((RelativeLayout) rootView, buttonMiniPlayerPause,
          buttonMiniPlayerPlay, imageArtworkMini, progressMiniPlayer, rootMiniPlayer,
          textMiniPlayerSubtitle, textMiniPlayerTitle);
    }
    // For example, if only progressMiniPlayer is absent, id still holds its value here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
