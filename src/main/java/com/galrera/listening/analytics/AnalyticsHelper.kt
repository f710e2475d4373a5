/*
 * Builds analytics strings for a connected listening device: a battery reading, a model label, a
 * hashed hardware ID and a summary of which sounds are enabled. The object and the file-level
 * voicePromptMap keep their state for the whole process. Sound states recorded by earlier
 * getSoundPosition calls therefore still count in later ones.
 */
package com.galrera.listening.analytics

import app.util.CommonUtils
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.utils.ShureListeningDeviceType
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * Only sounds in this set are recorded; any other keys passed to getSoundPosition are ignored.
 */
private val allConfigurableSounds = setOf(
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eDISCONNECTED,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eVOLUME_LIMIT,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eMUTE_REMINDER,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eANSWERING_CALL,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eUN_MUTE,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY,
    ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON
)

/**
 * Never cleared, so each key keeps the last state reported for it until a later call overwrites
 * it.
 */
private val voicePromptMap = mutableMapOf<ShureListeningDevice.CONFIGURABLE_SOUNDS, Boolean>()

object AnalyticsHelper {
    private var initialTutorialView: TutorialView? = null

    fun getInitialTutorialViewValue(): TutorialView? = initialTutorialView

    fun setInitialTutorialViewValue(value: TutorialView) {
        initialTutorialView = value
    }

    fun getDeviceFuelGauge(device: ShureListeningDevice): String {
        // Each branch casts to the interface that matches its type. A device object that does not
        // implement that interface throws ClassCastException.
        return when (device.GetDeviceType()) {
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE,
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE,
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> (device as ShureHeadsetDevice).GetFuelGaugeBatteryLevel()
                .toString()

            ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE,
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE,
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE,
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_BT2_DEVICE -> (device as ShureTruewirelessDevice).let {
                // CommonUtils.concatMixed combines the left and right percentages with the "L: "
                // and " R: " labels.
                CommonUtils.concatMixed(
                    it.GetLeftFuelGaugePercentageLevel(),
                    "L: ",
                    " R: ",
                    it.GetRightFuelGaugePercentageLevel()
                )
            }
        }
    }

    fun getDeviceModel(device: ShureListeningDeviceType): String {
        return when (device) {
            ShureListeningDeviceType.SHURE_TELSTAR_BT_DEVICE -> "AONIC TW1"
            ShureListeningDeviceType.SHURE_TW2_BT_DEVICE -> "AONIC TW2"
            ShureListeningDeviceType.SHURE_SYVEREN_BT_DEVICE -> "AONIC FREE"
            ShureListeningDeviceType.SHURE_DENALI_BT_DEVICE -> "AONIC 50"
            ShureListeningDeviceType.SHURE_CHIBI_BT_DEVICE -> "AONIC 40"
            ShureListeningDeviceType.SHURE_VAN_HALEN_BT_DEVICE -> "AONIC 50 GEN 2"
            ShureListeningDeviceType.SHURE_TW2_UC_BT_DEVICE -> "AONIC TW2 UC"
            ShureListeningDeviceType.SHURE_VAN_HALEN_TEAMS_BT_DEVICE -> "AONIC 50 G2 UC"
            ShureListeningDeviceType.SHURE_BT2_DEVICE -> ""
        }
    }

    fun getHwID(device: ShureListeningDevice): String {
        // For true wireless devices, the device's own MAC is used when its active mic module is
        // eRIGHT; otherwise the peer's MAC is used.
        val mac = if (device is ShureTruewirelessDevice) {
            if (device.GetActiveMicModule() == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) {
                device.GetMacAddress()
            } else {
                device.GetPeerMacAddress()
            }
        } else {
            device.GetMacAddress()
        }

        // Colons are stripped first, so an address gives the same ID with or without them. The
        // first 16 of the 32 digest bytes become the UUID's two big-endian longs.
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(mac.replace(":", "").toByteArray())
        return UUID(
            ByteBuffer.wrap(bytes.sliceArray(0..7)).long,
            ByteBuffer.wrap(bytes.sliceArray(8..15)).long
        ).toString()

    }

    fun getSoundPosition(allConfigSounds: Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>): String {

        // Record the on/off state of each tracked configurable sound
        allConfigSounds.forEach { (k, v) ->
            val isOn = v != ShureListeningDevice.CONFIGURABLE_SOUND_SETTING.eOFF
            if (allConfigurableSounds.contains(k)) {
                voicePromptMap[k] =
                    isOn
            }
        }

        // A sound counts as on unless it is eOFF. If no recorded sound is off, including when
        // nothing is recorded, the result is All.
        if (voicePromptMap.values.any { !it }) {
            val setA = setOf(
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eDISCONNECTED,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.eVOLUME_LIMIT,
                ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON
            )
            // A set-A key that was never recorded makes isSetAOn false. Unrecorded keys outside
            // set A do not affect isRestOn.
            val isSetAOn = setA.all { voicePromptMap[it] == true }
            val isRestOn =
                voicePromptMap.filterKeys { it !in setA }.values.none { it }
            // Example: the four set-A sounds on and the other five off gives Minimal; if
            // eMUTE_REMINDER is also on, the result is Custom.
            return if (isSetAOn && isRestOn) "Minimal" else "Custom"
        }
        return "All"
    }
}
