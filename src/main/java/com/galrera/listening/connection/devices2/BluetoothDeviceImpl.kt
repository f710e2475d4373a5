/*
 * Tracks A2DP Bluetooth audio for a lifecycle owner. A broadcast receiver registered at
 * construction reports A2DP connect and disconnect events. An A2DP profile proxy is requested on
 * each resume and released on pause. The proxy goes to the BtActiveRequestHandler, which decides
 * whether a route check is warranted. Connections are reported to the DeviceConnectedListener, and
 * the RouteRequestHandler may be asked to force a route check. The resumed flag is shared between
 * the lifecycle callbacks and the asynchronous service listener, so a proxy that arrives after a
 * pause is closed rather than kept.
 */
package com.galrera.listening.connection.devices2

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class BluetoothDeviceImpl(private val context: Context,
                                   lifecycle: Lifecycle,
                                   private val btActiveRequestHandler: BtActiveRequestHandler,
                                   private val deviceConnectedListener: DeviceConnectedListener,
                                   private val routeRequestHandler: RouteRequestHandler) : LifecycleObserver {
    private var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var a2dpProfile: BluetoothProfile? = null
    /**
     * Set on ON_RESUME and cleared on ON_PAUSE; read by onServiceConnected because the proxy is
     * delivered asynchronously and may arrive after a pause.
     */
    private var resumed = false

    private val a2dpConnectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, which matches neither branch, so intermediate states such
            // as connecting or disconnecting are ignored.
            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            when (state) {
                BluetoothProfile.STATE_CONNECTED -> onA2dpConnected(device)
                BluetoothProfile.STATE_DISCONNECTED -> onA2dpDisconnected(device)
            }
        }
    }

    private fun registerA2dpReceiver() {
        val filter = IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        context.registerReceiver(a2dpConnectionReceiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerListener() {
        resumed = true
        // The proxy arrives later through bluetoothServiceListener; with no default adapter
        // nothing is requested and the handler never receives a proxy.
        bluetoothAdapter?.getProfileProxy(context, bluetoothServiceListener, BluetoothProfile.A2DP);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterListener() {
        resumed = false
        a2dpProfile?.let {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, it);
        }
        // The handler is told the service is gone even when no proxy had arrived yet.
        btActiveRequestHandler.onBtServiceDisconnected()
        a2dpProfile = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterA2dpReceiver() {
        // Pairs with the registration in init; the handler's cleanup then drops any scan still
        // waiting on its delay.
        context.unregisterReceiver(a2dpConnectionReceiver)
        btActiveRequestHandler.cleanup()
    }

    private val bluetoothServiceListener: BluetoothProfile.ServiceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceDisconnected(profile: Int) {
            btActiveRequestHandler.onBtServiceDisconnected()
            a2dpProfile = null
        }

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            // A proxy delivered after ON_PAUSE is closed at once, since unregisterListener has
            // already run and would not release it.
            if (!resumed) {
                proxy?.let { bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, it) }
                return
            }
            // The handler receives the proxy before it is stored here, so it can start a pending
            // request immediately.
            btActiveRequestHandler.onBtServiceConnected(proxy as BluetoothA2dp)
            a2dpProfile = proxy
        }
    }

    // After the listener, so an ON_RESUME dispatched by addObserver finds it set.
    init {
        lifecycle.addObserver(this)
        registerA2dpReceiver()
    }

    private fun onA2dpConnected(device: BluetoothDevice?) {
        device?.let {
            deviceConnectedListener.addConnectedDevice(DeviceType.DEVICE_BLUETOOTH, it.name)
            if (btActiveRequestHandler.shouldForceRouteCheck()) {
                routeRequestHandler.forceRouteCheck()
            }
        }
    }

    private fun onA2dpDisconnected(device: BluetoothDevice?) {
        device?.let {
            // A route check is forced only when a forced check is allowed and the disconnected
            // device's address equals the handler's stored active device.
            if (btActiveRequestHandler.shouldForceRouteCheck() && btActiveRequestHandler.isActiveDeviceDisconnected(device.address))  {
                routeRequestHandler.forceRouteCheck()
            }
        }
    }
}
