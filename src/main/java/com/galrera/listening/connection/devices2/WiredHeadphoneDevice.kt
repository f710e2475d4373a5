/*
 * Reports wired headphones to a DeviceConnectedListener by listening to the system headset plug
 * broadcast while the lifecycle is resumed. The receiver is registered on ON_RESUME and removed on
 * ON_PAUSE, so these two calls must stay paired. Plug state 1 adds DEVICE_HEADPHONES and state 0
 * removes it, and a flag suppresses repeated notifications.
 */
package com.galrera.listening.connection.devices2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A wired headphone device is connected when the headset broadcast receiver receives a "device connected" intent.
 */
class WiredHeadphoneDevice(val context: Context, lifecycle: Lifecycle, private val deviceConnectedListener: DeviceConnectedListener) : LifecycleObserver  {

    companion object {
        private const val TAG = "WiredHeadsetDevice"
        private const val EXTRA_STATE = "state"
        private const val EXTRA_NAME = "name"
    }

    /**
     * Prevents duplicate notifications: ACTION_HEADSET_PLUG is sticky, so each re-registration on
     * resume redelivers the last state, which would otherwise add the same headset again.
     */
    private var headsetConnected = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerDevice() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        context.registerReceiver(headsetReceiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterDevice() {
        context.unregisterReceiver(headsetReceiver)
    }

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing state extra yields -1, which falls through to the no-op branch.
            val state = intent.getIntExtra(EXTRA_STATE, -1)
            val deviceName = intent.getStringExtra(EXTRA_NAME)
            when (state) {
                0 -> onHeadsetDisconnected()
                1 -> onHeadsetConnected(deviceName)
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    // After the receiver, so an ON_RESUME dispatched by addObserver finds it set.
    init {
        lifecycle.addObserver(this)
    }

    private fun onHeadsetConnected(name: String?) {
        if (!headsetConnected) {
            Log.d(TAG, "onHeadsetConnected: ")
            // A null name is passed on as an empty string.
            deviceConnectedListener.addConnectedDevice(DeviceType.DEVICE_HEADPHONES, name ?: "")
            headsetConnected = true
        }
    }

    private fun onHeadsetDisconnected() {
        if (headsetConnected) {
            Log.d(TAG, "onHeadsetDisconnected: ")
            deviceConnectedListener.removeConnectedDevice(DeviceType.DEVICE_HEADPHONES)
            headsetConnected = false
        }
    }
}
