/*
 * ApolloDevice is the TelstarDevice model for TW2 hardware. It casts the wrapped device to
 * ShureApolloDevice once and sends pause-plus, busy-light, prompt and auto-power-off calls to it.
 * Some calls go through tryGetter or trySetter with fallback values. Busy-light changes are also
 * sent to analytics, and callbacks go through an ApolloDeviceListener built around this model.
 */
package com.galrera.listening.devices.main.model.truewireless.tw2

import com.galrera.interfaces.ShureApolloDevice
import com.galrera.interfaces.ShureBTDeviceListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.truewireless.telstar.TelstarDevice

class ApolloDevice(listeningDevice: ShureListeningDevice) : TelstarDevice(listeningDevice), ApolloDev {

    /**
     * The cast throws ClassCastException during construction if the wrapped device is not a
     * ShureApolloDevice.
     */
    internal val apolloDevice: ShureApolloDevice = listeningDevice as ShureApolloDevice
    val deviceListener = ApolloDeviceListener(this, listeningDevice)

    override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType {
        return ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE
    }

    override fun isPausePlusEnabled(): Boolean {
        // Passes false to tryGetter as the value to fall back on.
        return tryGetter(false) {
            apolloDevice.IsPausePlusEnabled()
        }
    }

    override fun isBusyLightEnabled(): Boolean {
        // Unlike isPausePlusEnabled, this calls the device directly with no tryGetter fallback.
        return apolloDevice.IsBusyLightEnabled()
    }

    override fun loadTw2PromptsAndTones() {
        apolloDevice.GetPromptsAndTonesTypes()
    }

    override fun enableBusyLight() {
        apolloDevice.EnableBusyLight()
        // Recorded only after the device call returns, with true for enabled.
        Analytics.getInstance().onBusyLightChanged(true)
    }

    override fun disableBusyLight() {
        apolloDevice.DisableBusyLight()
        Analytics.getInstance().onBusyLightChanged(false)
    }

    override fun setAutoPowerOffTime(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?) {
        // The nullable time is passed to the device as it is.
        trySetter {
            apolloDevice.SetAutoPowerOffTime(turnOffTime)
        }
    }

    override fun getAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME? {
        // Falls back to eNEVER, the same value Tw1Device always reports.
        return tryGetter(ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER) { apolloDevice.GetAutoPowerOffTime() }
    }

    override val listener: ShureBTDeviceListener
        get() = deviceListener
}
