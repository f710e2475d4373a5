package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.io.IOException;

/**
 * This class implements some signal processing functionality related to gradual 'fading' of
 * audio player, seeking inside audio source, and trimming audio source playback to variable start
 * and stop times.
 */
public class FadingAudioPlayer implements AudioPlayer, AudioPlayer.OnCompletionListener {
    /**
     * Log tag for this class.
     */
    private static final String TAG = "FadingAudioPlayer";

    /**
     * Sentinel meaning no seek is pending. Any value of seekTime that is 0 or more is a seek still
     * to be done by the fade monitor.
     */
    private static final int INVALID_SEEK_TIME = -1;

    /** Attenuation expressed in DB that is considered to be 'zero' volume */
    private static final float MIN_VOL_DB = -120.0f;

    /** Full volume expressed in DB */
    private static final float ZERO_VOL_DB = 0.0f;

    /**
     * Shapes the logarithmic fade curve: larger values rise faster near the start. COMPENSATION is
     * ln(1 + 50) = ln(51), so that x = 1 gives a gain of exactly 1, i.e. 0 dB.
     */
    private static final float ALINEARITY = 50.0f;
    private static final float COMPENSATION = (float) Math.log(1.0 + ALINEARITY);

    /** player to which calls are redirected - 'upstream' of the stack */
    private final AudioPlayer player;

    /**
     * Pending seek, written by the application thread and consumed by the monitor thread. Only
     * touch it through the synchronized accessors.
     */
    private int seekTime;

    /**
     * Trim window in ms, clamped to [0, duration] by the setters. The monitor re-reads these on
     * every poll, so changes apply while playing.
     */
    private volatile int startTime;
    private volatile int stopTime = Integer.MAX_VALUE;

    /**
     * Fade-in and fade-out lengths in ms, measured from startTime and back from stopTime.
     */
    private volatile int inTime;
    private volatile int outTime;

    /**
     * User volume in dB, set on the wrapped player through setVolume. Fade attenuation is separate
     * and goes through applyVolume.
     */
    private volatile float volumeDb;

    private FadeMonitor fadeMonitor;

    /** Listener which we invoke on behalf of 'player' */
    private OnCompletionListener listener;

    /**
     * Registers itself as the wrapped player's completion listener, so that end of playback stops
     * the monitor.
     */
    public FadingAudioPlayer(AudioPlayer player) {
        this.player = player;
        this.player.setOnCompletionListener(this);
        this.volumeDb = ZERO_VOL_DB;
    }

    /**
     * Maps x to attenuation in dB: x <= 0 gives -120, x > 1 gives 0. Example: x = 0.5 gives
     * ln(26)/ln(51) = 0.829, and -120 * (1 - 0.829) = about -20.6 dB. x = 1 gives 0 dB.
     */
    private float computeFadeCurve(float x) {
        if (x <= 0.0f) {
            return MIN_VOL_DB;
        } else if (x > 1.0f) {
            return ZERO_VOL_DB;
        }
        float fadeGain = (float) Math.log(1.0f + ALINEARITY * x);
        fadeGain /= COMPENSATION;
        return MIN_VOL_DB * (1 - fadeGain);
    }

    /**
     * Synchronized so the seek handoff between threads is visible on both sides.
     */
    private synchronized void setSeekTimeSynchronized(int seekTime) {
        this.seekTime = seekTime;
    }

    private synchronized int getSeekTimeSynchronized() {
        return this.seekTime;
    }

    /**
     * Clamps to [0, duration]. A negative duration (unknown) is treated as unbounded, so only the
     * lower clamp applies. The clamp uses the duration at the time of the call.
     */
    private int checkTimeLimits(int seekTime) {
        int duration = this.player.getDuration();

        if (duration < 0)
            duration = Integer.MAX_VALUE;

        if (seekTime < 0) {
            seekTime = 0;
        } else if (seekTime > duration) {
            seekTime = duration;
        }

        return seekTime;
    }

    /**
     * Polls the player every FADE_GRANULARITY_MS and applies trim and fade. A new instance is
     * started on each start(), and it is stopped by done().
     */
    public class FadeMonitor extends Thread {
        /**
         * Volatile so a STATE_STOP written by done() on another thread ends the loop.
         */
        private volatile int state;

        /** Set when the monitor is stopped by pause, stop, release, reset or a new start. */
        private volatile boolean cancelled;

        private static final int STATE_IDLE = 0;
        private static final int STATE_BEFORE_IN = 1;
        private static final int STATE_FADING_IN = 2;
        private static final int STATE_AFTER_IN = 3;
        private static final int STATE_FADING_OUT = 4;
        private static final int STATE_AFTER_OUT = 5;
        private static final int STATE_SEEK = 6;
        private static final int STATE_STOP = 7;

        /**
         * Poll period, and therefore the time step of each fade.
         */
        private static final int FADE_GRANULARITY_MS = 5;

