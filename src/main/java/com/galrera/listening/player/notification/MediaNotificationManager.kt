/*
 * Contract for the playback notification, which is built from a media controller's state (possibly
 * returning null), then updated or stopped under a fixed id.
 */
package com.galrera.listening.player.notification

import android.app.Notification
import android.support.v4.media.session.MediaControllerCompat

interface MediaNotificationManager {
    fun getNotificationId(): Int
    fun buildNotification(mediaController: MediaControllerCompat, disableNextButton: Boolean): Notification?
    fun updateNotification(notification: Notification?)
    fun stopNotification()
}
