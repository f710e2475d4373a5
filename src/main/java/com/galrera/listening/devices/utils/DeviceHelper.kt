/*
 * Sorts Shure listening devices into families by comparing their reported device type, and
 * compares or inspects their DCID byte arrays. Most checks accept a null device and answer false;
 * the DCID-based checks turn the bytes into a UUID with StringUtils.getUUIDFromBytes and pass it
 * to ShureLdcConsts.
 */
package com.galrera.listening.devices.utils

import com.galrera.implementation.utils.ShureLdcConsts
import com.galrera.implementation.utils.StringUtils
import com.galrera.interfaces.ShureListeningDevice

object DeviceHelper {
    fun isTrueWireless(device: ShureListeningDevice?): Boolean {
        // A null device yields false through the elvis operator and never reaches the type check.
        return device?.run {
            isTrueWireless(GetDeviceType())
        } ?: false
    }

    /**
     * Telstar, Syveren and TW2 count as true wireless; Syveren and TW2 also count as earbud ADK
     * devices below.
     */
    fun isTrueWireless(deviceType: ShureListeningDevice.ShureListeningDeviceType): Boolean {
        return deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE ||
                deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE ||
                deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE
    }

    fun isChibiDevice(device: ShureListeningDevice?): Boolean {
        return device?.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE
    }

    fun isVHDevice(device: ShureListeningDevice?): Boolean {
        return device?.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
    }

    fun isApolloDevice(device: ShureListeningDevice?): Boolean {
        // Same test as the TW2 case: true only for eSHURE_TW2_BT_DEVICE.
        return device?.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE
    }

    fun isDenaliDevice(device: ShureListeningDevice): Boolean {
        return device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
    }

    fun areDevicesSame(device1: ShureListeningDevice, device2: ShureListeningDevice): Boolean {
        // Returns false when device2 has no DCID; otherwise the byte contents are compared, and a
        // null DCID on device1 also gives false.
        return device2.GetDcid()?.run {
            contentEquals(device1.GetDcid())
        } ?: false
    }

    fun isHeadsetDevice(deviceType: ShureListeningDevice.ShureListeningDeviceType): Boolean {
        return deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE ||
                deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE ||
                deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
    }

    /**
     * Takes a nullable type, so a null type simply compares unequal and returns false.
     */
    fun isChibiOrVH(deviceType: ShureListeningDevice.ShureListeningDeviceType?): Boolean {
        return deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE ||
                deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
    }

    fun isEarbudAdkDevice(device: ShureListeningDevice?): Boolean {
        if (device == null)
            return false
        // A non-null device whose GetDeviceType returns null throws at the !! assertion.
        return isEarbudAdkDevice(device.GetDeviceType()!!)
    }

    fun isEarbudAdkDevice(deviceType: ShureListeningDevice.ShureListeningDeviceType): Boolean {
        return deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE ||
                deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE
    }

    fun isDeviceVHTeams(device: ShureListeningDevice): Boolean {
        return ShureLdcConsts.isDeviceAONIC50G2UC(StringUtils.getUUIDFromBytes(device.GetDcid()))
    }

    /**
     * Overload for callers that hold only the raw DCID bytes rather than a device.
     */
    fun isDeviceVHTeams(deviceDcid: ByteArray?): Boolean {
        return ShureLdcConsts.isDeviceAONIC50G2UC(StringUtils.getUUIDFromBytes(deviceDcid))
    }

    fun isDeviceTW2UC(device: ShureListeningDevice): Boolean {
        return ShureLdcConsts.isDeviceAONICTW2UC(StringUtils.getUUIDFromBytes(device.GetDcid()))
    }
}
