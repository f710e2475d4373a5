/*
 * Shows the earbud voice-prompt settings screen and keeps it in step with the prompts view model
 * in both directions. After the activity is created, setupUi finds the sound list and four
 * checkbox switches and clears them. initObservers then lets view-model streams set each switch's
 * visibility and checked state and fill the language list. initPrefChangeListeners attaches one
 * shared listener, so user edits flow back to the view model. A sound-mode change also sends a
 * snapshot of every switch's state along with the new mode.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.galrera.listening.R
import com.galrera.listening.devices2.helper.EarbudDeviceLanguageHelper
import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.view.viewmodel.DevCtrlPromptsViewModel
import java.util.TreeMap

class DeviceEarbudPromptFragment : DevicePromptFragment() {

    private var soundPreference: Preference? = null
    private var lowBatteryPreference: CheckBoxPreference? = null
    private var bluetoothPreference: CheckBoxPreference? = null
    private var environmentModePreference: CheckBoxPreference? = null
    private var powerOnPreference: CheckBoxPreference? = null
    private var configurableSoundCategoryPref: PreferenceCategory? = null

    /**
     * DevCtrlPromptsViewModel is referenced here without being constructed, so every instance of
     * this fragment talks to the same object.
     */
    private val viewModel = DevCtrlPromptsViewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.earbud_voice_prompt_settings, rootKey)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupUi runs first because the other two calls read the fields it fills; a key missing
        // from the XML leaves its field null, and the later ?. calls skip it.
        setupUi()
        initObservers()
        initPrefChangeListeners()
    }

    private fun setupUi() {
        soundPreference = findPreference(PREF_SOUND)
        lowBatteryPreference = findPreference(PREF_LOW_BATTERY)
        bluetoothPreference = findPreference(PREF_BLUETOOTH_DISCONNECTED)
        environmentModePreference = findPreference(PREF_ENVIRONMENT_MODE)
        powerOnPreference = findPreference(PREF_POWER_ON)
        configurableSoundCategoryPref = findPreference(PREF_CONFIG_SOUND)

        setInitialSwitchState()
    }

    private fun setInitialSwitchState() {
        // Each switch starts unchecked whatever value was stored, until the matching state stream
        // reports.
        lowBatteryPreference?.isChecked = false
        bluetoothPreference?.isChecked = false
        environmentModePreference?.isChecked = false
        powerOnPreference?.isChecked = false
    }

    private fun initPrefChangeListeners() {
        // The sound list shares the same listener as the checkboxes; the listener tells them apart
        // by preference type.
        setupPreferenceChangeListener(soundPreference)
        setupPreferenceChangeListener(lowBatteryPreference)
        setupPreferenceChangeListener(bluetoothPreference)
        setupPreferenceChangeListener(environmentModePreference)
        setupPreferenceChangeListener(powerOnPreference)
    }

    private fun setupPreferenceChangeListener(pref: Preference?) {
        pref?.onPreferenceChangeListener = preferenceChangeListener
    }

    /**
     * Always returns true, so every change is accepted and stored by the preference after it has
     * been forwarded.
     */
    private val preferenceChangeListener = object : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            when (preference) {
                is ListPreference -> {
                    // The entry value arrives as text, for example "2" becomes 2; text that is not
                    // a number makes toInt throw NumberFormatException.
                    val value = newValue.toString().toInt()
                    setListValue(value, preference)
                    // Only the sound list triggers further work; any other list preference just
                    // has its value set.
                    when (preference.key) {
                        PREF_SOUND -> soundSettingChanged(value)
                    }
                }
                is CheckBoxPreference -> {
                    // Every checkbox change is forwarded as a sound toggle.
                    onConfigurableSoundSettingChanged(preference, newValue)
                }
            }

            return true
        }
    }

    private fun initObservers() {
        // Observers are tied to the view's lifecycle so they stop when the view is destroyed, and
        // null emissions are ignored.
        viewModel.languages.observe(viewLifecycleOwner, Observer { languages ->
            languages?.let { setupLanguages(it) }
        })

        // Visibility streams carry a pair of the sound and a flag, so any of them can show or hide
        // any mapped switch.
        viewModel.powerConfigSoundVisible.observe(viewLifecycleOwner, Observer { visibleMap ->
            visibleMap?.let { handleConfigSoundVisibility(it.first, it.second) }
        })

        viewModel.btDisconnectConfigSoundVisible.observe(viewLifecycleOwner, Observer { visibleMap ->
            visibleMap?.let { handleConfigSoundVisibility(it.first, it.second) }
        })

        viewModel.envModeConfigSoundVisible.observe(viewLifecycleOwner, Observer { visibleMap ->
            visibleMap?.let { handleConfigSoundVisibility(it.first, it.second) }
        })

        viewModel.batteryConfigSoundVisible.observe(viewLifecycleOwner, Observer { visibleMap ->
            visibleMap?.let { handleConfigSoundVisibility(it.first, it.second) }
        })

        // State streams carry only a Boolean, so each stream is bound here to a fixed sound.
        viewModel.powerConfigSoundState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { handleConfigSoundState(ConfigurableSound.POWER_ON, it) }
        })

        viewModel.btDisconnectConfigSoundState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { handleConfigSoundState(ConfigurableSound.DISCONNECTED, it) }
        })

        viewModel.envModeConfigSoundState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { handleConfigSoundState(ConfigurableSound.ANC_AMBIENCE_TOGGLE, it) }
        })

        viewModel.batteryConfigSoundState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { handleConfigSoundState(ConfigurableSound.LOW_BATTERY, it) }
        })

        viewModel.promptLanguage.observe(viewLifecycleOwner, Observer { language ->
            language?.let { setupLanguageSetting(it) }
        })
    }

    private fun handleConfigSoundVisibility(sound: ConfigurableSound, visible: Boolean) {
        // A sound with no mapped switch yields null, and the call does nothing.
        getSwitchForConfigSound(sound)?.isVisible = visible
    }

    private fun handleConfigSoundState(sound: ConfigurableSound, selected: Boolean) {
        Log.d(TAG, "handleConfigSoundState() called with: configurableSound = $sound, state = $selected")
        getSwitchForConfigSound(sound)?.isChecked = selected
    }

    private fun getSwitchForConfigSound(sound: ConfigurableSound): CheckBoxPreference? {
        // This is the reverse of the mapping in onConfigurableSoundSettingChanged, so a POWER_OFF
        // state also moves the power-on switch.
        return when (sound) {
            ConfigurableSound.LOW_BATTERY -> lowBatteryPreference
            // power on and power off share a single switch
            ConfigurableSound.POWER_ON, ConfigurableSound.POWER_OFF -> powerOnPreference
            ConfigurableSound.ANC_AMBIENCE_TOGGLE -> environmentModePreference
            ConfigurableSound.DISCONNECTED -> bluetoothPreference
            else -> null
        }
    }

    private fun setupLanguages(languagesList: List<PromptLanguage>) {
        // The TreeMap orders entries by key text, so "10" sorts before "2". A repeated key keeps
        // only the last label. Entries and values come from the same map, so they stay aligned.
        val languageMap: MutableMap<String, String> = TreeMap()

        for (language: PromptLanguage in languagesList) {
            val uiLang = EarbudDeviceLanguageHelper.toUiMapping(resources, language)
            val (key, value) = uiLang
            languageMap[key.toString()] = value
        }
        (languagePreference as ListPreference).entries = languageMap.values.toTypedArray()
        (languagePreference as ListPreference).entryValues = languageMap.keys.toTypedArray()
        // update the current language in list preference
        if (languagesList.isNotEmpty()) {
            // Reapplies the current language once entries exist, because setupLanguageSetting
            // returns early while the list is empty.
            viewModel.promptLanguage.value?.let { setupLanguageSetting(it) }
        }
    }

    override fun setupLanguageSetting(language: PromptLanguage) {
        with(languagePreference as ListPreference) {
            // return@with leaves only the with block when no entries are loaded yet.
            if (entries.isNullOrEmpty()) return@with
            val uiLang = EarbudDeviceLanguageHelper.convertDeviceLanguageToUiMapping(language)
            setListValue(uiLang.index, this)

            // single throws unless exactly one entry value parses to uiLang.index.
            val value = entryValues.single { value ->
                value.toString().toInt() == uiLang.index
            }.toString()

            Log.d(
                TAG,
                "setupLanguageSetting() called with: language = $uiLang, value = $value"
            )
            this.value = value
        }
    }

    override fun onLanguageChanged(value: Int) {
        // The list index is turned into a device index, which is sent to the view model as a
        // device language and then passed as text to the inherited String overload.
        val deviceIndex = EarbudDeviceLanguageHelper.fromIndex(value)
        viewModel.onAudioPromptLangChange(EarbudDeviceLanguageHelper.convertToDeviceLanguage(deviceIndex))

        onLanguageChanged(deviceIndex.toString())
    }

    private fun onConfigurableSoundSettingChanged(
        preference: CheckBoxPreference, newValue: Any?
    ) {
        // A checkbox that matches none of the fields falls back to POWER_ON.
        val configurableSound: ConfigurableSound = when (preference) {
            lowBatteryPreference -> ConfigurableSound.LOW_BATTERY
            bluetoothPreference -> ConfigurableSound.DISCONNECTED
            environmentModePreference -> ConfigurableSound.ANC_AMBIENCE_TOGGLE
            powerOnPreference -> ConfigurableSound.POWER_ON
            else -> ConfigurableSound.POWER_ON
        }
        // A CheckBoxPreference delivers its new value as a Boolean, so the cast holds for this
        // listener.
        viewModel.onConfigurableSoundChanged(configurableSound, newValue as Boolean)
    }

    private fun soundSettingChanged(value: Int) {
        // The inherited handling runs before the view model is told about the new mode and the
        // current switch states.
        super.onSoundSettingChanged(value)
        handleConfigSoundSettingChange(value)
    }

    private fun handleConfigSoundSettingChange(value: Int) {
        viewModel.onConfigurableSoundSettingChange(
            getSoundSettingForValue(value),
            getAllConfigurableSwitchState()
        )
    }

    private fun getAllConfigurableSwitchState(): Map<ConfigurableSound, Boolean> {
        // Each !! throws if that switch was not found in the XML. POWER_ON and POWER_OFF both
        // report the single power-on switch.
        return hashMapOf(
            ConfigurableSound.POWER_ON to powerOnPreference!!.isChecked,
            ConfigurableSound.POWER_OFF to powerOnPreference!!.isChecked,
            ConfigurableSound.DISCONNECTED to bluetoothPreference!!.isChecked,
            ConfigurableSound.ANC_AMBIENCE_TOGGLE to environmentModePreference!!.isChecked,
            ConfigurableSound.LOW_BATTERY to lowBatteryPreference!!.isChecked
        )
    }

    private fun getSoundSettingForValue(value: Int): ConfigurableSoundSetting =
        ConfigurableSoundSetting.getConfigSoundSetting(value)

}

private const val TAG = "EarbudPromptFragment"

/**
 * These keys are looked up in setupUi and compared in the listener, so each must match a key in
 * the loaded preference XML.
 */
private const val PREF_SOUND = "prefsSound"

private const val PREF_LOW_BATTERY = "prefsLowBattery"

private const val PREF_BLUETOOTH_DISCONNECTED = "prefsBlueToothDisconnected"

private const val PREF_ENVIRONMENT_MODE = "prefsEnvironmentMode"

private const val PREF_POWER_ON = "prefsPowerOn"

private const val PREF_CONFIG_SOUND = "prefsConfigSoundCategory"
