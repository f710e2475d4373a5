/*
 * Declares the Van Halen-only settings layered on the shared Chibi-or-VH contract. Most toggles
 * and profiles come as a getter with a matching setter or enable/disable pair, typed by
 * DeviceManager values. A few values, such as the EQ name, slider position and hi-res USB status,
 * are only readable here.
 */
package com.galrera.listening.devices.main.model.shureheadset.vanhalen

import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.ShureChibiOrVHDevice
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * This interface will have all the common methods related to van halen
 */
interface ShureVHDevice : ShureChibiOrVHDevice {
    /// VH specific

    // EQ
    fun getEqName(bankNumber: DeviceManager.EQ_BANK_NO): String

    // Pause +
    fun isPausePlusEnabled(): Boolean

    fun enablePausePlus()

    fun disablePausePlus()

    // MyVoice
    fun isHearMyselfOnCallsEnabled(): Boolean

    // vhUSBAudioProfile
    fun getVhUsbAudioMode(): DeviceManager.USB_AUDIO_PROFILE

    fun setVhUsbAudioMode(usbAudioMode: DeviceManager.USB_AUDIO_PROFILE)

    // vhMultiPointProfile
    fun getVhMultiPointMode(): DeviceManager.MULTI_POINT_PROFILE

    fun setVhMultiPointMode(multiPointMode: DeviceManager.MULTI_POINT_PROFILE)

    fun enableHearMyselfOnCalls()

    fun disableHearMyselfOnCalls()

    /**
     * Only readable through this contract; no setter is declared for the position, unlike the
     * slider mode.
     */
    fun getCustomSliderPosition(): DeviceManager.CUSTOMIZED_SLIDER_POSITION

    fun getCustomSliderMode(): DeviceManager.CUSTOMIZED_SLIDER_MODE

    fun setCustomSliderMode(customSliderMode: DeviceManager.CUSTOMIZED_SLIDER_MODE)

    // usbHiResAudioActiveMode
    fun getUsbHiResAudioActiveModeStatus(): Boolean

    //spatialized audio mode
    fun getSpatializedAudioMode(): DeviceManager.SpatializedAudioMode

    fun setSpatializedAudioMode(mode: DeviceManager.SpatializedAudioMode)

    fun loadVHPromptsNTones()

    /**
     * The device argument is nullable, so the contract permits a call without a device; how that
     * case is handled is left to implementers.
     */
    fun selectedSliderEqPreset(device: ShureVHDevice?, bankNumber: DeviceManager.EQ_BANK_NO, preset: Preset)

}
