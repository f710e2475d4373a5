/*
 * Defines the operations shared by the connected Bluetooth headsets. They cover the start and stop
 * lifecycle, device info such as firmware version and serial number, voice prompt settings,
 * ambience level, audio codec and an optional hardware equalizer. Settings are written through
 * typed setters, and changes come back through the nested Listener. Most of its callbacks carry
 * the device they concern, so one listener can serve several devices. Firmware updates go through
 * the FwUpdater that each device returns.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId

/**
 * Common interface of the Shure Bluetooth devices.
 */
interface ShureBtDevice {

    /**
     * registration interface for those interested in shure bt device updates
     */
    interface Listener {


        /**
         * The device argument lets a listener that watches several devices tell which one
         * disconnected or became ready.
         */
        fun onDeviceDisconnected(device: ShureBtDevice)
        fun onDeviceReady(device: ShureBtDevice)

        fun onAncOn(device: ShureBtDevice)
        fun onAmbienceOn(device: ShureBtDevice)
        fun onAncOff(device: ShureBtDevice)
        fun onAmbienceOff(device: ShureBtDevice)
        fun onAncLevelChange(device: ShureBtDevice, newLevel: AncLevel)
        fun onAmbienceLevelChange(device: ShureBtDevice, newValue: Int)


        fun onAudioCodecChanged(device: ShureBtDevice, audioCodec: Codec)


        fun onAutoPowerEnabled(device: ShureBtDevice, autoPowerEnabled: Boolean)


        fun onBatteryLevelChange(device: ShureBtDevice, newLevel: Int)

        fun onChargerStatusChange(device: ShureBtDevice, chargerOn: Boolean)



        fun onPromptModeChanged(device: ShureBtDevice, promptMode: PromptMode)

        fun onPromptVolumeChanged(device: ShureBtDevice, volumeVoicePrompt: PromptVolume)

        fun onPromptLowBattFreqChanged(device: ShureBtDevice, lowBatteryPromptFrequency: PromptLowBattFreq)

        fun onPromptLanguageChanged(device: ShureBtDevice, promptLanguage: PromptLanguage)

        /**
         * Unlike most callbacks here, the button config callbacks carry no device argument. A
         * listener serving several devices cannot tell the source from the call alone.
         */
        fun onA2DPBtnCfgChanged(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction)
        /**
         * notifies that a hardware button config has changed
         */
        fun onHFPBtnCfgChanged(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction)

        /**
         * These status callbacks, like setShowBanner and onUsbChargingStatusChange, take a
         * nullable Boolean. Implementations must handle null as well as true and false.
         */
        fun handleVolumeRampStatusChanged(status: Boolean?)
        fun handleHFPMuteUnmuteStatusChanged(status: Boolean?)

        fun onCustomBtnConfigRestored()
        fun setShowBanner(explanationStatus: Boolean?)
        fun onUsbChargingStatusChange(status : Boolean?)
    }

    /**
     * Returns the updater for this device; register an FwUpdater.Listener on it to follow an
     * update.
     */
    fun getFwUpdater(): FwUpdater
    /**
     * @return A descriptive name of this BT device
     */
    fun getName(): String
    fun getDeviceType(): DeviceModel
    /**
     * @return The unique address of the BT device
     */
    fun getAddress(): String
    fun start(): Unit

    fun stop()

    // general info
    fun getFwVersion(): VersionId

    fun getReleaseNoteLink(): String

    fun getSerialNumber(): String

    fun getBatteryPercent(): Int

    fun getPromptVolume(): PromptVolume


    fun setPromptVolume(promptVolume: PromptVolume)
    fun getPromptMode(): PromptMode


    fun setPromptMode(promptMode: PromptMode)
    fun getPromptLowBattFreq(): PromptLowBattFreq

    fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq)
    fun getPromptLanguage(): PromptLanguage

    fun setPromptLanguage(promptLanguage: PromptLanguage)
    /**
     * isReady gives the readiness that onDeviceReady announces.
     */
    fun isReady(): Boolean
    fun isPeerDisconnected(): Boolean
    // eq control - hardware

    fun getHwEqCntrlr(): HwEqCtrlr?
    fun getAudioCodec(): Codec

    /**
     * The ambience level is a plain Int with no range given here. Whether ambience is on is read
     * apart from the level, through isAmbienceEnabled.
     */
    fun getAmbienceLevel(): Int

    /**
     * A new level is reported back through onAmbienceLevelChange with the device and the new
     * value.
     */
    fun setAmbienceLevel(ambienceLevel: Int)
    fun isAmbienceEnabled(): Boolean
    // restore defaults
    fun restoreDefaultSettings(): Unit

    fun clearPdl()


}
