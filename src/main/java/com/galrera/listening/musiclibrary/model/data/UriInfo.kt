package com.galrera.listening.musiclibrary.model.data

import android.content.ContentResolver
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns the uri of an audio file opened from another app into a MediaStore audio selection.
 */
object UriInfo {

    /**
     * A MediaStore audio uri selects its row by id and a file uri by path; other uris give null.
     */
    fun getQuerySelectionFromUri(uri: Uri?): String? {
        uri ?: return null
        return when {
            uri.scheme == ContentResolver.SCHEME_CONTENT && uri.authority == MediaStore.AUTHORITY ->
                uri.lastPathSegment?.toLongOrNull()?.let { "${MediaStore.Audio.Media._ID}=$it" }
            uri.scheme == ContentResolver.SCHEME_FILE && uri.path != null ->
                "${MediaStore.Audio.Media.DATA}=${DatabaseUtils.sqlEscapeString(uri.path)}"
            else -> null
        }
    }
}
