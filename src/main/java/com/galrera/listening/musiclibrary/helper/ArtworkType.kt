/*
 * Enumerates the four artwork kinds the music library helpers tell apart.
 */
package com.galrera.listening.musiclibrary.helper

enum class ArtworkType{
    RECENT,
    TRACK,
    MENU,
    DETAIL
}
