/*
 * Holds the preference keys, asset paths, media ID and category names that the sound machine
 * manager and model share to copy, list and group sounds.
 */
package com.galrera.listening.musiclibrary.soundmachine

object SMConstants {

    const val PREFS_NAME = "SMManagerPrefs"
    const val PREF_VERSION_KEY = "version"
    const val SOUND_MACHINE_PATH = "sound_machine"
    const val SM_MEDIA_ID = "_SOUND_MACHINE_"
    const val JSON_ASSET_PATH = "sm/categories.json"
    const val TRACKS_ASSET_PATH = "" // Sound assets folder root.
    const val SM_NOISE = "Noise"
    const val SM_NATURE_SOUND = "Nature Sounds"


}
