/*
 * Drives audio playback for a media queue: media session commands reach it through
 * PlaybackCallback, and it reports state changes to the service callback. handlePlay requests
 * audio focus, prepares the current queue item, checks that it can be decoded, records it as
 * recently played, logs analytics and then starts playback on a background thread. handleStop does
 * the reverse: it stops the player, gives up focus and removes the noisy receiver. The player is
 * an AudioPlayer wrapped for wake mode that carries a parametric EQ plugin, whose parameters are
 * set by name from EQ presets. playerState is the controller's own state, and updatePlaybackState
 * turns it and a position into the session state that isPlaying reads. Seeks that arrive before a
 * track is playing are kept in pendingSeekPos and reported as the position until they are cleared.
 */
package com.galrera.listening.player.model.playback;

import app.progress.AudioFocusHelper;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.AudioSwitcher;
import com.galrera.listening.ListeningApplication;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.equalizer2.presenter.EqBasePresenter;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;
import com.galrera.listening.helper.SdkHelper;
import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.helper.AudioInfoHelper;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistRecentInfoImpl;
import com.galrera.listening.player.model.queue.MediaQueue;
import com.galrera.listening.player.types.AudioAttributes;
import com.galrera.motiv.usbaudiolib.AudioFile;
import com.galrera.motiv.usbaudiolib.AudioPlayer;
import com.galrera.motiv.usbaudiolib.plugins.implementations.ParametricEqualizer;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.PluginParameter;

import app.crashlog.ExtrasLoadRunnable;
import app.dispatch.DispatchRunnable;

import player.AudioAttributesSupplier;
import player.AudioFocusListener;
import player.FocusCallback;
import player.PlaybackHandler;
import player.PlaybackRunnable;
import player.QueueInfoReceiver;
import player.WakeModeAudioPlayer;

import receiver.IntentReceiver;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Controller module responsible for handling music playback.
 * Holds the instance of AudioPlayer and handles the actions associated with it.
 *
 * Communicates to the service through {@link PlaybackContract.PlaybackServiceCallback}
 * Receives media session commands through {@link PlaybackCallback}
 */

public class PlaybackController implements PlaybackContract, AudioPlayer.OnCompletionListener, EqBasePresenter.CurrentPresetListener {

    /**
     * Public action and key names. Changing a value changes the string that any other code using
     * these constants sends or reads.
     */
    public static final String ACTION_FETCH_AUDIO_ATTRIB = "action_audio_attrib";
    public static final String ACTION_SET_QUEUE = "action_set_queue";
    public static final String ACTION_REPLACE_QUEUE = "action_replace_queue";
    public static final String ACTION_PLAY_NEXT = "action_play_next";
    public static final String ACTION_PLAY_LATER = "action_play_later";
    public static final String ACTION_QUEUE_CHANGED = "action_queue_changed";
    public static final String ACTION_QUEUE_INDEX_UPDATE = "update_index";
    public static final String ACTION_QUEUE_NOW_PLAYING_INDEX_UPDATE = "update_queue_now_playing_index";
    public static final String ACTION_SORT = "action_sort";
    public static final String ACTION_SET_EQ_PARAMS = "action_set_eq_params";

    public static final String ACTION_SET_RECENT_ADDED_QUEUE = "recent_add_queue";
    public static final String ACTION_SET_RECENT_PLAYED_QUEUE = "recent_played_queue";


    public static final String KEY_POSITIVE_EVENT = "on_positive_clicked";

    public static final String KEY_MEDIA_ID = "media_id";
    public static final String KEY_IS_TRACK_FROM_PLAYLIST = "is_track_from_playlist";
    public static final String KEY_IS_GROUP_SHUFFLE = "is_group_shuffle";
    public static final String KEY_NOW_PLAYING = "now_playing";
    public static final String KEY_NOW_PLAYING_INDEX = "now_playing_index";
    public static final String KEY_LIST = "list";
    public static final String KEY_SORT_MODE = "sort_mode";
    public static final String KEY_SORT_CATEGORY = "category_sort";
    public static final String KEY_FROM_INDEX = "from_index";
    public static final String KEY_TO_INDEX = "to_index";
    public static final String KEY_CHANGE_QUEUE = "queue_change";
    public static final String KEY_EQ_ENABLED = "enabled";
    public static final String KEY_EQ_BAND = "band";
    public static final String KEY_EQ_GAIN = "gain";
    public static final String KEY_EQ_BW = "bw";
    public static final String KEY_EQ_FREQ = "freq";

