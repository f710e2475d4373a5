package com.galrera.listening.devices.settings.view

/**
 * The USB audio mode of the connected headset, as the USB audio screen shows and changes it.
 * Chibi knows listening and conferencing, Van Halen normal and hi-res.
 */
interface USBAudioModeInterface {
    enum class USBAudioModes { eNormal, eListening, eConferencing, eHI_RES }

    fun getUSBAudioMode(): USBAudioModes

    /** Switches to the other of the device's two modes. */
    fun setUSBAudioMode()

    /** Picks the screen's first mode: communication (Van Halen) or listening (Chibi). */
    fun setUSBAudioModeCommunication() {
        val mode = getUSBAudioMode()
        if (mode == USBAudioModes.eConferencing || mode == USBAudioModes.eHI_RES) setUSBAudioMode()
    }

    /** Picks the screen's second mode: hi-res (Van Halen) or conferencing (Chibi). */
    fun setUSBAudioModeHiRes() {
        val mode = getUSBAudioMode()
        if (mode == USBAudioModes.eNormal || mode == USBAudioModes.eListening) setUSBAudioMode()
    }
}
