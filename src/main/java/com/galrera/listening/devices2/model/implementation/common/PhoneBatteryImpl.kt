/*
 * Tracks the phone's battery charge as a percentage by listening to the system battery-changed
 * broadcast. Because that broadcast is sticky, register() subscribes the receiver and uses the
 * intent returned by registration to set the value at once. Later broadcasts then refresh it
 * through onReceive. Both paths share calculateBatteryPercent, and getPercentage just reads the
 * last stored value.
 */
package com.galrera.listening.devices2.model.implementation.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.galrera.listening.devices2.presenter.interfaces.common.PhoneBattery

class PhoneBatteryImpl(val context: Context) : PhoneBattery {

    /**
     * Stays 0 until the first battery intent has been read.
     */
    private var batteryPercentage: Int = 0
    private var registered = false

    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (null != intent) {
                calculateBatteryPercent(intent)
            }
        }
    }

    override fun register() {
        // The flag makes repeated register calls harmless. unregister checks it too, because
        // unregisterReceiver throws for a receiver that is not registered.
        if(!registered) {
            val intent = context.registerReceiver(
                    receiver,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            intent?.let { initBatteryLevel(it) }
            registered = true
        }
    }

    override fun unregister() {
        if(registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
    }

    private fun initBatteryLevel(intent: Intent) {
        calculateBatteryPercent(intent)
    }

    private fun calculateBatteryPercent(intent: Intent){
        // A missing level reads as 0 and a missing scale as 100, so an intent with neither extra
        // yields 0 percent.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)

        // Multiplies before dividing so that integer division keeps the result as close as
        // possible. For example, level 45 and scale 50 give 4500 / 50 = 90, while level 1 and
        // scale 3 give 33, truncated.
        batteryPercentage = (level * 100) / scale
    }

    override fun getPercentage(): Int {
        return batteryPercentage
    }

}
