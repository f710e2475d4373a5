/*
 * Builds and posts the single media-style playback notification from a media controller's current
 * metadata and playback state. The constructor prepares the fixed actions, whose pending intents
 * go through MediaButtonReceiver as media-button transport commands, and a stop intent that fires
 * when the user dismisses the notification. It also cancels every notification the app already
 * shows. buildNotification creates a low-importance channel on Oreo and later when none exists,
 * then picks the shown actions from the state's allowed actions. updateNotification posts the
 * result under one fixed id, and stopNotification cancels that same id.
 */
package com.galrera.listening.player.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.galrera.listening.R;
import com.galrera.listening.helper.SdkHelper;

public class MediaNotificationManagerImpl implements MediaNotificationManager {

    /**
     * Shared by updateNotification, stopNotification and getNotificationId, so the foreground
     * service and every later update replace one notification instead of stacking new ones.
     */
    private static final int NOTIFICATION_ID = 1000;
    /**
     * Looked up in buildNotification. The channel is created only when the lookup finds none, then
     * reused.
     */
    private static final String NOTIFICATION_CHANNEL = "com.galrera.listening.playback";
    private static final String NOTIFICATION_DEFAULT_CHANNEL_NAME = "Playback";

    public final Context context;
    public final NotificationManagerCompat notificationManager;
    /**
     * Shown in place of the subtitle when the metadata has none or holds MediaStore's unknown
     * marker.
     */
    public final String defaultSubtitle;

    public final NotificationCompat.Action prevAction;
    public NotificationCompat.Action nextAction;
    public final NotificationCompat.Action playAction;
    public final NotificationCompat.Action pauseAction;
    // Used by the greyed-out "next" action shown on the last track
    public final PendingIntent disabledNextIntent;
    public final PendingIntent deleteIntent;

    public MediaNotificationManagerImpl(Context context) {
        this.context = context;
        int resIcon = R.drawable.ic_prev_notification;
        String labelPrev = context.getString(R.string.label_previous);
        // A tap on any of these actions arrives at the session as a media-button event for the
        // given transport action, not as a custom intent.
        PendingIntent prevIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        );
        prevAction = new NotificationCompat.Action(resIcon, labelPrev, prevIntent);

