/*
 * Supplies the MediaStore selection that limits audio queries to rows flagged as music.
 */
package com.galrera.listening.musiclibrary.helper

import android.provider.MediaStore

object QueryHelper {

    val musicFileMediaStoreQuery
        get() = MediaStore.Audio.Media.IS_MUSIC + "=1"
}
