/*
 * Forwards media session events to a MusicDetailModelImpl and asks its listener to refresh on
 * metadata or playback changes, except on album-artist screens or in add-songs mode. A "refresh"
 * event resubscribes at once when the browser is connected. Otherwise it sets
 * resubscribeOnConnect, and onConnected does the resubscribe later.
 */
package com.galrera.listening.musiclibrary.detail.model;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MusicDetailModelCallback extends MediaControllerCompat.Callback {
  private final MusicDetailModelImpl model;

  public MusicDetailModelCallback(MusicDetailModelImpl model) {
    this.model = model;
  }

  @Override
  public final void onMetadataChanged(MediaMetadataCompat metadata) {
    if (metadata != null
        && !model.albumArtist
        && !model.isAddSongsMode()) {
      model.listener.refreshData();
    }
  }

  @Override
  public final void onPlaybackStateChanged(PlaybackStateCompat state) {
    if (!model.albumArtist
        && !model.isAddSongsMode()) {
      model.listener.refreshData();
    }
  }

  @Override
  public final void onSessionEvent(String event, Bundle extras) {
    switch (event) {
      case "refresh":
        // mediaController is non-null only after onConnected has found one on the activity.
        if (model.mediaController != null) {
          model.listener.addMargins();
        }
        if (model.isConnected()) {
          model.listener.subscribe();
        } else {
          model.resubscribeOnConnect = true;
        }
        break;
      case "empty_queue":
        model.listener.onQueueEmpty();
        break;
      default:
        //Ignored
        break;
    }
  }
}
