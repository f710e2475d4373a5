/*
 * Simulates Bluetooth device discovery. Each discovery call cancels running work, waits
 * delayDiscover milliseconds on an IO coroutine, replaces the connected set with simulated devices
 * and notifies listeners that the scan is complete. The trigger methods let callers inject scan
 * results or availability changes directly, and they change the same set that
 * getConnectedDeviceList returns. All launched work runs as children of one supervisor job, so
 * stopDiscovery cancels pending scans and join waits for them.
 */
package com.galrera.listening.devices2.model.simulation

import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.simulation.devices.DenaliSimulator
import com.galrera.listening.devices2.model.simulation.devices.TelstarSimulator
import com.galrera.listening.devices2.presenter.interfaces.DeviceManager
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceManagerSimulator : DeviceManager {
    private val listeners = ListenerHandler<DeviceManager.Listener>()
    /**
     * Each scan replaces this set, but the trigger methods change it in place;
     * getConnectedDeviceList hands out this same set, so callers see later changes.
     */
    internal var connected = hashSetOf<ShureBtDevice>()
    internal var delayDiscover = 2000L

    /* LIFECYCLE COROUTINE CONTROLS */
    private val supervisor = SupervisorJob()
    /**
     * Because the job is a SupervisorJob, a failed child does not cancel the scope, so later
     * discoveries can still launch after cancelChildren.
     */
    private val localScope = CoroutineScope(Dispatchers.IO + supervisor)


    override fun registerListener(listener: DeviceManager.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DeviceManager.Listener) {
        listeners.remove(listener)
    }

    override fun startDiscovery() {
        cancelAllWork()
        localScope.launch {
            delay(delayDiscover)

            connected = hashSetOf(
                TelstarSimulator(),
                DenaliSimulator()
            )
            triggerOnScanComplete()
        }
    }

    override fun startDiscovery(macAddress: String) {
        cancelAllWork()
        localScope.launch {
            delay(delayDiscover)
            // Matches the address against fresh simulator instances; an unknown address completes
            // the scan with an empty set.
            connected = when (macAddress) {
                TelstarSimulator().address -> {
                    hashSetOf<ShureBtDevice>(
                        TelstarSimulator()
                    )
                }
                DenaliSimulator().address -> {
                    hashSetOf<ShureBtDevice>(
                        DenaliSimulator()
                    )
                }
                else -> {
                    hashSetOf()
                }
            }

            triggerOnScanComplete()
        }
    }

    override fun stopDiscovery() {
        cancelAllWork()
    }

    override fun getConnectedDeviceList(): Set<ShureBtDevice> {
        return connected
    }

    override fun setDeviceBanner(deviceBanner: DeviceBanner) {
        // no op
    }

    /* Negative delays are ignored */
    fun setDiscoverDelay(discover: Long){
        // For example, setDiscoverDelay(-5) leaves 2000 unchanged, while 0 makes scans complete
        // without waiting.
        delayDiscover = if(discover < 0L) delayDiscover else discover
    }

    fun triggerOnScanComplete() { listeners.notify { it.onScanComplete(connected) } }
    fun triggerOnDeviceAvailable(dev: ShureBtDevice) {
        connected.add(dev)
        listeners.notify { it.onDeviceAvailable(dev)}
    }
    fun triggerOnDeviceUnvailable(dev: ShureBtDevice) {
        connected.remove(dev)
        listeners.notify { it.onDeviceUnavailable(dev)}
    }

    /**
     * Waits only for children that exist at call time; work launched afterward is not awaited.
     */
    suspend fun join() = supervisor.children.forEach { it.join() }
    private fun cancelAllWork() = supervisor.cancelChildren()
}
