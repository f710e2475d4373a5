/*
 * Gives the MediaStore album and artist column names and the external volume name used in audio
 * queries.
 */
package com.galrera.listening.musiclibrary.model.data

import android.provider.MediaStore
import com.galrera.listening.helper.SdkHelper

object MediaStoreColumnHelper {

    /**
     * Both branches return the same constant, so the version check does not change the result; the
     * same holds for the two getters below.
     */
    val albumColumn
        get() = if (SdkHelper.isAtleastAndroid11()) {
            MediaStore.Audio.Media.ALBUM
        } else {
            MediaStore.Audio.Media.ALBUM
        }

    val artistColumn
        get() = if (SdkHelper.isAtleastAndroid11()) {
            MediaStore.Audio.Media.ARTIST
        } else {
            MediaStore.Audio.Media.ARTIST
        }

    val externalVolumeName
        get() = if (SdkHelper.isAtleastAndroid11()) {
            MediaStore.VOLUME_EXTERNAL
        } else {
            MediaStore.VOLUME_EXTERNAL
        }
}
