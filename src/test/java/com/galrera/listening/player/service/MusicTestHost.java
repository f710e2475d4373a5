package com.galrera.listening.player.service;

import com.galrera.listening.Await;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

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
import java.util.function.Supplier;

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
    /** Threads left by an earlier start of the app (an earlier test in this JVM): their process has ended. */
    static java.util.Set<Thread> earlierThreads = java.util.Set.of();

    public MusicTestHost(MediaStoreStandIn.Track... tracks) {
        synchronized (Await.uncaught) {
            earlierThreads = Thread.getAllStackTraces().keySet();
            Await.uncaught.clear();
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            synchronized (Await.uncaught) {
                if (!earlierThreads.contains(thread)) {
                    Await.uncaught.add(error);
                }
            }
        });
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
        Await.until(manager::isConnected);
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

    /** The main screen with its Music tab open, once the library's rows show. */
    public MainActivity openMusicTab() {
        return musicTab(startMainScreen().get());
    }

    /**
     * Taps the main screen's Music tab and waits, as a user does, until its home shows whole: the
     * library's rows and the recently added albums (the screens keep the list that arrived last).
     */
    public static MainActivity musicTab(MainActivity main) {
        main.findViewById(R.id.action_music).performClick();
        Await.until(() -> titles(homeRows(main)).size() > 0 && laidOut(main).findViewById(R.id.recentAdded) != null
                && titles(main.findViewById(R.id.recentAdded).findViewById(R.id.tracksList)).size() > 0);
        return main;
    }

    /** The library screen the main container shows: a list (MusicBaseView) or a detail screen. */
    public static View shownScreen(Activity activity) {
        return laidOut(activity).findViewById(R.id.mainContainer).findViewById(R.id.libraryBase);
    }

    /** The activity's window, measured and laid out as on a 360x720 dp phone, so lists draw their rows. */
    public static View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 720);
        return root;
    }

    /** The titles (#textTitle) of the rows a list draws. */
    public static List<String> titles(View list) {
        List<String> titles = new ArrayList<>();
        if (list instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
                TextView title = ((RecyclerView) list).getChildAt(i).findViewById(R.id.textTitle);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
        }
        return titles;
    }

    /** The list of the shown library screen. */
    public static View shownList(Activity activity) {
        View screen = shownScreen(activity);
        return screen == null ? null : screen.findViewById(R.id.mediaFilesList);
    }

    /** The music tab's library rows (Artists, Albums, Songs, ...). */
    public static View homeRows(Activity activity) {
        return laidOut(activity).findViewById(R.id.libraryList);
    }

    /** Taps the row titled so, once the list draws it. */
    public static void tapRow(Supplier<View> list, String title) {
        Await.until(() -> row(list.get(), title) != null);
        row(list.get(), title).performClick();
    }

    /** The row titled so, as the list draws it, or null. */
    public static View row(View list, String title) {
        if (list instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
                View row = ((RecyclerView) list).getChildAt(i);
                TextView rowTitle = row.findViewById(R.id.textTitle);
                if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                    return row;
                }
            }
        }
        return null;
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
        Await.until(() -> controller().getPlaybackState() != null
                && controller().getPlaybackState().getState() == state);
    }

    /** Subscribes through the app's manager and waits for the children. */
    public List<MediaBrowserCompat.MediaItem> children(String parentId, String... args) {
        loaded.remove(parentId);
        MediaBrowserManager.getInstance().subscribe(parentId, args);
        Await.until(() -> loaded.containsKey(parentId));
        return loaded.get(parentId);
    }

    @Override
    public void onMediaBrowserNotConnected() {
    }

    @Override
    public void onMediaLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        loaded.put(parentId, new ArrayList<>(children));
    }

    /** Moves the clock on while the main looper runs. */
    public static void play(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        Await.until(() -> true);
    }
}
