/*
 * Tracks the phone's battery charge as a whole percentage. register() subscribes through the
 * application context to the sticky ACTION_BATTERY_CHANGED broadcast, which seeds batteryPercent
 * at once; onReceive then refreshes it on each later change. unregister() must follow register()
 * on the same instance.
 */
package com.galrera.listening.devices.firmware.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.galrera.listening.ListeningApplication

/**
 * Broadcast receiver for phone battery level changes
 */
class PhoneBatteryStateReceiver : BroadcastReceiver() {

    private val appContext: Context = ListeningApplication.getAppContext()
    /**
     * Stays 0 until register() or the first broadcast delivers a level.
     */
    var batteryPercent: Int = 0
        private set

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Integer math truncates: level 45 with scale 50 gives 45 * 100 / 50 = 90.
            batteryPercent = level * 100 / scale
        }
    }

    /**
     * register for battery level changes
     */
    fun register() {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Because the broadcast is sticky, registerReceiver returns the latest battery intent
        // immediately.
        val intent = appContext.registerReceiver(this, intentFilter)
        intent?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            batteryPercent = level * 100 / scale
        }
    }

    /**
     * unregister from battery level changes
     */
    fun unregister() {
        appContext.unregisterReceiver(this)
    }
}
