/*
 * Asks the system, through a MediaStore delete request (available from Android 11), to have the
 * user confirm deleting the given audio URIs. The answer comes back to the activity under
 * requestCode.
 */
package com.galrera.listening.musiclibrary.helper

import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity

object DeleteHelper {
    fun deleteTracks(activity: AppCompatActivity?, uriList : List<Uri>, requestCode : Int) {
        activity?.let { activity ->
            activity.baseContext?.let { context ->
                val pendingIntent = MediaStore.createDeleteRequest(context.contentResolver, uriList)
                try {
                    val intentSender = pendingIntent.intentSender
                    // The null fill-in intent and zero flags launch the sender unchanged. Any
                    // exception is only printed, so the caller gets no failure signal.
                    activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
