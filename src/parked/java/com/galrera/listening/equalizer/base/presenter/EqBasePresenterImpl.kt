/*
 * Connects the equalizer model, the parametric EQ controller, the device manager and the equalizer
 * fragment. At construction it registers itself as the model's listener and as the controller's
 * enabled listener. It then passes user actions (switch on/off, tab selection, preset requests) to
 * the model and turns model, controller and device callbacks into view updates. The controller is
 * looked up through the model on every access, so its current type picks the software or hardware
 * branch each time. registerListeners and removeListeners form a pair: the second undoes both
 * device-manager registrations and also cleans up the model.
 */
package com.galrera.listening.equalizer.base.presenter

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.equalizer.base.model.EqBaseModel
import com.galrera.listening.equalizer.base.view.EqualizerBaseFragment
import com.galrera.listening.equalizer.model.ParametricEqController
import com.galrera.listening.equalizer.types.Preset

/**
 * Every device callback overridden here calls the DeviceManagerImpl.EmptyListener version first
 * and then updates the view.
 */
class EqBasePresenterImpl(
    /**
     * Stores the Equalizer Model
     */
    private val eqBaseModel: EqBaseModel,
    /**
     * The EqualizerBaseFragment this presenter drives
     */
    equalizerBaseFragment: EqualizerBaseFragment,
    private val deviceManager: DeviceManager?
) : DeviceManagerImpl.EmptyListener(), EqBasePresenter, EqBaseModel.Listener,
    ParametricEqController.EqEnabledListener {

    /**
     * Stores the view of EqualizerBaseFragment
     */
    private var eqBaseView: EqualizerBaseFragment? = equalizerBaseFragment

    /**
     * The model and controller listeners are attached in the constructor, before init() or
     * registerListeners(), so the model can call back as soon as the object exists.
     */
    init {
        eqBaseModel.listener = this
        eqController?.setEqEnabledListener(this)
    }

    override fun isEqEnabled(): Boolean {
        return eqBaseModel.isEqEnabled
    }


    /**
     * {@inheritDoc}
     */
    override fun onEqSwitchOn() {
        mayNeedEqOnConfirmation { eqBaseModel.enableEq() }
    }

    /**
     * {@inheritDoc}
     */
    override fun onEqSwitchOff() {
        eqBaseModel.disableEq()
    }

    override fun init() {
        eqBaseModel.init()
    }

    /**
     * {@inheritDoc}
     */
    override fun onEqualizerEnabled() {
        // The model reports that the enable took effect, and the controller and the switch are set
        // to match it.
        eqController?.isEnabled = true
        eqBaseView?.updateEqSwitch(true)
    }

    /**
     * {@inheritDoc}
     */
    override fun onEqualizerDisabled() {
        eqController?.isEnabled = false
        eqBaseView?.updateEqSwitch(false)
    }


    /**
     * {@inheritDoc}
     */
    override fun onCurrentPresetChanged(preset: Preset?) {

        // Band values are pushed to the controller here only for a software EQ; for other
        // controller types the view is just told. For example, a preset with five bands gives five
        // setBandParameters calls, with the frequency cut to an Int and the gain and bandwidth
        // turned into Floats. A null preset or null band list makes no calls, but the view is
        // still told, with the value as it came in.
        if (eqController?.eqControllerType == ParametricEqController.EQ_CONTROLLER_TYPE.SOFTWARE_EQ) {
            preset?.bands?.forEach { band ->
                eqController?.setBandParameters(
                    band.bandNumber,
                    band.frequency.toInt(),
                    band.gain.toFloat(),
                    band.bw.toFloat()
                )
            }
        }

        eqBaseView?.onCurrentPresetChanged(preset)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPresetFetched(eqGraphModel: Preset?) {
        // A fetched preset updates the view the same way a current-preset change does, but it
        // sends no band values to the controller.
        eqBaseView?.onCurrentPresetChanged(eqGraphModel)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPresetCreated(eqGraphModel: Preset?) {
        eqBaseView?.onPresetCreated(eqGraphModel)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPresetUpdated(eqGraphModel: Preset?) {
        eqBaseView?.onPresetUpdated(eqGraphModel)
    }

    /**
     * {@inheritDoc}
     */
    override fun cleanup() {
        eqBaseModel.cleanup()
    }

    /**
     * {@inheritDoc}
     */
    override fun getDeviceName(): String? {
        // A name is returned only for a hardware EQ. For any other controller type, or when there
        // is no manager or active device, the result is null.
        return if (eqController?.getEqControllerType() == ParametricEqController.EQ_CONTROLLER_TYPE.HARDWARE_EQ) deviceManager?.activeDevice?.GetModelName() else null
    }

    /**
     * {@inheritDoc}
     */
    override fun onDeviceReady(listeningDevice: ShureListeningDevice) {
        val deviceType = listeningDevice.GetDeviceType();
        // For true-wireless devices, differing peer and own firmware versions are reported to the
        // view as a mismatch instead of as ready. The other branches pass the device on unchanged.
        if (DeviceHelper.isTrueWireless(deviceType)) {
            val trueWireless = listeningDevice as ShureTruewirelessDevice
            if (trueWireless.GetPeerFirmwareVersion() != trueWireless.GetFirmwareVersion()) eqBaseView?.onFWMisMatched(
                trueWireless
            )
            else eqBaseView?.onDeviceReady(listeningDevice)
        } else eqBaseView?.onDeviceReady(listeningDevice)// else endif
    }

    override fun onAudioCodecChanged(codec: DeviceManager.Codec) {
        super.onAudioCodecChanged(codec)
        // The view is refreshed after any codec change so that it can show the new state.
        eqBaseView?.refreshView()
    }

    /**
     * {@inheritDoc}
     */
    override fun getCurrentPreset() {
        eqBaseModel.getCurrentPreset()
    }

    /**
     * {@inheritDoc}
     */
    override fun registerListeners() {

        // The presenter registers for both discovery events and general device events, and
        // removeListeners removes both.
        deviceManager?.registerDiscoveryListener(this)
        deviceManager?.registerListener(this)
    }

    /**
     * {@inheritDoc}
     */
    override fun removeListeners() {

        eqBaseModel.cleanup()
        deviceManager?.removeDiscoveryListener(this)
        deviceManager?.removeListener(this)
    }

    /**
     * {@inheritDoc}
     */
    override fun getEqInfo() {

        // The software EQ shows generic info, and the hardware EQ shows info together with the
        // device name from getDeviceName().
        if (eqController.getEqControllerType() == ParametricEqController.EQ_CONTROLLER_TYPE.SOFTWARE_EQ) {
            eqBaseView?.updateSwEqInfo()
        } else {
            eqBaseView?.updateHwEqInfo(getDeviceName())
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun getActiveDeviceInfo() {
        val activeDevice = deviceManager?.activeDevice
        val deviceType = activeDevice?.GetDeviceType()
        // Without an active device deviceType is null and the true-wireless branch is skipped.
        if (deviceType?.let { DeviceHelper.isTrueWireless(it) } == true) {
            // A disconnected peer and a firmware mismatch both go to onPeerDisconnected, so the
            // view shows them the same way. Only matching firmware leads to onPeerConnected.
            // Devices that are not true-wireless cause no call at all.
            if (deviceManager?.isPeerDisconnected(activeDevice)!!) onPeerDisconnected(
                activeDevice!!
            )
            else {
                val trueWireless: ShureTruewirelessDevice =
                    activeDevice as ShureTruewirelessDevice
                if (trueWireless.GetPeerFirmwareVersion() != trueWireless.GetFirmwareVersion()) onPeerDisconnected(
                    activeDevice
                )
                else onPeerConnected(activeDevice)
            }// else endif
        }// if isTrueWireless
    }

    /**
     * {@inheritDoc}
     */
    override fun onHwEqInfoInitialized() {
        val device = deviceManager?.activeDevice;
        val type = device?.GetDeviceType()
        // The banner is hidden for this one device type and for devices that support hardware EQ.
        // It is shown only for a known type that lacks hardware EQ support.
        if (type !== ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE) {

            // Without an active device this takes the unsupported branch, which shows no banner.
            if (device?.IsHwEqSupported() != true) {
                if (type != null) eqBaseView?.showUpdateEqBanner(type)
            } else eqBaseView?.hideUpdateEqBanner()
        } else eqBaseView?.hideUpdateEqBanner()
    }

    /**
     * {@inheritDoc}
     */
    override fun onSwEqInfoInitialized() {
        eqBaseView?.showSwEqBanner()
    }

    /**
     * {@inheritDoc}
     */
    override fun setSelectedEqTab(currentTab: Int) {
        // The tab index is kept in the model, so getSelectedEqTab reads it back from there.
        eqBaseModel.selectedTab = currentTab
    }

    /**
     * {@inheritDoc}
     */
    override fun getSelectedEqTab(): Int = eqBaseModel.getSelectedEqTab()

    /**
     * {@inheritDoc}
     */
    override fun onDeviceFound(listeningDevice: ShureListeningDevice) {
        super.onDeviceFound(listeningDevice)
        eqBaseView?.onDeviceFound(listeningDevice)
    }

    /**
     * {@inheritDoc}
     */
    override fun onNoDevicesFound() {
        super.onNoDevicesFound()
        eqBaseView?.onNoDevicesFound()
    }

    /**
     * {@inheritDoc}
     */
    override fun onDeviceDisconnected(listeningDevice: ShureListeningDevice) {
        super.onDeviceDisconnected(listeningDevice)
        eqBaseView?.onDeviceDisconnected(listeningDevice)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPeerDisconnected(listeningDevice: ShureListeningDevice) {
        super.onPeerDisconnected(listeningDevice)
        // The module type is null when there is no device manager, and the view receives it as it
        // is.
        val moduleType = deviceManager?.getTwsModuleType(listeningDevice)
        eqBaseView?.onPeerDisconnected(listeningDevice, moduleType)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPeerConnected(listeningDevice: ShureListeningDevice) {
        super.onPeerConnected(listeningDevice)
        val trueWireless = listeningDevice as ShureTruewirelessDevice
        // A reconnected peer is forwarded only when the two firmware versions match. This matches
        // the check in onDeviceReady.
        if (trueWireless.GetPeerFirmwareVersion() == trueWireless.GetFirmwareVersion()) eqBaseView?.onPeerConnected(
            listeningDevice
        )
    }

    /**
     * {@inheritDoc}
     */
    override fun onEqStatusChanged(isEnabled: Boolean) {
        super.onEqStatusChanged(isEnabled)
        eqBaseView?.updateEqSwitch(isEnabled)

    }

    /**
     * Runs the action directly, or asks the view for confirmation first when
     * turning the EQ on may change the ANC level; refuses when EQ isn't available.
     */
    private fun mayNeedEqOnConfirmation(action: () -> Unit) {
        // When the controller is already enabled, the action runs at once. When EQ cannot be
        // applied, the switch is set back to off, the view is notified, and the action is dropped.
        // When enabling may change the ANC level, the switch is reset to off and the action is
        // handed to the view to run after the user confirms. Otherwise the action runs at once.
        if (!eqController.isEqEnabled) {
            if (!eqController.isEqualizable) {
                eqBaseView?.updateEqSwitch(false)
                eqBaseView?.notifyDenaliIsOnLdac()
            } else {
                if (eqController?.turnEqOnMayProduceAncLevelChange()) {
                    eqBaseView?.updateEqSwitch(false)
                    eqBaseView?.confirmTurnEqOn(action)
                } else {
                    action()
                }
            }
        } else action()
    }

    private val isHwEqCapableDevice: Boolean
        get() {
            val device = deviceManager?.activeDevice;
            return device != null && device.GetDeviceType() !== ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE
        }

    override fun onEqEnabledChange(controller: ParametricEqController?, isEnabled: Boolean) {
        // A change made on the controller side updates the switch and then reloads the software or
        // hardware EQ info.
        eqBaseView?.updateEqSwitch(isEnabled)
        getEqInfo()
    }

    /**
     * Hardware or software equalizer controller
     */
    private val eqController: ParametricEqController
        get() = eqBaseModel.eqManager.eqController


}
