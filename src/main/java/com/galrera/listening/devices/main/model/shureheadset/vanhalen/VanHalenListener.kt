/*
 * Relays callbacks from the headset device layer to every listener registered on the device
 * object, converting device-side enum values to their DeviceManager equivalents where the types
 * differ. Each forwarding method holds the monitor of the device's listener collection while
 * iterating, so any code that changes that collection under the same monitor waits until the loop
 * ends. Several callbacks are accepted but only logged or ignored, and two boolean callbacks
 * notify listeners only when the value is true. onDeviceReady is the one callback that does work
 * of its own before notifying listeners.
 */
package com.galrera.listening.devices.main.model.shureheadset.vanhalen

import android.util.Log

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.interfaces.VanHalenDeviceListener
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDev
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetListener
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

private const val TAG = "VanHalenListener"

/**
 * The device and listeningDevice arguments go to the parent class, and the methods below read them
 * back as inherited members.
 */
class VanHalenListener(device: ShureHeadsetDev,
                       listeningDevice: ShureListeningDevice)
    : ShureHeadsetListener(device, listeningDevice), VanHalenDeviceListener {

    override fun loadOldPromptsAndTones() {
        device.listeners.apply {
            // Inside apply, this is the listener collection, so the lock is taken on that
            // collection rather than on this listener object.
            synchronized(this) {
                forEach {
                    it.onLoadOldVHPromptsAndTones(listeningDevice)
                }
            }
        }
    }

    override fun loadNewPromptsAndTones() {
        device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onLoadNewVHPromptsAndTones(listeningDevice)
                }
            }
        }
    }

    override fun onUsbAudioQualityChanged(usbAudioProfile: ShureVanHalenDevice.USB_AUDIO_PROFILE) {
        device.listeners.apply {
            synchronized(this) {
                forEach {
                    // This when has no else branch, so it must list every device-side profile
                    // constant; adding a constant there breaks compilation here until a mapping is
                    // added.
                    it.onUsbAudioQualityChanged(when (usbAudioProfile) {
                        ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL -> DeviceManager.USB_AUDIO_PROFILE.eNORMAL
                        ShureVanHalenDevice.USB_AUDIO_PROFILE.eHIGH -> DeviceManager.USB_AUDIO_PROFILE.eHIGH
                    })
                }
            }
        }
    }

    /**
     * Button configuration changes for A2DP and HFP are accepted and dropped; listeners are not
     * told.
     */
    override fun onA2DPBtnConfigChange(btnPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
                                       btnAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
    }

    override fun onHFPBtnConfigChange(btnPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
                                      btnAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
    }

    override fun onMultiPointModeChanged(multiPointProfile: ShureVanHalenDevice.MULTIPOINT_PROFILE) {
        device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onMultiPointModeChanged(when (multiPointProfile) {
                        // Only eDynamic keeps its meaning; every other profile value maps to
                        // eStatic.
                        ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic -> DeviceManager.MULTI_POINT_PROFILE.eDynamic
                        else -> DeviceManager.MULTI_POINT_PROFILE.eStatic
                    })
                }
            }
        }
    }

    override fun onDeviceColorChange(color: ShureListeningDevice.DEVICE_COLOR?) {

    }

    override fun onConfigurableSoundRestored() {
    }

    override fun onClassicDeviceStateChanged(state: ShureListeningDevice.CLASSIC_DEVICE_STATE?) {
    }

    override fun onConfigurableSoundSettingChange(promptTone: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
                                                  promptToneConfig: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {
        // Both values are logged and then passed on unchanged, nulls included.
        Log.d(TAG, "onConfigurableSoundSettingChange() called with: promptTone = $promptTone, promptToneConfig = $promptToneConfig")
        device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onConfigurableSoundSettingChange(promptTone, promptToneConfig)
                }
            }
        }
    }

    override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE?) {
        // Every failure, whatever its errorType, reaches listeners as onTimeOutError, and
        // errorType itself is not passed on.
        Log.i(TAG, "onTimeOut Error")
        device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onTimeOutError()
                }
            }
        }
    }

    override fun onDeviceReady(shureVanHalenDevice: ShureVanHalenDevice) {
        Log.d(TAG, "onDeviceReady:" + shureVanHalenDevice)
        // The device's own ready handling runs first, then the analytics connect event, and only
        // then are listeners notified. Listeners therefore see a device whose ready step has
        // already run.
        this.device.onDeviceReady()
        Analytics.getInstance().onDeviceConnected(listeningDevice)
        this.device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onDeviceReady(shureVanHalenDevice)
                }
            }
        }
    }

    override fun onPausePlusModeChanged(enabled: Boolean?) {
        Log.i(TAG, "PausePlusActive:" + enabled)
        // enabled is nullable, so only a non-null true notifies listeners. Both false and null
        // fall into the empty else branch.
        when (enabled) {
            true -> {
                this.device.listeners.apply {
                    synchronized(this) {
                        forEach {
                            it.onPausePlusModeActive()
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onPausePlusStatusActive(status: Boolean) {
        // A false status produces no callback, so listeners learn only when the mode becomes
        // active.
        when (status) {
            true -> {
                this.device.listeners.apply {
                    synchronized(this) {
                        forEach {
                            it.onVhPausePlusStatusActive()
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    override fun onSliderPositionChanged(sliderPosition: ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION?) {
        Log.i(TAG, "onSliderPositionChanged:" + sliderPosition)
        this.device.listeners.apply {
            synchronized(this) {
                forEach {
                    // eTOP and eBOTTOM map one to one. Any other value, including null, becomes
                    // eMIDDLE; for example, a null slider position is reported as eMIDDLE.
                    it.onSliderPositionChanged(when (sliderPosition) {
                        ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eTOP -> DeviceManager.CUSTOMIZED_SLIDER_POSITION.eTOP
                        ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> DeviceManager.CUSTOMIZED_SLIDER_POSITION.eBOTTOM
                        else -> DeviceManager.CUSTOMIZED_SLIDER_POSITION.eMIDDLE
                    })
                }
            }
        }
    }

    /**
     * This change is logged only and is not forwarded to listeners.
     */
    override fun onHwEqBtnCfgChanged(enabled: Boolean) {
        Log.i(TAG, "onHwEqBtnCfgChanged:" + enabled)
    }

    /**
     * This change is logged only and is not forwarded to listeners.
     */
    override fun onMicMuteBtnCfgChanged(enabled: Boolean) {
        Log.i(TAG, "onMicMuteBtnCfgChanged:" + enabled)
    }

    /**
     * This method has no override modifier, so no supertype interface routes calls to it. Callers
     * must reference this class directly.
     */
    fun onPresetInfoUpdate(bankNumber: DeviceManager.EQ_BANK_NO, preset: Preset) {
        device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onPresetInfoUpdate(bankNumber, preset)
                }
            }
        }
    }

    /**
     * Unlike the pause-plus callbacks, this one forwards both true and false values.
     */
    override fun onUsbHiResAudioActiveModeChanged(status: Boolean) {
        Log.i(TAG, "onUsbHiResAudioActiveModeChanged:" + status)
        this.device.listeners.apply {
            synchronized(this) {
                forEach {
                    it.onUsbHiresActiveModeChanged(status)
                }
            }
        }
    }
}
