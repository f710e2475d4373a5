/*
 * Presents the device-control screens for the connected Bluetooth audio device and keeps them in
 * step with that device. The views, the audio scanner, the device manager and the device itself
 * report through the DevCtrlEvents callbacks, and most of those are handed straight to the
 * DevCtrlPresFSM state machine. The machine is given this presenter when it is built, and the
 * public show, dfu and handle methods here are the page and update actions available to it. All
 * lateinit collaborators must be supplied through ui() and the setters before start(). dev() then
 * picks the active device and its modules, and null-object defaults stand in until it does.
 * Firmware updates need phone and device battery checks, start the device's updater and fill gaps
 * between progress reports with a local timer.
 */
package com.galrera.listening.devices2.presenter.implementation.sm

import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.nullclasses.NullAudioDevice
import com.galrera.listening.devices2.model.nullclasses.NullFwUpdater
import com.galrera.listening.devices2.model.nullclasses.devices.NullApolloDevice
import com.galrera.listening.devices2.model.nullclasses.devices.NullBtDevice
import com.galrera.listening.devices2.model.nullclasses.devices.NullChibiDevice
import com.galrera.listening.devices2.model.nullclasses.devices.NullDenaliDevice
import com.galrera.listening.devices2.model.nullclasses.devices.NullSyverenDevice
import com.galrera.listening.devices2.model.nullclasses.devices.NullTelstarDevice
import com.galrera.listening.devices2.model.nullclasses.modules.NullAudioPromptModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullAutoPowerModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullButtonCustomizationModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullEarphoneDriverModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullPausePlusModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullPeerModule
import com.galrera.listening.devices2.model.nullclasses.modules.NullUSBChargingModule
import com.galrera.listening.devices2.presenter.interfaces.DeviceManager
import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo
import com.galrera.listening.devices2.presenter.interfaces.common.AudioScanner
import com.galrera.listening.devices2.presenter.interfaces.common.DevCtrlEvents
import com.galrera.listening.devices2.presenter.interfaces.common.FwPackageManager
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater.PhaseData
import com.galrera.listening.devices2.presenter.interfaces.common.PhoneBattery
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.common.TrueWirelessDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.ApolloDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.ChibiDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.DenaliDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.SyverenDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.types.AncLevel
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuResult
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.TwModule
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.view.implementation.idle.DeviceSelectionFactory
import com.galrera.listening.devices2.view.interfaces.DevCtrlButtonCtrlsUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDetailUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDfuUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDfuUi.FwUpdateMsg
import com.galrera.listening.devices2.view.interfaces.DevCtrlMainUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlNavigatorUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlNotConnectedUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlPromptsUi
import com.galrera.listening.devices2.view.interfaces.DeviceControlUi
import java.io.File
import java.util.Timer
import kotlin.concurrent.timer

/**
 * Lowest device battery percent that allows a firmware update; fwPrecondResult tests with "<", so
 * a device at exactly 50 passes.
 */
private const val DEVICE_MIN_BATTERY_PERCENT:Int = 50
/**
 * Lowest phone battery percent that allows a firmware update, compared the same way, so 49 fails
 * and 50 passes.
 */
private const val PHONE_MIN_BATTERY_PERCENT:Int = 50

/**
 * Implements the event callbacks and the firmware-update view listener, so a single instance
 * receives device, scanner and view events and sends nearly all of them on to fsm.
 */
class DevCtrlPresenter: DevCtrlEvents, DevCtrlDfuUi.Listener {

    /**
     * These collaborators are lateinit, and reading one before it is assigned throws
     * UninitializedPropertyAccessException; deviceManager, audioScanner, fwPackageManager and
     * devStateListener each come from their own setter.
     */
    internal lateinit var deviceManager: DeviceManager
    internal lateinit var audioScanner: AudioScanner
    internal lateinit var fwPackageManager: FwPackageManager
    internal lateinit var devStateListener: DeviceStateListener
    /**
     * The view references from here to ui are all filled in one call to ui(), which must come
     * before start() because start() registers with them.
     */
    internal lateinit var uiNotconn: DevCtrlNotConnectedUi
    internal lateinit var uiMain: DevCtrlMainUi
    internal lateinit var uiBtnCtrls: DevCtrlButtonCtrlsUi
    internal lateinit var uiDetail: DevCtrlDetailUi
    internal lateinit var uiPrompts: DevCtrlPromptsUi
    internal lateinit var uiDfu: DevCtrlDfuUi
    internal lateinit var uiNav: DevCtrlNavigatorUi
    internal lateinit var ui: DeviceControlUi
    /**
     * Holds the earphone model picked by saveEarphoneModel until confirmEarphoneModel writes it;
     * it has no default.
     */
    private lateinit var earphoneModel: EarphoneModel

    /**
     * Built while this presenter is still being constructed, so the properties declared after it,
     * log included, are not yet initialized when the DevCtrlPresFSM constructor runs.
     */
    private val fsm = DevCtrlPresFSM(this)
    /**
     * Registered on entry to the update-available state and unregistered in exitDfu;
     * fwPrecondResult reads its percentage.
     */
    internal lateinit var phoneBattery: PhoneBattery

    /**
     * The logger is tagged with the runtime class name.
     */
    val log: Logger = LoggerFactory.createLogger(this::class.java.name)

    /**
     * First audio device from the latest audio scan, or a NullAudioDevice when that scan found
     * none; its address picks which Bluetooth device to connect.
     */
    var activeAuDev: AudioDevInfo = NullAudioDevice()
    @JvmField var activeBtDev: ShureBtDevice = NullBtDevice()
    /**
     * In each of the five dev() branches, one of these per-model references is set to the device
     * and the other four are replaced by null objects. The show methods then pick one of them by
     * device type.
     */
    var activeTelstarDev: TelstarDevice = NullTelstarDevice()
    @JvmField var activeDenaliDev: DenaliDevice = NullDenaliDevice()
    var activeChibiDev: ChibiDevice = NullChibiDevice()
    var activeSyverenDev: SyverenDevice = NullSyverenDevice()
    var activeApolloDev: ApolloDevice = NullApolloDevice()
    /**
     * Replaced by the active device's updater in dfuHandlerEntry; until then it is a null updater,
     * so the end-of-update handlers can still unregister from it.
     */
    var fwUpdater: FwUpdater = NullFwUpdater()
    /**
     * dev() sets this for TelstarDevice, SyverenDevice and ApolloDevice, the models with left and
     * right earbuds.
     */
    @JvmField var activeTrueWirelessDev: TrueWirelessDevice = NullTelstarDevice()
    /**
     * Module references are fetched from the device in dev(). A field is only replaced when the
     * branch for the new device's model fetches that module, so each model fills just the modules
     * it has.
     */
    @JvmField var pausePlusModule: PausePlusModule = NullPausePlusModule()
    @JvmField var autoPowerModule: AutoPowerModule = NullAutoPowerModule()
    @JvmField var usbChargingModule: USBChargingModule = NullUSBChargingModule()
    @JvmField var buttonCustomizationModule: ButtonCustomizationModule = NullButtonCustomizationModule()
    var earphoneDriverModule: EarphoneDriverModule = NullEarphoneDriverModule()
    var audioPromptModule: TwsAudioPromptModule = NullAudioPromptModule()
    var peerModule: PeerModule = NullPeerModule()
    /**
     * The prompt setting last shown or applied, used by handleConfigurableSoundSettingChange to
     * tell which transition a new setting is. INVALID means nothing is known yet, so only a change
     * to OFF has any effect.
     */
    var prevConfigSoundSetting: ConfigurableSoundSetting = ConfigurableSoundSetting.INVALID
    /**
     * Simulated update progress in percent, advanced by the timer in startTimer between phase
     * reports and reset to 0 when the update page opens.
     */
    private var dfuProgressPercent = 0.0
    /**
     * Keys of the last map read from the audio prompt module in updateEarbudAudioPrompts. The
     * sound-setting handlers loop over it, so it stays empty until the prompts page has loaded
     * with prompts not OFF.
     */
    private var configurableSounds =  setOf<ConfigurableSound>()
    /**
     * Having a Timer from the start lets startTimer and the end-of-update handlers call cancel()
     * without checking for null.
     */
    private var dfuProgressTimer = Timer()  // dummy timer to init before use

