/*
 * Adapts a pair of true-wireless earbuds with an earphone model setting to the app's TelstarDevice
 * interface. Three modules share the work: the earphone driver module, the true-wireless module
 * for per-side battery, ambience and firmware, and the audio prompt module. Each has its listeners
 * field assigned the shared set on every register and remove. Peer connection state is read
 * straight from the device. Combined battery and firmware readings merge both sides only while the
 * peer is connected. Events reach the callback object only between setup and cleanup; they go to a
 * module, are converted and sent to listeners, or are ignored.
 */
package com.galrera.listening.devices2.model.implementation.devices

import com.galrera.interfaces.HwEqController
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.ShureTw1Device
import com.galrera.interfaces.Tw1DeviceListener
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.EarphoneDriverModuleImpl
import com.galrera.listening.devices2.model.implementation.common.ShureBtDeviceImpl
import com.galrera.listening.devices2.model.implementation.modules.TruewirelessModuleImpl
import com.galrera.listening.devices2.model.implementation.modules.TwsAudioPromptModuleImpl
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.types.VersionId
import kotlin.math.min

private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/true-wireless-release-notes"

/**
 * Constructing this with a device that is not of the Telstar device type throws ClassCastException
 * at the cast below.
 */
internal class TelstarDeviceImpl(listeningDevice: ShureListeningDevice) :
    ShureBtDeviceImpl(listeningDevice), TelstarDevice {
  private val device: ShureTelstarDevice = listeningDevice as ShureTelstarDevice
  private val log: Logger = LoggerFactory.createLogger(javaClass.name)
  private val listeners = ListenerHandler<ShureBtDevice.Listener>()

  /**
   * The modules get the uncast device. The true-wireless module casts it to the true-wireless
   * device type in its constructor.
   */
  private val earphoneDriverModuleImpl: EarphoneDriverModuleImpl =
      EarphoneDriverModuleImpl(this, listeningDevice)
  private val truewirelessModule: TruewirelessModuleImpl =
      TruewirelessModuleImpl(this, listeningDevice)
  private val audioPromptModule: TwsAudioPromptModuleImpl =
      TwsAudioPromptModuleImpl(this, listeningDevice)

  override fun getDeviceType(): DeviceModel {
    return DeviceModel.TELSTAR
  }

  override fun setup() {
    device.RegisterListener(telstarDeviceListener)
  }

  override fun cleanup() {
    device.RemoveListener(telstarDeviceListener)
  }

  /**
   * Assigns the set to each module's listeners property directly. For the true-wireless module
   * this is the same assignment its setListeners makes. After this call, every module shares one
   * collection with this class.
   */
  override fun registerListener(listener: TelstarDevice.Listener) {
    listeners.add(listener)
    earphoneDriverModuleImpl.listeners = listeners
    truewirelessModule.listeners = listeners
    audioPromptModule.listeners = listeners
  }

  override fun removeListener(listener: TelstarDevice.Listener) {
    listeners.remove(listener)
    earphoneDriverModuleImpl.listeners = listeners
    truewirelessModule.listeners = listeners
    audioPromptModule.listeners = listeners
  }

  /**
   * Reads the device's ambience flag directly, with false as the default handed to tryGetter.
   */
  override fun isAmbienceEnabled(): Boolean = tryGetter(false) { device.IsAmbienceEnabled() }

  override fun getAmbienceLevel(): Int = tryGetter(0) { device.GetAmbienceLevel() }

  override fun setAmbienceLevel(level: Int) = trySetter { device.SetAmbienceLevel(level) }

  override fun getPromptMode(): PromptMode = audioPromptModule.getPromptMode()

  override fun setPromptMode(soundPromptMode: PromptMode) {
    audioPromptModule.setPromptMode(soundPromptMode)
  }

  override fun getPromptLanguage(): PromptLanguage = audioPromptModule.getPromptLanguage()

  override fun setPromptLanguage(language: PromptLanguage) {
    audioPromptModule.setPromptLanguage(language)
  }

  override fun getPromptVolume(): PromptVolume = audioPromptModule.getPromptVolume()

  override fun setPromptVolume(voicePromptVolumeLevel: PromptVolume) {
    audioPromptModule.setPromptVolume(voicePromptVolumeLevel)
  }

  override fun getPromptLowBattFreq(): PromptLowBattFreq = audioPromptModule.getPromptLowBattFreq()

  override fun setPromptLowBattFreq(promptLowBattFreq: PromptLowBattFreq) {
    audioPromptModule.setPromptLowBattFreq(promptLowBattFreq)
  }

  override fun getEarphoneDriverModule(): EarphoneDriverModule = earphoneDriverModuleImpl

  override fun getEarphoneModel(): EarphoneModel = earphoneDriverModuleImpl.getEarphoneModel()

  override fun setEarphoneModel(model: EarphoneModel) {
    earphoneDriverModuleImpl.setEarphoneModel(model)
  }

  override fun getLeftBatteryPercent(): Int = truewirelessModule.getLeftBatteryPercent()

  override fun getRightBatteryPercent(): Int = truewirelessModule.getRightBatteryPercent()

  override fun turnOnAmbience() {
    truewirelessModule.turnOnAmbience()
  }

  override fun turnOffAmbience() {
    truewirelessModule.turnOffAmbience()
  }

  override fun getPrimFwVersion(): VersionId = truewirelessModule.getPrimFwVersion()

  override fun getPeerFwVersion(): VersionId = truewirelessModule.getPeerFwVersion()

  // With both earbuds connected, the lower of the two battery levels is reported.
  override fun getBatteryPercent(): Int {
    // If the peer is not reported connected, the right-side level is returned whichever side is
    // gone. Because isPeerDisconnected defaults to true when its read fails, that case also lands
    // here. When both are connected, for example left 40 and right 90, the result is 40, and a -1
    // from either failed read wins the min.
    if (isPeerDisconnected()) return getRightBatteryPercent()
    return min(getLeftBatteryPercent(), getRightBatteryPercent())
  }

  override fun getAudioCodec(): Codec = tryGetter(Codec.UNKNOWN) {
    val codec = device.GetAudioCodec()

    toCodec(codec)
  }

  /**
   * ActiveMic.RIGHT is the default handed to tryGetter.
   */
  override fun getActivePhoneCallMic(): ActiveMic = tryGetter(ActiveMic.RIGHT) {
    toActiveMic(device.GetActiveMicModule())
  }

  override fun clearPdl() = trySetter { device.clearPDL() }

  override fun restoreDefaultSettings() = trySetter { device.resetToFactoryDefaults() }

  /**
   * The lambda takes the listener as it, so this is the wrapper. Only listeners are told.
   */
  override fun notifyDisconnected() {
    listeners.notify { it.onDeviceDisconnected(this) }
  }

  // With both earbuds connected, the older of the two firmware versions is reported.
  override fun getFwVersion(): VersionId {
    // A failed version read gives the all-zero VersionId, which then becomes the minimum.
    if (isPeerDisconnected()) return getPrimFwVersion()
    return minOf(getPrimFwVersion(), getPeerFwVersion())
  }

  /**
   * Read directly from the device. Any state other than eCONNECTED counts as disconnected, and so
   * does a failed read, whose default is true. The peer module used by other wrappers defaults to
   * false instead.
   */
  override fun isPeerDisconnected(): Boolean = tryGetter(true) {
    device.peerConnectionStatus != ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED
  }

  override fun getReleaseNoteLink(): String = "https://www.audio-vendor.example/true-wireless-release-notes"

  /**
   * Initialized during construction after the modules because it appears later. It is registered
   * only by setup.
   */
  private val telstarDeviceListener: Tw1DeviceListener = object : Tw1DeviceListener {
    // The possibly null driver model is passed to the module unconverted.
    override fun onEarphoneDriverModelChange(
      earphoneDriverModel: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?) {
      log.d("onEarphoneDriverModelChange:$earphoneDriverModel")
      earphoneDriverModuleImpl.handleEarphoneDriverModelChange(earphoneDriverModel)
    }

    // Gain changes are only logged.
    override fun onGainSensitivityChange(gain: Float) {
      log.d("onGainSensitivityChange:$gain")
    }

    override fun onVoicePromptVolumelevelChange(volLevel: ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL?) {
      log.i("onVoicePromptVolumelevelChange:$volLevel")
      audioPromptModule.handleVoicePromptVolumelevelChange(toPromptVolume(volLevel))
    }

    override fun onLeftFuelGaugeChange(percentage: Int) {
      log.d("onLeftFuelGaugeChange %= $percentage")
      truewirelessModule.handleLeftFuelGaugeChange(percentage)
    }

    override fun onRightFuelGaugeChange(percentage: Int) {
      log.d("onRightFuelGaugeChange %= $percentage")
      truewirelessModule.handleRightFuelGaugeChange(percentage)
    }

    // A null mode falls into the else branch with the other unhandled modes and produces no event.
    // No ANC events exist for this device.
    override fun onPlaybackModeChange(playbackMode: ShureTruewirelessDevice.PLAYBACK_MODES?) {
      when (playbackMode) {
        ShureTruewirelessDevice.PLAYBACK_MODES.eALL_OFF -> {
          listeners.notify { it.onAmbienceOff(this@TelstarDeviceImpl) }
        }
        ShureTruewirelessDevice.PLAYBACK_MODES.eAMBIENCE -> {
          listeners.notify { it.onAmbienceOn(this@TelstarDeviceImpl) }
        }
        else -> {
        }
      }
    }

    // The parameter is also named device and shadows the field, which is why setReady is
    // qualified. A null device returns before the ready flag is set.
    override fun onDeviceReady(device: ShureTw1Device?) {
      if (device == null) return

      this@TelstarDeviceImpl.setReady(true)
      listeners.notify { it.onDeviceReady(this@TelstarDeviceImpl) }
    }

    override fun onLowBatteryPromptChange(lowBatteryPrompt: ShureTruewirelessDevice.LOW_BATTERY_PROMPT?) {
      log.i("onLowBatteryPromptChange:$lowBatteryPrompt")
      val promptLowBattFreq = toPromptLowBattFreq(lowBatteryPrompt)
      audioPromptModule.handleLowBatteryPromptChange(promptLowBattFreq)
    }

    override fun onTonePromptEnabled() {
      audioPromptModule.handleTonePromptEnabled()
    }

    override fun onVoicePromptEnabled() {
      audioPromptModule.handleVoicePromptEnabled()
    }

    // Takes a non-null flag and notifies listeners directly, without any module.
    override fun onAutoPowerStatus(isAutoPowerEnabled: Boolean) {
      log.d("onAutoPowerStatus:$isAutoPowerEnabled")
      listeners.notify { it.onAutoPowerEnabled(this@TelstarDeviceImpl, isAutoPowerEnabled) }
    }

    override fun onLanguageChange(language: ShureListeningDevice.AUDIO_PROMPT_LANGUAGE?) {
      log.i("onLanguageChange:$language")
      audioPromptModule.handleVoicePromptLanguageChange(language)
    }

    override fun onAudioCodecChanged(audioCodec: ShureListeningDevice.AudioCodec) {
      log.i("onAudioCodecChanged:$audioCodec")
      listeners.notify { it.onAudioCodecChanged(this@TelstarDeviceImpl, toCodec(audioCodec)) }
    }

    override fun onAmbienceLevelChange(value: Int) {
      log.d("onAmbienceLevelChange:$value")
      listeners.notify { it.onAmbienceLevelChange(this@TelstarDeviceImpl, value) }
    }

    // HW EQ not supported in TW
    fun onEqBankNoChange(eqBankNo: HwEqController.EQ_BANK_NO?) {}
    override fun onHardwareEqDisabled() {
      TODO("Not yet implemented")
    }
    override fun onHardwareEqEnabled() {
      TODO("Not yet implemented")
    }
    override fun onDeviceNotReadyForHardwareEq() {
      TODO("Not yet implemented")
    }

    // Functionality that is not supported yet.
    override fun onClassicDeviceStateChanged(state: ShureListeningDevice.CLASSIC_DEVICE_STATE?) {}
    override fun onA2DPBtnConfigChange(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
      buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {}
    override fun onHFPBtnConfigChange(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE?,
      buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {}
    // Only logged; no listener is told.
    override fun onCustomBtnConfigRestored() {
      log.e("onCustomBtnConfigRestored not implemented")
    }
    override fun onAutoPowerOffEnabled() {}
    override fun onAutoPowerOffDisabled() {}
    override fun onHFPMuteUnMuteStatusChanged(status: Boolean?) {}
    override fun onRSSILevelChange(level: Int) {}
    override fun onConfigurableSoundSettingChange(sound: ShureListeningDevice.CONFIGURABLE_SOUNDS?,
      setting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?) {}
    override fun onConfigurableSoundRestored() {}
    override fun onDeviceDiscoveryCommandFailure(commandId: Int, featureId: Int, responseCode: Int) {
      log.i("Failed to discover device")
    }

    override fun onCommandFailure(errorType: ShureListeningDevice.ERROR_TYPE) {
    }
    override fun onDeviceConnectFailure() {}
    override fun onVolumeRampStatusChanged(status: Boolean?) {}
    override fun onSecondaryBtControlStatus(enabled: Boolean?) {}
    override fun onPeerStateChanged(state: ShureTruewirelessDevice.PEER_CONNECTION_STATE?) {}
    // Pause-plus events are ignored; this class holds no pause-plus module.
    override fun onPausePlusModeChanged(enabled: Boolean?) {}
  }
}
