/*
 * Keeps, for each session, what it publishes and passes every controller call straight to the
 * session's callback, giving this process's pid and uid as the caller's. Updates reach the
 * registered controller callbacks synchronously, on the thread that set them, where Android's
 * session service posts them through a handler.
 */
package standins;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.ISession;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the system's media session service, which the Robolectric host lacks: there a
 * session's binder is an empty proxy, so transport controls never reach the session and
 * controllers never see its state. Here each session created through MediaSessionManager gets an
 * in-process record that keeps what the session publishes (state, metadata, queue, extras) and
 * hands controller calls (play, pause, playFromMediaId, custom actions, …) to the session's
 * callback, as the system service does across processes.
 *
 * Register both shadows: ShadowSessionManager creates the records; ShadowController replaces
 * Robolectric's MediaController shadow, whose getters return only values set by hand, so the real
 * controller code reads the record.
 */
public final class MediaSessionStandIn {
    private MediaSessionStandIn() {
    }

    @Implements(MediaSessionManager.class)
    public static class ShadowSessionManager extends ShadowMediaSessionManager {
        @Implementation
        protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
            return new SessionRecord(callback, tag, sessionInfo);
        }
    }

    /** Lets the real MediaController run against the session record. */
    @Implements(MediaController.class)
    public static class ShadowController {
    }

    /** What the system keeps for one session. */
    static final class SessionRecord extends ISession.Default {
        final MediaSession.CallbackStub callback;
        final String tag;
        final Bundle sessionInfo;
        final String packageName = org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
        final List<ISessionControllerCallback> listeners = new CopyOnWriteArrayList<>();
        final ControllerRecord controller = new ControllerRecord();
        final Binder binder = new Binder();
        PlaybackState state;
        MediaMetadata metadata;
        List<MediaSession.QueueItem> queue;
        CharSequence queueTitle;
        Bundle extras;
        PendingIntent launchIntent;
        long flags;
        int ratingType;

        SessionRecord(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
            this.callback = callback;
            this.tag = tag;
            this.sessionInfo = sessionInfo;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        @Override
        public ISessionController getController() {
            return controller;
        }

        @Override
        public void sendEvent(String event, Bundle data) throws RemoteException {
            for (ISessionControllerCallback listener : listeners) {
                listener.onEvent(event, data);
            }
        }

        @Override
        public void setFlags(int flags) {
            this.flags = flags;
        }

        @Override
        public void setLaunchPendingIntent(PendingIntent intent) {
            launchIntent = intent;
        }

        @Override
        public void destroySession() throws RemoteException {
            for (ISessionControllerCallback listener : listeners) {
                listener.onSessionDestroyed();
            }
            listeners.clear();
        }

        @Override
        public void setMetadata(MediaMetadata metadata, long duration, String description) throws RemoteException {
            this.metadata = metadata;
            for (ISessionControllerCallback listener : listeners) {
                listener.onMetadataChanged(metadata);
            }
        }

        @Override
        public void setPlaybackState(PlaybackState state) throws RemoteException {
            this.state = state;
            for (ISessionControllerCallback listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        }

        @Override
        public void resetQueue() throws RemoteException {
            queueChanged(null);
        }

        @Override
        public IBinder getBinderForSetQueue() {
            // The session sends its queue through this binder in parcel-sized pieces.
            return new ParcelableListBinder<>(MediaSession.QueueItem.class, list -> {
                try {
                    queueChanged(list);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        void queueChanged(List<MediaSession.QueueItem> list) throws RemoteException {
            queue = list;
            for (ISessionControllerCallback listener : listeners) {
                listener.onQueueChanged(list == null ? null : new ParceledListSlice<>(list));
            }
        }

        @Override
        public void setQueueTitle(CharSequence title) throws RemoteException {
            queueTitle = title;
            for (ISessionControllerCallback listener : listeners) {
                listener.onQueueTitleChanged(title);
            }
        }

        @Override
        public void setExtras(Bundle extras) throws RemoteException {
            this.extras = extras;
            for (ISessionControllerCallback listener : listeners) {
                listener.onExtrasChanged(extras);
            }
        }

        @Override
        public void setRatingType(int type) {
            ratingType = type;
        }

        /** What a controller of this session reaches; calls carry the caller's pid and uid. */
        final class ControllerRecord extends ISessionController.Default {
            final Binder binder = new Binder();
            final int pid = Process.myPid();
            final int uid = Process.myUid();

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void sendCommand(String pkg, String command, Bundle args, ResultReceiver cb) {
                callback.onCommand(pkg, pid, uid, command, args, cb);
            }

            @Override
            public boolean sendMediaButton(String pkg, KeyEvent event) {
                callback.onMediaButtonFromController(pkg, pid, uid,
                        new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event));
                return true;
            }

            @Override
            public void registerCallback(String pkg, ISessionControllerCallback cb) {
                // Registering the same callback twice adds it twice here, so it gets every update
                // twice; Android's session record first looks the callback up by binder and skips
                // one that is already registered.
                listeners.add(cb);
            }

            @Override
            public void unregisterCallback(ISessionControllerCallback cb) {
                listeners.removeIf(l -> l.asBinder() == cb.asBinder());
            }

            @Override
            public String getPackageName() {
                return packageName;
            }

            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public Bundle getSessionInfo() {
                return sessionInfo;
            }

            @Override
            public PendingIntent getLaunchPendingIntent() {
                return launchIntent;
            }

            @Override
            public long getFlags() {
                return flags;
            }

            @Override
            public void prepare(String pkg) {
                callback.onPrepare(pkg, pid, uid);
            }

            @Override
            public void prepareFromMediaId(String pkg, String mediaId, Bundle extras) {
                callback.onPrepareFromMediaId(pkg, pid, uid, mediaId, extras);
            }

            @Override
            public void prepareFromSearch(String pkg, String query, Bundle extras) {
                callback.onPrepareFromSearch(pkg, pid, uid, query, extras);
            }

            @Override
            public void prepareFromUri(String pkg, Uri uri, Bundle extras) {
                callback.onPrepareFromUri(pkg, pid, uid, uri, extras);
            }

            @Override
            public void play(String pkg) {
                callback.onPlay(pkg, pid, uid);
            }

            @Override
            public void playFromMediaId(String pkg, String mediaId, Bundle extras) {
                callback.onPlayFromMediaId(pkg, pid, uid, mediaId, extras);
            }

            @Override
            public void playFromSearch(String pkg, String query, Bundle extras) {
                callback.onPlayFromSearch(pkg, pid, uid, query, extras);
            }

            @Override
            public void playFromUri(String pkg, Uri uri, Bundle extras) {
                callback.onPlayFromUri(pkg, pid, uid, uri, extras);
            }

            @Override
            public void skipToQueueItem(String pkg, long id) {
                callback.onSkipToTrack(pkg, pid, uid, id);
            }

            @Override
            public void pause(String pkg) {
                callback.onPause(pkg, pid, uid);
            }

            @Override
            public void stop(String pkg) {
                callback.onStop(pkg, pid, uid);
            }

            @Override
            public void next(String pkg) {
                callback.onNext(pkg, pid, uid);
            }

            @Override
            public void previous(String pkg) {
                callback.onPrevious(pkg, pid, uid);
            }

            @Override
            public void fastForward(String pkg) {
                callback.onFastForward(pkg, pid, uid);
            }

            @Override
            public void rewind(String pkg) {
                callback.onRewind(pkg, pid, uid);
            }

            @Override
            public void seekTo(String pkg, long position) {
                callback.onSeekTo(pkg, pid, uid, position);
            }

            @Override
            public void rate(String pkg, Rating rating) {
                callback.onRate(pkg, pid, uid, rating);
            }

            @Override
            public void setPlaybackSpeed(String pkg, float speed) {
                callback.onSetPlaybackSpeed(pkg, pid, uid, speed);
            }

            @Override
            public void sendCustomAction(String pkg, String action, Bundle args) {
                callback.onCustomAction(pkg, pid, uid, action, args);
            }

            @Override
            public MediaMetadata getMetadata() {
                return metadata;
            }

            @Override
            public PlaybackState getPlaybackState() {
                return state;
            }

            @Override
            public ParceledListSlice getQueue() {
                return queue == null ? null : new ParceledListSlice<>(queue);
            }

            @Override
            public CharSequence getQueueTitle() {
                return queueTitle;
            }

            @Override
            public Bundle getExtras() {
                return extras;
            }

            @Override
            public int getRatingType() {
                return ratingType;
            }
        }
    }
}