    /**
     * Connection-level callbacks for the active device, supplied through setDevStateListener.
     */
    interface DeviceStateListener {
        fun onDeviceReady(device: ShureBtDevice)
        fun onDeviceDisconnect(device: ShureBtDevice)
        fun onPeerDisconnect(device: ShureBtDevice)
        fun onPeerReconnect(device: ShureBtDevice)
    }

    /**
     * Puts the state machine in its start state before any listener is registered, so the first
     * scanner, device or view event finds it in a defined state. Needs ui(), setDeviceManager and
     * setAudioScanner to have run; the firmware and phone battery setters are needed once the
     * update flow is reached.
     */
    fun start() {
        fsm.enterStartState()
        audioScanner.registerListener(this)
        deviceManager.registerListener(this)
        uiMain.registerListener(this)
        uiNotconn.registerListener(this)
        uiPrompts.registerListener(this)
        uiBtnCtrls.registerListener(this)
        uiDetail.registerListener(this)
        uiDfu.registerListener(this)
    }

    /**
     * Stops the active device before detaching, so it is stopped while this presenter still
     * listens. The scanner and manager are given this instance to remove, while the views take no
     * argument.
     */
    fun stop() {
        disconnectActiveBtDevice()
        audioScanner.removeListener(this)
        deviceManager.removeListener(this)
        uiMain.removeListener()
        uiBtnCtrls.removeListener()
        uiNotconn.removeListener()
        uiPrompts.removeListener()
        uiDetail.removeListener()
        uiDfu.removeListener()
    }

    /**
     * Unpacks the composite view into its page views and navigator so later methods can address
     * each page directly.
     */
    fun ui(ui: DeviceControlUi) {
        this.ui = ui
        this.uiNotconn = ui.notConnUi
        this.uiMain = ui.deviceMainUi
        this.uiBtnCtrls = ui.btnCtrlsUi
        this.uiDetail = ui.deviceDetailUi
        this.uiPrompts = ui.promptsUi
        this.uiDfu = ui.dfuUi
        this.uiNav = ui.navigator
    }

    fun setDeviceManager(deviceManager: DeviceManager) {
        this.deviceManager = deviceManager
    }

    fun setPhoneBattery(phoneBattery: PhoneBattery) {
        this.phoneBattery = phoneBattery
    }

    /**
     * Chooses a branch by runtime type, checked in this order, and the first matching interface
     * wins. The chosen branch stores the device in its per-model field, fetches that model's
     * modules and registers this presenter as the device's listener. For example, an ApolloDevice
     * fills six module fields, while a DenaliDevice fills only usbChargingModule. A device
     * matching none of the five types only replaces activeBtDev.
     */
    fun dev(dev: ShureBtDevice) {
        activeBtDev = dev
        if (dev is TelstarDevice) {
            activeTelstarDev = dev
            activeTrueWirelessDev = dev
            earphoneDriverModule = activeTelstarDev.getEarphoneDriverModule()
            activeDenaliDev = NullDenaliDevice()
            activeSyverenDev = NullSyverenDevice()
            activeApolloDev = NullApolloDevice()
            activeChibiDev = NullChibiDevice()
            activeTelstarDev.registerListener(this)
        } else if(dev is DenaliDevice) {
            activeDenaliDev = dev
            activeTelstarDev = NullTelstarDevice()
            activeSyverenDev = NullSyverenDevice()
            activeApolloDev = NullApolloDevice()
            activeChibiDev = NullChibiDevice()
            usbChargingModule = activeDenaliDev.getUsbChargingModule()
            activeDenaliDev.registerListener(this)
        } else if (dev is ChibiDevice){
            activeChibiDev = dev
            activeTelstarDev = NullTelstarDevice()
            activeSyverenDev = NullSyverenDevice()
            activeApolloDev = NullApolloDevice()
            activeDenaliDev = NullDenaliDevice()
            pausePlusModule = activeChibiDev.getPausePlusModule()
            usbChargingModule = activeChibiDev.getUsbChargingModule()
            audioPromptModule = activeChibiDev.getAudioPromptModule()
            activeChibiDev.registerListener(this)
        } else if(dev is SyverenDevice) {
            activeSyverenDev = dev
            activeTrueWirelessDev = dev
            pausePlusModule = activeSyverenDev.getPausePlusModule()
            autoPowerModule = activeSyverenDev.getAutoPowerModule()
            audioPromptModule = activeSyverenDev.getAudioPromptModule()
            buttonCustomizationModule = activeSyverenDev.getButtonCustomizationModule()
            activeDenaliDev = NullDenaliDevice()
            activeTelstarDev = NullTelstarDevice()
            activeChibiDev = NullChibiDevice()
            activeApolloDev = NullApolloDevice()
            activeSyverenDev.registerListener(this)
        } else if(dev is ApolloDevice) {
            activeApolloDev = dev
            activeTrueWirelessDev = dev
            pausePlusModule = activeApolloDev.getPausePlusModule()
            autoPowerModule = activeApolloDev.getAutoPowerModule()
            earphoneDriverModule = activeApolloDev.getEarphoneDriverModule()
            buttonCustomizationModule = activeApolloDev.getButtonCustomizationModule()
            audioPromptModule = activeApolloDev.getAudioPromptModule()
            peerModule = activeApolloDev.getPeerModule()
            activeDenaliDev = NullDenaliDevice()
            activeTelstarDev = NullTelstarDevice()
            activeSyverenDev = NullSyverenDevice()
            activeChibiDev = NullChibiDevice()
            activeApolloDev.registerListener(this)
        }
    }

    fun setAudioScanner(audioScanner: AudioScanner) {
        this.audioScanner = audioScanner
    }

    fun setFwPackageManager(fwPackageManager: FwPackageManager) {
        this.fwPackageManager = fwPackageManager
    }

    fun setDevStateListener(devStateListener: DeviceStateListener) {
        this.devStateListener = devStateListener
    }

    /**
     * Logs an event that the current state does not handle, showing fsm.transition and
     * fsm.previousState.
     */
    fun logDefaultTransition() {
        log.i("unhandled event: " + fsm.transition + " -> " + fsm.previousState)
    }


    /**
     * Takes the first element in the set's iteration order when there are several, and falls back
     * to a NullAudioDevice when the set is empty.
     */
    fun setActiveAuDevs(auDevs: Set<AudioDevInfo>) {
        activeAuDev = if (auDevs.isEmpty()) NullAudioDevice() else auDevs.first()
    }

    /**
     * A Bluetooth device matches when its address equals the active audio device's address,
     * compared as plain values.
     */
    fun isActiveAudioDevIn(btDevs: Set<ShureBtDevice>): Boolean {
        return btDevs.firstOrNull { it.getAddress() == activeAuDev.address() } != null;
    }


    /**
     * Starts the matching device and only then makes it the active device through dev(). When no
     * address matches, nothing is started and the active device stays as it was.
     */
    fun connectActiveAudioDevIn(btDevs: Set<ShureBtDevice>) {
        btDevs.firstOrNull { it.getAddress() == activeAuDev.address() }?.let { it.start(); dev(it) }
    }

    /**
     * Stops whatever activeBtDev currently holds, which before dev() is the null device.
     */
    fun disconnectActiveBtDevice() {
        activeBtDev.stop()
    }