        /**
         * x = (t - start) / inTime. Only called when inTime > 0. Example: start 1000, inTime 500,
         * t 1250 gives x = 0.5, about -20.6 dB.
         */
        private void doFadeIn(int currentTime) {
            // calculate the xCoordinate of the fade curve
            float x = (float) (currentTime - FadingAudioPlayer.this.startTime)
                    / FadingAudioPlayer.this.inTime;

            // get the attenuation in db from the fade curve
            float volDb = computeFadeCurve(x);

            FadingAudioPlayer.this.player.applyVolume(volDb);
        }

        /**
         * x is measured from stopTime - outTime. Passing 1 - x makes the level fall to -120 dB at
         * stopTime. Example: stop 10000, out 1000, t 9500 gives 1 - x = 0.5, about -20.6 dB.
         */
        private void doFadeOut(int currentTime) {

            // calculate the xCoordinate of the fade curve
            float x = (float) (currentTime
                    - (FadingAudioPlayer.this.stopTime - FadingAudioPlayer.this.outTime))
                    / FadingAudioPlayer.this.outTime;

            // get the attenuation in db from the fade curve
            float volDb = computeFadeCurve(1 - x);

            FadingAudioPlayer.this.player.applyVolume(volDb);
        }

        /**
         * The interrupt cuts the 5 ms sleep short, so the loop sees STATE_STOP at once.
         */
        public void done() {
            state = STATE_STOP;
            this.interrupt();
        }