        resIcon = R.drawable.ic_next_notification;
        String labelNext = context.getString(R.string.label_next);
        PendingIntent nextIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        );
        nextAction = new NotificationCompat.Action(resIcon, labelNext, nextIntent);

        resIcon = R.drawable.ic_play_notification;
        String labelPlay = context.getString(R.string.label_play);
        PendingIntent playIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_PLAY
        );
        playAction = new NotificationCompat.Action(resIcon, labelPlay, playIntent);

        resIcon = R.drawable.ic_pause_notification;
        String labelPause = context.getString(R.string.label_pause);
        PendingIntent pauseIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_PAUSE
        );
        pauseAction = new NotificationCompat.Action(resIcon, labelPause, pauseIntent);

        resIcon = R.drawable.ic_next_notification;
        labelNext = context.getString(R.string.label_next);
        nextIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        );
        nextAction = new NotificationCompat.Action(resIcon, labelNext, nextIntent);

        // Set as the delete intent, so swiping the notification away sends a stop command to the
        // session.
        deleteIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                this.context, PlaybackStateCompat.ACTION_STOP);

        // Unlike the media-button intents above, this immutable broadcast carries no transport
        // action.
        disabledNextIntent = PendingIntent.getBroadcast(
                context,
                10,
                new Intent().setPackage(context.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);

        notificationManager = NotificationManagerCompat.from(context);

        // Cancels every notification this app currently shows, including a playback one left from
        // an earlier instance, before this manager posts its own.
        notificationManager.cancelAll();

        defaultSubtitle = context.getResources().getString(R.string.unknown);
    }

    @Override
    public Notification buildNotification(MediaControllerCompat controller,
                                          boolean isLastTrack) {
        MediaMetadataCompat metadata = controller.getMetadata();
        PlaybackStateCompat playbackState = controller.getPlaybackState();
        // Returns null while the controller has no metadata or state yet. updateNotification
        // ignores null, and updateForegroundState treats it as nothing to show.
        if (metadata == null || playbackState == null) {
            return null;
        }

        // Channels exist only from Android 8. IMPORTANCE_LOW shows the notification without sound.
        if (SdkHelper.isAtleastOreo()
                && notificationManager.getNotificationChannel(
                        NOTIFICATION_CHANNEL) == null) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL,
                    NOTIFICATION_DEFAULT_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(channel);
        }

        // Only STATE_PLAYING counts: buffering, paused or stopped states get the play button, no
        // chronometer and a dismissible notification.
        boolean isPlaying = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;

        MediaDescriptionCompat description = metadata.getDescription();
        CharSequence subtitle = description.getSubtitle();
        // Compared as a String because the subtitle is a CharSequence that equals would not match
        // against a String.
        if (subtitle == null || MediaStore.UNKNOWN_STRING.equals(subtitle.toString())){
            subtitle = defaultSubtitle;
        }

        NotificationCompat.Builder builder = new NotificationCompat
                .Builder(context, NOTIFICATION_CHANNEL);


        PlaybackStateCompat stateCompat = controller.getPlaybackState();
        // Counts the actions really added, so compact-view indices never point past them. Example:
        // with previous not allowed and next allowed, play/pause is index 0 and next is index 1,
        // giving {0, 1}.
        int actionCount = 0;

        if ((stateCompat.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            builder.addAction(prevAction);
            actionCount++;
        }

        // The play/pause slot is always added, so it is counted once after the branch.
        if (stateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(pauseAction);
        } else {
            builder.addAction(playAction);
        }
        actionCount++;

        if ((stateCompat.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            // On the last track the next slot stays, with a disabled icon and disabledNextIntent,
            // so button positions do not shift.
            if(isLastTrack) {
                builder.addAction(R.drawable.ic_next_disabled_notification, context.getString(R.string.label_next), disabledNextIntent);
            } else {
                builder.addAction(nextAction);
            }
            actionCount++;
        }

        // Indices refer to the actions actually added above, in the order they were added.
        int[] compactViewActions = new int[actionCount];
        // Fills 0 to actionCount-1, so all added actions, at most three, appear in the compact
        // view.
        for (int i = 0; i < actionCount; i++) {
            compactViewActions[i] = i;
        }
        // setWhen back-dates the start so the chronometer shows elapsed playback: now minus the
        // position extrapolated from its last update, minus 1000 ms. Example: position 30000
        // recorded 5000 ms ago gives now minus 36000, about 0:36. When not playing, when is 0,
        // hidden, and the notification is not ongoing.
        builder
                .setContentTitle(description.getTitle())
                .setContentText(subtitle)
                .setContentIntent(controller.getSessionActivity())
                .setSmallIcon(R.drawable.ic_notification)
                .setDeleteIntent(deleteIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setWhen(isPlaying ? System.currentTimeMillis() - (playbackState.getPosition()
                        + (int) (SystemClock.elapsedRealtime()
                        - playbackState.getLastPositionUpdateTime()))
                        - 1000 : 0)
                .setShowWhen(isPlaying)
                .setUsesChronometer(isPlaying)
                .setOngoing(isPlaying)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(controller.getSessionToken())
                        .setShowActionsInCompactView(compactViewActions));

        // Album art becomes the large icon only when the metadata carries one.
        Bitmap albumArt = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
        if (albumArt != null) {
            builder.setLargeIcon(albumArt);
        }

        return builder.build();
    }

    @Override
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @Override
    public void stopNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public void updateNotification(Notification notification) {
        if (notification != null) {
            // When POST_NOTIFICATIONS is not granted, the notification is dropped with a warning
            // and nothing is posted.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.w("MediaNotificationManagerImpl",
                        "POST_NOTIFICATIONS Permission denied");
                return;
            }
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
