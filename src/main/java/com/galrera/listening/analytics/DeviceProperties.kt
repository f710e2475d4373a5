/*
 * Holds one device's settings and info as mutable fields that callers fill in, then flattens them
 * into a key-sorted map of snake_case names to strings through getDevicePropertiesMap. Every field
 * except the device reference and dirty starts as null, meaning the value is not known. The map
 * replaces a null with "NA" and turns a Boolean or Int into text with toString. Callers set the
 * fields in any order and may call the method at any time, since it reads only the nullable
 * fields.
 */
package com.galrera.listening.analytics

import com.galrera.interfaces.ShureListeningDevice

class DeviceProperties {

    /**
     * Reading this before a value is assigned throws UninitializedPropertyAccessException, but
     * getDevicePropertiesMap never reads it, so the map can be built without it.
     */
    lateinit var device: ShureListeningDevice

    var adjustVolWithButtons: Boolean? = null

    var autoPowerOnCaseRemoval: Boolean? = null

    var busyLight: Boolean? = null

    var buttonDoublePressMute: Boolean? = null

    var buttonLPressX1: String? = null

    var buttonLPressX2: String? = null

    var buttonLPressX3: String? = null

    var buttonRPressX1: String? = null

    var buttonRPressX2: String? = null

    var buttonRPressX3: String? = null

    var callButtonPressX2: String? = null

    var callButtonPressX3: String? = null

    var callLight: Boolean? = null

    /**
     * This is the only setting field that is non-nullable and starts at false, and it is left out
     * of the map built below.
     */
    var dirty: Boolean = false

    var earphonesConnected: String? = null

    var envMode: Boolean? = null

    var lowBatteryNotification: String? = null

    var packageVer: String? = null

    var model:String? = null

    var hardwareId:String? = null

    var batteryLevel:String? = null

    //prompts & tones params
    var promptsTonesLanguage:String? = null

    var promptsTonesSound:String? = null

    var promptsTonesVol:String? = null

    var promptsTonesPowerOnOff:Boolean? = null

    var promptsTonesBtDisconnected:Boolean? = null

    var promptsTonesLowBattery:Boolean? = null

    var promptsTonesEnvMode:Boolean? = null

    var promptsTonesMuteReminder:Boolean? = null

    var promptsTonesSoundsEnabled:String? = null

    var promptsTonesPowerOnOffButton:String? = null

    var promptsTonesVolumeLimitReached:Boolean? = null

    var promptsTonesAnsweringCall:Boolean? = null

    var promptsTonesMuteUnmute:Boolean? = null

    var promptsTonesNoiseControlEvents:Boolean? = null

    var promptsTonesPlaybackEvents:Boolean? = null

    //smart machine
    var noiseControl:String? = null

    var ancLevel:String? = null

    /**
     * This is the only Int field, so its map value is its decimal text: 3 becomes "3" and null
     * becomes "NA".
     */
    var envModeLevel:Int? = null

    var hearMyselfOnCalls:Boolean? = null

    var pausePlus:Boolean? = null

    var spatializer:String? = null

    var usbAudioMode:String? = null

    var multiPoint:String? = null

    var whenToCharge:String? = null

    var powerOffWaitTime:String? = null

    var customSlider:String? = null

