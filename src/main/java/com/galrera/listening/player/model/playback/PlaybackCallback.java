/*
 * Turns media session commands from a controller into calls on a PlaybackController and a
 * MediaQueue, so both public fields must be assigned before any callback fires. Play, pause, skip
 * and seek go to the controller. Queue edits, shuffle, repeat and most custom actions go to the
 * queue. Starting a media ID loads the matching queue, clears any pending seek and asks the
 * controller to play. A request from a root category other than the one playing is parked in the
 * pending fields and replayed when an "action_replace_queue" action arrives with a positive
 * answer.
 */
package com.galrera.listening.player.model.playback;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.galrera.listening.helper.SdkHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.helper.SkipToPreviousSourceManager;
import com.galrera.listening.player.model.queue.MediaQueue;

import app.progress.AudioFocusHelper;
import callbacks.AudioFocusListener;
import callbacks.PlayNextListener;
import callbacks.PlayLaterListener;
import callbacks.MediaListAddedListener;

/**
 * Control messages send to the PlaybackService from the MediaController
 */
public final class PlaybackCallback extends MediaSessionCompat.Callback {
    public PlaybackController controller;
    public MediaQueue queue;
    /**
     * Holds a play request that was put off because it would replace a queue from another root;
     * "action_replace_queue" reads these two fields back.
     */
    public String pendingMediaId;
    public Bundle pendingExtras;
    /**
     * Root segment of the last media ID passed to playMediaId; while it is null, onPlayFromMediaId
     * never puts a request off.
     */
    public String currentRootId;

    @Override
    public void onPlay() {
        AudioFocusHelper audioFocusHelper = controller.audioFocusHelper;
        // On Oreo and later the prebuilt AudioFocusRequest is used; older versions pass the change
        // listener with the music stream and full gain.
        AudioManager audioManager = (AudioManager) audioFocusHelper.audioManager;
        // Only start playback once audio focus has been granted
        int focusResult = SdkHelper.isAtleastOreo()
                ? audioManager.requestAudioFocus((AudioFocusRequest) audioFocusHelper.focusRequest)
                : audioManager.requestAudioFocus((AudioFocusListener) audioFocusHelper.focusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Without granted focus the callback returns before the playback thread is started.
        if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }
        controller.startPlaybackThread();
    }

    @Override
    public void onSkipToNext() {
        controller.handleNext();
    }

    @Override
    public void onSkipToPrevious() {
        // A skip button press after five seconds of playback restarts the current track
        if (SkipToPreviousSourceManager.getInstance().getCurrentSkipSource() ==
                SkipToPreviousSourceManager.SkipSource.SOURCE_SKIP_BUTTON
                && controller.getCurrentPosition() > 5000L) {
            // For example, a skip-button press at 7000 ms seeks to 0 and plays the same track,
            // while one at 3000 ms, or any press from another source, moves to the previous track.
            onRewind();
        } else {
            controller.handlePrevious();
        }
    }

