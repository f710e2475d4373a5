/*
 * Drives the playback controls of two layouts, the library player with its mini player and the SM
 * layout, from a media session. Button clicks read the session's live playback state and send
 * transport commands, such as play, pause, skip, repeat or shuffle. Incoming PlaybackStateCompat
 * updates, passed to updatePlaybackState, decide which play and pause buttons are visible, and
 * they start or stop a repeating progress task on a single-thread scheduler. refreshPosition
 * estimates the current position from the last state and feeds it to updateProgressViews, which
 * sets the timer texts and the progress bars. The repeat mode is cached in a field and saved to
 * default shared preferences as an ordinal.
 */
package com.galrera.listening.player.view;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.player.helper.SkipToPreviousSourceManager;
import com.galrera.listening.player.types.RepeatMode;
import com.galrera.listening.player.waveprogress.view.WaveProgressView;

import player.ui.PlayerControlsTask;
import player.ui.WaveProgressListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import enums.EnumHelper;

public class PlayerControls implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final PlayerDetail playerDetail;
    /**
     * A single worker thread, so at most one progress update runs at a time. startProgressUpdates
     * schedules nothing once it is shut down.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final Handler handler = new Handler();
    public final static String KEY_REPEAT_MODE = "repeat_mode", KEY_SHUFFLE_MODE = "shuffle_mode";
    /**
     * Indexed by the stored repeat value. RepeatMode ordinals and PlaybackStateCompat
     * REPEAT_MODE_NONE, ONE and ALL are all 0, 1 and 2, so one index serves both.
     */
    public static final Integer[] repeatIcons = {ResourceIds.drawable.ic_repeat_none, ResourceIds.drawable.ic_repeat_one, ResourceIds.drawable.ic_repeat_all};
    /**
     * Indexes 1 and 2 share an icon, matching updateShuffleButtons, where both values count as
     * shuffle on.
     */
    public static final Integer[] shuffleIcons = {ResourceIds.drawable.ic_shuffle_none, ResourceIds.drawable.ic_shuffle_all, ResourceIds.drawable.ic_shuffle_all};

    public final ImageButton miniPlayerPlayButton;
    public final ImageButton miniPlayerPauseButton;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ImageButton nextButton;
    public final ImageButton previousButton;

    public final ImageButton smPlayButton;
    public final ImageButton smPauseButton;
    public final ImageButton smNextButton;
    public final ImageButton smPreviousButton;

    public final ImageButton repeatNoneButton, repeatOneButton, repeatAllButton;
    public final ImageButton shuffleNoneButton, shuffleAllButton;
    public final TextView currentPositionText;
    public final TextView remainingPositionText;
    public final ProgressBar miniProgressBar;
    public final WaveProgressView waveProgressView;
    public final LinearLayout playerControlsLayout;
    public final RelativeLayout trackNameTimerContainer;

    public final ConstraintLayout smPlayerControlsLayout;

    /**
     * The last non-null state given to updatePlaybackState, or null before the first one.
     * isPlaying and refreshPosition read it.
     */
    public PlaybackStateCompat playbackState;
    /**
     * Assigned in setRepeatModeForLibrary. It decides the next mode in cycleRepeatMode, the
     * visible repeat button and whether the next button is enabled.
     */
    public RepeatMode repeatMode = RepeatMode.REPEAT_NONE;
    // unboxed shuffle mode; EnumHelper.ordinal maps it to 0 = none, 1 or 2 = all
    public int shuffleMode = 1;
    public final SharedPreferences preferences;
    public Toast toast;
    /**
     * Track length in milliseconds, used for the remaining-time text and in the stopped or error
     * reset.
     */
    public long totalDuration;
    /**
     * Estimated playback position. refreshPosition overwrites it every time, while STATE_NONE
     * changes it only with a positive position.
     */
    public long lastPosition;
    /**
     * Handle to the repeating progress schedule, or null before the first schedule. It is
     * cancelled before any new schedule starts.
     */
    public ScheduledFuture progressTask;

    public final PlayerControlsTask positionUpdater = new PlayerControlsTask(this, 1);


    /**
     * Every view ID looked up here must exist in the activity's layout, or the setOnClickListener
     * calls below will throw.
     */
    public PlayerControls(AppCompatActivity activity, PlayerDetail playerDetail) {
        this.activity = activity;
        this.playerDetail = playerDetail;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        miniPlayerPlayButton = activity.findViewById(ResourceIds.id.buttonMiniPlayerPlay);
        miniPlayerPauseButton = activity.findViewById(ResourceIds.id.buttonMiniPlayerPause);
        playButton = activity.findViewById(ResourceIds.id.buttonPlay);
        pauseButton = activity.findViewById(ResourceIds.id.buttonPause);
        nextButton = activity.findViewById(ResourceIds.id.buttonNext);
        previousButton = activity.findViewById(ResourceIds.id.buttonPrevious);
        smPlayButton = activity.findViewById(ResourceIds.id.smButtonPlay);
        smPauseButton = activity.findViewById(ResourceIds.id.smButtonPause);
        smNextButton = activity.findViewById(ResourceIds.id.smButtonNext);
        smPreviousButton = activity.findViewById(ResourceIds.id.smButtonPrevious);
        repeatNoneButton = activity.findViewById(ResourceIds.id.buttonRepeatNone);
        repeatOneButton = activity.findViewById(ResourceIds.id.buttonRepeatOne);
        repeatAllButton = activity.findViewById(ResourceIds.id.buttonRepeatAll);
        shuffleNoneButton = activity.findViewById(ResourceIds.id.buttonShuffleNone);
        shuffleAllButton = activity.findViewById(ResourceIds.id.buttonShuffleAll);
        currentPositionText = activity.findViewById(ResourceIds.id.textCurrentPosition);
        remainingPositionText = activity.findViewById(ResourceIds.id.textRemainingPosition);
        miniProgressBar = activity.findViewById(ResourceIds.id.progressMiniPlayer);
        waveProgressView = activity.findViewById(ResourceIds.id.waveProgressView);
        playerControlsLayout = activity.findViewById(ResourceIds.id.playerControls);
        trackNameTimerContainer = activity.findViewById(ResourceIds.id.containerTrackNameTimer);
        smPlayerControlsLayout = activity.findViewById(ResourceIds.id.smPlayerControls);

        // All fifteen buttons share this one listener, and onClick tells them apart by view ID.
        miniPlayerPlayButton.setOnClickListener(this);
        miniPlayerPauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        smPlayButton.setOnClickListener(this);
        smPauseButton.setOnClickListener(this);
        smNextButton.setOnClickListener(this);
        smPreviousButton.setOnClickListener(this);
        repeatNoneButton.setOnClickListener(this);
        repeatOneButton.setOnClickListener(this);
        repeatAllButton.setOnClickListener(this);
        shuffleNoneButton.setOnClickListener(this);
        shuffleAllButton.setOnClickListener(this);

        WaveProgressListener listener = new WaveProgressListener(this);

        waveProgressView.setWaveProgressChangeListener(listener);

    }

    /**
     * The next button is disabled only when repeat is off and the queue is at its last index. For
     * example, with 5 items at position 4 it is disabled, but with REPEAT_ALL or REPEAT_ONE it
     * stays enabled.
     */
    public final void updateNextButtonState() {
        if (repeatMode == RepeatMode.REPEAT_NONE && playerDetail.queuePosition == playerDetail.queueList.size() - 1) {
            //disable next button
            nextButton.setAlpha(0.5f);
            nextButton.setEnabled(false);

        } else {
            //enable next button
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }

    public final boolean isPlaying() {
        return playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * Saves the ordinal, which setRepeatModeForLibrary reads back as a PlaybackStateCompat repeat
     * constant. Reordering the enum would therefore change what the saved values mean.
     */
    public final void saveRepeatMode(RepeatMode repeatMode) {
        preferences.edit().putInt(KEY_REPEAT_MODE, repeatMode.ordinal()).apply();
    }

    public final void startProgressUpdates() {
        // Cancels first, so repeated calls, such as a play click followed by a PLAYING update,
        // leave only one schedule running.
        cancelProgressUpdates();
        if (!executor.isShutdown()) {
            PlayerControlsTask task = new PlayerControlsTask(this, 0);
            //100 milliseconds delay before first run, then update every 1000 milliseconds
            progressTask = executor.scheduleWithFixedDelay(task, 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void disableNextSMTrackButton() {
        smNextButton.setAlpha(0.5f);
        smNextButton.setEnabled(false);
    }

    public void disablePreviousSMTrackButton() {
        smPreviousButton.setAlpha(0.5f);
        smPreviousButton.setEnabled(false);
    }

    /**
     * Shows exactly one of the three repeat buttons for the current mode, so the user always taps
     * the button for the mode now in effect.
     */
    public final void updateRepeatButtons() {
        switch (repeatMode) {
            case REPEAT_NONE:
                repeatNoneButton.setVisibility(View.VISIBLE);
                repeatNoneButton.setImageResource(ResourceIds.drawable.ic_repeat_none);
                repeatOneButton.setVisibility(View.GONE);
                repeatAllButton.setVisibility(View.GONE);
                break;
            case REPEAT_ONE:
                repeatOneButton.setVisibility(View.VISIBLE);
                repeatOneButton.setImageResource(ResourceIds.drawable.ic_repeat_one);
                repeatNoneButton.setVisibility(View.GONE);
                repeatAllButton.setVisibility(View.GONE);
                break;
            case REPEAT_ALL:
                repeatAllButton.setVisibility(View.VISIBLE);
                repeatAllButton.setImageResource(ResourceIds.drawable.ic_repeat_all);
                repeatNoneButton.setVisibility(View.GONE);
                repeatOneButton.setVisibility(View.GONE);
                break;
        }
    }

    public void enableBothSMTracksButton() {
        smNextButton.setAlpha(1f);
        smNextButton.setEnabled(true); //enable next Sm track button

        smPreviousButton.setAlpha(1f);
        smPreviousButton.setEnabled(true); //enable previous Sm track button
    }

    // Toggles off-> loop all-> loop once-> off between the repeat mode.
    public final void cycleRepeatMode(MediaControllerCompat.TransportControls controls) {

        // Null controls do nothing. Otherwise the next mode goes to the session and to
        // preferences, but repeatMode and the buttons are not changed here.
        if (controls != null) {
            switch (repeatMode) {
                case REPEAT_NONE:
                    controls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL); //android code
                    saveRepeatMode(RepeatMode.REPEAT_ALL); //our code for persistence
                    break;

                case REPEAT_ONE:
                    controls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE); //android code
                    saveRepeatMode(RepeatMode.REPEAT_NONE); //our code for persistence
                    break;

                case REPEAT_ALL:
                    controls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE); //android code
                    saveRepeatMode(RepeatMode.REPEAT_ONE); //our code for persistence
                    break;
            }
        }
    }

    public final void updateShuffleButtons() {
        // Values 1 and 2 both count as shuffle on. Any value outside 0 to 2 leaves both buttons as
        // they are.
        switch (EnumHelper.ordinal(shuffleMode)) {
            case 0:
                shuffleNoneButton.setVisibility(View.VISIBLE);
                shuffleNoneButton.setImageResource(ResourceIds.drawable.ic_shuffle_none);
                shuffleAllButton.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                shuffleAllButton.setVisibility(View.VISIBLE);
                shuffleAllButton.setImageResource(ResourceIds.drawable.ic_shuffle_all);
                shuffleNoneButton.setVisibility(View.GONE);
                break;
        }
    }

    public final void cancelProgressUpdates() {
        // cancel(false) lets an update already running finish. Cancelling twice is harmless, since
        // progressTask is never cleared.
        if (progressTask != null) progressTask.cancel(false);
    }

    /**
     * Both values are rounded with FileHelper.roundOffDuration before formatting. For example,
     * with a duration of 180000 ms and a position of 60000 ms, the texts are timer(60000) and "-"
     * followed by timer(120000). At position 0, the full duration is shown without the minus sign.
     */
    public final void updateProgressViews(long playerPosition) {

        long currentDuration = FileHelper.roundOffDuration(totalDuration);
        long currentPlayerPosition = FileHelper.roundOffDuration(playerPosition);

        String dot = "-";

        String remainingString = currentPlayerPosition == 0 ? NumberFormatterHelper.milliSecondsToTimer(currentDuration) : dot + NumberFormatterHelper.milliSecondsToTimer(currentDuration - currentPlayerPosition);
        String playingPositionString = NumberFormatterHelper.milliSecondsToTimer(currentPlayerPosition);

        remainingPositionText.setText(remainingString);
        currentPositionText.setText(playingPositionString);

        // With no known duration, the texts update but the bars are left alone.
        if (currentDuration > 0) {
            //waveProgressView------------Start------------------------------------
            waveProgressView.setProgress((int) currentPlayerPosition);
            miniProgressBar.setProgress((int) currentPlayerPosition);
            //check maxProgress

            int maxProgress = waveProgressView.getMax();

            if (playerDetail.isQueueShown()) {
                playerDetail.nowPlayingQueue.setProgress((int) currentPlayerPosition, maxProgress);
            }
        }
    }

    public void showLibraryView() {
        smPlayerControlsLayout.setVisibility(View.GONE);
        playerControlsLayout.setVisibility(View.VISIBLE);
        trackNameTimerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The SM layout replaces both the library controls and the track name and timer row, and
     * showLibraryView reverses this.
     */
    public void showSMView() {
        smPlayerControlsLayout.setVisibility(View.VISIBLE);
        playerControlsLayout.setVisibility(View.GONE);
        trackNameTimerContainer.setVisibility(View.GONE);
    }

    public final void updatePlaybackState(PlaybackStateCompat state) {

        // A null state is ignored, so the previous playbackState and buttons stay as they were.
        if (state == null) return;

        playbackState = state;

        // States not listed here, such as buffering, are stored but change no views.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                miniPlayerPauseButton.setVisibility(View.VISIBLE);
                miniPlayerPauseButton.setImageResource(ResourceIds.drawable.ic_pause_mini);
                miniPlayerPlayButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                pauseButton.setImageResource(ResourceIds.drawable.ic_player_pause);
                playButton.setVisibility(View.GONE);
                smPauseButton.setVisibility(View.VISIBLE);
                smPauseButton.setImageResource(ResourceIds.drawable.ic_player_pause);
                smPlayButton.setVisibility(View.INVISIBLE);   //<==== important to use INVISIBLE for fixed sizing
                // Progress runs only while playing. PAUSED, STOPPED and ERROR cancel it, while
                // NONE leaves the schedule as it was.
                startProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                miniPlayerPlayButton.setVisibility(View.VISIBLE);
                miniPlayerPlayButton.setImageResource(ResourceIds.drawable.ic_play_mini);
                miniPlayerPauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(ResourceIds.drawable.ic_player_play);
                pauseButton.setVisibility(View.GONE);
                smPlayButton.setVisibility(View.VISIBLE);
                smPlayButton.setImageResource(ResourceIds.drawable.ic_player_play);
                smPauseButton.setVisibility(View.INVISIBLE);  //<==== important to use INVISIBLE for fixed sizing
                cancelProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_NONE:
                long pos = state.getPosition();
                // A zero report keeps the previously known position.
                if (pos > 0) { //only update if > 0
                    lastPosition = pos;
                }
                miniPlayerPlayButton.setVisibility(View.VISIBLE);
                miniPlayerPlayButton.setImageResource(ResourceIds.drawable.ic_play_mini);
                miniPlayerPauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(ResourceIds.drawable.ic_player_play);
                pauseButton.setVisibility(View.GONE);
                /// SM
                smPlayButton.setVisibility(View.VISIBLE);
                smPlayButton.setImageResource(ResourceIds.drawable.ic_player_play);
                smPauseButton.setVisibility(View.INVISIBLE); //<==== important to use INVISIBLE for fixed sizing
                break;
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_ERROR:
                miniPlayerPlayButton.setVisibility(View.VISIBLE);
                miniPlayerPlayButton.setImageResource(ResourceIds.drawable.ic_play_mini);
                miniPlayerPauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(ResourceIds.drawable.ic_player_play);
                pauseButton.setVisibility(View.GONE);
                /// SM
                smPlayButton.setVisibility(View.VISIBLE);
                smPlayButton.setImageResource(ResourceIds.drawable.ic_player_play);
                smPauseButton.setVisibility(View.INVISIBLE); //<==== important to use INVISIBLE for fixed sizing

                // A stop or error resets the position to zero, shows the full rounded duration as
                // remaining and empties both bars.
                String currentDurationString = NumberFormatterHelper.milliSecondsToTimer(0);//media duration
                currentPositionText.setText(currentDurationString);

                String remainingPositionString = NumberFormatterHelper.milliSecondsToTimer(FileHelper.roundOffDuration(totalDuration));//media duration
                remainingPositionText.setText(remainingPositionString);

                waveProgressView.setProgress(0);
                miniProgressBar.setProgress(0);
                cancelProgressUpdates();
                break;
        }
    }

    /**
     * Nothing happens until a playback state has arrived.
     */
    public final void refreshPosition() {
        if (playbackState == null) return;
        // Here we approximate the current position
        lastPosition = playbackState.getPosition();

        if (isPlaying()) {

            long slice;
            // getLastPositionUpdateTime uses the elapsedRealtime clock, so the gap is how long it
            // has been since the session reported a position. For example, a reported 30000 ms
            // plus 2500 ms elapsed gives 32500 ms, and playback speed is not applied.
            long timeDelta = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            slice = (int) (timeDelta);

            lastPosition += slice;

        }
        updateProgressViews(lastPosition);
    }

    @Override
    public void onClick(View view) {

        AppCompatActivity act = activity;
        // Uses the controller's current state rather than the cached playbackState, and ignores
        // clicks until the session reports one.
        PlaybackStateCompat pbs = MediaControllerCompat.getMediaController(act).getPlaybackState();
        if (pbs == null) return;

        final MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(act).getTransportControls();
        int id = view.getId();

        if (id == ResourceIds.id.buttonMiniPlayerPlay ||
                id == ResourceIds.id.buttonMiniPlayerPause ||
                id == ResourceIds.id.buttonPlay ||
                id == ResourceIds.id.buttonPause ||
                id == ResourceIds.id.smButtonPause ||
                id == ResourceIds.id.smButtonPlay) {

            // Each play and pause button toggles according to the live state, not according to
            // which button was pressed. For example, tapping a play button while PLAYING pauses,
            // and states such as buffering do nothing.
            switch (pbs.getState()) {
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_NONE:

                    controls.play();
                    // Started right away instead of waiting for the PLAYING update, which restarts
                    // it anyway.
                    startProgressUpdates();
                    break;

                case PlaybackStateCompat.STATE_PLAYING:
                    controls.pause();
                    cancelProgressUpdates();
                    break;

                case PlaybackStateCompat.STATE_ERROR:
                    if (this.activity != null) {
                        // Cancelling the previous toast keeps quick repeated taps from stacking
                        // messages.
                        if (toast != null) toast.cancel();
                        // make toast to inform the user
                        toast = Toast.makeText(this.activity, ResourceIds.string.playback_error, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    cancelProgressUpdates();
                    break;
            }

        } else if (id == ResourceIds.id.buttonNext || id == ResourceIds.id.smButtonNext) {
            controls.skipToNext();
        } else if (id == ResourceIds.id.buttonPrevious || id == ResourceIds.id.smButtonPrevious) {
            //update source
            SkipToPreviousSourceManager.getInstance().setCurrentSkipSource(SkipToPreviousSourceManager.SkipSource.SOURCE_SKIP_BUTTON);

            // The skip source is recorded before skipToPrevious is sent.
            controls.skipToPrevious();
        } else if (id == ResourceIds.id.buttonRepeatNone) {
            // All three repeat buttons do the same thing, because only the one for the current
            // mode is visible.
            cycleRepeatMode(controls);
        } else if (id == ResourceIds.id.buttonRepeatOne) {
            cycleRepeatMode(controls);
        } else if (id == ResourceIds.id.buttonRepeatAll) {
            cycleRepeatMode(controls);
        } else if (id == ResourceIds.id.buttonShuffleNone) {

            if (controls == null) return;
            // Both shuffle buttons flip the mode based on the cached shuffleMode, which this
            // method does not change.
            switch (EnumHelper.ordinal(shuffleMode)) {
                case 0:
                    controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
                    break;
                case 1:
                case 2:
                    controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
                    break;
            }

        } else if (id == ResourceIds.id.buttonShuffleAll) {

            if (controls == null) return;
            switch (EnumHelper.ordinal(shuffleMode)) {
                case 0:
                    controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
                    break;
                case 1:
                case 2:
                    controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
                    break;
            }

        }
    }

    public void setRepeatModeForLibrary() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this.activity);
        final MediaControllerCompat.TransportControls controls = controller.getTransportControls();

        // The stored int defaults to 0 (repeat none) and must be 0 to 2, because it also indexes
        // repeatIcons.
        int defaultMode = RepeatMode.REPEAT_NONE.ordinal();
        defaultMode = preferences.getInt(KEY_REPEAT_MODE, defaultMode);
        if (controls != null)
            controls.setRepeatMode(defaultMode);
        // Set before the switch, so an unrecognised stored value falls back to REPEAT_NONE.
        repeatMode = RepeatMode.REPEAT_NONE;
        switch (defaultMode) {
            case PlaybackStateCompat.REPEAT_MODE_ALL:
                repeatMode = RepeatMode.REPEAT_ALL;
                break;
            case PlaybackStateCompat.REPEAT_MODE_NONE:
                repeatMode = RepeatMode.REPEAT_NONE;
                break;
            case PlaybackStateCompat.REPEAT_MODE_ONE:
                repeatMode = RepeatMode.REPEAT_ONE;
                break;
        }
        // Runs after repeatMode is settled, because the next button's state depends on it.
        updateNextButtonState();
        Integer repeatIcon = repeatIcons[defaultMode];

        updateRepeatButtons();
    }

    /**
     * Forces repeat-one on the session without saving it or touching repeatMode or the buttons.
     * The next setRepeatModeForLibrary call restores the saved mode.
     */
    public void setRepeatModeForSM() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        final MediaControllerCompat.TransportControls controls = controller.getTransportControls();

        controls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
    }

}
