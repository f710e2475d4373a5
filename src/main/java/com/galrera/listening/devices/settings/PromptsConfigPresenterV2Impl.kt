package com.galrera.listening.devices.settings

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.listening.devices.helper.logger.Logger
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.model.VoicePromptModel
import com.galrera.listening.devices.settings.presenter.VoicePromptPresenterImpl
import com.galrera.listening.devices.settings.view.VoicePromptView

/**
 * The presenter of the newer prompts and tones screens. The sounds-enabled tabs pick all sounds,
 * a minimal set or a custom choice; the power tabs pick a voice prompt, a tone or (custom only)
 * nothing for power on and off. view must also be a PromptsConfigViewV2.
 */
class PromptsConfigPresenterV2Impl(
    device: ShureListeningDevice,
    view: VoicePromptView,
    model: VoicePromptModel,
    logger: Logger
) : VoicePromptPresenterImpl(device, view, model, logger), PromptsConfigPresenterV2 {

    /** In the order of the sounds-enabled tabs. */
    enum class SoundEnabledState { MINIMAL, CUSTOM, ALL }

    private val configView = view as PromptsConfigViewV2

    /** The sounds that have a switch; mute and unmute share one. */
    private val switchSounds = listOf(
        CONFIGURABLE_SOUNDS.eDISCONNECTED, CONFIGURABLE_SOUNDS.eLOW_BATTERY, CONFIGURABLE_SOUNDS.eVOLUME_LIMIT,
        CONFIGURABLE_SOUNDS.eMUTE_REMINDER, CONFIGURABLE_SOUNDS.eANSWERING_CALL, CONFIGURABLE_SOUNDS.eMUTE,
        CONFIGURABLE_SOUNDS.eUN_MUTE, CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE, CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY
    )

    /** The sounds the minimal set keeps on. */
    private val minimalSounds = listOf(
        CONFIGURABLE_SOUNDS.eDISCONNECTED, CONFIGURABLE_SOUNDS.eLOW_BATTERY, CONFIGURABLE_SOUNDS.eVOLUME_LIMIT
    )

    /**
     * All when every switch sound the device has is on, minimal when exactly the minimal set is
     * on, custom otherwise.
     */
    override fun getSoundPosition(): SoundEnabledState {
        val settings = model.getAllConfigurableSoundSettings(device).filterKeys { it in switchSounds }
        val on = settings.filterValues { it != CONFIGURABLE_SOUND_SETTING.eOFF }.keys
        return when {
            on == settings.keys -> SoundEnabledState.ALL
            on == settings.keys.intersect(minimalSounds) -> SoundEnabledState.MINIMAL
            else -> SoundEnabledState.CUSTOM
        }
    }

    override fun powerOnOffPromptClicked() = setPowerSounds(CONFIGURABLE_SOUND_SETTING.eVOICE)

    override fun powerOnOffToneClicked() = setPowerSounds(CONFIGURABLE_SOUND_SETTING.eTONE)

    override fun powerOnOffClicked() = setPowerSounds(CONFIGURABLE_SOUND_SETTING.eOFF)

    private fun setPowerSounds(setting: CONFIGURABLE_SOUND_SETTING) {
        model.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.ePOWER_ON, setting)
        model.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.ePOWER_OFF, setting)
    }

    /** Hides the playback events row of a device that has no playback sound. */
    override fun onViewSetupCompleted() {
        if (!model.getAllConfigurableSoundSettings(device).containsKey(CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY)) {
            configView.hidePausePlus()
        }
    }

    override fun onSoundsTabTapped(tabPosition: Int?, selectedTabPosition: Int?) {
        when (tabPosition) {
            SoundEnabledState.MINIMAL.ordinal -> onSoundsEnabledMinimalClicked(tabPosition)
            SoundEnabledState.CUSTOM.ordinal -> onSoundsEnabledCustomClicked(tabPosition)
            SoundEnabledState.ALL.ordinal -> onSoundsEnabledAllClicked(tabPosition)
        }
    }

    /** Power tabs: 0 voice prompt, 1 tone, 2 off. */
    override fun onPromptsTabTapped(tabPosition: Int?) {
        when (tabPosition) {
            0 -> powerOnOffPromptClicked()
            1 -> powerOnOffToneClicked()
            2 -> powerOnOffClicked()
        }
    }

    override fun onSoundsEnabledAllClicked(tabPosition: Int) {
        configView.removePowerPromptOffTab()
        configView.setAllSoundsUi(tabPosition)
    }

    override fun onSoundsEnabledCustomClicked(tabPosition: Int) {
        configView.addPowerPromptOffTab()
        configView.setCustomSoundsUi(tabPosition)
    }

    override fun onSoundsEnabledMinimalClicked(tabPosition: Int) {
        configView.removePowerPromptOffTab()
        configView.steMinimalSoundsUi(tabPosition)
    }

    /** Shows a sound's state on its switch, or on the power tabs for the power sounds. */
    override fun getSwitchForConfigSound(configurableSound: CONFIGURABLE_SOUNDS, state: Boolean) {
        when (configurableSound) {
            CONFIGURABLE_SOUNDS.eDISCONNECTED -> configView.setBluetoothDisconnectedSwitchState(state)
            CONFIGURABLE_SOUNDS.eLOW_BATTERY -> configView.setLowBatterySwitchState(state)
            CONFIGURABLE_SOUNDS.eVOLUME_LIMIT -> configView.setVolumeLimitReachedSwitchState(state)
            CONFIGURABLE_SOUNDS.eMUTE_REMINDER -> configView.setMuteReminderSwitchState(state)
            CONFIGURABLE_SOUNDS.eANSWERING_CALL -> configView.setAnsweringCallsSwitchState(state)
            CONFIGURABLE_SOUNDS.eMUTE, CONFIGURABLE_SOUNDS.eUN_MUTE -> configView.setMuteUnMuteSwitchState(state)
            CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE -> configView.setNoiseControlEventsState(state)
            CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY -> configView.setPlayBackEventsSwitchState(state)
            CONFIGURABLE_SOUNDS.ePOWER_ON -> configView.setPowerOnOffSetting(
                when (model.getAllConfigurableSoundSettings(device)[CONFIGURABLE_SOUNDS.ePOWER_ON]) {
                    CONFIGURABLE_SOUND_SETTING.eTONE -> 1
                    CONFIGURABLE_SOUND_SETTING.eOFF -> 2
                    else -> 0
                }
            )
            else -> {}
        }
    }

    override fun convertDeviceVolumeToUi(volumeLevel: Any) {
        when (volumeLevel) {
            DeviceManager.DeviceVolumeLevel.HIGH -> configView.setVolumeSelectedVolumeToHigh()
            DeviceManager.DeviceVolumeLevel.LOW -> configView.setVolumeSelectedVolumeToLow()
            else -> configView.setVolumeSelectedVolumeToMedium()
        }
    }
}
