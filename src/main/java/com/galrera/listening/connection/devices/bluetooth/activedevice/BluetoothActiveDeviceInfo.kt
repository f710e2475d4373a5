/*
 * Runs one Bluetooth routing attempt. requestAudioRouteBtDevice plays silence, marks the
 * presenter's request as in progress and posts a delayed main-thread task. Results arriving from
 * the route finder are accepted only while that flag is set. setListener and setPresenter should
 * be called first, since the request does nothing without a callback and results are dropped
 * without a presenter.
 */
package com.galrera.listening.connection.devices.bluetooth.activedevice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.progress.TaskDispatcher
import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.connection.devices.bluetooth.BluetoothDevicePresenter
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapper

class BluetoothActiveDeviceInfo(
    val activeRouteFinder: ActiveRouteFinder,
    private val silencePlayer: SilencePlayer,
) : BluetoothActiveDevice {
    private var audioDeviceCallback: ConnectionManager.AudioDeviceCallback? = null
    private var presenter: BluetoothDevicePresenter? = null
    var a2dpProxy: BluetoothProfile? = null

    private val handler = Handler(Looper.getMainLooper())

    init {
        // Registers itself as the route finder's listener, so findActiveDevice's results land in
        // the two callbacks below.
        activeRouteFinder.setListener(this)
    }

    override fun cleanup() {
        // Drops the delayed task that a pending request posted.
        handler.removeCallbacksAndMessages(null)
    }

    override var activeDevice: BluetoothDevice? = null
        private set
    override val activeDeviceAddress: String?
        get() = activeDevice?.address

    override fun onActiveBtAudioDeviceFound(wrapper: BluetoothWrapper) {
        // Found devices that arrive outside an in-progress request, or when no presenter is set,
        // are ignored, and activeDevice keeps its value.
        presenter?.let {
            if (it.isAudioRouteRequestInProgress) {
                activeDevice = wrapper.device
                audioDeviceCallback?.onActiveBtAudioDeviceFound(wrapper)
            }
        }
    }

    /**
     * Returns Unit when no callback is set.
     */
    override fun onNoActiveBtDevice() = audioDeviceCallback?.onNoActiveBtDevice() ?: Unit

    /**
     * Plays silence to trigger an audio route to a Bluetooth device and stops it after 2 seconds.
     */
    override fun requestAudioRouteBtDevice() {
        Log.d("BluetoothActiveDevice", "requestAudioRouteBtDevice:" + a2dpProxy)

        // Cleared even when no proxy or callback is set, so activeDevice stays null until a found
        // device arrives during the request.
        activeDevice = null
        a2dpProxy?.let {
            if (audioDeviceCallback == null) return

            presenter?.setAudioRouteRequestInProgress(true)
            silencePlayer.play()
            // After 2000 ms the route finder looks for the device A2DP plays on, then stop ends
            // the silence, clears the request flag and turns force route check off.
            handler.postDelayed(TaskDispatcher(this, 11), 2_000)
        }
    }

    override fun setBluetoothA2dp(a2dpProxy: BluetoothProfile?) {
        this.a2dpProxy = a2dpProxy
    }

    override fun setForceRouteCheck(value: Boolean) {
        activeRouteFinder.isForceRouteCheck = value
    }

    override fun setListener(audioDeviceCallback: ConnectionManager.AudioDeviceCallback) {
        this.audioDeviceCallback = audioDeviceCallback
    }

    override fun setPresenter(presenter: BluetoothDevicePresenter) {
        this.presenter = presenter
    }

    override fun stop() {
        silencePlayer.stop()
        presenter?.setAudioRouteRequestInProgress(false)
        setForceRouteCheck(false)
    }
}