    /**
     * Name prefixes of the EQ parameters, indexed by band number minus one. Band 1 maps to "LS"
     * and band 4 to "HS", so setEqGain(1, g) looks up "LS Gain".
     */
    public static final String[] BAND_NAMES = {"LS", "B1", "B2", "HS"};

    public final AudioFocusHelper audioFocusHelper;
    public final Context context;
    public final PlaybackContract.PlaybackServiceCallback serviceCallback;
    public final PlaybackCallback mediaSessionCallback;
    public final Analytics.Logger analyticsLogger;
    /**
     * initializePlayer fills this map with the EQ plugin's parameters, keyed by name. The setEq*
     * methods look entries up here, so they do nothing until a player has been initialized.
     */
    public final HashMap<String, PluginParameter> pluginParameters = new HashMap<>();

    // This is the Android MediaSession playback state
    public PlaybackStateCompat playbackState;
    // This indicates the instance dependant playback state
    public AudioPlayerState playerState;

    public final Object stateLock = new Object();

    /**
     * Records whether noisyReceiver is registered with the context, so it is registered and
     * unregistered only once each. startPlaybackThread, handlePause and handleStop all check and
     * update this flag.
     */
    public boolean isReceiverRegistered;
    /**
     * Matches AudioManager.ACTION_AUDIO_BECOMING_NOISY. noisyReceiver is registered with this
     * filter when playback starts and removed on pause or stop.
     */
    public final IntentFilter noisyIntentFilter;
    public final IntentReceiver noisyReceiver = new IntentReceiver(this, 6);
    public final PlaylistRecentInfoImpl recentPlaylistInfo;

    /**
     * Null until initializePlayer runs. After that it holds the WakeModeAudioPlayer wrapper, not
     * the bare player that AudioSwitcher created.
     */
    public AudioPlayer player;
    /**
     * Read under attributesLock by dispatchAudioAttributes and handlePlay. It may be null:
     * dispatch then sends a supplier-built default, and handlePlay skips analytics.
     */
    public AudioAttributes audioAttributes;
    public final Object attributesLock = new Object();
    public final MediaQueue mediaQueue;

    /**
     * Zero means no pending seek. While the value is non-zero, updatePlaybackState reports it as
     * the position, so a deferred seek to 0 looks the same as no seek.
     */
    public int pendingSeekPos; //time-point to seek to when playback starts, after the current track loads

    public boolean isSeeking; // set while a seek within the current track is in progress

    public boolean isPrepared;


    // MainCommunicator object holding (Activity) device & equalizer information;
    // we use this to read the active device and the equalizer state
    public final MainCommunicator mainCommunicator;

    /**
     * handlePlay uses this to insert recently played track data.
     */
    public final MediaLoader mediaLoader;

    /**
     * Bound to the main looper. Completion messages from onCompletion and the follow-ups posted by
     * seekWithinTrack therefore run on the main thread, whichever thread sends them.
     */
    public final PlaybackHandler playbackHandler =
            new PlaybackHandler(this, Looper.getMainLooper());


