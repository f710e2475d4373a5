/*
 * Deletes one track, taken either from a browsable MediaItem or from MediaMetadataCompat. On
 * Android 11 and later, both overloads pass the track's content URI to DeleteHelper with
 * REQUEST_CODE_DELETE and stop there. On older versions they pass the "file_path" extra and the
 * numeric id from the media id to the caller's DeleteOperationCallback instead. Both need the URI
 * and the path, and both skip the callback when no id can be read.
 */
package com.galrera.listening.musiclibrary.view

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.galrera.listening.helper.SdkHelper
import com.galrera.listening.musiclibrary.MediaIdHelper
import com.galrera.listening.musiclibrary.helper.DeleteHelper

/**
 * This code is sent with every Android 11+ delete request made here.
 */
const val REQUEST_CODE_DELETE = 5000

class DeleteTrack {
    fun delete(activity: AppCompatActivity?, currentItem: MediaBrowserCompat.MediaItem, deleteOperationCallback: DeleteOperationCallback) {
        if (activity == null) {
            return
        }

        val mediaUrl = currentItem.description.mediaUri
        val extras = currentItem.description.extras
        if (mediaUrl != null && extras != null) {
            val path = extras.getString("file_path")
            val id = MediaIdHelper.getMusicIdFromMediaId(currentItem.getDescription().mediaId)
            if (path != null) {
                // On Android 11+ the id is not used, and the request holds just this one URI.
                if (SdkHelper.isAtleastAndroid11()) {
                    val permissionNeededForDelete = ArrayList<Uri>()
                    permissionNeededForDelete.add(mediaUrl)
                    DeleteHelper.deleteTracks(activity, permissionNeededForDelete, REQUEST_CODE_DELETE)
                    return
                }

                // A media id with no music id skips the deletion with no log.
                if (id != null) {
                    deleteOperationCallback.deleteTrack(path, id.toLong())
                }

            }
        } else {
            // Only a missing URI or missing extras is logged; a missing path returns without a
            // log.
            Log.w("DeleteTrack", "No uri to delete")
        }
    }

    fun delete(activity: AppCompatActivity?, currentItem: MediaMetadataCompat, deleteOperationCallback: DeleteOperationCallback) {
        // The URI is stored as a string in the metadata and turned into a Uri with toUri below.
        val uri = currentItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        val path = currentItem.getString("file_path")
        val id = MediaIdHelper.getMusicIdFromMediaId(currentItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))

        // Unlike the MediaItem overload, this one returns without logging when any of these is
        // missing.
        if (activity == null || uri == null || path == null) {
            return
        }

        if (SdkHelper.isAtleastAndroid11()) {
            val permissionNeededForDelete = ArrayList<Uri>()
            permissionNeededForDelete.add(uri.toUri())
            DeleteHelper.deleteTracks(activity, permissionNeededForDelete, REQUEST_CODE_DELETE)
            return
        }

        if (id != null) {
            deleteOperationCallback.deleteTrack(path, id.toLong())
        }
    }

    interface DeleteOperationCallback {

        /**
         * Called only below Android 11, with the file path and the id parsed from the media id.
         */
        fun deleteTrack(path: String, trackId: Long)
    }
}
