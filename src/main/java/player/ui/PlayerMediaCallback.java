/*
 * Turns media session callbacks into updates of the shared PlayerDetail's views and state. Named
 * session events carry their data in a Bundle and drive waveform and progress setup, format text,
 * queue index, the error toast, the replace-queue dialog, hiding the player and the sound-machine
 * track buttons. The standard callbacks pass on playback state, metadata, queue, repeat and
 * shuffle changes. queuePosition is shared between callbacks: QueueIndex stores it and
 * onQueueChanged reuses it with each new queue list.
 */
package player.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R;
import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.types.RepeatMode;
import com.galrera.listening.player.types.SMTrackPosition;
import com.galrera.listening.player.view.PlayerControls;
import com.galrera.listening.player.view.PlayerDetail;

import java.text.NumberFormat;
import java.util.List;

/**
 * Holds no state of its own; every callback reads and writes fields reached through the shared
 * PlayerDetail.
 */
public final class PlayerMediaCallback extends MediaControllerCompat.Callback {
    public final PlayerDetail playerDetail;

    public PlayerMediaCallback(final PlayerDetail playerDetail) {
        this.playerDetail = playerDetail;
    }

    @Override
    public final void onSessionEvent(final String event, final Bundle extras) {
        final PlayerDetail pd = playerDetail;
        // Events with any other name reach the default branch and are ignored.
        switch (event) {
            case "file_info": {
                final PlayerControls controls = pd.playerControls;
                final String uri = extras.getString("uri");
                final long duration = extras.getLong("duration");
                controls.waveProgressView.fetchWaveform(uri, duration);
                controls.totalDuration = duration;
                controls.waveProgressView.setProgress(0);
                controls.miniProgressBar.setProgress(0);
                // Both progress views take an int maximum, so the long duration is narrowed here;
                // a value above Integer.MAX_VALUE would wrap.
                final int max = (int) duration;
                controls.waveProgressView.setMax(max);
                controls.miniProgressBar.setMax(max);
                // Right after a new file arrives, the remaining-time text shows the whole rounded
                // duration.
                controls.remainingPositionText.setText(
                        NumberFormatterHelper.milliSecondsToTimer(FileHelper.roundOffDuration(controls.totalDuration)));
                // Redraws the progress views at lastPosition against the new maximum, after both
                // bars were reset to zero.
                controls.updateProgressViews(controls.lastPosition);

                final MetadataBinder viewHolder = pd.viewHolder;
                final String extension = extras.getString("extension");
                final int sampleRate = extras.getInt("sample_rate");
                final int bitsPerSample = extras.getInt("bits_sample");
                final NumberFormat numberFormat = viewHolder.numberFormat;
                final AppCompatActivity activity = viewHolder.activity;
                final String sampleRateText;
                // No sample rate or no activity gives empty text; a rate below 1000 is shown in
                // Hz; anything else, e.g. 44100, first goes through formatSampleRate and the
                // sample_rate string.
                if (sampleRate <= 0 || activity == null) {
                    sampleRateText = "";
                } else if (sampleRate < 1000) {
                    sampleRateText = activity.getString(R.string.sample_rate_hz, numberFormat.format(sampleRate));
                } else {
                    sampleRateText = activity.getString(R.string.sample_rate,
                            numberFormat.format(NumberFormatterHelper.formatSampleRate(sampleRate)));
                }
                // The parts are always joined by single spaces, so a file with no rate and no bit
                // depth yields the extension followed by two spaces, e.g. "mp3  ".
                final String formatInfo = extension + " " + sampleRateText + " "
                        + (bitsPerSample > 0 && activity != null ? activity.getString(R.string.bits_per_sample, bitsPerSample) : "");
                if (activity != null) {
                    // The text is applied on the UI thread through FormatInfoRunnable; with no
                    // activity nothing is posted and the old format text remains.
                    activity.runOnUiThread(new FormatInfoRunnable(viewHolder, formatInfo, sampleRate, bitsPerSample));
                }
                break;
            }
            case "QueueIndex": {
                final int index = extras.getInt("index");
                // An index of -1 returns at once, leaving queuePosition, the buttons and the
                // artwork unchanged.
                if (index == -1) {
                    return;
                }

                // Stored first so the artwork call below and any later onQueueChanged use this
                // index.
                pd.queuePosition = index;
                pd.playerControls.updateNextButtonState();
                pd.viewHolder.artworkView.setQueueIndex(pd.queuePosition);
                // The queue sheet is only told about the new index while it is showing.
                if (pd.isQueueShown()) {
                    pd.nowPlayingQueue.onQueueIndexUpdated(index);
                }
                break;
            }
            case "PlaybackError": {
                final PlayerControls controls = pd.playerControls;
                final AppCompatActivity activity = controls.activity;
                if (activity != null) {
                    // Cancelling the previous toast keeps repeated errors from stacking up; the
                    // new one is kept in controls.toast for the next cancel.
                    if (controls.toast != null) {
                        controls.toast.cancel();
                    }
                    controls.toast = Toast.makeText(activity, R.string.playback_error, Toast.LENGTH_SHORT);
                    controls.toast.show();
                }
                break;
            }
            case "event_playing_queue_to_be_replaced": {
                final Context context = pd.context;
                // No dialog is built when there is no activity or it is finishing.
                if (pd.activity != null && !pd.activity.isFinishing()) {
                    final String[] dialogText = new String[]{
                            context.getResources().getString(R.string.replace_queue_title),
                            context.getResources().getString(R.string.replace_queue_msg),
                            context.getResources().getString(R.string.replace_queue_postive_btn_txt),
                            context.getResources().getString(R.string.cancel)};
                    // The dialog is shown from the main looper, since Android views must be built
                    // on the main thread; the answer goes to replaceQueueDialogListener.
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> DialogHelper.showAlertDialog(pd.activity, dialogText, pd.replaceQueueDialogListener, true));
                }
                break;
            }
            case "empty_queue": {
                pd.hidePlayer();
                break;
            }
            case "event_sm_track_index": {
                final String position = extras.getString("sm_button_state");
                // A missing state string is ignored, while an unknown name makes valueOf throw
                // IllegalArgumentException.
                if (position != null) {
                    final SMTrackPosition smPosition = SMTrackPosition.valueOf(position);
                    switch (smPosition) {
                        case FIRST_SM_TRACK:
                            pd.playerControls.disablePreviousSMTrackButton();
                            break;
                        case LAST_SM_TRACK:
                            pd.playerControls.disableNextSMTrackButton();
                            break;
                        case MIDDLE_SM_TRAC:
                            pd.playerControls.enableBothSMTracksButton();
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPlaybackStateChanged(final PlaybackStateCompat playbackState) {
        final PlayerDetail pd = playerDetail;
        pd.playerControls.updatePlaybackState(playbackState);
        // The queue sheet receives only the raw state int, and only while it is showing.
        if (pd.isQueueShown()) {
            pd.nowPlayingQueue.updatePlaybackState(playbackState.getState());
        }
    }

    @Override
    public void onMetadataChanged(final MediaMetadataCompat metadata) {
        final PlayerDetail pd = playerDetail;
        // A media id starting with _SOUND_MACHINE_ switches the player to the sound-machine
        // layout; any other id gets the library layout.
        boolean smTrackCurrentlyPlaying = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith("_SOUND_MACHINE_");

        // INVISIBLE hides the queue button but keeps its space in the layout.
        pd.queueButton.setVisibility(smTrackCurrentlyPlaying ? View.INVISIBLE : View.VISIBLE);

        if (smTrackCurrentlyPlaying) {
            // Showing SM view
            pd.playerControls.showSMView();
            pd.playerControls.setRepeatModeForSM();
            // The sheet's touch listener is detached for sound-machine tracks; the library branch
            // reattaches pd.bottomSheetTouchListener.
            pd.bottomSheetRoot.setOnTouchListener(null);
        } else {
            pd.playerControls.showLibraryView();
            pd.playerControls.setRepeatModeForLibrary();
            pd.bottomSheetRoot.setOnTouchListener(pd.bottomSheetTouchListener);
        }

        pd.viewHolder.updateMetadata(metadata);
    }

    @Override
    public void onQueueChanged(final List<MediaSessionCompat.QueueItem> queue) {
        final PlayerDetail pd = playerDetail;
        // The artwork gets the new list with the stored queuePosition, which stays the earlier
        // index until a QueueIndex event updates it.
        pd.queueList = queue;
        pd.playerControls.updateNextButtonState();
        pd.viewHolder.artworkView.setQueueInfo(queue, pd.queuePosition);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        final PlayerDetail pd = playerDetail;
        final PlayerControls controls = pd.playerControls;
        // REPEAT_MODE_ONE maps to REPEAT_ONE and REPEAT_MODE_ALL to REPEAT_ALL; any other value,
        // e.g. REPEAT_MODE_GROUP, maps to REPEAT_NONE.
        controls.repeatMode = repeatMode != PlaybackStateCompat.REPEAT_MODE_ONE
                ? repeatMode != PlaybackStateCompat.REPEAT_MODE_ALL ? RepeatMode.REPEAT_NONE : RepeatMode.REPEAT_ALL
                : RepeatMode.REPEAT_ONE;
        // Runs after repeatMode is assigned, so it sees the new mode.
        controls.updateNextButtonState();
        // The raw session value is the array index, so it must be within repeatIcons' bounds;
        // REPEAT_MODE_INVALID, which is -1, would throw ArrayIndexOutOfBoundsException.
        final Integer repeatIcon = PlayerControls.repeatIcons[repeatMode];
        controls.updateRepeatButtons();
        // The queue only cycles around when the whole queue repeats
        pd.viewHolder.artworkView.setCycling(repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL);
    }

    @Override
    public void onShuffleModeChanged(final int shuffleMode) {
        final PlayerControls controls = playerDetail.playerControls;
        // Map the session's shuffle mode onto the controls' own state values
        int shuffleState = 1;
        // SHUFFLE_MODE_ALL gives 3 and SHUFFLE_MODE_GROUP gives 2; any other value, e.g.
        // SHUFFLE_MODE_NONE, keeps the default 1.
        if (shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_ALL) {
            if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_GROUP) {
                shuffleState = 2;
            }
        } else {
            shuffleState = 3;
        }
        controls.shuffleMode = shuffleState;
        // The icon array is indexed by the raw session mode, not by shuffleState, e.g.
        // SHUFFLE_MODE_ALL reads index 1 while the state is 3.
        final Integer shuffleIcon = PlayerControls.shuffleIcons[shuffleMode];
        controls.updateShuffleButtons();
    }
}
