/*
 * Wraps one device operation as a no-argument callable that picks its action by opcode and casts
 * its three untyped arguments to the types that action expects. Opcode 0 hands off to
 * HwEqMessageThrottle.readEqualizerData and returns that result; every other branch acts for its
 * side effect and returns Unit. Opcodes 1, 2 and 4 forward a configurable sound setting to three
 * device kinds, opcode 3 writes a four-band preset into a hardware EQ bank, and any other value
 * sets an ANC level. Argument positions differ per opcode, so a caller must fill them in the
 * layout of the chosen branch or a cast throws ClassCastException.
 */
package com.galrera.listening.equalizer2.model

import android.util.Log
import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.chibi.ChibiDevice
import com.galrera.listening.devices.main.model.shureheadset.vanhalen.VanHalenDevice
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDevice
import com.galrera.listening.devices.main.presenter.DevicePresenterImpl
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import java.util.HashMap
import kotlin.jvm.internal.Ref

class DeviceCommandFunction(
    val firstArg: Any?,
    val secondArg: Any?,
    val opcode: Int,
    val thirdArg: Any?
) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (opcode) {
            // Here the object reference comes first, the throttle second and the controller third.
            0 ->  return HwEqMessageThrottle.readEqualizerData(
                firstArg as Ref.ObjectRef<*>, secondArg as HwEqMessageThrottle, thirdArg as HwEqControllerV2
            )
            1-> {
                // For opcodes 1, 2 and 4 the sound and setting sit in the first two slots and the
                // device in thirdArg.
                val sound = firstArg as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val setting = secondArg as ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
                val device = thirdArg as ChibiDevice
                Log.d("ChibiDevice", "setConfigurableSoundSetting() called with configurableSound:$sound, soundSetting:$setting")
                device.chibiDevice.SetConfigurableSoundSetting(sound, setting)
                return Unit
            }
            2 -> {
                val sound = firstArg as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val setting = secondArg as ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
                val device = thirdArg as VanHalenDevice
                Log.d("VanHalenDevice", "setConfigurableSoundSetting() called with configurableSound:$sound, soundSetting:$setting")
                device.vanHalenDevice.SetConfigurableSoundSetting(sound, setting)
                return Unit
            }
            3 -> {
                // Unlike the sound-setting branches, the device is in firstArg here and the preset
                // in thirdArg.
                val device = firstArg as VanHalenDevice
                val sw = secondArg as DeviceManager.EQ_BANK_NO
                val preset = thirdArg as Preset
                val eqControllerV2 = device
                    .listeningDevice.GetHwEqControllerV2()
                // The controller receives the converted bank number, while the listener below
                // receives the raw sw value.
                val bankNo = VanHalenDevice.convertEqBankNo(sw)
                val presetId = preset.presetId
                val presetName = preset.presetName
                val filters = HashMap<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData>()

                // Bands 0 to 3 become EQ_BAND_1 to EQ_BAND_4: a low shelf, two parametric bands,
                // then a high shelf, each with the fourth value fixed at 0.0f. preset.bands must
                // be non-null and hold at least four entries, or this throws. toInt() drops any
                // fraction, so a frequency of 125.9 is sent as 125.
                filters[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_1] = HwEqControllerV2.FilterData(
                    HwEqControllerV2.FILTER_TYPE.LOW_SHELF_2,
                    preset.bands!![0].frequency.toInt(),
                    preset.bands!![0].gain.toFloat(),
                    0.0f,
                    preset.bands!![0].bw.toFloat()
                )
                filters[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_2] = HwEqControllerV2.FilterData(
                    HwEqControllerV2.FILTER_TYPE.PARAMETRIC_EQUALIZER,
                    preset.bands!![1].frequency.toInt(),
                    preset.bands!![1].gain.toFloat(),
                    0.0f,
                    preset.bands!![1].bw.toFloat()
                )
                filters[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_3] = HwEqControllerV2.FilterData(
                    HwEqControllerV2.FILTER_TYPE.PARAMETRIC_EQUALIZER,
                    preset.bands!![2].frequency.toInt(),
                    preset.bands!![2].gain.toFloat(),
                    0.0f,
                    preset.bands!![2].bw.toFloat()
                )
                filters[HwEqControllerV2.EQ_BAND_NO.EQ_BAND_4] = HwEqControllerV2.FilterData(
                    HwEqControllerV2.FILTER_TYPE.HIGH_SHELF_2,
                    preset.bands!![3].frequency.toInt(),
                    preset.bands!![3].gain.toFloat(),
                    0.0f,
                    preset.bands!![3].bw.toFloat()
                )

                // The listener is told about the preset only after SetPreset returns.
                eqControllerV2.SetPreset(bankNo, presetId, presetName, filters)
                device.presetInfoListener.onPresetInfoUpdate(sw, preset)
                return Unit
            }
            4 -> {
                val sound = firstArg as ShureListeningDevice.CONFIGURABLE_SOUNDS
                val setting = secondArg as ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
                val device = thirdArg as TrueWirelessDevice
                Log.d("TrueWirelessDevice", "setConfigurableSoundSetting() called with configurableSound:$sound, soundSetting:$setting")
                device.wirelessDevice.SetConfigurableSoundSetting(sound, setting)
                return Unit
            }
            else -> {
                (firstArg as DevicePresenterImpl).deviceModel.setAncValue(secondArg as ShureListeningDevice, thirdArg as AncLevel)
                return Unit
            }
        }
    }
}
