/*
 * Reacts to a prompt/tone switch being toggled. It writes the matching configurable sound setting
 * for the fragment's device through the fragment's presenter, then reports the new state to the
 * analytics singleton. Each listener is bound to one switch by a numeric id fixed at construction,
 * so one class serves every switch on the screen. The fragment's presenter and device must be
 * ready before the first toggle arrives.
 */
package app.settings.prompts

import android.widget.CompoundButton

import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.settings.BaseV2PromptToneConfigFragment

class PromptToneCheckListener(
    private val fragment: BaseV2PromptToneConfigFragment,
    private val switchId: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Runs in the fragment's scope, so presenter and device resolve to the fragment's members. The
     * checked value is passed unchanged both as the setting and to analytics.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean): Unit = fragment.run {
        // switchId selects which prompt/tone switch this listener is attached to
        when (switchId) {
            0 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eDISCONNECTED, checked)
                Analytics.getInstance().onPromptsTonesBtDisconnectedChanged(checked)
            }
            1 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eLOW_BATTERY, checked)
                Analytics.getInstance().onPromptsTonesLowBatteryChanged(checked)
            }
            2 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eVOLUME_LIMIT, checked)
                Analytics.getInstance().onPromptsTonesVolumeLimitReachedChanged(checked)
            }
            3 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eMUTE_REMINDER, checked)
                Analytics.getInstance().onPromptsTonesMuteReminderChanged(checked)
            }
            4 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eANSWERING_CALL, checked)
                Analytics.getInstance().onPromptsTonesAnsweringCallChanged(checked)
            }
            5 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eMUTE, checked)
                // Id 5 drives two settings, mute and unmute, from one switch, so both always
                // receive the same value.
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eUN_MUTE, checked)
                Analytics.getInstance().onPromptsTonesMuteUnmuteChanged(checked)
            }
            6 -> {
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE, checked)
                Analytics.getInstance().onPromptsTonesNoiseControlEventsChanged(checked)
            }
            else -> {
                // Any id outside 0 to 6, including negative ids, falls through to the playback
                // setting.
                presenter.setConfigurableSoundSetting(device, CONFIGURABLE_SOUNDS.ePLAY_BACK_ENTRY, checked)
                Analytics.getInstance().onPromptsTonesPlaybackEventsChanged(checked)
            }
        }
    }
}
