/*
 * A single shared instance, from getInstance, turns accelerometer readings into a coarse rotation
 * and pushes each change to its listeners. Adding the first listener switches the sensor on, and
 * removing the last switches it off. onSensorChanged keeps the last rotation in orientation, which
 * starts at 0 and outlives unregistering, so an upright first reading notifies no one.
 */
package com.galrera.listening.equalizer2.view.eq_graph.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * Reads the accelerometer and tells its listeners the device rotation (0, 90, 180 or 270 degrees)
 * whenever it changes. The sensor is on only while someone listens.
 */
class SensorOrientationChangeNotifier private constructor(context: Context) : SensorEventListener {

    interface Listener {
        fun onOrientationChange(orientation: Int)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * addListener refuses duplicates, so each listener hears each change once.
     */
    private val listeners = ArrayList<Listener>()
    private var orientation = 0

    fun addListener(listener: Listener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
        if (listeners.size == 1) {
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                // Without an accelerometer nothing registers, and listeners are kept but never
                // called.
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    fun remove(listener: Listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        // Gravity along y is portrait (upright or upside down), along x landscape; a phone lying
        // flat keeps the last orientation.
        if (abs(x) < TILT_THRESHOLD && abs(y) < TILT_THRESHOLD) return
        // The larger axis wins: x = -8, y = 3 gives 270; x = 1, y = 9.5 gives 0.
        val newOrientation = if (abs(y) >= abs(x)) {
            if (y > 0) 0 else 180
        } else {
            if (x > 0) 90 else 270
        }
        if (newOrientation != orientation) {
            orientation = newOrientation
            // The copy lets a listener remove itself inside the callback.
            ArrayList(listeners).forEach { it.onOrientationChange(newOrientation) }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        private const val TILT_THRESHOLD = 5f
        private var instance: SensorOrientationChangeNotifier? = null

        fun getInstance(context: Context): SensorOrientationChangeNotifier {
            // Holds the application context, not the caller's, because the instance stays in a
            // static field.
            return instance ?: SensorOrientationChangeNotifier(context.applicationContext).also { instance = it }
        }
    }
}
