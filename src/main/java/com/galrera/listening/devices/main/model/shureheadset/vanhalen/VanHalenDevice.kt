/*
 * Adapts a ShureListeningDevice that must also be a ShureVanHalenDevice to the app's headset
 * model, where each override reads or writes one device setting through the vanHalenDevice view.
 * Most methods wrap the device call in the superclass helpers tryGetter or trySetter, and each
 * getter hands tryGetter a fallback value. A few methods call the device directly. Enum values
 * cross the boundary through when expressions that translate between the DeviceManager enums and
 * the ShureVanHalenDevice enums in both directions. Changes to USB audio mode, custom slider and
 * Pause Plus are also reported to Analytics after the device call returns.
 */
package com.galrera.listening.devices.main.model.shureheadset.vanhalen

import android.util.Log
import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManager.EQ_BANK_NO
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDevice
import com.galrera.listening.equalizer2.model.DeviceCommandFunction
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * Construction fails with a ClassCastException when listeningDevice does not also implement
 * ShureVanHalenDevice, because of the cast on vanHalenDevice below.
 */
class VanHalenDevice (val listeningDevice: ShureListeningDevice) :
    ShureHeadsetDevice(listeningDevice), ShureVHDevice {

    /**
     * Property initializers run in declaration order after the superclass constructor, so this
     * listener is built while vanHalenDevice is still unassigned. Reordering these declarations
     * changes what VanHalenListener can read from this during its constructor.
     */
    override val listener: ShureBTDeviceListener = VanHalenListener(this, listeningDevice)
    /**
     * The same object as listeningDevice, typed to reach the Van Halen specific calls that every
     * method below uses.
     */
    val vanHalenDevice = listeningDevice as ShureVanHalenDevice
    /**
     * A getter, so the cast runs on each access. It holds because the class is final and listener
     * is always a VanHalenListener.
     */
    val presetInfoListener get() = listener as VanHalenListener

    override fun getDeviceType(): ShureListeningDeviceType {
        return ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
    }

    override fun getDeviceColor(): DEVICE_COLOR {
        return tryGetter(DEVICE_COLOR.eUNDEFINED) {
            vanHalenDevice.GetDeviceColor()
        }
    }

    override fun getUsbHiResAudioActiveModeStatus() : Boolean{
        return tryGetter(false) {
            vanHalenDevice.IsUsbHiResAudioActiveModeEnabled()
        }
    }

    override fun getSupportedLanguages(): List<DeviceManager.DeviceLanguage> {
        return tryGetter(emptyList()) {
            // Keeps only the entries whose value is exactly true, so false and null both drop out.
            // For example, {EN=true, FR=false} yields a one-element list holding EN converted to
            // the internal enum.
            vanHalenDevice.GetSupportedLanguages().filterValues { it == true }.keys.map { convertToLanguageInternalEnum(it) }
        }
    }

    override fun getCustomSliderMode() : CUSTOMIZED_SLIDER_MODE {
        return tryGetter(CUSTOMIZED_SLIDER_MODE.eDEFAULT) {
            // The when has no else branch, so adding a constant to the device's slider enum stops
            // this from compiling until it is mapped here.
            when (vanHalenDevice.GetCustomSlider()) {
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eDEFAULT -> CUSTOMIZED_SLIDER_MODE.eDEFAULT
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eANC_MODES -> CUSTOMIZED_SLIDER_MODE.eANC_MODES
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
            }
        }
    }

    override fun getCustomSliderPosition() : CUSTOMIZED_SLIDER_POSITION {
        return tryGetter(CUSTOMIZED_SLIDER_POSITION.eMIDDLE) {
            when (vanHalenDevice.GetCustomSliderPosition()) {
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eTOP -> CUSTOMIZED_SLIDER_POSITION.eTOP
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> CUSTOMIZED_SLIDER_POSITION.eMIDDLE
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> CUSTOMIZED_SLIDER_POSITION.eBOTTOM
            }
        }
    }

    /**
     * Calls the device directly, outside trySetter, and keeps no return value here.
     */
    override fun loadVHPromptsNTones() {
        vanHalenDevice.GetPromptsAndTonesTypes()
    }

    override fun enableAutoPowerOff() {
        trySetter { vanHalenDevice.EnableAutoPowerOff() }
    }

    override fun disableAutoPowerOff() {
        trySetter { vanHalenDevice.DisableAutoPowerOff() }
    }

    override fun isAutoPowerOffEnabled() : Boolean {
        return tryGetter(false) {
            vanHalenDevice.IsAutoPowerOffEnabled()
        }
    }

    override fun getAutoPowerOffTime() : AUTO_POWER_OFF_TIME? {
        // The device's AUTO_POWER_OFF_TIME is passed through unchanged because both sides share
        // that enum. eNEVER is only the tryGetter fallback.
        return tryGetter(AUTO_POWER_OFF_TIME.eNEVER) {
            vanHalenDevice.GetAutoPowerOffTime()
        }
    }

    override fun setAutoPowerOffTime(turnOffTime: AUTO_POWER_OFF_TIME?) {
        trySetter { vanHalenDevice.SetAutoPowerOffTime(turnOffTime) }
    }

    override fun enableBusyLight() {
        trySetter { vanHalenDevice.EnableBusyLight() }
    }

    override fun disableBusyLight() {
        trySetter { vanHalenDevice.DisableBusyLight() }
    }

    override fun isBusyLightEnabled() : Boolean {
        return tryGetter(false) {
            vanHalenDevice.IsBusyLightEnabled()
        }
    }

    override fun getVhMultiPointMode(): MULTI_POINT_PROFILE {
        return tryGetter(MULTI_POINT_PROFILE.eStatic) {
            // Both when expressions in this pair are exhaustive over two constants. A third
            // multipoint profile must be added to both the getter and the setter.
            when (vanHalenDevice.GetMultiPointProfile()) {
                ShureVanHalenDevice.MULTIPOINT_PROFILE.eStatic -> MULTI_POINT_PROFILE.eStatic
                ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic -> MULTI_POINT_PROFILE.eDynamic
            }
        }
    }

    override fun setVhMultiPointMode(multiPointMode: MULTI_POINT_PROFILE) {
        trySetter {
            val profile = when (multiPointMode) {
                MULTI_POINT_PROFILE.eStatic -> ShureVanHalenDevice.MULTIPOINT_PROFILE.eStatic
                MULTI_POINT_PROFILE.eDynamic -> ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic
            }
            vanHalenDevice.SetMultipoint(profile)
        }
    }

    /**
     * Not wrapped in trySetter. If SetUsbAudioMode throws, the exception reaches the caller and
     * the analytics event below is not sent.
     */
    override fun setVhUsbAudioMode(usbAudioMode: USB_AUDIO_PROFILE) {
        val result = when (usbAudioMode) {
            USB_AUDIO_PROFILE.eNORMAL -> ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL
            USB_AUDIO_PROFILE.eHIGH -> ShureVanHalenDevice.USB_AUDIO_PROFILE.eHIGH
        }

        vanHalenDevice.SetUsbAudioMode(result)

        // The event carries the device-side enum value, not the USB_AUDIO_PROFILE the caller
        // passed.
        Analytics.getInstance().onUsbAudioModeChanged(result)
    }

    override fun getVhUsbAudioMode() : USB_AUDIO_PROFILE {
        return tryGetter(USB_AUDIO_PROFILE.eNORMAL) {
            when (vanHalenDevice.GetUsbAudioMode()) {
                ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL -> USB_AUDIO_PROFILE.eNORMAL
                ShureVanHalenDevice.USB_AUDIO_PROFILE.eHIGH -> USB_AUDIO_PROFILE.eHIGH
            }
        }
    }

    override fun getSpatializedAudioMode(): SpatializedAudioMode {
        return tryGetter(SpatializedAudioMode.eALL_OFF) {
            // Unlike the other getters, this when has an else branch, so any device value outside
            // the seven listed reads as eALL_OFF, just like a failed read.
            when (vanHalenDevice.GetSpatializedAudioMode()) {
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eALL_OFF -> SpatializedAudioMode.eALL_OFF
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_ON -> SpatializedAudioMode.eCINEMA_EMULATION_ON
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_OFF -> SpatializedAudioMode.eCINEMA_EMULATION_OFF
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_ON -> SpatializedAudioMode.eMUSIC_EMULATION_ON
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_OFF -> SpatializedAudioMode.eMUSIC_EMULATION_OFF
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_ON -> SpatializedAudioMode.ePODCAST_EMULATION_ON
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_OFF -> SpatializedAudioMode.ePODCAST_EMULATION_OFF
                else -> SpatializedAudioMode.eALL_OFF
            }
        }
    }

    override fun setSpatializedAudioMode(mode: SpatializedAudioMode) {
        trySetter {
            // Exhaustive over the seven app-side modes, so adding a mode to SpatializedAudioMode
            // requires a branch here and usually one in the getter above.
            val audioMode = when (mode) {
                SpatializedAudioMode.eALL_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eALL_OFF
                SpatializedAudioMode.eCINEMA_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_ON
                SpatializedAudioMode.eCINEMA_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_OFF
                SpatializedAudioMode.eMUSIC_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_ON
                SpatializedAudioMode.eMUSIC_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_OFF
                SpatializedAudioMode.ePODCAST_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_ON
                SpatializedAudioMode.ePODCAST_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_OFF
            }
            vanHalenDevice.SetSpatializedAudioMode(audioMode)
        }
    }

    override fun getConfigurableSoundSetting(configurableSound: CONFIGURABLE_SOUNDS): CONFIGURABLE_SOUND_SETTING {
        return tryGetter(CONFIGURABLE_SOUND_SETTING.eOFF) {
            vanHalenDevice.GetConfigurableSoundSetting(configurableSound)
        }
    }

    override fun setConfigurableSoundSetting(
        configurableSound: CONFIGURABLE_SOUNDS,
        soundSetting: CONFIGURABLE_SOUND_SETTING,
    ) {
        trySetter {
            vanHalenDevice.SetConfigurableSoundSetting(configurableSound, soundSetting)
        }

    }

    override fun getAllConfigurableSoundSettings(): Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> {
        // Each failed read gets a fresh empty mutable map as its fallback, so callers never share
        // one fallback instance.
        return tryGetter(mutableMapOf<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING>()) {
            vanHalenDevice.GetAllConfigurableSoundSettings()
        }

    }

    override fun getEqName(bankNumber: EQ_BANK_NO): String {
        // Converts the app bank to the HwEqControllerV2 bank through the companion converter, then
        // asks the device's EQ controller for that bank's preset name. "Flat" is the tryGetter
        // fallback.
        return tryGetter("Flat") {
            vanHalenDevice.GetHwEqControllerV2().GetPresetName(convertEqBankNo(bankNumber))
        }
    }

    /**
     * Not wrapped in trySetter. The mode is converted once for the device call and again for the
     * analytics event, and both calls receive the same device-side value.
     */
    override fun setCustomSliderMode(customSliderMode: CUSTOMIZED_SLIDER_MODE) {
        vanHalenDevice.SetCustomSlider(convertCustomizedSliderMode(customSliderMode))
        Analytics.getInstance().onCustomSliderChanged(convertCustomizedSliderMode(customSliderMode))
    }

    override fun enableHearMyselfOnCalls() {
        trySetter { vanHalenDevice.EnableSideTone() }
    }

    override fun disableHearMyselfOnCalls() {
        trySetter { vanHalenDevice.DisableSideTone() }
    }

    override fun isHearMyselfOnCallsEnabled() : Boolean {
        // Called directly without tryGetter, so any exception from the device propagates to the
        // caller instead of becoming a default.
        return vanHalenDevice.IsSideToneEnable()
    }

    override fun selectedSliderEqPreset(
        device: ShureVHDevice?,
        bankNumber: EQ_BANK_NO,
        preset: Preset
    ) {
        // Builds a DeviceCommandFunction for this device, bank and preset, and invokes it
        // immediately through its invoke operator.
        trySetter {
            DeviceCommandFunction(this, bankNumber, 3, preset)()
        }
    }

    override fun enablePhoneCallsMute() {
        // Muting the mic is not supported on this device
        trySetter { }
    }

    override fun disablePhoneCallsMute() {
        // Muting the mic is not supported on this device
        trySetter { }
    }

    override fun isPhoneCallsMuteEnabled(): Boolean {
        // Always logs an error and returns false, matching the empty mute setters above.
        Log.e("VanHalenDevice", "Mute Mic feature is not Available for VH");
        return false
    }

    override fun setNoiseCtrlMode(noiseCtrlMode: PLAYBACK_MODES ) {
        // PLAYBACK_MODES is already the device's own type, so no translation is needed. The call
        // is not wrapped in trySetter.
        vanHalenDevice.SetPlaybackMode(noiseCtrlMode)
    }
    /**
     * The converters live in the companion so callers can translate app enums to device enums
     * without an instance. Both when expressions are exhaustive, so a new constant on the app side
     * must be mapped here.
     */
    companion object {
        fun convertEqBankNo(noEqBankNo: EQ_BANK_NO ) :  HwEqControllerV2.EQ_BANK_NO {
            return  when(noEqBankNo){
                EQ_BANK_NO.EQ_BANK_1 -> HwEqControllerV2.EQ_BANK_NO.EQ_BANK_1
                EQ_BANK_NO.EQ_BANK_2 -> HwEqControllerV2.EQ_BANK_NO.EQ_BANK_2
                EQ_BANK_NO.EQ_BANK_3 -> HwEqControllerV2.EQ_BANK_NO.EQ_BANK_3
                EQ_BANK_NO.EQ_BANK_4 -> HwEqControllerV2.EQ_BANK_NO.EQ_BANK_4
            }
        }
        fun convertCustomizedSliderMode(noCustomSliderMode: CUSTOMIZED_SLIDER_MODE ) : ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE{
            return when(noCustomSliderMode){
                CUSTOMIZED_SLIDER_MODE.eDEFAULT -> ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eDEFAULT
                CUSTOMIZED_SLIDER_MODE.eANC_MODES ->  ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eANC_MODES
                CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
            }

        }
    }
    /**
     * Not wrapped in trySetter. The analytics event is sent only after EnablePausePlus returns
     * without throwing.
     */
    override fun enablePausePlus() {
        Log.d("VanHalenDevice", "Enable Pause Plus");
        vanHalenDevice.EnablePausePlus()
        Analytics.getInstance().onPausePlusChanged( true)
    }

    /**
     * Mirrors enablePausePlus, reporting false to Analytics once the device call returns.
     */
    override fun disablePausePlus() {
        Log.d("VanHalenDevice", "Disable Pause Plus");
        vanHalenDevice.DisablePausePlus()
        Analytics.getInstance().onPausePlusChanged( false)
    }

    override fun isPausePlusEnabled(): Boolean {
        // Unlike the two Pause Plus setters, the read is guarded, and false is the tryGetter
        // fallback.
        return tryGetter(false) {
            vanHalenDevice.IsPausePlusEnabled()
        }
    }
}
