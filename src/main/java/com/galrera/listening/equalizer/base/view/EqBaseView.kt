/*
 * Declares the callbacks that an equalizer view implements: redraw requests, a confirmation
 * prompt, banner and switch updates, preset events, navigation, and device connection events. A
 * nested listener interface takes a Preset in the other direction. Only signatures are declared
 * here, so when and in what order the methods are called depends on callers and implementers.
 */
package com.galrera.listening.equalizer.base.view

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.equalizer.types.Preset

interface EqBaseView {

    fun refreshView()

    /**
     * Receives the action to run on confirmation; nothing here requires that it be invoked.
     */
    fun confirmTurnEqOn(onConfirmAction: () -> Unit)

    fun updateSwEqInfo()

    fun showSwEqBanner()

    fun hideSwEqBanner()

    fun showUpdateEqBanner(deviceType: ShureListeningDevice.ShureListeningDeviceType)

    fun hideUpdateEqBanner()

    fun updateHwEqInfo(deviceName: String)

    fun updateEqSwitch(turnOn: Boolean)

    fun onPresetCreated(preset: Preset)

    fun onPresetUpdated(preset: Preset)

    fun onCurrentPresetChanged(preset: Preset)

    fun navigateToEditScreen()

    fun onDeviceReady(device: ShureListeningDevice)

    fun onNoDevicesFound()

    fun onFWMisMatched(device: ShureTruewirelessDevice)

    fun onPeerConnected(device: ShureListeningDevice)

    fun onDeviceFound(device: ShureListeningDevice)

    fun onDeviceDisconnected(device: ShureListeningDevice)

    fun onPeerDisconnected(device: ShureListeningDevice, twsModule: DeviceManager.TwsModuleType)

    fun notifyDenaliIsOnLdac()

    /**
     * Kept apart from the view callbacks; its single method hands a Preset to make current.
     */
    interface EQBaseListener {

        fun setCurrentPreset(preset: Preset)

    }

}
