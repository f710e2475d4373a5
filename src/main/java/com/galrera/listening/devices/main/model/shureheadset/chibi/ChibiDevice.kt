/*
 * Wraps a connected Chibi headset so the app can read and change its settings. Each setter and
 * getter delegates to the underlying ShureChibiDevice, mostly through the inherited trySetter and
 * tryGetter helpers, and every getter hands tryGetter a default value of its result type. Busy
 * light, USB audio mode and noise control changes are also reported to the Analytics singleton
 * after the device call. Device callbacks arrive through a ChibiListener that is created with this
 * instance.
 */
package com.galrera.listening.devices.main.model.shureheadset.chibi

import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureHeadsetDevice.USB_AUDIO_MODE
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLanguage
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDevice

/**
 * A connected Chibi device that is presently accessible by the app.
 */
internal class ChibiDevice(val listeningDevice: ShureListeningDevice) : ShureHeadsetDevice(listeningDevice), ShureChibiDev {
    /**
     * Built with this instance so the listener can reach this device's registered listeners when
     * callbacks arrive.
     */
    override val listener: ShureBTDeviceListener = ChibiListener(this, listeningDevice)
    /**
     * The constructor argument is cast once here; if it does not implement ShureChibiDevice,
     * constructing ChibiDevice throws ClassCastException.
     */
    val chibiDevice = listeningDevice as ShureChibiDevice

    override fun getDeviceType() = ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE

    // Chibi Prompt Commands
    override fun enablePhoneCallsMute() {
        trySetter { chibiDevice.EnableMuteMic() }
    }

    override fun disablePhoneCallsMute() {
        trySetter { chibiDevice.DisableMuteMic() }
    }

    override fun enableBusyLight() {
        trySetter {
            // The analytics event sits in the same block after the device call, so it is only sent
            // once EnableBusyLight has returned normally.
            chibiDevice.EnableBusyLight()
            Analytics.getInstance().onBusyLightChanged(true)
        }
    }

    override fun disableBusyLight() {
        trySetter {
            chibiDevice.DisableBusyLight()
            Analytics.getInstance().onBusyLightChanged(false)
        }
    }

    override fun enableAutoPowerOff() {
        trySetter { chibiDevice.EnableAutoPowerOff() }
    }

    override fun disableAutoPowerOff() {
        trySetter { chibiDevice.DisableAutoPowerOff() }
    }

    // Prompt Getter
    override fun isPhoneCallsMuteEnabled(): Boolean {
        return tryGetter(false) { chibiDevice.IsMuteMicEnabled() }
    }

    override fun isBusyLightEnabled(): Boolean {
        return tryGetter(false) { chibiDevice.IsBusyLightEnabled() }
    }

    override fun isAutoPowerOffEnabled(): Boolean {
        return tryGetter(false) { chibiDevice.IsAutoPowerOffEnabled() }
    }

    override fun getDeviceColor(): DEVICE_COLOR {
        return tryGetter(DEVICE_COLOR.eUNDEFINED) { chibiDevice.GetDeviceColor() }
    }

    override fun getSupportedLanguages(): List<DeviceLanguage> {
        // Only languages whose map value is exactly true are kept, so a false or null value drops
        // the key; for example {A=true, B=false, C=null} yields just the converted A.
        return tryGetter(listOf()) { chibiDevice.GetSupportedLanguages().filterValues { it == true }.keys.map { convertToLanguageInternalEnum(it) } }
    }

    // Auto Power Off
    override fun getAutoPowerOffTime(): AUTO_POWER_OFF_TIME? {
        // The return type is nullable, yet the default handed to tryGetter is eNEVER rather than
        // null.
        return tryGetter(AUTO_POWER_OFF_TIME.eNEVER) { chibiDevice.GetAutoPowerOffTime() }
    }

    override fun setAutoPowerOffTime(turnOffTime: AUTO_POWER_OFF_TIME?) {
        trySetter { chibiDevice.SetAutoPowerOffTime(turnOffTime) }
    }

    // Configurable Sounds
    override fun getConfigurableSoundSetting(configurableSound: CONFIGURABLE_SOUNDS): CONFIGURABLE_SOUND_SETTING {
        return tryGetter(CONFIGURABLE_SOUND_SETTING.eOFF) { chibiDevice.GetConfigurableSoundSetting(configurableSound) }
    }

    override fun setConfigurableSoundSetting(configurableSound: CONFIGURABLE_SOUNDS, soundSetting: CONFIGURABLE_SOUND_SETTING) {
        trySetter { chibiDevice.SetConfigurableSoundSetting(configurableSound, soundSetting) }
    }

    override fun getAllConfigurableSoundSettings(): Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> {
        // The default handed to tryGetter is a new empty map.
        return tryGetter(mutableMapOf()) { chibiDevice.GetAllConfigurableSoundSettings() }
    }

    // USB Audio Mode
    override fun getUsbAudioMode(): USB_AUDIO_MODE {
       return tryGetter(USB_AUDIO_MODE.eLISTENING) { chibiDevice.GetUsbAudioMode() }
    }

    override fun setUsbAudioMode(usbAudioMode: USB_AUDIO_MODE?) {
        // Called directly on the device; the analytics event below records the same value,
        // including null, after this call returns.
        chibiDevice.SetUsbAudioMode(usbAudioMode)
        Analytics.getInstance().onUsbAudioModeChanged(usbAudioMode)

    }

    // Noise Control Mode
    override fun setNoiseCtrlMode(noiseCtrlMode: PLAYBACK_MODES) {
        // The playback mode is set on the device and then reported to analytics as a noise-control
        // change.
        chibiDevice.SetPlaybackMode(noiseCtrlMode)
        Analytics.getInstance().onNoiseControlChanged(noiseCtrlMode)
    }

}
