/*
 * Builds the earbud voice prompt settings screen from a preference XML and wires it to a
 * VoicePromptPresenterImpl. onActivityCreated looks up the checkboxes by key and creates the
 * presenter over the device and a VoicePromptModelImpl. It then fills the language list from the
 * presenter's supported languages and selects the device's current one, attaches one change
 * listener to the sound checkboxes, and finally asks the presenter to fetch the sound settings.
 * The VoicePromptView overrides (toggleConfigSoundState, setLanguage, displayMuteReminderOption)
 * let the preferences be updated from outside.
 */
package com.galrera.listening.devices.settings.view

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.TwoStatePreference
import app.values.CallbackAdapter
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.helper.logger.LoggerFactory
import com.galrera.listening.devices.settings.model.VoicePromptModelImpl
import com.galrera.listening.devices.settings.presenter.VoicePromptPresenterImpl
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage
import com.galrera.listening.devices.settings.view.bottomsheet.listpreference.CustomListPreference

class EarbudVoicePromptFragment : VoicePromptFragment(), VoicePromptView {

    internal var environmentModePreference : CheckBoxPreference? = null
    internal var powerOnPreference : CheckBoxPreference? = null
    internal var muteReminderPreference : CheckBoxPreference? = null
    private var muteReminderDescPreference : ListPreference? = null
    /**
     * Created in onActivityCreated only when getDevice() returns a device. setLanguage does not
     * use it, but onLanguageChanged does.
     */
    internal lateinit var presenter: VoicePromptPresenterImpl
    internal var lowBatteryPreference: CheckBoxPreference? = null
    internal var bluetoothDisconnectedPreference: CheckBoxPreference? = null

    /**
     * One listener instance is shared by the five sound checkboxes; the mute reminder description
     * list does not get it.
     */
    private val preferenceChangeListener2 = CallbackAdapter(this, 4)

    /**
     * Shows the mute reminder checkbox and its description list together; nothing in this class
     * hides them again.
     */
    override fun displayMuteReminderOption(){
        muteReminderPreference?.apply {
            isVisible = true
        }
        muteReminderDescPreference?.apply {
            isVisible = true
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(ResourceIds.xml.earbud_voice_prompt_settings, rootKey)
    }

    /**
     * Marks the language in two ways: first setListValue is called with the raw index, then the
     * preference value is set to the entry value whose integer equals that index. Every entry
     * value must parse as an integer and exactly one must match, or parseInt or single throws. For
     * example, index 2 with entry values "0", "1", "2" sets the value to "2".
     */
    private fun selectLanguagePreference(language : EarbudDeviceLanguage, preference : CustomListPreference){
        var pref = preference
        this.setListValue(language.index, pref);
        val entryValues = pref.entryValues
        val element = entryValues.single { Integer.parseInt(it.toString()) == language.index }
        pref.value = element.toString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no device, no preference is looked up and presenter stays unset.
        val dev = getDevice()
        dev?.apply {
            lowBatteryPreference = findPreference("prefsLowBattery")
            bluetoothDisconnectedPreference = findPreference("prefsBlueToothDisconnected")
            environmentModePreference = findPreference("prefsEnvironmentMode")
            powerOnPreference = findPreference("prefsPowerOn")
            muteReminderPreference = findPreference("prefsMuteReminder")
            muteReminderDescPreference = findPreference("prefsMuteReminderDesc")

            presenter = VoicePromptPresenterImpl(
                dev,
                this@EarbudVoicePromptFragment, // view
                VoicePromptModelImpl(
                    ListeningApplication.getAppContext(),
                    deviceManager
                ), // Model
                LoggerFactory.createLogger("EarbudVoicePromptFragment") // Logger
            )

            // The map's values become the labels shown and its keys become the stored entry
            // values, so the keys must be integer strings for selectLanguagePreference. The
            // current language is selected only for a non-empty map, since single would throw on
            // an empty list.
            presenter.getSupportedLanguages(dev).apply {
                // begin language settings setup
                languagePreference!!.entries = values.toTypedArray()
                // language values setup
                languagePreference!!.entryValues = keys.toTypedArray()
                if (!isEmpty()) {
                    val value = presenter.getDeviceLanguage(dev)
                    selectLanguagePreference(value, languagePreference!!)
                }
            }
            // set a change listener on the sound preferences
            lowBatteryPreference?.apply {
                onPreferenceChangeListener = preferenceChangeListener2
            }
            bluetoothDisconnectedPreference?.apply {
                onPreferenceChangeListener = preferenceChangeListener2
            }
            environmentModePreference?.apply {
                onPreferenceChangeListener = preferenceChangeListener2
            }
            powerOnPreference?.apply {
                onPreferenceChangeListener = preferenceChangeListener2
            }
            muteReminderPreference?.apply {
                onPreferenceChangeListener = preferenceChangeListener2
            }

            // Runs after the preferences are found and the listeners attached, so a result
            // delivered through toggleConfigSoundState finds its checkbox already set.
            presenter.fetchConfigurableSoundSettings(dev)
        }
    }

    /**
     * Power on and power off share one checkbox. Any other sound, or a key missing from the XML,
     * gives null.
     */
    private fun getPreferenceBoxForSoundSetting(
        setting: ShureListeningDevice.CONFIGURABLE_SOUNDS
    ): TwoStatePreference? {
        return when (setting) {
            ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY -> lowBatteryPreference
            ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON,
            ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_OFF -> powerOnPreference
            ShureListeningDevice.CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE -> environmentModePreference
            ShureListeningDevice.CONFIGURABLE_SOUNDS.eDISCONNECTED -> bluetoothDisconnectedPreference
            ShureListeningDevice.CONFIGURABLE_SOUNDS.eMUTE_REMINDER -> muteReminderPreference
            else -> null
        }
    }

    override fun toggleConfigSoundState(
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        state: Boolean
    ) {
        // Setting isChecked from code does not call the change listener, so the box is updated
        // without being reported back. Sounds with no checkbox are ignored.
        getPreferenceBoxForSoundSetting(configurableSound)?.isChecked = state
    }

    override fun setLanguage(language: EarbudDeviceLanguage) {
        selectLanguagePreference(language, languagePreference!!)
    }

    /**
     * Converts the chosen index to an EarbudDeviceLanguage and sends it to the device through the
     * presenter. It then passes the language's toString() text to the parent's string handler.
     */
    override fun onLanguageChanged(value: Int) {
        val language = EarbudDeviceLanguage.fromIndex(value)
        presenter.setDeviceLanguage(getDevice(), language)
        super.onLanguageChanged(language.toString())
    }
}
