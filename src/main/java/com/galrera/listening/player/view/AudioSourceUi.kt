/*
 * Shows the current audio output on a button, with an icon and a name chosen by device type. On
 * construction it shows the no-device state, then registers its listener with the connection
 * manager before signalling that UI setup is complete. Each update posts its icon and text changes
 * to the main looper, so the views are only touched on the main thread whatever thread calls the
 * listener.
 */
package com.galrera.listening.player.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

import com.galrera.listening.R
import com.galrera.listening.connection.devices2.ConnectionManager
import com.galrera.listening.connection.devices2.DeviceType

private const val AONIC50_DISPLAY_STR = "AONIC 50"
private const val AONICTW1_DISPLAY_STR = "AONIC TW1"

internal class AudioSourceUi(activity: AppCompatActivity, connectionManager : ConnectionManager) :LifecycleObserver {

    private var audioSourceButton : Button = (activity.findViewById<Button>(R.id.audioSourceButton)!!)
    private val context : Context = audioSourceButton.context

    private val activeAudioDevUiListener : ConnectionManager.ActiveAudioDevUiListener = object : ConnectionManager.ActiveAudioDevUiListener {
        override fun updateUi(deviceType: DeviceType, name: String) {
            setDeviceInfo(deviceType, name)
        }
    }
    init{
        // Until the manager reports a device, this shows the built-in icon and fills the
        // placeholder with an empty name.
        setDeviceInfo(DeviceType.DEVICE_NONE, "")
        connectionManager.setActiveAudioDevUiListener(activeAudioDevUiListener)
        connectionManager.onUiSetupComplete()
        activity.lifecycle.addObserver(this)

    }


    private fun setDeviceInfo(deviceType: DeviceType, name :String) {
        Log.d("AudioSourceUi", "setDeviceInfo() called with: deviceType = [$deviceType], name = [$name]")
        setDeviceIcon(deviceType)
        setDeviceName(deviceType, name)
    }

    private fun setDeviceIcon(deviceType: DeviceType) {
        Handler(Looper.getMainLooper()).post{
        // DEVICE_NONE shares the built-in speaker icon; used as an expression, the when must cover
        // every DeviceType.
        val icon = when (deviceType) {
            DeviceType.DEVICE_BLUETOOTH -> R.drawable.ic_output_bluetooth
            DeviceType.DEVICE_HEADPHONES -> R.drawable.ic_output_headphone
            DeviceType.DEVICE_SPEAKER-> R.drawable.ic_output_builtin
            DeviceType.DEVICE_NONE-> R.drawable.ic_output_builtin
            DeviceType.DEVICE_USB-> R.drawable.ic_output_usb
        }
            audioSourceButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon,0,0,0)
        }
    }

    private fun setDeviceName(device: DeviceType, name :String) {
        Handler(Looper.getMainLooper()).post{
        // Stays empty for DEVICE_NONE or any unlisted type, so the placeholder is then filled with
        // an empty name.
        var deviceName = ""
        val resources = context.resources
            when(device){
                DeviceType.DEVICE_BLUETOOTH-> {
                    // Only Bluetooth names go through the display mapping; USB names are shown
                    // exactly as reported.
                    deviceName = getDisplayName(name)
                }
                DeviceType.DEVICE_USB-> deviceName = name
                DeviceType.DEVICE_SPEAKER-> deviceName = resources.getString(R.string.speaker)
                DeviceType.DEVICE_HEADPHONES -> {
                    deviceName = context.getString(R.string.headphones)
                }
                else -> {}
            }
        audioSourceButton.text = context.getString(R.string.text_placeholder, deviceName)
        }
    }

    /**
     * Maps two known route names, each accepted with or without a space, to their display
     * constants; any other name is returned unchanged.
     */
    private fun getDisplayName(routeInfoName: String) : String{
        return when (routeInfoName) {
            "ShureTW1", "Shure TW1" -> AONICTW1_DISPLAY_STR
            "Shure50" , "Shure 50" -> AONIC50_DISPLAY_STR
            else -> routeInfoName
        }
    }
}
