/*
 * Treats the mini player as visible only when the activity's media controller has non-null
 * metadata and a non-empty queue; a null activity or a missing controller gives false.
 */
package com.galrera.listening.player.helper

import android.support.v4.media.session.MediaControllerCompat
import androidx.appcompat.app.AppCompatActivity

object PlayerVisibilityHelper {

    fun isMiniPlayerVisible(activity: AppCompatActivity?): Boolean {
        if (activity == null) return false

        val mediaController = MediaControllerCompat.getMediaController(activity) ?: return false

        val queue = mediaController.queue
        val metadata = mediaController.metadata

        return metadata != null && !queue.isNullOrEmpty()
    }
}