    @Override
    public void onRewind() {
        controller.seekOrDefer(0);
        controller.handlePlay();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSeekTo(long position) {
        // The position is narrowed to int, so a value above Integer.MAX_VALUE wraps around.
        controller.seekOrDefer((int) position);
    }

    @Override
    public void onPause() {
        controller.handlePause();
    }

    @Override
    public void onPlayFromSearch(String qry, Bundle extras) {
        controller.onPlayFromSearch(qry, extras);
    }

    @Override
    public void onSetShuffleMode(int shuffleMode) {
        queue.setShuffleMode(shuffleMode);
    }

    @Override
    public void onSetRepeatMode(int repeatMode) {
        queue.setRepeatMode(repeatMode);
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        // A "now_playing" request positions the existing queue by its "play_order" extra instead
        // of loading a category, and it skips the root check below.
        if (extras != null && extras.getBoolean("now_playing")) {
            long playOrder = extras.getLong("play_order");
            queue.setQueueForNowPlayingTrack(mediaId, playOrder);
            controller.clearPendingSeekPos();
            controller.handlePlay();
            return;
        }
        // The root is the first segment of the split media ID; playMediaId records it the same
        // way.
        String categoryRootId = MediaIdHelper.splitMediaIdWithSeparator(mediaId)[0];
        // A request is put off only when a root is recorded and differs from the new one. For
        // example, with root "A" recorded, an ID from root "B" is stored, while a null root or a
        // matching root plays at once.
        if (currentRootId != null ? !currentRootId.equals(categoryRootId) : false) {
            pendingMediaId = mediaId;
            pendingExtras = extras;
            // The queue is told about the coming replacement; the stored request waits for
            // "action_replace_queue".
            queue.onQueueAboutToBeDestroyed();
        } else {
            playMediaId(extras, mediaId);
        }
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        controller.serviceCallback.playFromUri(uri, extras);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        // Action strings without a matching case are ignored.
        switch (action) {
            case "update_index":
                queue.onQueueIndexChanged(extras.getInt("from_index"),
                        extras.getInt("to_index"));
                break;
            case "action_refresh_playlist":
                queue.onPlaylistTracksRearranged(extras);
                break;
            case "action_replace_queue":
                // The stored request is replayed only when "on_positive_clicked" is true;
                // otherwise it stays stored and nothing plays.
                if (extras.getBoolean("on_positive_clicked")) {
                    playMediaId(pendingExtras, pendingMediaId);
                }
                break;
            case "update_queue_now_playing_index":
                queue.setCurrentIndex(extras.getInt("now_playing_index"));
                break;
            case "action_sort":
                queue.onSortList(extras.getInt("sort_mode"),
                        (MediaCategory) extras.getSerializable("category_sort"));
                break;
            // These three actions share one handling: the queue is rebuilt from the media list in
            // the extras.
            case "recent_add_queue":
                queue.setQueueFromMediaList(extras, new MediaListAddedListener(this));
                break;
            case "recent_played_queue":
                queue.setQueueFromMediaList(extras, new MediaListAddedListener(this));
                break;
            case "action_queue_changed":
                queue.setQueueFromMediaList(extras, new MediaListAddedListener(this));
                break;
            case "action_set_queue":
                queue.setRecentPlayedQueue(new RecentQueueLoadedHandler(this));
                break;
            case "action_play_next": {
                // The queue size before the addition goes to the listener along with this
                // callback.
                int prevSize = queue.getQueueSize();
                queue.addCategoryToPlayNext(extras, new PlayNextListener(this, prevSize));
            }
            break;
            case "action_play_later": {
                int prevSize = queue.getQueueSize();
                queue.addCategoryToPlayLater(extras, new PlayLaterListener(this, prevSize));
            }
            break;
            case "action_audio_attrib":
                controller.dispatchAudioAttributes();
                break;
            case "action_set_eq_params":
                // Frequency, gain and bandwidth are each applied only when present, and only when
                // a band is given; "enabled" is applied whether or not a band is given.
                if (extras.containsKey("band")) {
                    int band = extras.getInt("band");
                    if (extras.containsKey("freq")) {
                        controller.setEqFrequency(band, extras.getFloat("freq"));
                    }
                    if (extras.containsKey("gain")) {
                        controller.setEqGain(band, extras.getFloat("gain"));
                    }
                    if (extras.containsKey("bw")) {
                        controller.setEqBandwidth(band, extras.getFloat("bw"));
                    }
                }
                if (extras.containsKey("enabled")) {
                    controller.setEqEnabled(extras.getBoolean("enabled"));
                }
        }
    }

    @Override
    public void onAddQueueItem(MediaDescriptionCompat description) {
        // An empty queue is rebuilt from the item's media ID and starts playing at once; otherwise
        // the item is appended.
        if (queue.getQueueSize() == 0) {
            queue.setQueueFromMediaId(description.getMediaId());
            controller.clearPendingSeekPos();
            controller.handlePlay();
        } else {
            queue.addTrackToQueueEnd(description);
        }
    }

    @Override
    public void onAddQueueItem(MediaDescriptionCompat description, int index) {
        // The item goes in as the next track whatever index is passed.
        if (queue.getQueueSize() == 0) {
            queue.setQueueFromMediaId(description.getMediaId());
            controller.clearPendingSeekPos();
            controller.handlePlay();
        } else {
            queue.addTrackToQueueNext(description);
        }
    }

    @Override
    public void onRemoveQueueItem(MediaDescriptionCompat description) {
        queue.removeItem(description);
    }

    /**
     * Records the new root, then picks a loader. A music ID with "queue_change" set uses the
     * searched-ID path. Otherwise the prefix selects the playlist or sound-machine loader, and
     * anything else uses the generic media-ID load.
     */
    public void playMediaId(Bundle extras, String mediaId) {
        currentRootId = MediaIdHelper.splitMediaIdWithSeparator(mediaId)[0];
        boolean queueModfiedExternally = extras != null && extras.getBoolean("queue_change");
        if (MediaIdHelper.getMusicIdFromMediaId(mediaId) != null && queueModfiedExternally) {
            queue.setQueueForSearchedMediaId(mediaId);
        } else if (mediaId.startsWith("_PLAYLIST_")) {
            queue.setQueueFromPlaylistMediaId(mediaId, extras);
        } else if (mediaId.startsWith("_SOUND_MACHINE_")) {
            queue.setQueueFromSMMediaId(mediaId, extras);
        } else {
            queue.setQueueFromMediaId(mediaId);
        }
        // Any pending seek is cleared before playing, so the new queue starts from its own
        // position.
        controller.clearPendingSeekPos();
        controller.handlePlay();
    }
}
