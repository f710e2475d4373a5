/*
 * Media browser service that owns playback. onCreate builds the queue, player controller, media
 * session with its in-process controller, USB and media-store observers, and the notification
 * manager. onDestroy broadcasts the queue to the main screen, saves shuffle mode, last track and
 * position, then tears these down. Browse and search requests are detached and parked in maps
 * keyed by parent id or query, for result handlers that receive this service. The static
 * updateForegroundState keeps foreground status and the notification in step with playback. Helper
 * listener objects hold this service and use its public fields directly.
 */
package com.galrera.listening.player.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;

import com.galrera.listening.AudioSwitcher;
import com.galrera.listening.ListeningApplication;
import com.galrera.listening.helper.VersionUtils;
import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.view.MediaObserver;
import com.galrera.listening.player.PackageValidator;
import com.galrera.listening.player.UsbConnectionReceiver;
import com.galrera.listening.player.model.playback.PlaybackController;
import com.galrera.listening.player.model.queue.MediaQueueImpl;
import com.galrera.listening.player.notification.MediaNotificationManagerImpl;

import servicelisteners.ControllerCallbackImpl;
import servicelisteners.QueueListenerImpl;
import servicelisteners.ObserverListenerImpl;
import servicelisteners.PlaylistResultHandler;
import servicelisteners.MediaResultHandler;
import servicelisteners.SearchResultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaybackService extends MediaBrowserServiceCompat {
    /**
     * Broadcast action and extra keys used in onDestroy to hand the queue, its metadata and the
     * current index to the main screen.
     */
    public final static String ACTION_QUEUE_INFO = "queue_info";
    public final static String PARAM_QUEUE_ITEMS = "queue_items";
    public final static String PARAM_QUEUE_META = "queue_meta";
    public final static String PARAM_QUEUE_INDEX = "queue_index";
    /**
     * Preference keys; onDestroy writes the last played track and position under them.
     */
    public final static String KEY_LAST_PLAYED_POS = "last_played_pos";
    public final static String KEY_LAST_PLAYED_TRACK = "last_played_track";
    public final static String KEY_SM_BUTTON_STATE = "sm_button_state";
    public final static String KEY_INDEX = "index";
    /**
     * Session event names and bundle keys. Error, empty queue and file info are sent by
     * PlaybackServiceCallbackImpl.
     */
    public final static String EVENT_PLAYBACK_ERROR = "PlaybackError";
    public final static String EVENT_QUEUE_EMPTY = "empty_queue";
    public final static String EVENT_REFRESH = "refresh";
    public final static String EVENT_SM_TRACK_INDEX = "event_sm_track_index";
    public final static String EVENT_PLAYING_QUEUE_TO_BE_REPLACED =
            "event_playing_queue_to_be_replaced";
    public final static String EVENT_FILE_INFO = "file_info";
    public final static String PARAM_EXTENSION = "extension";
    public final static String PARAM_URI = "uri";
    public final static String PARAM_SAMPLE_RATE = "sample_rate";
    public final static String PARAM_BITS_SAMPLE = "bits_sample";
    public final static String PARAM_DURATION = "duration";
    public final static String EVENT_QUEUE_INDEX = "QueueIndex";
    /**
     * Children results detached in onLoadChildren wait here by parent id. A second request for the
     * same id replaces the earlier entry, and onDestroy clears this map.
     */
    public final HashMap<String, Result<List<MediaBrowserCompat.MediaItem>>>
            pendingChildrenResults = new HashMap<>();
    /**
     * Search results detached in onSearch wait here by query text. The same query twice keeps only
     * the later result.
     */
    public final HashMap<String, Result<List<MediaBrowserCompat.MediaItem>>>
            pendingSearchResults = new HashMap<>();
    public final ControllerCallbackImpl controllerCallback =
            new ControllerCallbackImpl(this);
    public final QueueListenerImpl queueListener = new QueueListenerImpl(this);
    public final ObserverListenerImpl observerListener = new ObserverListenerImpl(this);
    public final PlaybackServiceCallbackImpl playbackCallback = new PlaybackServiceCallbackImpl(this);
    /**
     * Registered with descendants, so changes anywhere under external media reach
     * observerListener.
     */
    public final Uri externalMediaUri = Uri.parse("content://media/external");
    public PlaybackController playbackController;
    public MediaNotificationManagerImpl notificationManager;
    public MediaObserver mediaObserver;
    public MediaControllerCompat mediaController;
    public MediaManagerImpl mediaManager;
    public UsbConnectionReceiver usbReceiver;
    public MediaSessionCompat mediaSession;
    public PlaybackStateCompat playbackState;
    public PackageValidator packageValidator;
    public MediaQueueImpl mediaQueue;
    public Intent serviceIntent;
    /**
     * True only after startForeground succeeded and until stopForegroundService runs, so entering
     * and leaving foreground each happen once.
     */
    public boolean isForeground;

    @Override
    public void onLoadChildren(@NonNull String parentId,
                               @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Passes an empty bundle so both overloads share one path.
        onLoadChildren(parentId, result, new Bundle());
    }

    @Override
    public void onLoadChildren(@NonNull String parentId,
                               @NonNull Result<List<MediaBrowserCompat.MediaItem>> result,
                               @NonNull Bundle options) {
        // "_EMPTY_" is the root onGetRoot gives to callers that fail validation. They get an empty
        // list at once, and no fetch is made.
        if ("_EMPTY_".equals(parentId)) {
            result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
            return;
        }
        // The result is detached before returning without an answer and stored under parentId for
        // the asynchronous fetch below.
        result.detach();
        pendingChildrenResults.put(parentId, result);
        // Routing by prefix: playlist ids pass their options on. Sound-machine ids ignore both
        // parentId and options. Every other id goes to the generic fetch.
        if (parentId.startsWith("_PLAYLIST_")) {
            mediaManager.fetchPlaylistMedia(parentId,
                    options, new PlaylistResultHandler(this));
        } else if (parentId.startsWith("_SOUND_MACHINE_")) {
            mediaManager.fetchSoundMachineMediaItems(new PlaylistResultHandler(this));
        } else {

            mediaManager.fetchMedia(parentId,
                    options, new MediaResultHandler(this));
        }
    }

    public static void updateForegroundState(PlaybackService playbackService,
                                             PlaybackStateCompat playbackState,
                                             MediaMetadataCompat metaData) {
        Notification notification = null;
        // No notification is built without metadata or when the state is NONE. The playing branch
        // then stays out of the foreground, and the default branch removes the notification.
        if (metaData != null && playbackState.getState() != PlaybackStateCompat.STATE_NONE) {
            notification = playbackService.notificationManager
                    .buildNotification(playbackService.mediaController,
                            playbackService.mediaQueue.isLastTrack());
        }

        switch (playbackState.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                playbackService.notificationManager.updateNotification(notification);
                // isForeground is set only after both calls succeed, so a failure is logged and
                // the next playing update tries again.
                if (notification != null && !playbackService.isForeground) {
                    try {
                        ContextCompat.startForegroundService(playbackService.getApplicationContext(),
                                playbackService.serviceIntent);
                        playbackService.startForeground(playbackService.notificationManager
                                .getNotificationId(), notification);
                        playbackService.isForeground = true;
                    } catch (Exception e) {
                        Log.e("PlaybackService", "ForegroundServiceStartNotAllowedException");
                    }
                }
                break;
            default:
                // Any non-playing state leaves the foreground but keeps the notification, which
                // becomes dismissible. Example: pause with metadata updates it. A NONE state
                // yields null, so it is cancelled and removed.
                playbackService.stopForegroundService(false);
                if (notification != null) {
                    playbackService.notificationManager.updateNotification(notification);
                } else {
                    playbackService.notificationManager.stopNotification();
                    playbackService.stopForeground(true);
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Connected here and disconnected as the last step of onDestroy.
        AudioSwitcher.getInstance().initialize(getApplicationContext());
        AudioSwitcher.getInstance().connect();

        packageValidator = new PackageValidator(PlaybackService.this);
        mediaObserver = new MediaObserver(new Handler());
        mediaManager = new MediaManagerImpl(getApplicationContext());
        // The queue is built first because the playback controller takes it.
        mediaQueue = new MediaQueueImpl(mediaManager, queueListener, null);
        playbackController =
                new PlaybackController(getApplicationContext(), playbackCallback, mediaQueue, null);
        playbackController.initializePlayer();
        mediaSession = new MediaSessionCompat(getApplicationContext(), PlaybackService.class.getSimpleName());
        // Gives connecting MediaBrowserCompat clients this session's token.
        setSessionToken(mediaSession.getSessionToken());
        int flag = 0;
        flag |= MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS;
        flag |= MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS;
        flag |= MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS;
        mediaSession.setFlags(flag);
        // Transport commands from notification buttons and other clients go to the playback
        // controller's session callback.
        mediaSession.setCallback(playbackController.getMediaSessionCallback());

        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        // Tapping the notification opens MainActivity, because buildNotification uses
        // getSessionActivity as its content intent.
        PendingIntent pi = PendingIntent.getActivity(context, 100,
                intent, PendingIntent.FLAG_IMMUTABLE);
        mediaSession.setSessionActivity(pi);
        // buildNotification reads metadata and state through this controller, and
        // controllerCallback reacts to session changes.
        mediaController = new MediaControllerCompat(PlaybackService.this, mediaSession);
        mediaController.registerCallback(controllerCallback);

        // Publishes an initial playback state to the new session.
        playbackController.updatePlaybackState();

        // The receiver gets the playback controller and checks for an already connected USB device
        // before the USB broadcasts are registered.
        usbReceiver = new UsbConnectionReceiver(playbackController);
        usbReceiver.checkForUsbDevice(getApplicationContext());

        getApplicationContext().getContentResolver()
                .registerContentObserver(externalMediaUri, true, mediaObserver);
        mediaObserver.setMediaObserverListener(observerListener);

        // USB attach, detach and permission broadcasts go to usbReceiver, which is registered as
        // not exported.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction("com.galrera.listening.ACTION_USB_PERMISSION");
        if (VersionUtils.hasT()) {
            registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        serviceIntent = new Intent(getApplicationContext(), PlaybackService.class);
        // Created last. Its constructor cancels all notifications the app already shows.
        notificationManager = new MediaNotificationManagerImpl(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The casts require the queue to return ArrayList instances, because
        // putParcelableArrayListExtra takes only ArrayList.
        ArrayList<MediaSessionCompat.QueueItem> queue =
                (ArrayList<MediaSessionCompat.QueueItem>) mediaQueue.getCurrentQueue();
        int queueIndex = mediaQueue.getCurrentQueueIndex();
        ArrayList<MediaMetadataCompat> metadataList =
                (ArrayList<MediaMetadataCompat>) mediaQueue.getCurrentMetaList();
        Intent toMain = new Intent(ACTION_QUEUE_INFO);
        toMain.putParcelableArrayListExtra(PARAM_QUEUE_ITEMS, queue);
        toMain.putParcelableArrayListExtra(PARAM_QUEUE_META, metadataList);
        toMain.putExtra(PARAM_QUEUE_INDEX, queueIndex);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(toMain);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext());
        sp.edit().putInt("shuffle_mode", mediaQueue.getShuffleMode()).apply();
        MediaSessionCompat.QueueItem currentTrack = mediaQueue.getQueueItem();

        // The last track is saved only when there is a current item whose media id yields a music
        // id. The position is read here, before playbackController.cleanup runs further down.
        if (currentTrack != null) {
            String trackId = MediaIdHelper.getMusicIdFromMediaId(currentTrack.getDescription().getMediaId());
            if (trackId != null) {
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(KEY_LAST_PLAYED_TRACK, trackId).apply();
                editor.putInt(KEY_LAST_PLAYED_POS,
                        playbackController.getCurrentPosition()).apply();
            }
        }

        // Observers and receivers are unregistered before the controller callback is removed, the
        // notification cancelled, the player cleaned up and the session released.
        mediaObserver.removeMediaObserverListener(observerListener);
        getApplicationContext().getContentResolver().unregisterContentObserver(mediaObserver);

        if (usbReceiver != null) {
            unregisterReceiver(usbReceiver);
            usbReceiver = null;
        }
        mediaController.unregisterCallback(controllerCallback);
        notificationManager.stopNotification();
        pendingChildrenResults.clear();
        playbackController.cleanup();
        mediaSession.release();

        AudioSwitcher.getInstance().disconnect();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
                                 @Nullable Bundle soundBitesTest) {
        // System UI gets null, which refuses the connection. Callers that fail validation get the
        // "_EMPTY_" root. Others get "_ROOT_" from the hints bundle, or "_ALBUM_" when it is
        // absent.
        if (clientPackageName.equals("com.android.systemui")) {
            return null;
        }
        if (!packageValidator.isCallerAllowed(this, clientPackageName, clientUid)) {
            return new BrowserRoot("_EMPTY_", null);
        }
        String root = soundBitesTest != null
                ? soundBitesTest.getString("_ROOT_", "_ALBUM_") :
                "_ALBUM_";
        return new BrowserRoot(root, null);
    }

    @Override
    public void onSearch(@NonNull String query, Bundle extras,
                         @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Detached and parked by query so SearchResultHandler can answer after the asynchronous
        // search.
        result.detach();
        pendingSearchResults.put(query, result);
        mediaManager.searchMedia(query, new SearchResultHandler(this));
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. The start intent
        // is not read.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops the service, which leads to onDestroy.
        stopSelf();
    }

    /**
     * removeNotification goes to stopForeground. The call does nothing when the service is not in
     * the foreground.
     */
    public void stopForegroundService(boolean removeNotification) {
        if (isForeground) {
            stopForeground(removeNotification);
            isForeground = false;
        }
    }

    /**
     * Callbacks used by the listener classes when a queue search or a URI lookup finishes.
     */
    public interface SearchResultListener {
        void onSearchResultFetched(boolean success);
    }

    public interface UriMediaResultListener {
        void onDataLoaded();

        void onDataError();
    }
}
