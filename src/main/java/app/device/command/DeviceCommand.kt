package app.device.command

import android.os.Handler
import android.os.Looper
import app.ui.devicescreen.DeviceMainUpdateRunnable
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.Device
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDevice
import com.galrera.listening.devices.main.model.shureheadset.chibi.ChibiDevice
import com.galrera.listening.devices.main.model.shureheadset.vanhalen.VanHalenDevice
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDev
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDevice
import com.galrera.listening.devices.main.model.truewireless.syveren.SyverenDevice
import com.galrera.listening.devices.main.model.truewireless.telstar.TelstarDevice
import com.galrera.listening.devices.main.model.truewireless.tw1.Tw1Device
import com.galrera.listening.devices.main.model.truewireless.tw2.ApolloDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl
import com.galrera.listening.devices.main.ui.fragmentCoordinator
import com.galrera.listening.equalizer2.model.HwEqMessageThrottle
import com.galrera.listening.equalizer2.presenter.EqBasePresenterImpl
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import java.util.Arrays
import kotlin.jvm.internal.Ref

/**
 * Runs one device or equalizer action chosen by opcode. target and argument1 are cast to the types
 * each branch expects, so a wrong pairing throws ClassCastException. Query branches return their
 * result; every other branch returns Unit.
 */
class DeviceCommand(val opcode: Int, val target: Any?, val argument1: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                val argument1 = argument1 as Array<Preset.Band>
                val eqBasePresenterImpl = target as EqBasePresenterImpl

                eqBasePresenterImpl.lastActivePresetName = ""
                // Arrays.copyOf gives the preset its own array, so later writes to the caller's
                // band array do not change the saved preset. The copy is shallow, so the Band
                // objects are shared.
                var manualPreset = Preset(0, "Manual", 1, *Arrays.copyOf(argument1, argument1.size))
                eqBasePresenterImpl.eqModel.saveHeadlessPreset(manualPreset)

                // The selection is marked before the preset lists are pushed to the UI, so the
                // refreshed lists carry it.
                eqBasePresenterImpl.markSelectedPreset(0)

                eqBasePresenterImpl.uiListener?.updateDefaultPresetList(eqBasePresenterImpl.preDefinedPresets)
                eqBasePresenterImpl.uiListener?.updateUserPresetList(eqBasePresenterImpl.userDefinedPresets)
                eqBasePresenterImpl.uiListener?.enableSaveButton()

                // Notify any parent about new eq bands.
                eqBasePresenterImpl.detailedPlayerListener?.onEqConfigChanged(argument1)
            }
            1 -> {
                val preset = argument1 as Preset
                val eqBasePresenterImpl2 = target as EqBasePresenterImpl
                val type1: Int = preset.type
                // Types other than 0 and 1 show no menu.
                if (type1 == 0) {
                    eqBasePresenterImpl2.uiListener?.showDefaultPresetMenu(preset)
                } else if (type1 == 1) {
                    eqBasePresenterImpl2.uiListener?.showUserPresetMenu(preset)
                }
            }
            2 -> {
                val messageWatchdog = argument1 as HwEqMessageThrottle
                val cameraRotationModel = target as Ref.FloatRef
                // target is a mutable box the caller also holds, so anything the query writes into
                // it is visible after invoke returns.
                return HwEqMessageThrottle.queryMasterGain(cameraRotationModel, messageWatchdog)
            }
            3 -> {
                val listeningDevice = argument1 as ShureListeningDevice
                val cameraRotationModel2 = target as Ref.BooleanRef
                // target is a shared mutable boolean box, and the check may report through it as
                // well as through the return value.
                return HwEqMessageThrottle.checkDenali(cameraRotationModel2, listeningDevice)
            }
            4 -> {
                val deviceLanguage = argument1 as DeviceManager.DeviceLanguage
                val defaultDeviceModel = target as Device
                // The language is converted once, and that value goes to both the device and
                // analytics.
                val audioPromptLanguage = defaultDeviceModel.convertToLanguageExternalEnum(deviceLanguage)
                val device = defaultDeviceModel.device
                device.SetAudioPromptLanguage(audioPromptLanguage)
                val analytics = Analytics.getInstance()
                analytics.onPromptsTonesLanguageChanged(audioPromptLanguage)
            }
            5 -> {
                val dismissPasscodeAlertDialog = argument1 as DeviceManager.DeviceLowBatteryPrompt
                val showFirmwareUpdateRequiredScreen = target as ShureHeadsetDevice
                val model = showFirmwareUpdateRequiredScreen.headsetDevice
                // An exhaustive when over the enum, so a new DeviceLowBatteryPrompt value fails to
                // compile here until it is mapped.
                val batteryPrompt = when(dismissPasscodeAlertDialog) {
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS -> com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE -> com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
                    DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT -> com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
                }
                model.SetLowBatteryPromptMode(batteryPrompt)
                // The mode is set on every headset, but analytics only records the change for
                // Denali.
                if (model.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE) {
                    val analytics2 = Analytics.getInstance()
                    analytics2.onLowBatteryNotificationChanged(batteryPrompt)
                }
            }
            6 -> {
                // Unlike most branches, the mode arrives in target and the device in argument1.
                // Callers must build this opcode with the arguments swapped.
                val mode1 = target as DeviceManager.DeviceSoundPromptMode
                val defaultDeviceModel2 = argument1 as ShureHeadsetDevice
                // The OFF path only sets the volume level to eOFF. It never calls SetAudioPrompt,
                // so the device keeps its previous prompt kind, and analytics records VOICE.
                var audioPromptLevel = com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF
                if (mode1 === DeviceManager.DeviceSoundPromptMode.OFF) {
                    val device2 = defaultDeviceModel2.headsetDevice
                    device2.SetAudioPromptVolumeLevel(audioPromptLevel)
                    val analytics3: Analytics = Analytics.getInstance()
                    analytics3.onPromptsTonesSoundChanged(com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE, audioPromptLevel)
                } else {
                    // Any mode other than OFF forces medium volume, replacing whatever level
                    // opcode 7 last set.
                    audioPromptLevel = com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    val device22 = defaultDeviceModel2.headsetDevice
                    device22.SetAudioPromptVolumeLevel(audioPromptLevel)
                    // Modes other than VOICE and TONE fall back to a voice prompt.
                    val audioPrompt = when(mode1) {
                        DeviceManager.DeviceSoundPromptMode.VOICE -> com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
                        DeviceManager.DeviceSoundPromptMode.TONE -> com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE
                        else -> com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
                    }
                    defaultDeviceModel2.headsetDevice.SetAudioPrompt(audioPrompt)
                    val analytics4: Analytics = Analytics.getInstance()
                    analytics4.onPromptsTonesSoundChanged(audioPrompt, audioPromptLevel)
                }
            }
            7 -> {
                val deviceVolumeLevel = argument1 as DeviceManager.DeviceVolumeLevel
                val showHideVolume = target as ShureHeadsetDevice
                val audioPromptLevel2 = when(deviceVolumeLevel) {
                    DeviceManager.DeviceVolumeLevel.LOW -> com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
                    DeviceManager.DeviceVolumeLevel.MEDIUM -> com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    DeviceManager.DeviceVolumeLevel.HIGH -> com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
                }
                showHideVolume.headsetDevice.SetAudioPromptVolumeLevel(audioPromptLevel2)
                val analytics5 = Analytics.getInstance()
                analytics5.onPromptsTonesVolChanged(audioPromptLevel2)
            }
            8 -> {
                val dVar = argument1 as AncLevel
                val deviceMainUi = target as ShureHeadsetDevice
                val model3 = deviceMainUi.headsetDevice
                // 0 is the value sent when no case below matches. On Chibi only NORMAL and MAX
                // change it, so LIGHT sends 0. On Van Halen the four levels map to 0 through 3. On
                // other devices LIGHT sends 1 and MAX sends 2, so NORMAL sends 0.
                var ancLevel = 0
                if (model3.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE) {
                    when(dVar) {
                        AncLevel.ANC_NORMAL -> ancLevel = 1
                        AncLevel.ANC_MAX -> ancLevel = 2
                        else -> {}
                    }
                } else if (model3.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE) {
                    when(dVar) {
                        AncLevel.ANC_LIGHT -> ancLevel = 0
                        AncLevel.ANC_NORMAL -> ancLevel = 1
                        AncLevel.ANC_MAX -> ancLevel = 2
                        AncLevel.ANC_MAX_ENV -> ancLevel = 3
                    }
                } else {
                    when(dVar) {
                        AncLevel.ANC_LIGHT -> ancLevel = 1
                        AncLevel.ANC_MAX -> ancLevel = 2
                        else -> {}
                    }
                }
                // The same integer goes to the device and to analytics, so both see the
                // device-specific numbering.
                deviceMainUi.headsetDevice.SetANCLevel(ancLevel)
                val analytics6 = Analytics.getInstance()
                analytics6.onAncLevelChanged(ancLevel)
            }
            9 -> {
                val aUTOPOWEROFFTIME = argument1 as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val chibiDeviceMainUI = target as ChibiDevice
                // Analytics receives the same enum value that was sent to the device.
                chibiDeviceMainUI.chibiDevice.SetAutoPowerOffTime(aUTOPOWEROFFTIME)
                val analytics7 = Analytics.getInstance()
                analytics7.onPowerOffWaitTimeChanged(aUTOPOWEROFFTIME)
            }
            10 -> {
                val configurableSound = argument1 as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val chibiDeviceMainUI2 = target as ChibiDevice
                val configurableSoundSetting = chibiDeviceMainUI2.chibiDevice.GetConfigurableSoundSetting(configurableSound)
                // This is a query branch; it returns the device setting instead of Unit.
                return configurableSoundSetting
            }
            11 -> {
                val multipointProfile = argument1 as DeviceManager.MULTI_POINT_PROFILE
                val vanHalenDeviceMainUI = target as VanHalenDevice
                val multipointProfile2 = when(multipointProfile)  {
                    DeviceManager.MULTI_POINT_PROFILE.eStatic -> ShureVanHalenDevice.MULTIPOINT_PROFILE.eStatic
                    DeviceManager.MULTI_POINT_PROFILE.eDynamic -> ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic
                }
                vanHalenDeviceMainUI.vanHalenDevice.SetMultipoint(multipointProfile2)
                val analytics8 = Analytics.getInstance()
                analytics8.onMultiPointChanged(multipointProfile2)
            }
            12 -> {
                val SoundEnum = argument1 as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val vanHalenDeviceMainUI2 = target as VanHalenDevice
                val configurableSoundSetting2 = vanHalenDeviceMainUI2.vanHalenDevice.GetConfigurableSoundSetting(SoundEnum)
                // This is a query branch; it returns the Van Halen setting for the given sound.
                return configurableSoundSetting2
            }
            13 -> {
                val spatializedAudioMode = argument1 as DeviceManager.SpatializedAudioMode
                val vanHalenDeviceMainUI3 = target as VanHalenDevice
                val spatializedAudioMode2 = when(spatializedAudioMode) {
                    DeviceManager.SpatializedAudioMode.eALL_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eALL_OFF
                    DeviceManager.SpatializedAudioMode.eCINEMA_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_ON
                    DeviceManager.SpatializedAudioMode.eCINEMA_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_OFF
                    DeviceManager.SpatializedAudioMode.eMUSIC_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_ON
                    DeviceManager.SpatializedAudioMode.eMUSIC_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_OFF
                    DeviceManager.SpatializedAudioMode.ePODCAST_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_ON
                    DeviceManager.SpatializedAudioMode.ePODCAST_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_OFF
                }
                vanHalenDeviceMainUI3.vanHalenDevice.SetSpatializedAudioMode(spatializedAudioMode2)
                val analytics9 = Analytics.getInstance()
                analytics9.onSpatializerChanged(spatializedAudioMode2)
            }
            14 -> {
                val aUTOPOWEROFFTIME2 = argument1 as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val vanHalenDeviceMainUI4 = target as VanHalenDevice
                vanHalenDeviceMainUI4.vanHalenDevice.SetAutoPowerOffTime(aUTOPOWEROFFTIME2)
                val analytics10 = Analytics.getInstance()
                analytics10.onPowerOffWaitTimeChanged(aUTOPOWEROFFTIME2)
            }
            15 -> {
                val eQBANKNO = argument1 as DeviceManager.EQ_BANK_NO
                val vanHalenDeviceMainUI5 = target as VanHalenDevice
                // The app-side bank enum must be converted before the V2 controller lookup.
                val eqBankNo = VanHalenDevice.convertEqBankNo(eQBANKNO)
                val presetName = vanHalenDeviceMainUI5.vanHalenDevice.GetHwEqControllerV2().GetPresetName(eqBankNo)
                return presetName
            }
            16 -> {
                val deviceVolumeLevel2 = argument1 as DeviceManager.DeviceVolumeLevel
                val tWDeviceMainUI = target as TrueWirelessDev
                val audioPromptLevel3 = when(deviceVolumeLevel2) {
                    DeviceManager.DeviceVolumeLevel.LOW -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
                    DeviceManager.DeviceVolumeLevel.MEDIUM -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    DeviceManager.DeviceVolumeLevel.HIGH -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
                }
                // The level enum here is the true wireless one, not the headset one used by opcode
                // 7.
                tWDeviceMainUI.wirelessDevice.SetAudioPromptVolumeLevel(audioPromptLevel3)
                val analytics11 = Analytics.getInstance()
                analytics11.onPromptsTonesVolChanged(audioPromptLevel3)
            }
            17 -> {
                val dVar2 = argument1 as DeviceManager.DeviceLowBatteryPrompt
                val twDeviceMainUI = target as TrueWirelessDev
                val batteryPrompt2 = when(dVar2) {
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
                    DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
                }
                twDeviceMainUI.wirelessDevice.SetLowBatteryPromptMode(batteryPrompt2)
                // The mode is set on every true wireless device, but analytics only records the
                // change for Telstar.
                if (twDeviceMainUI.wirelessDevice.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE) {
                    val analytics12 = Analytics.getInstance()
                    analytics12.onLowBatteryNotificationChanged(batteryPrompt2)
                }
            }
            18 -> {
                // As in opcode 6, the mode is in target and the device is in argument1.
                val mode2 = target as DeviceManager.DeviceSoundPromptMode
                val twDeviceMainUI2 = argument1 as TrueWirelessDev
                if (mode2 === DeviceManager.DeviceSoundPromptMode.OFF) {
                    val wirelessDevice = twDeviceMainUI2.wirelessDevice
                    wirelessDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF)
                } else {
                    // Any mode other than OFF also resets the prompt language to English and the
                    // volume to medium. This opcode sends no analytics event.
                    twDeviceMainUI2.wirelessDevice.SetAudioPromptLanguage(ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH)
                    twDeviceMainUI2.wirelessDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
                    twDeviceMainUI2.wirelessDevice.SetAudioPrompt(twDeviceMainUI2.convertToAudioPromptExternalEnum(mode2))
                }
            }
            19 -> {
                val configurableSound2 = argument1 as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val tw2DeviceMainUI = target as TrueWirelessDevice
                val wirelessDevice2 = tw2DeviceMainUI.wirelessDevice
                val configurableSoundSetting3 = wirelessDevice2.GetConfigurableSoundSetting(configurableSound2)
                // This is a query branch; it reads through the true wireless handle.
                return configurableSoundSetting3
            }
            20 -> {
                val ePOWEROFFTIME = argument1 as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val syverenDeviceMainUI = target as SyverenDevice
                syverenDeviceMainUI.syverenDevice.SetAutoPowerOffTime(ePOWEROFFTIME)
                val analytics13 = Analytics.getInstance()
                analytics13.onPowerOffWaitTimeChanged(ePOWEROFFTIME)
            }
            21 -> {
                val eAR_PHONE_DRIVER_MODEL = argument1 as ShureTelstarDevice.EARPHONE_DRIVER_MODEL
                val earphoneDriverModel = target as TelstarDevice
                earphoneDriverModel.telstarDevice.SetEarphoneDriverModel(eAR_PHONE_DRIVER_MODEL)
                val analytics14 = Analytics.getInstance()
                analytics14.onEarphonesConnectedChanged(eAR_PHONE_DRIVER_MODEL)
            }
            22 -> {
                // The mode is in target and the Tw1Device is in argument1.
                val mode3 = target as DeviceManager.DeviceSoundPromptMode
                val tw1DeviceMainUI = argument1 as Tw1Device
                if (mode3 === DeviceManager.DeviceSoundPromptMode.OFF) {
                    val wirelessDevice3 = tw1DeviceMainUI.wirelessDevice
                    val audioPromptLevel4 = ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF
                    wirelessDevice3.SetAudioPromptVolumeLevel(audioPromptLevel4)
                    val analytics15 = Analytics.getInstance()
                    analytics15.onPromptsTonesSoundChanged(ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE, audioPromptLevel4)
                } else {
                    val wirelessDevice4 = tw1DeviceMainUI.wirelessDevice
                    val audioPromptLevel5 = ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    wirelessDevice4.SetAudioPromptVolumeLevel(audioPromptLevel5)
                    // The converted prompt kind is sent to the device and also reported to
                    // analytics.
                    val mode4 = tw1DeviceMainUI.convertToAudioPromptExternalEnum(mode3)
                    tw1DeviceMainUI.wirelessDevice.SetAudioPrompt(mode4)
                    val analytics16 = Analytics.getInstance()
                    analytics16.onPromptsTonesSoundChanged(mode4, audioPromptLevel5)
                }
            }
            23 -> {
                val aUTOPOWEROFFTIME3 = argument1 as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val apolloDeviceMainUI = target as ApolloDevice
                // Sets the power-off time only; nothing is reported to analytics.
                apolloDeviceMainUI.apolloDevice.SetAutoPowerOffTime(aUTOPOWEROFFTIME3)
            }
            else -> {
                // Every opcode not matched above lands here, including negative values and
                // anything above 23. So a mistyped opcode ends up in this branch and fails the
                // cast instead of doing nothing.
                val chosenShureDevice = argument1 as ShureListeningDevice
                val deviceManager = target as DeviceMainUiImpl
                val deviceMainFragment = fragmentCoordinator.fragment
                // When the fragment is not attached, the device UI is not built and the dialog
                // stays open.
                if (deviceMainFragment.isAdded) {
                    // The device UI is created before the dialog is dismissed, and the follow-up
                    // update is queued after both.
                    deviceManager.createDeviceUi(chosenShureDevice)
                    deviceManager.dismissDialog()
                    // Continue the UI update on the main thread
                    Handler(Looper.getMainLooper()).post(DeviceMainUpdateRunnable(deviceManager, 23))
                }
            }
        }
        // Setter branches fall through to here; only the query branches return early.
        return Unit
    }
}
