/*
 * Fakes device discovery by answering each scan after a two-second delay on the main thread. The
 * answer is one of several fixed device lists, chosen by the ordinal of scanMode. The lists and
 * their simulator devices are built once per controller, so every scan and every
 * GetDiscoveredDevices call hand back the same instances. StopScan drops any scan result that is
 * still pending.
 */
package com.galrera.listening.devices.main.model.simulator

import android.os.Handler
import android.os.Looper
import com.galrera.interfaces.ShureDeviceDiscoveryListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDeviceCntrlr
import simulation.ScanMode

class DeviceControllerSimulator : ShureListeningDeviceCntrlr {
    // Ordinal 0 reports no devices, 1 the Syveren device, 2 the Telstar and Denali devices.
    override fun GetDiscoveredDevices(): List<ShureListeningDevice> =
        when(scanMode.ordinal) {
            0 -> emptyList()
            1 -> syverenDeviceList
            2 -> telstarDenaliDeviceList
            else -> throw NoWhenBranchMatchedException()
        }

    override fun RegisterListener(listener: ShureDeviceDiscoveryListener?) {
        deviceDiscoveryListener = listener
    }

    override fun RemoveListener(listener: ShureDeviceDiscoveryListener?) {
        deviceDiscoveryListener = null
    }

    /**
     * Always returns true, and the result arrives only later through onScanComplete. The listener
     * is read when the posted block runs, so one registered within the two seconds still receives
     * it.
     */
    override fun StartScan(): Boolean {
        when (scanMode.ordinal) {
            0 -> {
                handler.postDelayed(
                        {
                            deviceDiscoveryListener?.onScanComplete(emptyList())
                        },
                        2000)
            }
            1 -> {
                handler.postDelayed(
                        {
                            deviceDiscoveryListener?.onScanComplete(syverenDeviceList)
                        },
                        2000)
            }
            2 -> {
                handler.postDelayed(
                        {
                            // This mode sends two separate callbacks, first the Telstar and Denali
                            // list and then the Syveren list. A listener that replaces its list
                            // on each call ends up with only the Syveren device.
                            deviceDiscoveryListener?.onScanComplete(telstarDenaliDeviceList)
                            deviceDiscoveryListener?.onScanComplete(syverenDeviceList)
                        },
                        2000)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return true
    }

    /**
     * Removes everything posted on this handler. Calling it within two seconds of StartScan means
     * no onScanComplete is delivered for that scan.
     */
    override fun StopScan(): Boolean {
        handler.removeCallbacksAndMessages(null)
        return true
    }

    /**
     * Fixed per instance, so GetDiscoveredDevices and StartScan always take the same branch, and
     * an ordinal above 2 makes both throw.
     */
    val scanMode = ScanMode.SINGLE
    var deviceDiscoveryListener: ShureDeviceDiscoveryListener? = null
    val handler = Handler(Looper.getMainLooper())
    val syverenDevice: ShureListeningDevice = SyverenSimulator()
    val syverenDeviceList = arrayListOf(syverenDevice)
    val telstarDenaliDeviceList = arrayListOf(TelstarSimulator() as ShureListeningDevice, DenaliSimulator() as ShureListeningDevice)
}
