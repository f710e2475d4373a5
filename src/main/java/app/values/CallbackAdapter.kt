/*
 * Bridges three callback interfaces (an interpolator, a link-click listener and a
 * preference-change listener) to one target object passed in at construction. getInterpolation
 * reads target as the name of an easing curve. onLinkClicked forwards to a feedback presenter.
 * onPreferenceChange uses selector to choose between an earbud screen that handles sound-toggle
 * checkboxes and a voice-prompt screen that handles list choices. A caller must pair each target
 * with the callback that will fire on it, and with a selector that matches the target's type.
 */
package app.values

import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.view.EarbudVoicePromptFragment
import com.galrera.listening.devices.settings.view.VoicePromptFragment
import com.galrera.listening.helper.ui.TextFormatter
import com.galrera.listening.settings.feedback.view.FeedbackFragment

/**
 * One adapter serves several unrelated callback interfaces. Each override casts target to the type
 * it needs, so a mismatched target throws ClassCastException only when that callback fires.
 * selector picks the branch in onPreferenceChange.
 */
class CallbackAdapter(val target: Any?, val selector: Int):
    Interpolator,
    TextFormatter.LinkClickListener,
    Preference.OnPreferenceChangeListener {

    /**
     * Looks up the Easing for the target string on every call, then evaluates it at input as a
     * double and narrows the result back to Float.
     */
    override fun getInterpolation(input: Float): Float = Easing.getInterpolator(target as String)[input.toDouble()].toFloat()
    /**
     * The link click calls nothing on the fragment itself and goes straight to its presenter.
     */
    override fun onLinkClicked() = (target as FeedbackFragment).presenter.onUnsolicitedIdeasPolicyClicked()
    /**
     * Selector 4 expects an EarbudVoicePromptFragment. Any other selector value, including 0 or a
     * negative, casts target to VoicePromptFragment.
     */
    override fun onPreferenceChange(preference: Preference, preferenceValue: Any?): Boolean  {
        when (selector){
            4 -> (target as EarbudVoicePromptFragment).apply {
                if (preference is CheckBoxPreference) {
                    // Matches the changed checkbox against the fragment's own preference fields. A
                    // checkbox that matches none of them falls back to ePOWER_ON.
                    val sound: ShureListeningDevice.CONFIGURABLE_SOUNDS = when {
                        preference == lowBatteryPreference -> ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY
                        preference == bluetoothDisconnectedPreference -> ShureListeningDevice.CONFIGURABLE_SOUNDS.eDISCONNECTED
                        preference == environmentModePreference ->
                            ShureListeningDevice.CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE
                        preference == powerOnPreference -> ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON
                        preference == muteReminderPreference ->
                            ShureListeningDevice.CONFIGURABLE_SOUNDS.eMUTE_REMINDER
                        else -> ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON
                    }
                    // The cast assumes that a CheckBoxPreference always delivers its new state as
                    // a Boolean.
                    val soundOn = preferenceValue as Boolean
                    presenter.setConfigurableSoundSetting(device, sound, soundOn)
                    // An analytics event is logged only for the five known checkboxes. An
                    // unmatched checkbox still has its setting sent to the device, but no event is
                    // logged.
                    when (preference) {
                        lowBatteryPreference -> Analytics.getInstance().onPromptsTonesLowBatteryChanged(soundOn)
                        bluetoothDisconnectedPreference -> Analytics.getInstance().onPromptsTonesBtDisconnectedChanged(soundOn)
                        environmentModePreference -> Analytics.getInstance().onPromptsTonesEnvModeChanged(soundOn)
                        powerOnPreference -> Analytics.getInstance().onPromptsTonesPowerOnOffChanged(soundOn)
                        muteReminderPreference -> Analytics.getInstance().onPromptsTonesMuteReminderChanged(soundOn)
                    }
                }
            }

            else -> (target as VoicePromptFragment).apply {
                // Preferences that are not lists are ignored, yet the change is still accepted
                // below.
                if (preference is ListPreference) {
                    val listPref = preference
                    // The list value holds the chosen index as text, so "2" becomes 2. A null
                    // value throws NullPointerException, and non-numeric text throws
                    // NumberFormatException.
                    val listIndex = preferenceValue!!.toString().toInt()
                    setListValue(listIndex, listPref)
                    when (listPref.key) {
                        "prefsSound" -> {
                            // The visibility update happens before the new prompt mode is sent to
                            // the device.
                            updateVisibility(listIndex)
                            deviceManager.setDeviceSoundPromptMode(device, DeviceManager.DeviceSoundPromptMode.fromIndex(listIndex))
                        }
                        "prefsVolume" -> deviceManager.setVolumeLevel(device, DeviceManager.DeviceVolumeLevel.fromIndex(listIndex))
                        "prefsDeviceLanguage" -> onLanguageChanged(listIndex)
                    }
                }
            }
        }
        // Returns true on every path, so the preference framework always keeps the new value.
        return true
    }
}