    /**
     * Always returns 45 entries, one per nullable field, under distinct keys, so no entry
     * overwrites another. Values are never null. A String field is passed through as it stands, a
     * Boolean field gives "true" or "false", and a null gives "NA". For example, pausePlus = false
     * gives "pause_plus" to "false", and an unset noiseControl gives "noise_control" to "NA".
     */
    fun getDevicePropertiesMap(): Map<String, String> {
        // The grouping comments below only sort the source. toSortedMap reorders the entries by
        // natural String order, so "adjust_vol_with_buttons" comes first and "when_to_charge"
        // comes last. "env_mode" comes before "env_mode_level" because a key that is a prefix of
        // another sorts ahead of it.
        return mapOf(
            "noise_control" to (noiseControl ?: "NA"),
            "anc_level" to (ancLevel ?: "NA"),
            "env_mode_level" to (envModeLevel?.toString() ?: "NA"),
            "hear_myself_on_calls" to (hearMyselfOnCalls?.toString() ?: "NA"),
            "pause_plus" to (pausePlus?.toString() ?: "NA"),
            "spatializer" to (spatializer ?: "NA"),
            "usb_audio_mode" to (usbAudioMode ?: "NA"),
            "multipoint" to (multiPoint ?: "NA"),
            "when_to_charge" to (whenToCharge ?: "NA"),
            "power_off_wait_time" to (powerOffWaitTime ?: "NA"),
            "custom_slider" to (customSlider ?: "NA"),

            //"prompts and tones"
            "prompts_tones_sound" to (promptsTonesSound ?: "NA"),
            "prompts_tones_language" to (promptsTonesLanguage ?: "NA"),
            "prompts_tones_vol" to (promptsTonesVol ?: "NA"),
            "prompts_tones_power_on_off" to (promptsTonesPowerOnOff?.toString() ?: "NA"),
            "prompts_tones_bt_disconnected" to (promptsTonesBtDisconnected?.toString() ?: "NA"),
            "prompts_tones_low_battery" to (promptsTonesLowBattery?.toString() ?: "NA"),
            "prompts_tones_env_mode" to (promptsTonesEnvMode?.toString() ?: "NA"),
            "prompts_tones_mute_reminder" to (promptsTonesMuteReminder?.toString() ?: "NA"),
            "prompts_tones_sounds_enabled" to (promptsTonesSoundsEnabled ?: "NA"),
            "prompts_tones_power_on_off_button" to (promptsTonesPowerOnOffButton ?: "NA"),
            "prompts_tones_volume_limit_reached" to (promptsTonesVolumeLimitReached?.toString() ?: "NA"),
            "prompts_tones_answering_call" to (promptsTonesAnsweringCall?.toString() ?: "NA"),
            "prompts_tones_mute_unmute" to (promptsTonesMuteUnmute?.toString() ?: "NA"),
            "prompts_tones_noise_control_events" to (promptsTonesNoiseControlEvents?.toString() ?: "NA"),
            "prompts_tones_playback_events" to (promptsTonesPlaybackEvents?.toString() ?: "NA"),

            //settings
            "call_light" to (callLight?.toString() ?: "NA"),
            "env_mode" to (envMode?.toString() ?: "NA"),
            "low_battery_notification" to (lowBatteryNotification ?: "NA"),
            "earphones_connected" to (earphonesConnected ?: "NA"),
            "auto_power_on_case_removal" to (autoPowerOnCaseRemoval?.toString() ?: "NA"),
            "adjust_vol_with_buttons" to (adjustVolWithButtons?.toString() ?: "NA"),
            "busy_light" to (busyLight?.toString() ?: "NA"),
            "button_l_press_x1" to (buttonLPressX1 ?: "NA"),
            "button_l_press_x2" to (buttonLPressX2 ?: "NA"),
            "button_l_press_x3" to (buttonLPressX3 ?: "NA"),
            "button_r_press_x1" to (buttonRPressX1 ?: "NA"),
            "button_r_press_x2" to (buttonRPressX2 ?: "NA"),
            "button_r_press_x3" to (buttonRPressX3 ?: "NA"),
            "call_button_press_x2" to (callButtonPressX2 ?: "NA"),
            "call_button_press_x3" to (callButtonPressX3 ?: "NA"),
            "button_double_press_mute" to (buttonDoublePressMute?.toString() ?: "NA"),

            //info
            "hardware_id" to (hardwareId ?: "NA"),
            "battery_level" to (batteryLevel ?: "NA"),
            "package_ver" to (packageVer ?: "NA"),
            "model" to (model ?: "NA")
        ).toSortedMap()
    }
}