    /**
     * Shows the model list built by DeviceSelectionFactory for picking a device to set up.
     */
    fun showWalkthroughDeviceList() {
        uiNav.showDeviceSelection(DeviceSelectionFactory.createDevices())
    }

    /**
     * Shows the connected-device page for the active device's type, then fills it through the
     * model's init method. Any other type is fed to the state machine as a disconnect of the
     * active device, so unknown models leave the connected pages.
     */
    fun showMainPage() {
        val devType = activeBtDev.getDeviceType()
        log.d("showMainPage:" + devType)
        uiNav.showConnectedDevice(devType)
        when (devType) {
            DeviceModel.DENALI -> initMainDenali(activeDenaliDev)
            DeviceModel.CHIBI -> initMainChibi(activeChibiDev)
            DeviceModel.TELSTAR -> initMainTelstar(activeTelstarDev)
            DeviceModel.SYVEREN -> initMainSyveren(activeSyverenDev)
            DeviceModel.APOLLO -> initMainApollo(activeApolloDev)
            else -> {
                log.i("showMainPage: unsupported device: " + devType)
                onDeviceDisconnected(activeBtDev)
            }
        }
    }


    /**
     * Uses the combined ANC and ambience control: the separate mode switches are hidden but still
     * given their values, while both level controls are shown. Battery is a single level with a
     * charging flag, along with pause plus, USB charging and the low-battery prompt frequency.
     */
    private fun initMainChibi(denali: ChibiDevice) {
        uiMain.setAncEnvModeVisibility(true)
        uiMain.setDeviceName(denali.getName())

        uiMain.setEnvironmentModeVisibility(false)
        uiMain.setEnvironmentMode(denali.isAmbienceEnabled())
        uiMain.setEnvironmentLevelVisibility(true)
        uiMain.setEnvironmentLevel(denali.getAmbienceLevel())

        uiMain.setAncModeVisibility(false)
        uiMain.setAncMode(denali.isAncOn())
        uiMain.setAncLevelVisibility(true)
        uiMain.setAncLevel(denali.getAncLevel())

        uiMain.setPausePlusEnabled(denali.isPausePlusEnabled())

        uiMain.showSingleBatteryLevel()
        uiMain.setBatteryLevel(denali.getBatteryPercent())
        uiMain.setBatteryCharging(denali.isCharging())

        uiMain.setUsbCharging(denali.isUsbChargingEnabled())
        uiMain.setBatteryFreq(denali.getPromptLowBattFreq())
    }

    /**
     * Same layout and values as the Chibi page, except that pause plus is not set.
     */
    private fun initMainDenali(denali: DenaliDevice) {
        log.d("initMainDenali:" + denali.getName())
        uiMain.setAncEnvModeVisibility(true)
        uiMain.setDeviceName(denali.getName())

        uiMain.setEnvironmentModeVisibility(false)
        uiMain.setEnvironmentMode(denali.isAmbienceEnabled())
        uiMain.setEnvironmentLevelVisibility(true)
        uiMain.setEnvironmentLevel(denali.getAmbienceLevel())

        uiMain.setAncModeVisibility(false)
        uiMain.setAncMode(denali.isAncOn())
        uiMain.setAncLevelVisibility(true)
        uiMain.setAncLevel(denali.getAncLevel())

        uiMain.setUsbCharging(denali.isUsbChargingEnabled())
        uiMain.showSingleBatteryLevel()
        uiMain.setBatteryLevel(denali.getBatteryPercent())
        uiMain.setBatteryCharging(denali.isCharging())
        uiMain.setBatteryFreq(denali.getPromptLowBattFreq())
    }

    /**
     * Shows the separate ambience switch and level, hides all ANC controls, and shows left and
     * right batteries along with the earphone model and the active call microphone.
     */
    private fun initMainTelstar(telstar: TelstarDevice) {
        uiMain.setAncEnvModeVisibility(false)
        uiMain.setDeviceName(telstar.getName())
        uiMain.setEnvironmentModeVisibility(true)
        uiMain.setEnvironmentMode(telstar.isAmbienceEnabled())
        uiMain.setEnvironmentLevelVisibility(true)
        uiMain.setEnvironmentLevel(telstar.getAmbienceLevel())

        uiMain.setAncModeVisibility(false)
        uiMain.setAncLevelVisibility(false)
        uiMain.showDoubleBatteryLevel()
        uiMain.setLeftBatteryLevel(telstar.getLeftBatteryPercent())
        uiMain.setRightBatteryLevel(telstar.getRightBatteryPercent())
        uiMain.setBatteryFreq(telstar.getPromptLowBattFreq())
        uiMain.setEarphoneModel(telstar.getEarphoneModel())
        uiMain.setActivePhoneCallMic(telstar.getActivePhoneCallMic())
    }


    /**
     * Like the Telstar page, but with pause plus, auto power, call mute and volume ramp instead of
     * the earphone model and the low-battery frequency.
     */
    private fun initMainSyveren(syveren: SyverenDevice) {
        uiMain.setAncEnvModeVisibility(false)
        uiMain.setDeviceName(syveren.getName())
        uiMain.setEnvironmentModeVisibility(true)
        uiMain.setEnvironmentMode(syveren.isAmbienceEnabled())
        uiMain.setEnvironmentLevelVisibility(true)
        uiMain.setEnvironmentLevel(syveren.getAmbienceLevel())

        uiMain.setAncModeVisibility(false)
        uiMain.setAncLevelVisibility(false)
        uiMain.showDoubleBatteryLevel()
        uiMain.setLeftBatteryLevel(syveren.getLeftBatteryPercent())
        uiMain.setRightBatteryLevel(syveren.getRightBatteryPercent())
        uiMain.setPausePlusEnabled(syveren.isPausePlusEnabled())
        uiMain.setAutoPower(syveren.isAutoPowerEnabled())
        uiMain.setHFPMute(syveren.isHFPMuteEnabled())
        uiMain.setVolumeRamp(syveren.isVolumeRampEnabled())
        uiMain.setActivePhoneCallMic(syveren.getActivePhoneCallMic())
    }

    /**
     * Covers everything the Syveren page sets, plus the earphone model, then hides a side whose
     * earbud is reported disconnected.
     */
    private fun initMainApollo(apollo: ApolloDevice) {
        uiMain.setAncEnvModeVisibility(false)
        uiMain.setDeviceName(apollo.getName())
        uiMain.setEnvironmentModeVisibility(true)
        uiMain.setEnvironmentMode(apollo.isAmbienceEnabled())
        uiMain.setEnvironmentLevelVisibility(true)
        uiMain.setEnvironmentLevel(apollo.getAmbienceLevel())

        uiMain.setAncModeVisibility(false)
        uiMain.setAncLevelVisibility(false)
        uiMain.showDoubleBatteryLevel()
        uiMain.setLeftBatteryLevel(apollo.getLeftBatteryPercent())
        uiMain.setRightBatteryLevel(apollo.getRightBatteryPercent())
        uiMain.setPausePlusEnabled(apollo.isPausePlusEnabled())
        uiMain.setEarphoneModel(apollo.getEarphoneModel())
        uiMain.setAutoPower(apollo.isAutoPowerEnabled())
        uiMain.setHFPMute(apollo.isHFPMuteEnabled())
        uiMain.setVolumeRamp(apollo.isVolumeRampEnabled())
        uiMain.setActivePhoneCallMic(apollo.getActivePhoneCallMic())

        // Reads the peerModule field that dev() filled from this ApolloDevice, not from the
        // parameter.
        handlePeerDisconnection(peerModule)
    }

    /**
     * LEFT hides the left module and RIGHT hides the right; for any other value nothing is hidden,
     * and nothing here shows a module again.
     */
    private fun handlePeerDisconnection(peerModule: PeerModule){
        when(peerModule.getDisconnectedModule()){
            TwModule.LEFT -> uiMain.hideLeftModule()
            TwModule.RIGHT -> uiMain.hideRightModule()
            else -> {}
        }
    }

