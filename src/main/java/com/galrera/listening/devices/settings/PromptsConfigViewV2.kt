/*
 * View contract that the prompt and tone settings screen implements for its presenter. It switches
 * the sound-mode layout for a tab, hides the pause-plus group, adds or removes the power prompt
 * off tab, and marks a volume level. It also sets each configurable sound's switch and the power
 * on/off tab. Every method pushes state to the UI and returns nothing.
 */
package com.galrera.listening.devices.settings

interface PromptsConfigViewV2 {
    fun steMinimalSoundsUi(tabPosition: Int)
    fun setCustomSoundsUi(tabPosition: Int)
    fun setAllSoundsUi(tabPosition: Int)

    fun hidePausePlus()
    fun removePowerPromptOffTab()
    fun addPowerPromptOffTab()

    fun setVolumeSelectedVolumeToHigh()
    fun setVolumeSelectedVolumeToMedium()
    fun setVolumeSelectedVolumeToLow()

    fun setBluetoothDisconnectedSwitchState(state: Boolean)
    fun setAnsweringCallsSwitchState(state: Boolean)
    fun setLowBatterySwitchState(state: Boolean)
    fun setMuteReminderSwitchState(state: Boolean)
    fun setMuteUnMuteSwitchState(state: Boolean)
    fun setPlayBackEventsSwitchState(state: Boolean)
    fun setVolumeLimitReachedSwitchState(state: Boolean)
    fun setNoiseControlEventsState(state: Boolean)
    fun setPowerOnOffSetting(tabItem: Int)
}
