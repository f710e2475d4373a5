/*
 * Finds which connected A2DP device is currently playing. A request plays silence through
 * SilencePlayer, waits PLAY_SILENCE_DELAY_MS on the main looper, then asks the A2DP proxy which
 * connected devices report playing. A request made before any proxy exists is marked pending in
 * ActiveRouteRequest and started when onBtServiceConnected delivers one. A request already in
 * progress is not restarted. Results update activeDevice and go to the scan and route listeners;
 * later forced checks and disconnect checks compare addresses against activeDevice.
 */
package com.galrera.listening.connection.devices2

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.galrera.listening.connection.devices.bluetooth.activedevice.SilencePlayer
import com.galrera.listening.connection.devices2.BtActiveRequestHandler.ActiveBtRouteResultListener
import com.galrera.listening.connection.devices2.BtActiveRequestHandler.BtActiveScanResultListener
import com.galrera.listening.devices2.model.implementation.common.AudioDeviceInfoImpl
import com.galrera.listening.devices2.model.nullclasses.NullAudioDevice
import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo

private const val TAG = "BtActiveReqHandlerImpl"

/**
 * Gap between starting silence and reading playing state, giving the headset time to report
 * playback.
 */
private const val PLAY_SILENCE_DELAY_MS = 2000L

internal class BtActiveReqHandlerImpl(val context: Context,
                                      val player: SilencePlayer) : BtActiveRequestHandler {
    private var btActiveScanResultListener: BtActiveScanResultListener? = null
    private var activeBtRouteListener: ActiveBtRouteResultListener? = null
    private val routeRequest = ActiveRouteRequest()

    private var a2dpProfile: BluetoothA2dp? = null
    /**
     * Starts as a NullAudioDevice placeholder so it is never null and its address can always be
     * compared.
     */
    private var activeDevice: AudioDevInfo = NullAudioDevice()

    /**
     * The delayed scan runs on the main thread; cleanup removes it from this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun setBtScanResultListener(listenerBt: BtActiveScanResultListener) {
        btActiveScanResultListener = listenerBt
    }

    override fun removeScanListener() {
        btActiveScanResultListener = null
    }

    override fun setActiveBtRouteResultListener(listener: ActiveBtRouteResultListener) {
        activeBtRouteListener = listener
    }

    override fun onBtServiceConnected(bluetoothA2dp: BluetoothA2dp) {
        Log.d(TAG, "onBtServiceConnected: ${routeRequest.pendingRequest}")
        setBtA2dp(bluetoothA2dp)
        val connectedDevices = bluetoothA2dp.connectedDevices
        // A pending request wins; otherwise several connected devices are checked for duplicate
        // names.
        if (routeRequest.pendingRequest) {
            start()
        } else if (connectedDevices.size > 1) {
            val deviceNames = connectedDevices.map { it.name }
            if (areDevicesIdentical(deviceNames)) {
                routeRequest.forceCheck = true
                Log.d(TAG, "onBtServiceConnected: identical device")
                start()
            }
        }
    }

    // True when at least two connected devices share the same name
    private fun areDevicesIdentical(deviceNames: List<String>): Boolean {
        return (deviceNames.size != HashSet(deviceNames).size)
    }

    override fun onBtServiceDisconnected() {
        // Only drops the proxy; a scan already waiting still fires, finds no proxy, reports
        // nothing and stops.
        setBtA2dp(null)
        Log.d(TAG, "onBtServiceDisconnected: ")
    }

    override fun shouldForceRouteCheck(): Boolean {
        return routeRequest.canForceRouteCheck()
    }

    override fun isActiveDeviceDisconnected(address: String): Boolean {
        // True when the given address equals the stored active device's address;
        // BluetoothDeviceImpl calls it for a device that just disconnected.
        return activeDevice.address() == address
    }

    private fun setBtA2dp(a2dpProfile: BluetoothA2dp?) {
        this.a2dpProfile = a2dpProfile
    }

    override fun start() {
        Log.d(TAG, "start: $a2dpProfile, pendingRouteRequest:${routeRequest.pendingRequest}, routeRequested:${routeRequest.reqInProgress}")
        // Without a proxy the request is parked as pending; onBtServiceConnected starts it once a
        // proxy is set.
        if (a2dpProfile == null) {
            routeRequest.pendingRequest = true
            return
        } else if (routeRequest.reqInProgress) {
            return
        }
        startRequest()
    }

    private fun startRequest() {
        routeRequest.reqInProgress = true
        playSilence()
        // After the delay the scan runs and stop follows whatever the result, ending the silence
        // and resetting the request state.
        handler.postDelayed(object : Runnable {
            override fun run() {
                findActiveDevice()
                stop()
            }
        }, PLAY_SILENCE_DELAY_MS)
    }

    private fun playSilence() {
        player.play()
    }

    private fun findActiveDevice() {
        a2dpProfile?.let { bluetoothA2dp ->
            val connectedDevices = bluetoothA2dp.connectedDevices
            findPlayingDevice(connectedDevices, bluetoothA2dp)
        }
    }

    private fun findPlayingDevice(connectedDevices: MutableList<BluetoothDevice>, bluetoothA2dp: BluetoothA2dp) {
        var foundPlayingDevice = false
        // Every playing device is reported, not only the first, so with two playing, activeDevice
        // ends as the later one in the list.
        connectedDevices.forEach {
            if (bluetoothA2dp.isA2dpPlaying(it)) {
                onActiveBtDeviceFound(it)
                foundPlayingDevice = true
            }
        }
        if (!foundPlayingDevice) {
            onNoActiveBtDeviceFound()
        }
    }

    private fun onActiveBtDeviceFound(device: BluetoothDevice) {
        Log.d(TAG, "onActiveBtDeviceFound() called with: device = ${device.name}")
        // Results count only while a request is in progress; stop runs after findActiveDevice, so
        // the flag is still set here.
        if (routeRequest.reqInProgress) {
            if (routeRequest.forceCheck) {
                onActiveDevFoundOnForceCheck(device)
            } else {
                sendActiveDeviceResult(device)
            }
        }
    }

    private fun onActiveDevFoundOnForceCheck(device: BluetoothDevice) {
        // In a forced check, a playing device whose address equals the current active one triggers
        // no notification; forceCheck is cleared either way.
        if (device.address != activeDevice.address()) {
            btActiveScanResultListener?.onMediaRouteChanged()
            sendActiveDeviceResult(device)
        }
        routeRequest.forceCheck = false
    }

    private fun sendActiveDeviceResult(device: BluetoothDevice) {
        val deviceInfo = AudioDeviceInfoImpl(device.name, device.address)
        // Stored before the listeners are called, so they observe the new active device.
        setActiveDevice(deviceInfo)

        activeBtRouteListener?.onActiveBtDeviceFound(deviceInfo.name)
        btActiveScanResultListener?.onScanComplete(setOf(deviceInfo))
    }

    private fun onNoActiveBtDeviceFound() {
        Log.d(TAG, "onNoActiveBtDeviceFound: ")
        // Resetting to the placeholder means a later disconnect of the former device no longer
        // matches in isActiveDeviceDisconnected.
        setActiveDevice(NullAudioDevice())
        btActiveScanResultListener?.onScanComplete(emptySet())
        activeBtRouteListener?.onNoActiveBtDeviceFound()
    }

    override fun setActiveDevice(device: AudioDevInfo) {
        Log.d(TAG, "setActiveDevice: ${device.name()}, addr:${device.address()}")
        activeDevice = device
    }

    override fun stop() {
        player.stop()
        routeRequest.clear()
    }

    override fun cleanup() {
        // Drops any scan still waiting on its delay, so none runs after destroy.
        handler.removeCallbacksAndMessages(null)
    }
}