    /**
     * Fills the fields shared by all models, then adds the peer firmware version for the three
     * earbud models. For Denali and Chibi only the shared fields are filled, and other types are
     * treated as a disconnect.
     */
    fun showDetailPage() {
        uiNav.showDetail()
        val device = activeBtDev
        initDetail(device)
        val devType = device.getDeviceType()

        when (devType) {
            DeviceModel.DENALI -> {}
            DeviceModel.CHIBI -> {}
            DeviceModel.TELSTAR -> initDetailTelstar(activeTelstarDev)
            DeviceModel.SYVEREN -> initDetailSyveren(activeSyverenDev)
            DeviceModel.APOLLO -> initDetailApollo(activeApolloDev)
            else -> {
                log.i("showDetailPage: unsupported device: " + devType)
                onDeviceDisconnected(device)
            }
        }
    }

    /**
     * fwUpdateAvail queries fwPackageManager, so setFwPackageManager must have run before the
     * detail page opens.
     */
    private fun initDetail(device: ShureBtDevice) {
        uiDetail.setDevName(device.getName())
        uiDetail.setCodec(device.getAudioCodec())
        uiDetail.setFwAvail(fwUpdateAvail())
        uiDetail.setSerialNumber(device.getSerialNumber())
        uiDetail.setFwVersion(device.getFwVersion())
    }

    /**
     * Each of these detail helpers only adds the second earbud's firmware version.
     */
    private fun initDetailTelstar(telstar: TelstarDevice) {
        uiDetail.setPeerFwVersion(telstar.getPeerFwVersion())
    }


    private fun initDetailSyveren(device: SyverenDevice) {
        uiDetail.setPeerFwVersion(device.getPeerFwVersion())
    }

    private fun initDetailApollo(device: ApolloDevice) {
        uiDetail.setPeerFwVersion(device.getPeerFwVersion())
    }

    /**
     * Only Denali, Chibi and Telstar have about-page handling. Any other type, Syveren and Apollo
     * included, goes to the disconnect path after the name and serial number are already set.
     */
    fun showAboutPage() {
        uiNav.showAbout()
        uiDetail.setDevName(activeBtDev.getName())
        uiDetail.setSerialNumber(activeBtDev.getSerialNumber())
        val devType = activeBtDev.getDeviceType()

        when (devType) {
            DeviceModel.DENALI -> initAboutDenali(activeDenaliDev)
            DeviceModel.CHIBI -> initAboutChibi(activeChibiDev)
            DeviceModel.TELSTAR -> initAboutTelstar(activeTelstarDev)
            else -> {
                log.i("showAboutPage: unsupported device: " + devType)
                onDeviceDisconnected(activeBtDev)
            }
        }
    }

    private fun initAboutChibi(dev: ChibiDevice) {
        uiDetail.setFwVersion(dev.getFwVersion())
    }


    private fun initAboutDenali(dev: DenaliDevice) {
        uiDetail.setFwVersion(dev.getFwVersion())
    }

    private fun initAboutTelstar(telstar: TelstarDevice) {
        uiDetail.setFwVersion(telstar.getFwVersion())
        uiDetail.setPeerFwVersion(telstar.getPeerFwVersion())
    }


    /**
     * Opens earphone selection with the model from earphoneDriverModule, which dev() sets only for
     * TelstarDevice and ApolloDevice.
     */
    fun showEarphoneSelection() {
        uiNav.showEarphoneSelection(earphoneDriverModule.getEarphoneModel())
    }

    /**
     * Navigates to button controls and loads every button-press configuration from the
     * customization module into the main view.
     */
    fun showButtonControls() {
        uiNav.showButtonControls()
        uiMain.setButtonConfigList(buttonCustomizationModule.getAllButtonPressConfig())
    }

    /**
     * Reloads the button configuration list from the module without navigating.
     */
    fun resetButtonSettings() {
        uiMain.setButtonConfigList(buttonCustomizationModule.getAllButtonPressConfig())
    }

    /**
     * Keeps the picked model locally; nothing reaches the device until confirmEarphoneModel.
     */
    fun saveEarphoneModel(model: EarphoneModel) {
        this.earphoneModel = model
    }

    /**
     * Writes the saved model to the driver module and the main page. Calling it before
     * saveEarphoneModel throws, because earphoneModel is lateinit.
     */
    fun confirmEarphoneModel() {
        this.earphoneDriverModule.setEarphoneModel(this.earphoneModel)
        uiMain.setEarphoneModel(earphoneModel)
    }

    /**
     * Only Telstar, Denali and Chibi have a guide page; for any other type the call does nothing.
     */
    fun showUsersGuide() {
        val devType = activeBtDev.getDeviceType()
        when (devType) {
            DeviceModel.TELSTAR -> uiNav.showWebPage(UrlId.TELSTAR_USER_GUIDE)
            DeviceModel.DENALI -> uiNav.showWebPage(UrlId.DENALI_USER_GUIDE)
            DeviceModel.CHIBI -> uiNav.showWebPage(UrlId.CHIBI_USER_GUIDE)
            else -> {}
        }
    }

    /**
     * Both versions must be valid and the device's version strictly older. Equal versions give
     * false, and so does an invalid latest version, even when the device reports a valid one.
     */
    fun fwUpdateAvail(): Boolean {
        val deviceType = activeBtDev.getDeviceType()
        val latestFwVersion = fwPackageManager.getLatestFwVersion(deviceType)
        val fwVersion = activeBtDev.getFwVersion()
        return latestFwVersion.valid && fwVersion.valid && fwVersion < latestFwVersion
    }

