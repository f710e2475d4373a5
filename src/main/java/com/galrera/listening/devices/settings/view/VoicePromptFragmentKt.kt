/*
 * Holds the preference keys that VoicePromptFragment passes to findPreference, so each must match
 * a key in its XML; JvmName fixes the Java class name.
 */
@file:JvmName("VoicePromptFragmentKt")

package com.galrera.listening.devices.settings.view

internal const val PREFS_SOUND = "prefsSound"
internal const val PREFS_DEVICE_LANGUAGE = "prefsDeviceLanguage"
internal const val PREFS_VOLUME = "prefsVolume"
internal const val PREFS_LOW_BATTERY = "prefsLowBattery"
internal const val PREFS_BLUETOOTH_DISCONNECTED = "prefsBlueToothDisconnected"
internal const val PREFS_ENVIRONMENT_MODE = "prefsEnvironmentMode"
internal const val PREFS_POWER_ON = "prefsPowerOn"
