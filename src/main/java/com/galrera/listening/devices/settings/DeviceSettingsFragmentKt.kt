package com.galrera.listening.devices.settings

private const val TAG_FW_UPDATER = "FW Update"

private const val PREF_DEVICE_NAME = "prefsDeviceName"

private const val PREF_SERIAL_NUMBER = "prefsSerialNumber"

/**
 * Firmware keys end in R and L; the constant without a side suffix maps to the R key.
 */
private const val PREF_FIRMWARE_VERSION = "prefsDeviceFirmwareVersionR"

private const val PREF_FIRMWARE_VERSION_LEFT = "prefsDeviceFirmwareVersionL"

private const val PREF_CODEC = "prefsCodec"

private const val PREF_EARPHONE = "prefsEarphones"

private const val PREF_FW_UPDATE = "prefsFirmwareUpdate"

/**
 * Key strings keep their own wording, like AutoPowerOn, apart from the constant names, so match on
 * the string value.
 */
private const val PREF_AUTO_POWER = "prefsAutoPowerOn"

private const val PREF_AUTO_POWER_TEXT = "prefsAutoPowerText"

private const val PREF_CLEAR_PDL = "prefsClearPdl"

private const val PREF_USB_CHARGING = "prefsUsbCharging"

private const val PREF_USB_CHARGING_TEXT = "prefsUsbChargingText"

private const val PREF_ACTIVE_MIC = "prefsActiveMic"

private const val PREF_ACTIVE_MIC_TEXT = "prefsActiveMicText"

private const val PREF_BUTTON_CUSTOMIZATION = "prefsButtonCustomization"

private const val PREF_VOICE_PROMPT = "prefsVoicePrompt"

private const val PREF_BATTERY_PROMPT = "prefsBatteryPrompt"

private const val PREF_RESTORE_DEFAULT = "prefsRestoreDefault"

private const val PREF_USER_GUIDE = "prefsUserGuide"

private const val PREF_HOW_TO_VID = "prefsHowToVid"
