package com.galrera.listening.devices.main.model.shureheadset.vanhalen

import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.ShureChibiOrVHDevice
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * This interface will have all the common methods related to van halen
 */
interface ShureVHDevice : ShureChibiOrVHDevice {
    /// VH specific

    // EQ
    fun getEqName(bankNumber: HwEqControllerV2.EQ_BANK_NO): String

    // Pause +
    val isPausePlusEnabled: Boolean

    /**
     * isPausePlusEnabled reports the state these two calls set.
     */
    fun enablePausePlus()

    fun disablePausePlus()

    // MyVoice
    val isHearMyselfOnCallsEnabled: Boolean

    // vhUSBAudioProfile
    fun getVhUsbAudioMode(): DeviceManager.USB_AUDIO_PROFILE

    /**
     * Pairs with getVhUsbAudioMode().
     */
    fun setVhUsbAudioMode(usbAudioMode: DeviceManager.USB_AUDIO_PROFILE)

    // vhMultiPointProfile
    fun getVhMultiPointMode(): DeviceManager.MULTI_POINT_PROFILE

    /**
     * Pairs with getVhMultiPointMode().
     */
    fun setVhMultiPointMode(multiPointMode: DeviceManager.MULTI_POINT_PROFILE)

    fun enableHearMyselfOnCalls()

    fun disableHearMyselfOnCalls()

    /**
     * Read-only here, unlike customSliderMode below, which can also be set.
     */
    val customSliderPosition: ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION

    var customSliderMode: ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE

    // usbHiResAudioActiveMode
    fun getUsbHiResAudioActiveModeStatus(): Boolean

    //spatialized audio mode
    var spatializedAudioMode: DeviceManager.SpatializedAudioMode

    fun loadVHPromptsNTones()

    /**
     * The device argument is nullable, so implementations must handle null.
     */
    fun selectedSliderEqPreset(device: ShureVHDevice?, bankNumber: HwEqControllerV2.EQ_BANK_NO, preset: Preset)

}
