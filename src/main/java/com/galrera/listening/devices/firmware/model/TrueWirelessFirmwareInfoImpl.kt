/*
 * Reads firmware versions from a true-wireless device whose getters may throw, logging each
 * failure and falling back to an empty version. When the peer earpiece is connected, the reported
 * version is VersionHelper.getMinVersion of the primary and peer versions, and that result also
 * replaces the stored previous version. Otherwise only the primary version is returned. The
 * release-note link is chosen by device type. The class is abstract.
 */
package com.galrera.listening.devices.firmware.model

import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.helper.VersionHelper

abstract class TrueWirelessFirmwareInfoImpl(
    private val device: ShureListeningDevice
) : FirmwareInfo {

    /**
     * Set in the constructor from the first version read. Later reads overwrite it only while the
     * peer is connected; reads with the peer disconnected leave it unchanged.
     */
    private var devicePrevVersion : String = getDeviceFwVersion()

    override fun getDevice(): ShureListeningDevice {
        return device
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override it. The cast sits
     * outside every try, so a device that is not a ShureTruewirelessDevice throws
     * ClassCastException instead of falling back.
     */
    final override fun getDeviceFwVersion(): String {
        return (device as ShureTruewirelessDevice)
            .let {
                // Device getters may throw; each one falls back to a default value and logs a warning
                var peerConnected = false
                try {
                    peerConnected = it.peerConnectionStatus == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED
                } catch (e: Throwable) {
                    Log.w(
                        "TrueWirelessFwInfo",
                        "Exception invoking getter: ${e.message ?: e.javaClass.name}, returning default: $peerConnected"
                    )
                }
                if (peerConnected) {
                    val primaryVersion: String = try {
                        it.GetFirmwareVersion()
                    } catch (e: Throwable) {
                        Log.w(
                            "TrueWirelessFwInfo",
                            "Exception invoking getter: ${e.message ?: e.javaClass.name}, returning default: "
                        )
                        ""
                    }
                    val secondaryVersion: String = try {
                        it.GetPeerFirmwareVersion()
                    } catch (e: Throwable) {
                        Log.w(
                            "TrueWirelessFwInfo",
                            "Exception invoking getter: ${e.message ?: e.javaClass.name}, returning default: "
                        )
                        ""
                    }
                    // This also runs during construction, so the assignment happens before the
                    // field initializer stores the same returned value.
                    VersionHelper.getMinVersion(primaryVersion, secondaryVersion)
                        .also { minVersion ->
                            devicePrevVersion = minVersion
                        }
                } else {
                    try {
                        it.GetFirmwareVersion()
                    } catch (e: Throwable) {
                        Log.w(
                            "TrueWirelessFwInfo",
                            "Exception invoking getter: ${e.message ?: e.javaClass.name}, returning default: "
                        )
                        ""
                    }
                }
            }
    }

    override fun getDevicePrevVersion(): String = devicePrevVersion

    /**
     * The first matching device type selects its link; every other type gets the general fallback
     * link.
     */
    override fun getReleaseNoteLink(): String {
        return when {
            device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE ->
                "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-215-and-aonic-true-wireless-secure-fit-adapter"
            device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE ->
                "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-215-and-true-wireless-secure-fit-adapter-gen-2"
            device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE ->
                "https://www.vendor.example/en-US/support/downloads/software-firmware-archive/aonic-free"
            else -> "https://www.vendor.example"
        }
    }
}
