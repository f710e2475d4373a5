/*
 * Wraps a ShureListeningDevice that must also be a ShureSyverenDevice and forwards busy-light,
 * Pause Plus and auto-power-off calls to it. It reports a fixed Syveren device type. It builds its
 * own SyverenDeviceListener from itself and the same device, and exposes that listener through the
 * listener property. The Pause Plus and auto-power-off calls go through tryGetter or trySetter,
 * but the busy-light calls reach the device directly.
 */
package com.galrera.listening.devices.main.model.truewireless.syveren

import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDevice

class SyverenDevice(
    listeningDevice: ShureListeningDevice
) : TrueWirelessDevice(listeningDevice), SyverenDev {

    /**
     * Throws ClassCastException at construction unless the device is a ShureSyverenDevice.
     */
    @JvmField
    internal val syverenDevice: ShureSyverenDevice = listeningDevice as ShureSyverenDevice
    /**
     * Created once at construction, so every read of listener returns this same instance.
     */
    private val deviceListener: SyverenDeviceListener = SyverenDeviceListener(this, listeningDevice)

    override val listener: ShureBTDeviceListener
        get() = deviceListener

    override fun enableBusyLight() {
        syverenDevice.EnableBusyLight()
    }

    override fun disableBusyLight() {
        syverenDevice.DisableBusyLight()
    }

    override fun isBusyLightEnabled(): Boolean {
        return syverenDevice.IsBusyLightEnabled()
    }

    override fun isPausePlusEnabled(): Boolean {
        // Gives tryGetter false as its default value, while isBusyLightEnabled calls the device
        // without that wrapper.
        return tryGetter(false) { syverenDevice.IsPausePlusEnabled() }
    }

    override fun getAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME? {
        // Gives eNEVER to tryGetter as the default value for this getter.
        return tryGetter(ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER) {
            syverenDevice.GetAutoPowerOffTime()
        }
    }

    override fun setAutoPowerOffTime(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?) {
        trySetter { syverenDevice.SetAutoPowerOffTime(turnOffTime) }
    }

    override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType {
        // Returned as a constant; it does not query the wrapped device.
        return ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE
    }
}
