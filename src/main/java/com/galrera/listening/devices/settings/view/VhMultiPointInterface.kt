package com.galrera.listening.devices.settings.view

/**
 * The Van Halen multipoint mode, as the multipoint screen shows and changes it.
 */
interface VhMultiPointInterface {
    enum class MultiPointModes { eStatic, eDynamic }

    fun getMultiPointMode(): MultiPointModes

    fun setMultiPointModeDynamic()

    fun setMultiPointModeStatic()
}