    fun fwPrecondsOk(): Boolean {
        return (fwPrecondResult() == FwUpdateMsg.NO_ERROR)
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: phone battery, then
     * device battery, then a disconnected peer. For example, a phone at 40% with a device at 30%
     * gives LOW_BATT_PHONE.
     */
    fun fwPrecondResult(): FwUpdateMsg {
        if (phoneBattery.getPercentage() < PHONE_MIN_BATTERY_PERCENT) {
            return FwUpdateMsg.LOW_BATT_PHONE
        } else if (activeBtDev.getBatteryPercent() < DEVICE_MIN_BATTERY_PERCENT) {
            return FwUpdateMsg.LOW_BATT_DEVICE
        } else if (activeBtDev.isPeerDisconnected()) {
            return FwUpdateMsg.SECONDARY_OFF
        } else {
            return FwUpdateMsg.NO_ERROR
        }
    }

    /**
     * Tells the update page that no firmware is available to install.
     */
    fun dfuNoUpdateEntry()
    {
        uiDfu.setFwUpdateAvailable(false)
    }

    /**
     * Resets the simulated progress and registers phone battery readings before checking
     * preconditions; exitDfu undoes the registration. The start page shows the latest version
     * whether or not the checks pass, and a failure goes to the state machine instead of enabling
     * the update.
     */
    fun dfuUpdateAvailEntry() {
        dfuProgressPercent = 0.0
        phoneBattery.register()
        val firmwareVersion = fwPackageManager.getLatestFwVersion(activeBtDev.getDeviceType())
        uiNav.showDfuStart(firmwareVersion)
        if (fwPrecondsOk()) {
            uiDfu.setFwUpdateAvailable(true)
        } else {
            fsm.onPreConditionFailed()
        }
    }

    fun dfuHandlerEntry() {
        // get the firmware from the packaging manager
        val fwFile: File = fwPackageManager.getLatestFwPackage(activeBtDev.getDeviceType())!!

        // start update with starting phase and start listening
        fwUpdater = activeBtDev.getFwUpdater()
        // Registers before start so that phase and progress callbacks issued right away are not
        // missed. The "!!" above throws if the package manager has no package for this device
        // type.
        fwUpdater.registerListener(this)
        log.d("dfuHandlerEntry :start update: " + fwFile)
        fwUpdater.start(fwFile)
        uiNav.showDfuProgress()
    }

    /**
     * Passes a percentage to the update view; the value arrives through the state machine, either
     * from the updater or from the simulated-progress timer.
     */
    fun dfuHandlerProgress(percent: Double) {
        log.d("dfuHandlerProgress : " + percent)
        uiDfu.setProgress(percent)
    }

    /**
     * During TRANSFER the simulated timer is stopped, so the bar moves only on reported progress.
     * In any other phase the bar jumps to the phase's start, and the timer adds 1% every
     * timeSec*1000/(end-start) ms. For example, 30 s from 10% to 40% gives 30000/30 = 1000 ms per
     * percent, and 10 s over 3% truncates to 3333 ms.
     */
    fun dfuHandlerPhaseData(phaseData: PhaseData) {
        uiDfu.setPhaseData(phaseData.phase, phaseData.unit)
        if (phaseData.phase == DfuPhase.TRANSFER) {
            dfuProgressTimer.cancel()
        } else {
            uiDfu.setProgress(phaseData.startPercent.toDouble())
            val phasePeriod = (phaseData.timeSec * 1000).toLong() / (phaseData.endPercent - phaseData.startPercent)
            dfuProgressPercent = phaseData.startPercent.toDouble()
            log.d("dfuHandlerPhaseData:" + "period:" + phasePeriod + ", phaseTime:" + phaseData.timeSec + ", start%=" + phaseData.startPercent + ", end%:" + phaseData.endPercent)
            startTimer(phasePeriod, phaseData)
        }
    }

    /**
     * Cancels the previous timer first so only one ticks at a time. The first tick comes one
     * period after the start. Each tick adds 1% and reports it to the state machine from the
     * timer's thread, until the value passes the phase end or 100. For start 10 and end 12 the
     * ticks report 11 and 12, then the third stops and clamps the value to 12.
     */
    private fun startTimer(period: Long, phaseData: PhaseData) {
        this.dfuProgressTimer.cancel()
        val dfuProgressTimer = timer(initialDelay = period, period = period) {
            dfuProgressPercent += 1.0
            log.d("dfuTimer progress : " + dfuProgressPercent + ", endpercent:" + phaseData.endPercent)
            if (dfuProgressPercent > 100 || dfuProgressPercent > phaseData.endPercent) {
                // Inside the timer action this is TimerTask.cancel, which stops only this task;
                // the Timer held in dfuProgressTimer is cancelled by the next startTimer or an
                // end-of-update handler.
                cancel()
                dfuProgressPercent = phaseData.endPercent.toDouble()
            } else {
                fsm.onDfuProgress(dfuProgressPercent)
            }
        }
        // The local val shadows the field, so "this." is needed to store the new timer where the
        // other handlers cancel it.
        this.dfuProgressTimer = dfuProgressTimer

    }

    /**
     * Unregisters from the updater before stopping the timer and showing the result, so no later
     * update callback reaches this presenter.
     */
    fun dfuHandlerSuccess() {
        fwUpdater.unregisterListener(this)
        dfuProgressTimer.cancel()
        uiNav.showDfuSuccess()
    }

    fun dfuHandlerFailure(result: DfuResult) {
        fwUpdater.unregisterListener(this)  // only need the update listener while possible to get update info
        dfuProgressTimer.cancel()
        uiNav.showDfuFailure(result)
    }

    fun dfuHandlerCancel() {
        fwUpdater.unregisterListener(this)  // only need the update listener while possible to get update info
        dfuProgressTimer.cancel()
        uiNav.showDfuCancelled()
    }

    /**
     * Leaves the update screens and ends the phone battery registration made in
     * dfuUpdateAvailEntry.
     */
    fun exitDfu() {
        uiNav.exitDfuScreen()
        phoneBattery.unregister()
    }

    fun showButtonControlsList() {
        uiNav.showButtonControlsList()
    }

    /**
     * Resets the control pages to their defaults only while the active device reports ready;
     * otherwise nothing changes.
     */
    fun setDevCtrlDefaults() {
        if (activeBtDev.isReady()) {
            uiNav.setDevCtrlDefaults()
        }
    }

    /**
     * Syveren, Apollo and Chibi devices take the module-based earbud path. Other devices have
     * their prompt values read straight from activeBtDev: language is shown only for VOICE and
     * volume for any mode but OFF, so TONE hides the language and shows the volume.
     */
    fun updateAudioPrompts() {
        if(activeBtDev is SyverenDevice || activeBtDev is ApolloDevice || activeBtDev is ChibiDevice) {
            updateEarbudAudioPrompts()
        } else {
            val devMode = activeBtDev.getPromptMode()
            log.d("Mode:" + devMode)
            uiPrompts.setAudioPromptLanguageVisibility(devMode == PromptMode.VOICE)
            uiPrompts.setAudioPromptVolumeVisibility(devMode != PromptMode.OFF)
            uiPrompts.setAudioPromptMode(devMode)
            uiPrompts.setAudioPromptLanguage(activeBtDev.getPromptLanguage())
            uiPrompts.setAudioPromptVolume(activeBtDev.getPromptVolume())
        }
    }

    /**
     * For OFF it records OFF, hides three sound groups and turns the low-battery switch on only if
     * the module has that sound as TONE. Otherwise it records the mode, reloads every configurable
     * sound from the module and sets each switch on or off. Both paths end by applying the common
     * language and volume rules.
     */
    private fun updateEarbudAudioPrompts() {
        val devMode = activeBtDev.getPromptMode()
        log.d("Mode TW:" + devMode + ", prevConfigSoundSetting:" +  prevConfigSoundSetting)
        uiPrompts.setSupportedLanguages(audioPromptModule.getSupportedLanguages())
        uiPrompts.setAudioPromptMode(devMode)
        if (devMode == PromptMode.OFF) {
            prevConfigSoundSetting = ConfigurableSoundSetting.OFF
            uiPrompts.setPowerConfigSoundVisibility(false)
            uiPrompts.setEnvModeConfigVisibility(false)
            uiPrompts.setBtDisconnectConfigVisibility(false)
            val state = ((audioPromptModule.getConfigurableSoundSetting(ConfigurableSound.LOW_BATTERY) == ConfigurableSoundSetting.TONE))
            uiPrompts.setLowBatteryConfigState(state)
        } else {
            // Any mode other than TONE is recorded as VOICE.
            prevConfigSoundSetting = if (devMode == PromptMode.TONE) ConfigurableSoundSetting.TONE else ConfigurableSoundSetting.VOICE
            val mode = ConfigurableSoundSetting.convertToConfigSoundSetting(devMode)
            showAllConfigurableSounds()
            val configSounds = audioPromptModule.getAllConfigurableSoundSettings()
            configurableSounds = configSounds.keys
            log.d("updateEarbudAudioPrompts:configSounds:" + configSounds)

            // sounds switched on for the current mode; the ANC/ambience toggle counts when set to tone
            val reducedConfigSounds: MutableSet<ConfigurableSound> =
                configSounds.filter {
                    it.value == mode || (it.key == ConfigurableSound.ANC_AMBIENCE_TOGGLE && it.value == ConfigurableSoundSetting.TONE)
                }.keys.toMutableSet()
            // power on and off are shown as one switch, on only when both are on
            if (!reducedConfigSounds.containsAll(setOf(ConfigurableSound.POWER_ON, ConfigurableSound.POWER_OFF))) {
                // Example: in VOICE mode with POWER_ON VOICE, POWER_OFF TONE, ALARM VOICE and the
                // ANC toggle TONE, the filter keeps POWER_ON, ALARM and the toggle. POWER_OFF is
                // missing, so POWER_ON is dropped as well.
                reducedConfigSounds.removeAll(listOf(ConfigurableSound.POWER_ON, ConfigurableSound.POWER_OFF))
            }
            // Every sound known to the module is given an explicit state, so a switch left on from
            // an earlier load is turned off when its sound is no longer on.
            for (configSound in configurableSounds) {
                if (reducedConfigSounds.contains(configSound)) {
                    uiPrompts.setConfigSoundState(configSound, true)
                } else {
                    uiPrompts.setConfigSoundState(configSound, false)
                }
            }
        }
        uiPrompts.setAudioPromptLanguageVisibility(devMode == PromptMode.VOICE)
        uiPrompts.setAudioPromptVolumeVisibility(devMode!= PromptMode.OFF)
        uiPrompts.setAudioPromptLanguage(activeBtDev.getPromptLanguage())
        uiPrompts.setAudioPromptVolume(activeBtDev.getPromptVolume())
    }

    /**
     * Applies the same visibility rule as the prompt pages for a given mode, without reading the
     * device.
     */
    fun updatePromptsVisibility(mode: PromptMode) {
        log.d("updatePromptsVisibility:" + mode)
        uiPrompts.setAudioPromptLanguageVisibility(mode == PromptMode.VOICE)
        uiPrompts.setAudioPromptVolumeVisibility(mode != PromptMode.OFF)
    }

    /**
     * With INVALID recorded, the next handleConfigurableSoundSettingChange acts only if the new
     * setting is OFF.
     */
    fun clearCurrentSoundSetting(){
        prevConfigSoundSetting = ConfigurableSoundSetting.INVALID
    }

    // event passthrough methods
    override fun onAudioRouteChange() = fsm.onAudioRouteChange()

    /**
     * Audio route scan results go to the state machine, which can then pass them to
     * setActiveAuDevs.
     */
    override fun onScanDone(auDevs: Set<AudioDevInfo>) = fsm.onScanDone(auDevs)

    /**
     * The device argument is dropped; only the model reaches the state machine.
     */
    override fun onEarphoneDriverModelChange(device: ShureBtDevice, model: EarphoneModel) {
        fsm.onEarphoneModelChange(model)
    }

    override fun onPausePlusModeChanged(device: ShureBtDevice, enabled: Boolean) {
        fsm.onPausePlusModeChange(enabled)
    }

    /**
     * This callback and onAutoPowerEnabled below both end in fsm.onAutoPowerEnabled.
     */
    override fun onAutoPowerStatusChanged(device: ShureBtDevice, enabled: Boolean) {
        fsm.onAutoPowerEnabled(device, enabled)
    }

    override fun onLeftBatteryLevelChange(device: ShureBtDevice, percentage: Int) {
        fsm.onLeftBatteryLevelChange(device,percentage)
    }

    override fun onRightBatteryLevelChange(device: ShureBtDevice, percentage: Int) {
        fsm.onRightBatteryLevelChange(device, percentage)
    }

    override fun onConfigurableSoundSettingChange(
        soundSetting: ConfigurableSoundSetting,
        configSoundSwitchStateMap: Map<ConfigurableSound, Boolean>
    ) {
        // Passed unchanged to the state machine along with the current switch states.
        fsm.onConfigurableSoundSettingChange(soundSetting, configSoundSwitchStateMap)
    }

    /**
     * Picks a transition from the previous and new settings. Any change to OFF runs the OFF
     * handler, OFF to TONE or VOICE applies defaults, and TONE to VOICE or back reapplies the
     * switches. Other pairs change nothing: with INVALID recorded, a new TONE only updates the
     * record.
     */
    fun handleConfigurableSoundSettingChange(
        soundSetting: ConfigurableSoundSetting,
        configSoundSwitchStateMap: Map<ConfigurableSound, Boolean>
    ) {
        when {
            soundSetting == ConfigurableSoundSetting.OFF -> onConfigSoundSettingOff()
            prevConfigSoundSetting == ConfigurableSoundSetting.OFF &&
                            isToneOrVoice(soundSetting) -> onSoundSettingFromOffToToneOrVoice(audioPromptModule, soundSetting)
            isToneOrVoice(prevConfigSoundSetting) && isToneOrVoice(soundSetting) -> onSoundSettingToVoiceOrTone(configSoundSwitchStateMap, audioPromptModule, soundSetting)
        }
        // Recorded in every case, so the next call is compared with this setting.
        prevConfigSoundSetting = soundSetting
    }

    private fun isToneOrVoice(soundSetting: ConfigurableSoundSetting) = soundSetting == ConfigurableSoundSetting.VOICE ||
            soundSetting == ConfigurableSoundSetting.TONE

    /**
     * Hides the same three groups as the OFF page, then writes LOW_BATTERY and PAIRING as TONE and
     * every other known sound as OFF. This matches the low-battery TONE check that
     * updateEarbudAudioPrompts makes for OFF.
     */
    private fun onConfigSoundSettingOff() {

        uiPrompts.setPowerConfigSoundVisibility(false)
        uiPrompts.setEnvModeConfigVisibility(false)
        uiPrompts.setBtDisconnectConfigVisibility(false)
        for (configSound in configurableSounds) {
            if(configSound == ConfigurableSound.LOW_BATTERY || configSound == ConfigurableSound.PAIRING){
                audioPromptModule.setConfigurableSoundSetting(configSound,ConfigurableSoundSetting.TONE)
            }else {
                audioPromptModule.setConfigurableSoundSetting(configSound, ConfigurableSoundSetting.OFF)
            }
        }

    }

    /**
     * Reached only with TONE or VOICE because of the caller's check. It shows every sound group,
     * writes that mode's defaults, then sets the prompt language to ENGLISH.
     */
    private fun onSoundSettingFromOffToToneOrVoice(
        audioPromptModule: TwsAudioPromptModule,
        soundSetting: ConfigurableSoundSetting
    ) {
        log.d("onSoundSettingFromOffToToneOrVoice:" + soundSetting)
        showAllConfigurableSounds()

        when (soundSetting) {
            ConfigurableSoundSetting.TONE -> onSoundSettingFromOffToTone()
            ConfigurableSoundSetting.VOICE -> onSoundSettingFromOffToVoice()
            else -> ConfigurableSoundSetting.INVALID
        }
        audioPromptModule.setPromptLanguage(PromptLanguage.ENGLISH)
    }

    /**
     * The ANC toggle is switched off and written OFF. Every other sound is switched on and written
     * TONE, with POWER_ON and POWER_OFF written together.
     */
    private fun onSoundSettingFromOffToTone() {
        for (configSound in configurableSounds) {
            if (configSound == ConfigurableSound.ANC_AMBIENCE_TOGGLE) {
                uiPrompts.setConfigSoundState(configSound, false)
                audioPromptModule.setConfigurableSoundSetting(configSound, ConfigurableSoundSetting.OFF)
            } else {
                uiPrompts.setConfigSoundState(configSound, true)
                setConfigSoundSetting(audioPromptModule,ConfigurableSoundSetting.TONE, configSound)
            }
        }
    }

    /**
     * The ANC toggle is turned off. ALARM and ACTION_COMPLETE are written TONE without touching
     * their switches. Every other sound, low battery included, is switched on and written VOICE.
     */
    private fun onSoundSettingFromOffToVoice() {
        for (configSound in configurableSounds) {
            if (configSound == ConfigurableSound.ANC_AMBIENCE_TOGGLE) {
                uiPrompts.setConfigSoundState(configSound, false)
                audioPromptModule.setConfigurableSoundSetting(configSound, ConfigurableSoundSetting.OFF)
            } else if ((configSound == ConfigurableSound.ALARM) || (configSound == ConfigurableSound.ACTION_COMPLETE)) {
                setConfigSoundSetting(audioPromptModule, ConfigurableSoundSetting.TONE, configSound)
            } else {
                uiPrompts.setConfigSoundState(configSound, true)
                setConfigSoundSetting(audioPromptModule, ConfigurableSoundSetting.VOICE, configSound)
            }
        }
    }

    /**
     * Shows four groups, while the OFF paths hide only three, so the low-battery group stays
     * visible in OFF.
     */
    private fun showAllConfigurableSounds() {
        uiPrompts.setPowerConfigSoundVisibility(true)
        uiPrompts.setEnvModeConfigVisibility(true)
        uiPrompts.setBtDisconnectConfigVisibility(true)
        uiPrompts.setLowBatteryConfigVisibility(true)
    }


    /**
     * For each known sound, a switch state from the view is applied through
     * handleConfigurableSoundChange; a sound missing from the map is written in the new setting
     * directly. For example, a map of {ALARM: false} under VOICE writes ALARM OFF, the power pair
     * VOICE and the ANC toggle TONE.
     */
    private fun onSoundSettingToVoiceOrTone(configSoundSwitchStateMap: Map<ConfigurableSound, Boolean>,
                       audioPromptModule: TwsAudioPromptModule,
                       currentSoundSetting: ConfigurableSoundSetting) {
        log.d("onSoundSettingToVoiceOrTone:" + currentSoundSetting)
        for (configSoundSetting in configurableSounds) {
            if (configSoundSwitchStateMap.containsKey(configSoundSetting)) {
                val configurableSound = configSoundSetting
                val state = configSoundSwitchStateMap[configurableSound]
                if (state != null) {
                    handleConfigurableSoundChange(currentSoundSetting, configurableSound, state)
                }
            } else {
                setConfigSoundSetting(audioPromptModule, currentSoundSetting, configSoundSetting)
            }
        }
    }

    /**
     * A switch turned on writes LOW_BATTERY as TONE and any other sound in the given mode, with
     * the pairing and ANC rules of setConfigSoundSetting. A switch turned off writes OFF, with
     * power on and off together.
     */
    fun handleConfigurableSoundChange(mode: ConfigurableSoundSetting, configurableSound: ConfigurableSound, state: Boolean) {
        log.d("handleConfigurableSoundChange:" + configurableSound + ", state:" + state + ", mode:" + mode)
        if(state){
            if(configurableSound == ConfigurableSound.LOW_BATTERY ){
                setConfigSoundSetting(audioPromptModule, ConfigurableSoundSetting.TONE, configurableSound)
            }else{
                setConfigSoundSetting(audioPromptModule, mode, configurableSound)
            }
        }else{
            setConfigSoundSettingOff(audioPromptModule,configurableSound)
        }
    }


    /**
     * The switch is applied in the mode the device reports now, converted to a sound setting.
     */
    override fun onConfigurableSoundChanged(configurableSound: ConfigurableSound, state: Boolean) {
        fsm.onConfigurableSoundChange(ConfigurableSoundSetting.
                    convertToConfigSoundSetting(activeBtDev.getPromptMode()), configurableSound, state)

    }

    override fun onConfigurableSoundSettingChange(
        configurableSound: ConfigurableSound,
        soundSetting: ConfigurableSoundSetting
    ) {
        //not handling
    }

    /**
     * POWER_ON and POWER_OFF share one switch on the prompts page, so either one writes both. The
     * ANC toggle is written as TONE whatever setting is requested, so asking for VOICE on it still
     * gives TONE.
     */
    private fun setConfigSoundSetting(
        audioPromptModule: TwsAudioPromptModule,
        toneOrVoice: ConfigurableSoundSetting,
        configurableSound: ConfigurableSound
    ) {
        if (configurableSound == ConfigurableSound.POWER_ON || configurableSound == ConfigurableSound.POWER_OFF) {
            audioPromptModule.setConfigurableSoundSetting(ConfigurableSound.POWER_ON, toneOrVoice)
            audioPromptModule.setConfigurableSoundSetting(ConfigurableSound.POWER_OFF, toneOrVoice)
        } else if(configurableSound == ConfigurableSound.ANC_AMBIENCE_TOGGLE){
            audioPromptModule.setConfigurableSoundSetting(configurableSound, ConfigurableSoundSetting.TONE)
        }
        else {
            audioPromptModule.setConfigurableSoundSetting(configurableSound, toneOrVoice)
        }
    }

    /**
     * Turning either power sound off turns both off, keeping the pair in step with its single
     * switch.
     */
    private fun setConfigSoundSettingOff(audioPromptModule: TwsAudioPromptModule,
        configurableSound: ConfigurableSound
    ) {
        if (configurableSound == ConfigurableSound.POWER_ON || configurableSound == ConfigurableSound.POWER_OFF) {
            audioPromptModule.setConfigurableSoundSetting(ConfigurableSound.POWER_ON, ConfigurableSoundSetting.OFF)
            audioPromptModule.setConfigurableSoundSetting(ConfigurableSound.POWER_OFF, ConfigurableSoundSetting.OFF)
        }else {
            audioPromptModule.setConfigurableSoundSetting(configurableSound, ConfigurableSoundSetting.OFF)
        }
    }

    /**
     * Bluetooth device scan results go to the state machine, which can match them with
     * isActiveAudioDevIn and connectActiveAudioDevIn.
     */
    override fun onScanComplete(devs: Set<ShureBtDevice>) {
        log.d("onScanComplete:" + devs)
        fsm.onScanComplete(devs)
    }

    override fun onDeviceAvailable(device: ShureBtDevice) {
        // not used
    }

    override fun onDeviceUnavailable(device: ShureBtDevice) {
        // not used
    }

    override fun onDeviceReady(device: ShureBtDevice) { fsm.onDeviceReady(device) }

    /**
     * The show methods also call this for unsupported device types, so that case reaches the state
     * machine as a disconnect.
     */
    override fun onDeviceDisconnected(device: ShureBtDevice) = fsm.onDeviceDisconnected(device)

    override fun onAncOn(device: ShureBtDevice) {fsm.onAncOn(device)}

    override fun onAncOff(device: ShureBtDevice) {fsm.onAncOff(device)}

    override fun onAncLevelChange(device: ShureBtDevice, value: AncLevel) {fsm.onAncLevelChange(device, value)}

    /**
     * A null status is ignored; otherwise the main page is updated directly, without the state
     * machine.
     */
    override fun onUsbChargingStatusChange(status: Boolean?) {
        status?.let { uiMain.setUsbCharging(it) }
    }

    override fun onAmbienceOn(device: ShureBtDevice) {fsm.onAmbienceOn(device)}

    override fun onAmbienceOff(device: ShureBtDevice) {fsm.onAmbienceOff(device)}

    override fun onAmbienceLevelChange(device: ShureBtDevice, value: Int) {fsm.onAmbienceLevelChange(device, value)}


    override fun onChargerStatusChange(device: ShureBtDevice, charging: Boolean) {fsm.onChargerStatusChange(device, charging)}

    override fun onBatteryLevelChange(device: ShureBtDevice, percentage: Int) {fsm.onBatteryLevelChange(device, percentage)}

    override fun onAudioCodecChanged(device: ShureBtDevice, codec: Codec) {fsm.onAudioCodecChanged(device, codec)}

    override fun onAutoPowerEnabled(device: ShureBtDevice, enabled: Boolean) {fsm.onAutoPowerEnabled(device, enabled)}

    override fun onPromptLowBattFreqChanged(device: ShureBtDevice, freq: PromptLowBattFreq) {fsm.onPromptLowBattFreqChanged(device, freq)}

    override fun onPromptModeChanged(device: ShureBtDevice, soundPromptMode: PromptMode) {fsm.onPromptModeChanged(device, soundPromptMode)}

    override fun onPromptVolumeChanged(device: ShureBtDevice, voicePromptVolumeLevel: PromptVolume) {fsm.onPromptVolumeChanged(device, voicePromptVolumeLevel)}

    override fun onPromptLanguageChanged(device: ShureBtDevice, language: PromptLanguage) {fsm.onPromptLanguageChanged(device, language)}

    /**
     * Media and call button changes update the same list entry, told apart by the ButtonPress
     * value.
     */
    override fun onA2DPBtnCfgChanged(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction) {
        uiMain.onButtonConfigItemChanged(buttonPress, buttonPressAction)
    }

    override fun onHFPBtnCfgChanged(buttonPress: ButtonPress, buttonPressAction: ButtonPressAction) {
        uiMain.onButtonConfigItemChanged(buttonPress, buttonPressAction)
    }

    override fun onCustomBtnConfigRestored() {
        fsm.onCustomBtnConfigRestored()
    }

    /**
     * The call mute and volume ramp updates skip the state machine, and a null status leaves the
     * page as it is.
     */
    override fun handleHFPMuteUnmuteStatusChanged(status: Boolean?) {
        status?.let{uiMain.setHFPMute(it)}
    }

    override fun handleVolumeRampStatusChanged(status: Boolean?) {
        status?.let{
            uiMain.setVolumeRamp(it)
        }
    }

    /**
     * A null or false status hides the banner; only true shows it.
     */
    override fun setShowBanner(status: Boolean?) {
        if(status != null && status) {
            uiMain.showBanner()
        }else{
            uiMain.hideBanner()
        }
    }

    /**
     * Left and right disconnects and peer reconnects go to the state machine.
     */
    override fun onLeftModuleDisconnected(device: ShureBtDevice) {
        fsm.onLeftModuleDisconnected(device)
    }

    override fun onRightModuleDisconnected(device: ShureBtDevice) {
        fsm.onRightModuleDisconnected(device)
    }

    override fun onPeerConnected(device: ShureBtDevice) {
        fsm.onPeerConnected(device)
    }

    override fun onEarphoneModelChange(model: EarphoneModel) = fsm.onEarphoneModelChange(model)

    override fun onAudioPromptModeChange(mode: PromptMode) {
        log.d("onAudioPromptModeChange:" + mode)
        fsm.onAudioPromptModeChange(mode)
    }

    override fun onAudioPromptLangChange(lang: PromptLanguage) {
        log.d("onAudioPromptLangChange:" + lang)
        fsm.onAudioPromptLangChange(lang)
    }

    override fun onAudioPromptVolumeChange(vol: PromptVolume) {
        log.d("onAudioPromptVolumeChange:" + vol)
        fsm.onAudioPromptVolumeChange(vol)
    }

    /**
     * The low-battery frequency cancel and back taps map to the generic cancel and back events,
     * the same ones used by onCancelTap and onBackTap.
     */
    override fun onAudioPromptBattFreqChange(freq: PromptLowBattFreq) = fsm.onAudioPromptBattFreqChange(freq)

    override fun onBatteryFreqCancelTap() = fsm.onCancelTap()

    override fun onBatteryFreqBackTap() = fsm.onBackTap()

    override fun onPausePlusMode(enabled: Boolean) = fsm.onPausePlusMode(enabled)

    // DFU callback handlers.
    override fun onDfuPhase(phase: PhaseData) = fsm.onDfuPhase(phase)

    /**
     * Reported progress goes through the state machine, which the simulated timer also feeds
     * between phase reports.
     */
    override fun onDfuProgress(percent: Double) = fsm.onDfuProgress(percent)

    override fun onDfuSuccess() = fsm.onDfuSuccess()

    override fun onDfuError(result: DfuResult) = fsm.onDfuError(result)

    // view event handlers.  These get called from the view.
    override fun onUpdateTap() = fsm.onUpdateTap()

    /**
     * Closing the update page counts as a cancel tap, and the release-note link counts as a link
     * tap.
     */
    override fun onCloseTap() = fsm.onCancelTap()

    override fun onReleaseNoteTap() = fsm.onLinkTap()

    override fun onOkTap() = fsm.onOkTap()

    /**
     * The done tap reaches the state machine as the end of the firmware update.
     */
    override fun onDoneTap() = fsm.onFwUpdateDone()

    override fun onCancelTap() = fsm.onCancelTap()

    override fun onBackTap() = fsm.onBackTap()

    override fun onNextTap() = fsm.onNextTap()

    override fun onPrevTap() = fsm.onPrevTap()

    override fun onBtSettingsTap() = fsm.onBtSettingTap()

    override fun onUserGuideTap(urlId: UrlId?) = fsm.onUserGuideTap(urlId)

    override fun onButtonPressListItemTap() = fsm.onButtonPressListItemTap()

    override fun onBtnCtrlsListBackTap() = fsm.onBtnCtrlsListBackTap()

    override fun onHowToVidTap() = fsm.onHowToVidTap()

    override fun onAddDeviceTap() = fsm.onAddDeviceTap()

    override fun onSelectDevice(position: Int, model: DeviceModel) = fsm.onSelectDevice(position, model)

    override fun onDetailTap() = fsm.onDetailTap()

    override fun onControlGuideTap() = fsm.onControlGuideTap()

    override fun onLinkTap() = fsm.onLinkTap()

    override fun onBattFreqTap() = fsm.onBattFreqTap()

    override fun onFwUpdateTap() = fsm.onFwUpdateTap()

    override fun onHeadsetTap() = fsm.onHeadsetTap()

    override fun onButtonControlTap() = fsm.onButtonControlTap()

    override fun onClearPdlTap() = fsm.onClearPdlTap()

    override fun onRfdTap() = fsm.onRfdTap()

    override fun onPromptsTap() = fsm.onPromptsTap()

    override fun onBannerWatchTap() = fsm.onBannerWatchTap()

    override fun onBannerLaterTap() = fsm.onBannerLaterTap()

    /**
     * The banner calls go straight to activeApolloDev, which is a NullApolloDevice unless an
     * ApolloDevice is active.
     */
    override fun hideDeviceBanner() {
        activeApolloDev.hideBanner()
    }

    override fun bannerStatus() {
        activeApolloDev.checkBannerStatus()
    }

    override fun onUsbChargingTap(switchState: Boolean) = fsm.onUsbChargingTap(switchState)

    /**
     * Enabling goes straight to the state machine, while a request to disable goes through
     * showDisableUsbWarn to fsm.disableUsbCharging.
     */
    override fun enableUsbCharging() = fsm.enableUsbCharging()

    override fun showDisableUsbWarn() = fsm.disableUsbCharging()

    override fun onUsbWarnCancelTap() = fsm.onUsbWarnCancelTap()

    override fun onUsbWarnContinueTap() = fsm.onUsbWarnContinueTap()

    override fun onUsersGuideTap() = fsm.onUsersGuideTap()

    override fun onPromptModeTap() = fsm.onPromptModeTap()

    override fun onPrompLangTap() = fsm.onPromptLangTap()

    override fun onPromptVolumeTap() = fsm.onPromptVolumeTap()

    override fun onMuteMicChange(muteMicValue: Boolean) = fsm.onMuteMicChange(muteMicValue)

    override fun onVolumeRampChange(volumeState: Boolean) = fsm.onVolumeRampChange(volumeState)

    /**
     * Resetting all custom button configurations, and setting one item below, go through the state
     * machine rather than to buttonCustomizationModule directly.
     */
    override fun resetAllCustomButtonConfig() = fsm.onResetAllCustomButtonConfig()

    override fun onAncTap() = fsm.onAncTap()

    override fun onAmbienceMode(enabled: Boolean) = fsm.onAmbienceMode(enabled)

    override fun onAmbienceLevel(level: Int) = fsm.onAmbienceLevel(level)

    override fun onAncLevel(level: AncLevel) = fsm.onAncLevel(level)

    override fun onAutoPowerChange(enabled: Boolean) = fsm.onAutoPowerChange(enabled)

    override fun setButtonConfigItem(buttonPressType: ButtonPress,buttonPressAction: ButtonPressAction) = fsm.setButtonConfigItem(buttonPressType,buttonPressAction)
}
