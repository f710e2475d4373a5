/*
 * Binds the mini player layout to typed fields. Its RelativeLayout root holds play and pause
 * buttons, artwork, a progress bar and two text lines. inflate builds the view tree from
 * queue_mini_player and hands it to bind. bind resolves six children by id in order, reuses the
 * root itself for rootMiniPlayer, and throws naming the first missing id. Once built, every field
 * points at a view inside the tree that getRoot returns.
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

public final class QueueMiniPlayerBinding implements ViewBinding {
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
   * Same object as rootView: bind fills it from the root rather than from a child lookup, so
   * getRoot and this field reach the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootMiniPlayer;

  @NonNull
  public final TextView textMiniPlayerSubtitle;

  @NonNull
  public final TextView textMiniPlayerTitle;

  private QueueMiniPlayerBinding(@NonNull RelativeLayout rootView,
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
  public static QueueMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing the parent only lets it create layout params for the
    // root.
    View root = inflater.inflate(ResourceIds.layout.queue_mini_player, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueMiniPlayerBinding bind(@NonNull View rootView) {
    // Any required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.buttonMiniPlayerPause;
      ImageButton buttonMiniPlayerPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniPlayerPause == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonMiniPlayerPlay;
      ImageButton buttonMiniPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiniPlayerPlay == null) {
        break missingId;
      }

      id = ResourceIds.id.imageArtworkMini;
      ImageView imageArtworkMini = ViewBindings.findChildViewById(rootView, id);
      if (imageArtworkMini == null) {
        break missingId;
      }

      id = ResourceIds.id.progressMiniPlayer;
      ProgressBar progressMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressMiniPlayer == null) {
        break missingId;
      }

      // No lookup or null check here, so id keeps the progress bar id until the next assignment. A
      // ClassCastException from this cast ends bind before the two text views are checked.
      RelativeLayout rootMiniPlayer = (RelativeLayout) rootView;

      id = ResourceIds.id.textMiniPlayerSubtitle;
      TextView textMiniPlayerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textMiniPlayerSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textMiniPlayerTitle;
      TextView textMiniPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMiniPlayerTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same reference, so the
      // two fields are identical.
      return new QueueMiniPlayerBinding((RelativeLayout) rootView, buttonMiniPlayerPause,
          buttonMiniPlayerPlay, imageArtworkMini, progressMiniPlayer, rootMiniPlayer,
          textMiniPlayerSubtitle, textMiniPlayerTitle);
    }
    // Example: if the pause and play buttons, the artwork and the progress bar are found but
    // textMiniPlayerSubtitle is absent, id holds ResourceIds.id.textMiniPlayerSubtitle here and
    // that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