        @Override
        public void run() {
            state = STATE_IDLE;
            // Read once per monitor run, so a duration change while running is not seen.
            int duration = FadingAudioPlayer.this.player.getDuration();

            // if the current position is already past the stop time we just play back to the
            // end of the file. Hence, we 'fake' the state
            int cp = FadingAudioPlayer.this.player.getCurrentPosition();

            if (cp > FadingAudioPlayer.this.stopTime) {
                state = STATE_AFTER_OUT;
            }

            // Every exit from this loop ends in endReached(), except one caused by pause, stop,
            // release or reset.
            while (state != STATE_STOP) {

                int currentTime = FadingAudioPlayer.this.player.getCurrentPosition();

                // gets current values of variables that may be concurrently set by the
                // application thread
                int startTime = FadingAudioPlayer.this.startTime;
                int stopTime = FadingAudioPlayer.this.stopTime;
                int fadeOutTime = FadingAudioPlayer.this.outTime;

                int fadeInTime = FadingAudioPlayer.this.inTime;
                int seekTime = FadingAudioPlayer.this.getSeekTimeSynchronized();

                // Seeks run on this thread and are then cleared. A seek past stopTime switches to
                // AFTER_OUT, so playback runs on to the end of the file instead of stopping at
                // stopTime.
                if (seekTime >= 0) {
                    FadingAudioPlayer.this.player.seekTo(seekTime);
                    FadingAudioPlayer.this.setSeekTimeSynchronized(INVALID_SEEK_TIME);

                    currentTime = seekTime;
                    if (currentTime > stopTime) {
                        state = STATE_AFTER_OUT;
                    }
                }
                // a negative position means the player is no longer usable (e.g. released
                // by another thread), so stop monitoring
                if (currentTime < 0) {
                    state = STATE_STOP;
                }
                else if (currentTime < startTime) {
                    FadingAudioPlayer.this.player.setVolume(FadingAudioPlayer.this.volumeDb);
                    state = STATE_BEFORE_IN;
                }
                // current time is between start and start+fadeIn
                else if (currentTime <= startTime + fadeInTime) {
                    if (fadeInTime > 0) {
                        doFadeIn(currentTime);
                        state = STATE_FADING_IN;
                    }
                }
                // current time between start+fadeIn and stop-fadeOut
                else if (currentTime <= stopTime - fadeOutTime) {
                    // restore the volume in case we were softly muted
                    FadingAudioPlayer.this.player.setVolume(FadingAudioPlayer.this.volumeDb);
                    // The guard makes the fade removal happen once, on entry to the unfaded
                    // region, rather than on every poll.
                    if (state != STATE_AFTER_IN) {
                        // remove any fade attenuation
                        FadingAudioPlayer.this.player.applyVolume(ZERO_VOL_DB);

                        state = STATE_AFTER_IN;
                    }
                }
                // current time between stop-fadeOut and stop
                else if (currentTime < stopTime) {
                    if (fadeOutTime > 0) {
                        doFadeOut(currentTime);
                        state = STATE_FADING_OUT;
                    }
                }
                // current time between stop and E-o-f
                else if (currentTime < duration) {
                    // when playing past the stop time keep the player volume, otherwise
                    // stop the player
                    if (state == STATE_AFTER_OUT) {
                        FadingAudioPlayer.this.player.setVolume(FadingAudioPlayer.this.volumeDb);
                        FadingAudioPlayer.this.player.applyVolume(ZERO_VOL_DB);
                    } else {
                        FadingAudioPlayer.this.player.stop();
                        state = STATE_STOP;
                    }

                }
                // current time is beyond the EOF
                else {
                    state = STATE_STOP;
                }

                // The sleep is skipped when stopping, so completion is reported at once.
                // InterruptedException is ignored because the state field carries the stop
                // request.
                if (state != STATE_STOP) {
                    // Sleep to avoid burning CPU.
                    try {
                        Thread.sleep(FADE_GRANULARITY_MS);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // report we are at end to whoever is on top of this decorator
            if (!cancelled) {
                endReached();
            }
        }

        /**
         * Runs on the monitor thread, not the caller's.
         */
        private void endReached() {
            if (listener != null) {
                listener.onCompletion(FadingAudioPlayer.this);
            }
        }

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(String localFilePath) {
        this.player.setDataSource(localFilePath);
    }

    @Override
    public void setDataSource(Uri resource) {
        this.player.setDataSource(resource);
    }

    @Override
    public void prepare() {
        this.player.prepare();
    }

    @Override
    public void start() throws IOException {
        // Start the player silent; the fade monitor then sets the proper level.
        this.player.applyVolume(MIN_VOL_DB);
        this.player.start();
        // Replaces any running monitor. The monitor is started only after the wrapped player has
        // started.
        startTrimFadeMonitor();
    }

    /**
     * Synchronized with stopTrimFadeMonitor, so only one monitor is referenced at a time.
     */
    private synchronized void startTrimFadeMonitor() {
        stopTrimFadeMonitor();
        this.fadeMonitor = new FadeMonitor();
        this.fadeMonitor.start();
    }

    /**
     * The listener is not called here. The stopped monitor reports completion when its loop exits.
     */
    @Override
    public void onCompletion(AudioPlayer player) {
        synchronized (this) {
            if (this.fadeMonitor != null) {
                this.fadeMonitor.done();
                this.fadeMonitor = null;
            }
        }
    }

    @Override
    public void pause() {
        stopTrimFadeMonitor();
        this.player.pause();
    }

    @Override
    public void stop() {
        stopTrimFadeMonitor();
        this.player.stop();
        // rewind to the trimmed start time
        this.player.seekTo(this.startTime);
    }

    private synchronized void stopTrimFadeMonitor() {
        if (this.fadeMonitor != null) {
            this.fadeMonitor.cancelled = true;
            this.fadeMonitor.done();
            this.fadeMonitor = null;
        }
    }

    @Override
    public void applyVolume(float volumeDb) {
        // not implemented
    }

    @Override
    public void release() {
        stopTrimFadeMonitor();
        this.player.release();
    }

    @Override
    public void reset() {
        stopTrimFadeMonitor();
        this.player.reset();
    }

    @Override
    public void reset(AudioDevice device) {
        stopTrimFadeMonitor();
        this.player.reset(device);
    }

    @Override
    public void addAudioPlugin(AudioPlugin pluginInstance) {
        this.player.addAudioPlugin(pluginInstance);
    }

    /**
     * Only records the target. The actual seek happens on the monitor's next poll, so while paused
     * it waits until the next start().
     */
    @Override
    public void seekTo(int msec) {
        setSeekTimeSynchronized(checkTimeLimits(msec));
    }

    @Override
    public void setVolume(float volumeDb) {
        // Applied to the wrapped player by the monitor on its next poll, not here.
        this.volumeDb = volumeDb;
    }

    @Override
    public float getVolume() {
        return this.volumeDb;
    }

    @Override
    public int getDuration() {
        return this.player.getDuration();
    }

    @Override
    public State getState() {
        return this.player.getState();
    }

    @Override
    public void setWakeMode(int mode) {
        this.player.setWakeMode(mode);
    }

    /**
     * A pending seek is reported as the position, so callers see the target before the monitor
     * applies it.
     */
    @Override
    public int getCurrentPosition() {
        int seekTime = getSeekTimeSynchronized();
        if (seekTime == INVALID_SEEK_TIME) {
            return this.player.getCurrentPosition();
        }
        return seekTime;
    }

    @Override
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    // *****************************************************************************************
    // @methods-related-to-start-stop-time
    // *****************************************************************************************

    public void setStartTime(int msec) {
        // Clamped against the duration at call time. With a negative duration only negatives are
        // clamped.
        this.startTime = checkTimeLimits(msec);
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setStopTime(int msec) {
        this.stopTime = checkTimeLimits(msec);
    }

    public int getStopTime() {
        return this.stopTime;
    }

    public void setFadeInLength(int msec) {
        this.inTime = checkTimeLimits(msec);
    }

    public int getFadeInTime() {
        return this.inTime;
    }

    public void setFadeOutLength(int msec) {
        this.outTime = checkTimeLimits(msec);
    }

    public int getFadeOutTime() {
        return this.outTime;
    }


}