    /* ------------------  constructor and related methods ------------------------------- */
    /**
     * Initialize the playback controller and hold reference to the service callback
     */
    public PlaybackController(Context context,
                              final PlaybackServiceCallback callback,
                              MediaQueue mediaQueue,
                              Analytics.Logger analyticsLogger) {

        // This focus callback is stored on audioFocusHelper once the helper has been built.
        FocusCallback focusCallback = new FocusCallback(this);

        this.context = context;
        this.serviceCallback = callback;
        this.mediaQueue = mediaQueue;
        this.analyticsLogger = analyticsLogger;


        // The media session callback gets references back to this controller and to the queue, so
        // session commands can act on both.
        PlaybackCallback sessionCallback = new PlaybackCallback();
        sessionCallback.controller = this;
        sessionCallback.queue = mediaQueue;
        mediaSessionCallback = sessionCallback;

        // configure audio focus handling
        AudioFocusHelper focusHelper = new AudioFocusHelper();
        // The listener and the helper refer to each other, so focus changes that the listener
        // receives can reach the helper and its focusCallback.
        AudioFocusListener focusListener = new AudioFocusListener(focusHelper);
        focusHelper.focusChangeListener = focusListener;
        focusHelper.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        android.media.AudioAttributes focusAttributes = new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // On Oreo and later, focus is requested through an AudioFocusRequest that accepts delayed
        // gain. On older versions focusRequest stays unset, and handlePlay and handleStop use the
        // listener-based AudioManager calls instead. new Handler() binds to the calling thread's
        // looper, so the constructor must run on a thread that has one.
        if (SdkHelper.isAtleastOreo()) {
            focusHelper.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(focusAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener, new Handler())
                    .build();
        }
        audioFocusHelper = focusHelper;
        audioFocusHelper.focusCallback = focusCallback;

        mediaLoader = new MediaLoader();

        recentPlaylistInfo = new PlaylistRecentInfoImpl(context);

        // configure the broadcast receiver
        noisyIntentFilter = new IntentFilter(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        // The activity context is used only if it implements MainCommunicator. Otherwise
        // mainCommunicator is null, handlePlay skips analytics and initializePlayer registers no
        // preset listener.
        Context activityContext = ListeningApplication.getActivityContext();
        mainCommunicator = activityContext instanceof MainCommunicator ? (MainCommunicator) activityContext : null;

        // The receiver is registered here and unregistered in cleanup, so the
        // LocalBroadcastManager registration lasts until cleanup is called.
        registerAudioQueueInfoReceiver();
    }

    /**
     * Listens for local "queue_info" broadcasts on the application context.
     */
    private void registerAudioQueueInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter("queue_info");
        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).registerReceiver(queueInfoReceiver, intentFilter);
    }

    /**
     * Returns the queue's next index if that entry can be decoded. If it can't, the method reports
     * one playback error and walks forward from the current index with getIndexNextFile. The walk
     * stops at the first playable entry, on a return to the current index, or on a negative index.
     * It returns -1 when the next index is invalid or nothing playable is found. Example: current
     * 2, next 3 is unplayable, 4 is playable; the walk tests 3 and then returns 4.
     */
    public final int getNextPlayableIndex() {
        MediaQueue queue = mediaQueue;
        int nextIndex = queue.getIndexNextFile();
        if (isValidIndex(nextIndex)) {
            if (isIndexPlayable(nextIndex)) {
                return nextIndex;
            } else {
                serviceCallback.onPlaybackError();
                // walk the queue until a playable track is found or we are back at the current one
                int startIndex = queue.getCurrentQueueIndex();
                // The startIndex check ends the loop when getIndexNextFile cycles back to the
                // current entry, so the loop can't repeat forever.
                for (int index = startIndex; (index = queue.getIndexNextFile(index)) >= 0; ) {
                    if (index == startIndex) break;

                    if (isIndexPlayable(index)) {
                        return index;
                    }
                }
            }
        }

        return -1;
    }

    public final boolean isValidIndex(int index) {
        return index >= 0 && index < mediaQueue.getQueueSize();
    }

    /**
     * A null URI, an IOException while opening the file, or a file with no audio track all give
     * false.
     */
    public final boolean isIndexPlayable(int index) {
        if (!isValidIndex(index)) {
            return false;
        }

        Uri uri = mediaQueue
                .getCurrentQueue()
                .get(index)
                .getDescription()
                .getMediaUri();

        if (uri == null) {
            return false;
        }

        String ext = AudioFile.getExtension(uri);

        // FLAC and WAV are accepted by extension alone, without opening the file. Any other file
        // is playable only if its first audio track has a decoder in the regular codec list.
        if ("flac".equalsIgnoreCase(ext) || "wav".equalsIgnoreCase(ext)) {
            return true;
        }

        Context context = this.context;
        // The extractor is released in the finally block on every path, including the early return
        // inside the try.
        MediaExtractor extractor = new MediaExtractor();
        try {
            MediaFormat format = null;
            extractor.setDataSource(context, uri, null);

            for(int i = 0; i < extractor.getTrackCount(); i += 1) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);

                if (mime != null && mime.startsWith("audio/")) {
                    format = trackFormat;
                    break;
                }
            }

            // findDecoderForFormat returns null when no regular codec can decode the format.
            return format != null && new MediaCodecList(MediaCodecList.REGULAR_CODECS)
                    .findDecoderForFormat(format) != null;

        } catch (IOException e) {
            // Treated as not playable.
        } finally {
            extractor.release();
        }

        return false;
    }


    /**
     * Stops playback and releases the player and the receivers.
     */
    @Override
    public void cleanup() {
        // Stops first, which releases audio focus and the noisy receiver and reports STOPPED. The
        // queue-info receiver is removed next, and the player is released last.
        handleStop();

        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).unregisterReceiver(queueInfoReceiver);

        if (player != null) {
            player.release();
        }
    }

    @Override
    public void clearPendingSeekPos() {
        pendingSeekPos = 0;
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }


    @Override
    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }


    /**
     * Reads audioAttributes under attributesLock. When none have been set, the value built by
     * AudioAttributesSupplier(0) is sent instead.
     */
    public final void dispatchAudioAttributes() {
        synchronized (attributesLock) {
            serviceCallback.onAudioAttributesRetrieved(
                    Objects.requireNonNullElseGet(audioAttributes, new AudioAttributesSupplier(0)));
        }
    }


    /**
     * The current item counts as a sound machine when its media ID starts with "_SOUND_MACHINE_".
     * Such items loop, are left out of recent history and use the queue's sound machine next and
     * previous methods.
     */
    public final boolean isCurrentSoundMachine() {
        MediaSessionCompat.QueueItem item = mediaQueue.getQueueItem();
        if (item == null) {
            return false;
        }

        String id = item.getDescription().getMediaId();
        return id != null && id.startsWith("_SOUND_MACHINE_");
    }

    @Override
    public void handleNext() {

        if (isCurrentSoundMachine()) {
            mediaQueue.setNextItemForSoundMachine();
            clearPendingSeekPos();
            handlePlay();
            return;
        }

        int i = getNextPlayableIndex();

        if (i >= 0) {
            mediaQueue.setCurrentIndex(i);
            try {
                mediaQueue.updateMetadata();
                clearPendingSeekPos();
                handlePlay();
            } catch (IllegalArgumentException e) {
                Log.w("PlaybackController", e.toString());
            }
            return;
        }

        handleStop();
        if (mediaQueue.isGroupShuffle()) {
            mediaQueue.turnOffShuffle();
        }
    }

    @Override
    public void handlePause() {
        // Acts only while the player is playing, so pausing twice, or while stopped, changes
        // nothing. The service is notified before the player pauses.
        if (player.isPlaying()) {
            serviceCallback.onPlaybackPaused();
            player.pause();
            playerState = AudioPlayerState.PAUSED;
            updatePlaybackState();

            // Unregister noisy_receiver
            if (isReceiverRegistered) {
                context.unregisterReceiver(noisyReceiver);
                isReceiverRegistered = false;
            }
        }
    }

    @Override
    public void handlePlay() {
        AudioManager audioManager = (AudioManager) audioFocusHelper.audioManager;
        int focusResult = SdkHelper.isAtleastOreo()
                ? audioManager.requestAudioFocus((AudioFocusRequest) audioFocusHelper.focusRequest)
                : audioManager.requestAudioFocus((AudioFocusListener) audioFocusHelper.focusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // If focus is denied, the method returns before touching the queue or the player, and no
        // state update is reported.
        if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // audio focus not granted
            return;
        }

        // Get the relevant media info from the current media item
        MediaSessionCompat.QueueItem mediaItem = mediaQueue.getQueueItem();
        // An empty queue is reported to the service. An item without a media ID returns silently.
        if (mediaItem == null) {
            Log.e("PlaybackController", "handlePlay: Queue is null");
            serviceCallback.onQueueEmpty();
            return;
        }
        if (mediaItem.getDescription().getMediaId() == null) {
            return;
        }

        // prepareCurrentTrack may set ERROR itself. Even after a successful prepare, the current
        // index is checked again with isIndexPlayable. An undecodable file is therefore reported
        // as an error before any history or analytics are written.
        prepareCurrentTrack();
        if (playerState == AudioPlayerState.ERROR) {
            serviceCallback.onPlaybackError();
            updatePlaybackState();
            return;
        } else if (!isIndexPlayable(mediaQueue.getCurrentQueueIndex())) {
            playerState = AudioPlayerState.ERROR;
            serviceCallback.onPlaybackError();
            updatePlaybackState();
            return;
        }

        // Sound machine items are not recorded. For playlist IDs, the method saves the second
        // element returned by MediaIdHelper.splitMediaId; any other item is inserted as a recently
        // played track.
        String mediaId = mediaItem.getDescription().getMediaId();
        if (mediaId != null && !mediaId.startsWith("_SOUND_MACHINE_")) {
            if (mediaId.startsWith("_PLAYLIST_")) {
                recentPlaylistInfo.saveRecentlyPlayedPlaylist(
                        MediaIdHelper.splitMediaId(mediaId)[1]
                );
            } else {
                mediaLoader.insertPlayData(AudioInfoHelper.createRecentPlayedItem(mediaItem));
            }
        }

        // Analytics are logged only when attributes are known and a MainCommunicator exists. The
        // EQ setting is "off" when EQ is disabled. It is "manual" when no preset name is stored or
        // the name is not in the list. Otherwise it is a lowercase tag: an active "Bass Boost"
        // preset logs "bass_boost".
        synchronized (attributesLock) {
            MainCommunicator communicator = mainCommunicator;

            if (audioAttributes != null && communicator != null) {
                ShureListeningDevice device = communicator.getDeviceManager().getActiveDevice();

                // If there is no active device, the device name is logged as "Unknown".
                String deviceName = device == null ? "Unknown" : device.GetModelName();
                String eqSetting;

                if (!mainCommunicator.getEqBasePresenter().isEqEnabled()) {
                    eqSetting = "off";
                } else if (mainCommunicator.getEqBasePresenter().getLastActivePresetName().isEmpty()) {
                    eqSetting = "manual";
                } else {
                    String presetName = mainCommunicator.getEqBasePresenter().getLastActivePresetName();
                    eqSetting = switch (presetName) {
                        case "Loudness" -> "loudness";
                        case "Bass Boost" -> "bass_boost";
                        case "Bass Cut" -> "bass_cut";
                        case "Treble Boost" -> "treble_boost";
                        case "Treble Cut" -> "treble_cut";
                        case "Vocal Boost" -> "vocal_boost";
                        case "De-ess" -> "de_ess";
                        default -> "manual";
                    };
                }

                Analytics.Logger logger = Analytics.Companion.getInstance().getLogger();
                logger.trackPlayed(
                    audioAttributes.getExtension(),
                    audioAttributes.getBitrate(),
                    audioAttributes.getSampleRate(),
                    audioAttributes.getBitsPerSample(),
                    eqSetting,
                    deviceName
                );
            }
        }

        startPlaybackThread();
    }

    /**
     * Registers the noisy receiver if needed and starts playback on a background thread.
     */
    public final void startPlaybackThread() {
        // The receiver is registered on the calling thread before the playback thread is started.
        if (!isReceiverRegistered) {
            context.registerReceiver(noisyReceiver, noisyIntentFilter);
            isReceiverRegistered = true;
        }
        new Thread(new PlaybackRunnable(this, 0)).start();
    }

    /**
     * If the previous entry can't be decoded, the method searches forward from that entry with
     * getIndexNextFile. Example: previous 1 is unplayable and 2 is playable, so the index becomes
     * 2. When nothing playable is found, the current index stays unchanged, but handlePlay still
     * runs and replays the current item with no pending seek.
     */
    @Override
    public void handlePrevious() {

        if (isCurrentSoundMachine()) {
            mediaQueue.setPreviousItemForSoundMachine();
        } else {

            int index = mediaQueue.getIndexPreviousFile();

            if (isValidIndex(index)) {
                if (!isIndexPlayable(index)) {
                    serviceCallback.onPlaybackError();

                    int playableIndex = -1;
                    for (var nextFile = index; (nextFile = mediaQueue.getIndexNextFile(nextFile)) >= 0; ) {

                        if (nextFile == index) break;

                        if (isIndexPlayable(nextFile)) {
                            playableIndex = nextFile;
                            break;
                        }
                    }
                    index = playableIndex;
                }
            } else {
                index = -1;
            }

            if (index >= 0) {
                mediaQueue.setCurrentIndex(index);
                try {
                    mediaQueue.updateMetadata();
                } catch (IllegalArgumentException e) {
                    Log.w("PlaybackController", e.toString());
                }
            }
        }

        clearPendingSeekPos();

        handlePlay();
    }

    /**
     * Stops the player, gives up audio focus and notifies the service about the state change
     */
    @Override
    public void handleStop() {
        // Regardless of the current state, we need to stop playback

        clearPendingSeekPos();

        // Stop and reset happen only when a player exists. State, focus, the receiver and the
        // state report are handled either way, so handleStop can run before initializePlayer.
        if(player != null) {
            player.stop();
            player.reset();
        }

        playerState = AudioPlayerState.STOPPED;

        // Give up Audio focus
        AudioManager audioManager = (AudioManager) audioFocusHelper.audioManager;
        // Focus is abandoned through the same API that handlePlay used to request it, chosen by
        // the same Oreo check.
        if (SdkHelper.isAtleastOreo()) {
            audioManager.abandonAudioFocusRequest((AudioFocusRequest) audioFocusHelper.focusRequest);
        } else {
            audioManager.abandonAudioFocus((AudioFocusListener) audioFocusHelper.focusChangeListener);
        }

        if (isReceiverRegistered) {
            context.unregisterReceiver(noisyReceiver);
            isReceiverRegistered = false;
        }

        // Update playback state
        updatePlaybackState();
    }

    /**
     * Creates the player and attaches the EQ plugin to it.
     */
    @Override
    public void initializePlayer() {
        // Creates the player for the current device and wraps it so that wake mode can be set. All
        // later calls go through the wrapper.
        player = AudioSwitcher.createAudioPlayer(AudioSwitcher.currentDevice());
        WakeModeAudioPlayer wakeModePlayer = new WakeModeAudioPlayer(player);
        player = wakeModePlayer;
        wakeModePlayer.setWakeMode(1);

        player.setOnCompletionListener(this);
        playerState = AudioPlayerState.DEFAULT;


        // configure the EQ
        AudioPlugin eqPlugin = new ParametricEqualizer();

        // collect the EQ parameters by name
        List<PluginParameter> pluginParameterList = eqPlugin.getParameters();
        // Parameters are stored by name, and a duplicate name overwrites the earlier entry. The
        // map is never cleared, so a second initialization replaces entries that share a name.
        for (int i = 0; i < pluginParameterList.size(); i += 1) {
            PluginParameter pluginParameter = pluginParameterList.get(i);
            pluginParameters.put(pluginParameter.getName(), pluginParameter);
        }

        // add the EQ plugin into the audio player
        player.addAudioPlugin(eqPlugin);

        // onPresetFetched applies the fetched preset to this plugin and then removes the listener,
        // so each registration applies one preset.
        if(mainCommunicator != null){
            mainCommunicator.getEqBasePresenter().setCurrentPresetListener(this);
        }

        clearPendingSeekPos();
    }

    @Override
    public boolean isPlaying() {
        // Based on the last reported session state, not on the player. It is false before the
        // first updatePlaybackState call.
        return
                playbackState != null &&
                playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;

    }

    /**
     * Receives the queue info broadcasts.
     */
    public final QueueInfoReceiver queueInfoReceiver = new QueueInfoReceiver(this);

    /**
     * Sending the message makes the completion run on playbackHandler's main-looper thread.
     */
    @Override
    public void onCompletion(AudioPlayer player) {
        // Hand the completion over to the main thread handler
        playbackHandler.sendEmptyMessage(1);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        serviceCallback.searchMusic(query, extras);
    }

    /**
     * Prepares the current item without requesting focus or starting playback, then reports the
     * state. onRefresh uses this method. If updateMetadata throws, the failure is printed and
     * preparation continues.
     */
    public final void reloadCurrentTrack() {

        var queue = mediaQueue;

        try {
            queue.updateMetadata();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        MediaSessionCompat.QueueItem mediaItem = queue.getQueueItem();
        PlaybackContract.PlaybackServiceCallback callback = serviceCallback;
        if (mediaItem == null) {
            Log.e("PlaybackController", "handlePlay: Queue is null");
            callback.onQueueEmpty();
            return;
        }

        if (mediaItem.getDescription().getMediaId() == null) {
            return;
        }

        prepareCurrentTrack();
        if (playerState == AudioPlayerState.ERROR) {
            callback.onPlaybackError();
        }

        updatePlaybackState();
    }

    /**
     * Prepares the current queue item for playback
     * Process:
     *  - Reset the player
     *  - Get the current media item; if null, then we have an error
     *  - Check to see if this is a sound machine, if yes, loop the track.
     *  - Then get the Uri the media item and apply it
     *  - Then prepare the track
     *  - Then, if the item has extras, process them on a background thread
     */
    public final void prepareCurrentTrack() {

        // playerState becomes DEFAULT after the reset. It moves to ERROR on a missing item, a
        // missing URI, or an IllegalStateException from setDataSource or prepare. Callers check
        // for ERROR afterwards.
        if(player != null){
            player.reset();
        }

        playerState = AudioPlayerState.DEFAULT;

        // After this lookup, the player is cast to the library's Looper type so looping is on for
        // sound machine items and off for everything else.
        MediaSessionCompat.QueueItem mediaItem = mediaQueue.getQueueItem();
        if (mediaItem == null) {
            playerState = AudioPlayerState.ERROR;
            return;
        }

        ((com.galrera.motiv.usbaudiolib.Looper) player).setLooping(isCurrentSoundMachine());

        Uri mediaUri = mediaItem.getDescription().getMediaUri();

        if(mediaUri == null){
            playerState = AudioPlayerState.ERROR;
            return;
        }

        try {
            player.setDataSource(mediaUri);
            player.prepare();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            playerState = AudioPlayerState.ERROR;
        }

        // Extras are processed on a new background thread, including after an
        // IllegalStateException during preparation.
        Bundle descriptionExtras = mediaItem.getDescription().getExtras();
        if (descriptionExtras != null) {
            new Thread(new ExtrasLoadRunnable(this, mediaUri, 2, descriptionExtras)).start();

        }
    }

    /**
     * Clamps the target to the range 0 to duration. With duration 180000, -500 becomes 0 and
     * 200000 becomes 180000. A target before the end seeks, sets isSeeking and posts a follow-up
     * to the main handler. A target at the end is treated as finishing the track: if no next file
     * exists, the state becomes STOPPED before the posted runnable runs.
     */
    public final void seekWithinTrack(int msec) {
        int duration = player.getDuration();
        msec = Math.max(0, Math.min(msec, duration));

        var handler = playbackHandler;

        if (msec < duration) {
            player.seekTo(msec);
            isSeeking = true;
            handler.post(new DispatchRunnable(this, msec, 2));
        } else {
            isSeeking = false;
            if (!mediaQueue.hasNextFile()) {
                playerState = AudioPlayerState.STOPPED;
            }
            handler.post(new PlaybackRunnable(this, 1));
        }
    }

    /**
     * With no player, the seek is ignored. While PLAYING or PAUSED, the seek applies at once. In
     * any other state it is stored in pendingSeekPos, STOPPED is moved to DEFAULT, and the new
     * position is reported immediately. Example: in STOPPED, seekOrDefer(30000) reports DEFAULT at
     * 30000 ms.
     */
    public final void seekOrDefer(int msec) {
        if(player == null){
            return;
        }

        AudioPlayerState state = playerState;
        if (state == AudioPlayerState.PLAYING || state == AudioPlayerState.PAUSED) {
            seekWithinTrack(msec);

        } else {
            pendingSeekPos = msec;

            if (state == AudioPlayerState.STOPPED) {
                playerState = AudioPlayerState.DEFAULT;
            }

            updatePlaybackState();
        }
    }

    // Handles the file of the current track having been deleted
    @Override
    public void onRefresh() {

        // Acts only when the current item's extras carry a "file_path" that no longer exists on
        // disk. If the queue allows skipping, a playing player refreshes metadata and plays the
        // queue's current item, and an idle player only reloads it. Otherwise playback is paused,
        // the item is reloaded and playback is then stopped.
        MediaQueue queue = mediaQueue;
        MediaSessionCompat.QueueItem queueItem = queue.getQueueItem();
        Bundle extras;
        String path;

        if (queueItem != null &&
            (extras = queueItem.getDescription().getExtras()) != null &&
            (path = extras.getString("file_path")) != null &&
            !new File(path).exists()) {

            if (queue.canSkipToNextOnDeletion()) {
                if(player.isPlaying()) {
                    try {
                        queue.updateMetadata();
                        clearPendingSeekPos();
                        handlePlay();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    reloadCurrentTrack();
                }
            } else {
                handlePause();
                reloadCurrentTrack();
                handleStop();
            }
        }
    }

    /**
     * Pauses playback when the playback device changes
     */
    @Override
    public void updatePlaybackDevice(UsbDevice device) {
        // Any device change, connect or disconnect, pauses active playback. Exceptions thrown
        // while pausing or logging are caught and logged here.
        try {
            if (isPlaying()) {
                handlePause();
            }

            if (device != null) {
                Log.d("PlaybackController", "Device connected: " + device.getDeviceName());
            } else {
                Log.d("PlaybackController", "Device disconnected");
            }

        } catch (Exception e) {
            Log.e(this.getClass().getName(), "updatePlaybackDevice(): Error trying to connect to " + device);
            e.printStackTrace();
        }

    }

    /**
     * The "Enable" parameter takes 1.0 for on and 0.0 for off. When the parameter is absent, as
     * before initializePlayer, nothing happens.
     */
    public final void setEqEnabled(boolean enabled) {
        PluginParameter pluginParameter = pluginParameters.get("Enable");
        if (pluginParameter != null) {
            pluginParameter.setValue(enabled ? 1.0f : 0.0f);
        }
    }

    /**
     * band is 1-based, so band 2 looks up "B1 Gain". A missing parameter is ignored, but a band
     * outside 1 to 4 throws ArrayIndexOutOfBoundsException before the lookup.
     */
    public final void setEqGain(int band, float gain) {
        String name = BAND_NAMES[band - 1] + " Gain";
        PluginParameter pluginParameter = pluginParameters.get(name);
        if (pluginParameter != null) {
            pluginParameter.setValue(gain);
        }
    }

    /**
     * Same band mapping as setEqGain, with the " BW" suffix: band 4 looks up "HS BW".
     */
    public final void setEqBandwidth(int band, float bandwidth) {
        String name = BAND_NAMES[band - 1] + " BW";
        PluginParameter pluginParameter = pluginParameters.get(name);
        if (pluginParameter != null) {
            pluginParameter.setValue(bandwidth);
        }
    }

    /**
     * Same band mapping, with the " Fc" suffix: band 1 looks up "LS Fc".
     */
    public final void setEqFrequency(int band, float freq) {
        String name = BAND_NAMES[band - 1] + " Fc";
        PluginParameter pluginParameter = pluginParameters.get(name);
        if (pluginParameter != null) {
            pluginParameter.setValue(freq);
        }
    }

    /**
     * A null preset is logged and the listener stays registered. With EQ enabled, each band's
     * frequency, gain and bandwidth are written as floats, and the plugin is enabled afterwards.
     * With EQ disabled, only the enable flag is cleared, and earlier band values stay in the
     * plugin.
     */
    @Override
    public void onPresetFetched(Preset preset) {
        if (preset == null) {
            Log.w("PlaybackController", "onPresetFetched(): null preset");
            return;
        }

        Preset.Band[] bands = preset.getBands();

        boolean eqEnabled = mainCommunicator.getEqBasePresenter().isEqEnabled();
        if (eqEnabled) {
            for (Preset.Band band : bands) {
                int bandNumber = band.getBandNumber();
                setEqFrequency(bandNumber, (float) band.getFrequency());
                setEqGain(bandNumber, (float) band.getGain());
                setEqBandwidth(bandNumber, (float) band.getBw());
            }
            setEqEnabled(true);

        } else {
            setEqEnabled(false);
        }

        // The listener is removed after one preset, so later preset changes need a new
        // registration through initializePlayer.
        mainCommunicator.getEqBasePresenter().removeCurrentPresetListener();
    }

    /**
     * Notifies the service about a change in the playback state
     */
    @Override
    public void updatePlaybackState() {
        // The position is pendingSeekPos while a seek is pending, otherwise the player's position,
        // or 0 when there is no player. Example: with pendingSeekPos 15000, the report says 15000
        // even while the player is at 0.
        int positionMillis = pendingSeekPos == 0 ? (player == null ? 0 : player.getCurrentPosition()) : pendingSeekPos;
        playbackState = PlaybackStateBuilder.INSTANCE.buildPlaybackState(playerState, positionMillis);
        serviceCallback.onPlaybackStateUpdated(playbackState);
    }


    /**
     * DEFAULT is set after initialization and by prepareCurrentTrack, STOPPED by handleStop,
     * PAUSED by handlePause, and ERROR when preparation or the playability check fails. PLAYING
     * and PAUSED are the states in which seekOrDefer seeks at once.
     */
    public enum AudioPlayerState {
        DEFAULT,
        STOPPED,
        PAUSED,
        PLAYING,
        ERROR

    }
}
