package com.galrera.listening.player.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media.MediaBrowserServiceCompat;

import com.galrera.listening.mainscreen.MainActivity;
import com.galrera.listening.mediabrowser.MediaBrowserContract;
import com.galrera.listening.mediabrowser.MediaBrowserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standins.MediaStoreStandIn;

/**
 * Runs the playback service the way the app reaches it: the MediaStore stand-in holds the
 * tracks, the service is created and bound, and an activity connects to it through the app's
 * MediaBrowserManager. Subscriptions land in {@link #loaded}.
 */
public final class MusicTestHost implements MediaBrowserContract.SubscriptionListener {
    public final Application app = RuntimeEnvironment.getApplication();
    public final MediaStoreStandIn mediaStore;
    public final ServiceController<PlaybackService> serviceController;
    public final PlaybackService service;
    public final AppCompatActivity activity;
    public final Map<String, List<MediaBrowserCompat.MediaItem>> loaded = new HashMap<>();

    /** Errors thrown on the app's own threads; on a device they would end the process. */
    static final List<Throwable> uncaught = new ArrayList<>();

    public MusicTestHost(MediaStoreStandIn.Track... tracks) {
        uncaught.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        mediaStore = MediaStoreStandIn.attach(app, tracks);
        serviceController = Robolectric.buildService(PlaybackService.class).create();
        service = serviceController.get();
        ComponentName component = new ComponentName(app, PlaybackService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component),
                component, service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MediaBrowserManager manager = MediaBrowserManager.getInstance();
        if (manager.connectedActivity != null) {
            manager.disconnectFromMediaBrowser(manager.connectedActivity);
        }
        manager.terminate();
        manager.setSubscriptionListener(this);
        manager.connectToMediaBrowser(activity);
        await(manager::isConnected);
    }

    /** The app's main screen, started (by the intent, if given) once the user has allowed what the app asks for. */
    public ActivityController<MainActivity> startMainScreen(Intent... intent) {
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(MainActivity.class, intent.length > 0 ? intent[0] : null).setup();
    }

    public MediaControllerCompat controller() {
        return MediaControllerCompat.getMediaController(activity);
    }

    /** Titles of the session's queue as a controller sees it. */
    public List<String> queueTitles() {
        List<String> titles = new ArrayList<>();
        List<MediaSessionCompat.QueueItem> queue = controller().getQueue();
        if (queue != null) {
            for (MediaSessionCompat.QueueItem item : queue) {
                titles.add(String.valueOf(item.getDescription().getTitle()));
            }
        }
        return titles;
    }

    /** Title of the track the session reports as current. */
    public String nowPlaying() {
        MediaMetadataCompat metadata = controller().getMetadata();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    /** Waits until the session reports the state (a PlaybackStateCompat.STATE_ value). */
    public void awaitState(int state) {
        await(() -> controller().getPlaybackState() != null
                && controller().getPlaybackState().getState() == state);
    }

    /** Subscribes through the app's manager and waits for the children. */
    public List<MediaBrowserCompat.MediaItem> children(String parentId, String... args) {
        loaded.remove(parentId);
        MediaBrowserManager.getInstance().subscribe(parentId, args);
        await(() -> loaded.containsKey(parentId));
        return loaded.get(parentId);
    }

    @Override
    public void onMediaBrowserNotConnected() {
    }

    @Override
    public void onMediaLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        loaded.put(parentId, new ArrayList<>(children));
    }

    /** Lets the main looper and the worker threads run until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            failOnUncaught();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Moves the clock on while the main looper runs. */
    public static void play(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        failOnUncaught();
    }

    static void failOnUncaught() {
        if (!uncaught.isEmpty()) {
            throw new AssertionError("uncaught on an app thread", uncaught.get(0));
        }
    }
}
