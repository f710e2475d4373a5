/*
 * Wraps one device or equalizer setting change as a no-argument function so it can be handed
 * around and run later; invoke picks a branch by opcode and casts target and argument to the types
 * that branch needs. Most branches turn an app-level DeviceManager enum into the matching enum of
 * the device interface, pass it to the device handle held by the model (headsetDevice,
 * wirelessDevice, vanHalenDevice and so on), and then report the value to the Analytics singleton.
 * Query branches return what the device or throttle gives back, and the equalizer branches drive
 * an EqBasePresenterImpl and its listeners. Any opcode without its own branch rebuilds the device
 * screen and posts a follow-up update to the main looper. The only state is the three constructor
 * values, so each call to invoke repeats the same action.
 */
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
 * Runs one device or equalizer action chosen by opcode. target and argument are cast to the types
 * each branch expects, so a wrong pairing throws ClassCastException. Query branches return their
 * result; every other branch returns Unit.
 */
class DeviceCommand(val opcode: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    /**
     * Runs synchronously on the caller's thread. A branch that returns a value leaves the method
     * at once, and every other branch falls through to the final return. Only the last branch
     * defers any work, by posting to the main looper.
     */
    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                // The unchecked cast only fails when an element is read; a non-array argument
                // fails right here.
                val bands = argument as Array<Preset.Band>
                val eqBasePresenterImpl = target as EqBasePresenterImpl

                // The active preset name is cleared first, so the bands about to be saved are no
                // longer tied to a named preset.
                eqBasePresenterImpl.lastActivePresetName = ""
                // The bands are copied into the new preset, so later writes to the caller's array
                // do not change the saved preset. The listener below still receives the caller's
                // original array.
                var manualPreset = Preset(0, "Manual", 1, *Arrays.copyOf(bands, bands.size))
                eqBasePresenterImpl.eqModel.saveHeadlessPreset(manualPreset)

                // The presets are marked before both lists are pushed to the UI, so the refreshed
                // lists already carry the new selection.
                eqBasePresenterImpl.markSelectedPreset(0)

                eqBasePresenterImpl.uiListener?.updateDefaultPresetList(eqBasePresenterImpl.preDefinedPresets)
                eqBasePresenterImpl.uiListener?.updateUserPresetList(eqBasePresenterImpl.userDefinedPresets)
                eqBasePresenterImpl.uiListener?.enableSaveButton()

                // Notify any parent about new eq bands.
                eqBasePresenterImpl.detailedPlayerListener?.onEqConfigChanged(bands)
            }
            1 -> {
                val preset = argument as Preset
                val eqBasePresenterImpl = target as EqBasePresenterImpl
                val presetType: Int = preset.type
                // Only types 0 and 1 open a menu. A preset of any other type is ignored without
                // error.
                if (presetType == 0) {
                    eqBasePresenterImpl.uiListener?.showDefaultPresetMenu(preset)
                } else if (presetType == 1) {
                    eqBasePresenterImpl.uiListener?.showUserPresetMenu(preset)
                }
            }
            2 -> {
                val throttle = argument as HwEqMessageThrottle
                // The master gain is passed in a Kotlin mutable holder, so queryMasterGain can
                // read or write its element field. The value returned here is whatever
                // queryMasterGain returns.
                val masterGain = target as Ref.FloatRef
                return HwEqMessageThrottle.queryMasterGain(masterGain, throttle)
            }
            3 -> {
                val listeningDevice = argument as ShureListeningDevice
                // As in opcode 2, the flag travels in a mutable holder that checkDenali can read
                // or write.
                val isDenali = target as Ref.BooleanRef
                return HwEqMessageThrottle.checkDenali(isDenali, listeningDevice)
            }
            4 -> {
                val deviceLanguage = argument as DeviceManager.DeviceLanguage
                val deviceModel = target as Device
                // The device model converts the app language into the device's own enum. That
                // converted value is what is sent to the device and logged.
                val audioPromptLanguage = deviceModel.convertToLanguageExternalEnum(deviceLanguage)
                val device = deviceModel.device
                device.SetAudioPromptLanguage(audioPromptLanguage)
                Analytics.getInstance().onPromptsTonesLanguageChanged(audioPromptLanguage)
            }
            5 -> {
                val lowBatteryPrompt = argument as DeviceManager.DeviceLowBatteryPrompt
                val headset = target as ShureHeadsetDevice
                val model = headset.headsetDevice
                // This when covers every DeviceLowBatteryPrompt value and has no else. Adding a
                // value to that enum will stop this from compiling until a mapping is added.
                val batteryPrompt = when(lowBatteryPrompt) {
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS -> com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE -> com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
                    DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT -> com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
                }
                model.SetLowBatteryPromptMode(batteryPrompt)
                // The mode is always sent to the device, but it is only reported to Analytics for
                // the Denali device type.
                if (model.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE) {
                    Analytics.getInstance().onLowBatteryNotificationChanged(batteryPrompt)
                }
            }
            6 -> {
                // Unlike most branches, the mode arrives in target and the device in argument.
                // Callers must build this opcode with the arguments swapped.
                val mode = target as DeviceManager.DeviceSoundPromptMode
                val headset = argument as ShureHeadsetDevice
                // The level starts as eOFF, so the OFF branch can use it as it is.
                var audioPromptLevel = com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eOFF
                if (mode === DeviceManager.DeviceSoundPromptMode.OFF) {
                    headset.headsetDevice.SetAudioPromptVolumeLevel(audioPromptLevel)
                    // When prompts are turned off, SetAudioPrompt is not called, so the device
                    // keeps its previous prompt type. Analytics still records the voice prompt
                    // type together with the eOFF level.
                    Analytics.getInstance().onPromptsTonesSoundChanged(com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE, audioPromptLevel)
                } else {
                    // The volume is set to medium before the prompt type is chosen, so switching
                    // from OFF back to VOICE or TONE makes prompts audible again.
                    audioPromptLevel = com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    headset.headsetDevice.SetAudioPromptVolumeLevel(audioPromptLevel)
                    val audioPrompt = when(mode) {
                        DeviceManager.DeviceSoundPromptMode.VOICE -> com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
                        DeviceManager.DeviceSoundPromptMode.TONE -> com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_TONE
                        else -> com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt.eAUDIO_PROMPT_VOICE
                    }
                    headset.headsetDevice.SetAudioPrompt(audioPrompt)
                    Analytics.getInstance().onPromptsTonesSoundChanged(audioPrompt, audioPromptLevel)
                }
            }
            7 -> {
                val deviceVolumeLevel = argument as DeviceManager.DeviceVolumeLevel
                val headset = target as ShureHeadsetDevice
                val audioPromptLevel = when(deviceVolumeLevel) {
                    DeviceManager.DeviceVolumeLevel.LOW -> com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
                    DeviceManager.DeviceVolumeLevel.MEDIUM -> com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    DeviceManager.DeviceVolumeLevel.HIGH -> com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
                }
                headset.headsetDevice.SetAudioPromptVolumeLevel(audioPromptLevel)
                Analytics.getInstance().onPromptsTonesVolChanged(audioPromptLevel)
            }
            8 -> {
                val level = argument as AncLevel
                val headset = target as ShureHeadsetDevice
                val model = headset.headsetDevice
                // The level defaults to 0, and some labels below leave it at 0. For example,
                // ANC_MAX_ENV on a Chibi device sends 0.
                var ancLevel = 0
                // The same AncLevel can map to different numbers depending on the device type. For
                // example, ANC_LIGHT sends 0 on Chibi and Van Halen devices but 1 on other
                // devices. Analytics logs the number, not the label.
                if (model.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE) {
                    // On Chibi devices, ANC_LIGHT and ANC_MAX_ENV both send 0, the same as the
                    // default.
                    when(level) {
                        AncLevel.ANC_NORMAL -> ancLevel = 1
                        AncLevel.ANC_MAX -> ancLevel = 2
                        else -> {}
                    }
                } else if (model.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE) {
                    // Van Halen is the only device type that gets a distinct number for each of
                    // the four labels handled here.
                    when(level) {
                        AncLevel.ANC_LIGHT -> ancLevel = 0
                        AncLevel.ANC_NORMAL -> ancLevel = 1
                        AncLevel.ANC_MAX -> ancLevel = 2
                        AncLevel.ANC_MAX_ENV -> ancLevel = 3
                    }
                } else {
                    // On other device types, ANC_NORMAL and ANC_MAX_ENV send 0.
                    when(level) {
                        AncLevel.ANC_LIGHT -> ancLevel = 1
                        AncLevel.ANC_MAX -> ancLevel = 2
                        else -> {}
                    }
                }
                headset.headsetDevice.SetANCLevel(ancLevel)
                Analytics.getInstance().onAncLevelChanged(ancLevel)
            }
            9 -> {
                val powerOffTime = argument as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val chibi = target as ChibiDevice
                chibi.chibiDevice.SetAutoPowerOffTime(powerOffTime)
                Analytics.getInstance().onPowerOffWaitTimeChanged(powerOffTime)
            }
            10 -> {
                val configurableSound = argument as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val chibi = target as ChibiDevice
                // The setting read from the Chibi handle is returned to the caller, not Unit.
                return chibi.chibiDevice.GetConfigurableSoundSetting(configurableSound)
            }
            11 -> {
                val multipointProfile = argument as DeviceManager.MULTI_POINT_PROFILE
                val vanHalen = target as VanHalenDevice
                // The mapping is one to one between the two multipoint profile enums.
                val deviceProfile = when(multipointProfile)  {
                    DeviceManager.MULTI_POINT_PROFILE.eStatic -> ShureVanHalenDevice.MULTIPOINT_PROFILE.eStatic
                    DeviceManager.MULTI_POINT_PROFILE.eDynamic -> ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic
                }
                vanHalen.vanHalenDevice.SetMultipoint(deviceProfile)
                Analytics.getInstance().onMultiPointChanged(deviceProfile)
            }
            12 -> {
                val configurableSound = argument as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val vanHalen = target as VanHalenDevice
                return vanHalen.vanHalenDevice.GetConfigurableSoundSetting(configurableSound)
            }
            13 -> {
                val spatializedAudioMode = argument as DeviceManager.SpatializedAudioMode
                val vanHalen = target as VanHalenDevice
                // Each of the seven app modes maps to the device mode with the same name. The
                // mapped value is what is sent and logged.
                val deviceMode = when(spatializedAudioMode) {
                    DeviceManager.SpatializedAudioMode.eALL_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eALL_OFF
                    DeviceManager.SpatializedAudioMode.eCINEMA_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_ON
                    DeviceManager.SpatializedAudioMode.eCINEMA_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_OFF
                    DeviceManager.SpatializedAudioMode.eMUSIC_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_ON
                    DeviceManager.SpatializedAudioMode.eMUSIC_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_OFF
                    DeviceManager.SpatializedAudioMode.ePODCAST_EMULATION_ON -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_ON
                    DeviceManager.SpatializedAudioMode.ePODCAST_EMULATION_OFF -> ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_OFF
                }
                vanHalen.vanHalenDevice.SetSpatializedAudioMode(deviceMode)
                Analytics.getInstance().onSpatializerChanged(deviceMode)
            }
            14 -> {
                val powerOffTime = argument as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val vanHalen = target as VanHalenDevice
                vanHalen.vanHalenDevice.SetAutoPowerOffTime(powerOffTime)
                Analytics.getInstance().onPowerOffWaitTimeChanged(powerOffTime)
            }
            15 -> {
                val bank = argument as DeviceManager.EQ_BANK_NO
                val vanHalen = target as VanHalenDevice
                // The app bank number must be converted to the device's bank type before the
                // preset name can be looked up through the HwEqControllerV2 controller.
                val eqBankNo = VanHalenDevice.convertEqBankNo(bank)
                return vanHalen.vanHalenDevice.GetHwEqControllerV2().GetPresetName(eqBankNo)
            }
            16 -> {
                val deviceVolumeLevel = argument as DeviceManager.DeviceVolumeLevel
                val trueWireless = target as TrueWirelessDev
                // This is the true wireless version of opcode 7. It maps to the same three levels,
                // but uses the ShureTruewirelessDevice enum.
                val audioPromptLevel = when(deviceVolumeLevel) {
                    DeviceManager.DeviceVolumeLevel.LOW -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eLOW_VOLUME
                    DeviceManager.DeviceVolumeLevel.MEDIUM -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    DeviceManager.DeviceVolumeLevel.HIGH -> ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eHIGH_VOLUME
                }
                trueWireless.wirelessDevice.SetAudioPromptVolumeLevel(audioPromptLevel)
                Analytics.getInstance().onPromptsTonesVolChanged(audioPromptLevel)
            }
            17 -> {
                val lowBatteryPrompt = argument as DeviceManager.DeviceLowBatteryPrompt
                val trueWireless = target as TrueWirelessDev
                val batteryPrompt = when(lowBatteryPrompt) {
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eREPEAT_15_MINS
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.ePROMPT_ONCE
                    DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT -> ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eNEVER_PROMPT
                }
                trueWireless.wirelessDevice.SetLowBatteryPromptMode(batteryPrompt)
                // As in opcode 5, the mode is always sent but only reported to Analytics for one
                // device type, here Telstar.
                if (trueWireless.wirelessDevice.GetDeviceType() === ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE) {
                    Analytics.getInstance().onLowBatteryNotificationChanged(batteryPrompt)
                }
            }
            18 -> {
                // As in opcode 6, the mode is in target and the device is in argument.
                val mode = target as DeviceManager.DeviceSoundPromptMode
                val trueWireless = argument as TrueWirelessDev
                // Turning prompts off only sets the volume to eOFF. Language and prompt type stay
                // as they were, and this branch reports nothing to Analytics.
                if (mode === DeviceManager.DeviceSoundPromptMode.OFF) {
                    trueWireless.wirelessDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF)
                } else {
                    // The language is forced to English each time prompts are turned on, before
                    // the volume and prompt type are set. Any language chosen earlier through
                    // opcode 4 is replaced.
                    trueWireless.wirelessDevice.SetAudioPromptLanguage(ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eENGLISH)
                    trueWireless.wirelessDevice.SetAudioPromptVolumeLevel(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME)
                    trueWireless.wirelessDevice.SetAudioPrompt(trueWireless.convertToAudioPromptExternalEnum(mode))
                }
            }
            19 -> {
                val configurableSound = argument as ShureListeningDevice.CONFIGURABLE_SOUNDS
                // This branch casts target to TrueWirelessDevice, while opcodes 16 to 18 cast it
                // to TrueWirelessDev, so callers must supply the type each opcode expects.
                val trueWireless = target as TrueWirelessDevice
                // This is a query branch; it reads through the true wireless handle.
                return trueWireless.wirelessDevice.GetConfigurableSoundSetting(configurableSound)
            }
            20 -> {
                val powerOffTime = argument as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val syveren = target as SyverenDevice
                // Same flow as opcodes 9 and 14, but through the Syveren handle.
                syveren.syverenDevice.SetAutoPowerOffTime(powerOffTime)
                Analytics.getInstance().onPowerOffWaitTimeChanged(powerOffTime)
            }
            21 -> {
                val driverModel = argument as ShureTelstarDevice.EARPHONE_DRIVER_MODEL
                val telstar = target as TelstarDevice
                // The driver model is sent as received, with no conversion, and the same value is
                // logged.
                telstar.telstarDevice.SetEarphoneDriverModel(driverModel)
                Analytics.getInstance().onEarphonesConnectedChanged(driverModel)
            }
            22 -> {
                // The mode is in target and the Tw1Device is in argument.
                val mode = target as DeviceManager.DeviceSoundPromptMode
                val tw1 = argument as Tw1Device
                // This mirrors opcode 6 for Tw1 devices. Turning prompts off leaves the prompt
                // type unchanged, and the voice type is recorded with the eOFF level.
                if (mode === DeviceManager.DeviceSoundPromptMode.OFF) {
                    val audioPromptLevel = ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eOFF
                    tw1.wirelessDevice.SetAudioPromptVolumeLevel(audioPromptLevel)
                    Analytics.getInstance().onPromptsTonesSoundChanged(ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE, audioPromptLevel)
                } else {
                    val audioPromptLevel = ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME
                    tw1.wirelessDevice.SetAudioPromptVolumeLevel(audioPromptLevel)
                    // The device model converts the mode to the device's prompt type. The volume
                    // has already been raised to medium at this point.
                    val audioPrompt = tw1.convertToAudioPromptExternalEnum(mode)
                    tw1.wirelessDevice.SetAudioPrompt(audioPrompt)
                    Analytics.getInstance().onPromptsTonesSoundChanged(audioPrompt, audioPromptLevel)
                }
            }
            23 -> {
                val powerOffTime = argument as ShureListeningDevice.AUTO_POWER_OFF_TIME
                val apollo = target as ApolloDevice
                // Unlike the other power-off branches, this one reports nothing to Analytics.
                apollo.apolloDevice.SetAutoPowerOffTime(powerOffTime)
            }
            else -> {
                // This branch runs for every opcode not listed above, including negative numbers
                // and numbers above 23.
                val chosenShureDevice = argument as ShureListeningDevice
                val deviceMainUi = target as DeviceMainUiImpl
                val deviceMainFragment = fragmentCoordinator.fragment
                // If the fragment is not attached, nothing happens: the UI is not rebuilt, the
                // dialog stays open, and no update is posted.
                if (deviceMainFragment.isAdded) {
                    // The UI is built for the chosen device before the dialog is dismissed. The
                    // posted runnable then runs later on the main thread, after the current
                    // message finishes.
                    deviceMainUi.createDeviceUi(chosenShureDevice)
                    deviceMainUi.dismissDialog()
                    // Continue the UI update on the main thread
                    Handler(Looper.getMainLooper()).post(DeviceMainUpdateRunnable(deviceMainUi, 23))
                }
            }
        }
        // Reached by every branch that does not return early, which matches the Unit result
        // described in the class comment.
        return Unit
    }
}
