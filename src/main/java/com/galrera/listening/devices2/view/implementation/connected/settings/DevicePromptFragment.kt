/*
 * Shows sound-prompt mode, prompt language and prompt volume as three list preferences inflated
 * from an XML resource. It keeps them in step with values observed from a prompts view model, and
 * sends the user's picks and taps back to that view model. onCreateView sets up the toolbar.
 * onActivityCreated then looks up the preferences, attaches listeners, starts observers and
 * registers a back handler, in that order. The three preference fields are the shared state:
 * observers cast them, so they must be assigned first. A language change also shows a toast naming
 * the new language.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.galrera.listening.R
import com.galrera.listening.devices.settings.BasePreferenceFragmentCompat
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage
import com.galrera.listening.devices.settings.view.bottomsheet.listpreference.CustomListPreference
import com.galrera.listening.devices.utils.ToastHelper
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlPromptsViewModel

/**
 * Open so that subclasses can override setupLanguageSetting and onLanguageChanged(Int); the other
 * handlers are fixed.
 */
open class DevicePromptFragment : BasePreferenceFragmentCompat() {
        /**
         * Null until setupUI runs, and stays null if the XML has no preference with the matching
         * key.
         */
        private var soundPreference: CustomListPreference? = null
    /**
     * Readable from outside but assigned only inside this fragment.
     */
    var languagePreference: CustomListPreference? = null
        private set
        private var volPreference: CustomListPreference? = null
    /**
     * Both view models are used by name rather than constructed, so every instance of this
     * fragment talks to the same objects.
     */
    private val viewModel = DevCtrlPromptsViewModel
    private val mainViewModel = DevCtrlMainViewModel

        override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.device_settings_voice_prompt, rootKey)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The toolbar is searched for inside the view the superclass inflated, so it must be part
        // of that layout.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupToolbar(view)
        return view
    }

    /**
     * If the host is an AppCompatActivity, the toolbar becomes its action bar. The toolbar's
     * navigation click reports the same back tap as the system back button.
     */
    private fun setupToolbar(view: View?) {
        (activity as? AppCompatActivity)?.setSupportActionBar(view?.findViewById(R.id.toolbar))

        view?.findViewById<Toolbar>(R.id.toolbar)?.run {
            title = getString(R.string.device_settings_voice_prompt)
            navigationIcon = this@DevicePromptFragment.context?.run {
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_back,
                )
            }
            setNavigationOnClickListener {
                viewModel.onPromptsBackTap()
            }
        }
    }

        /**
         * The back callback is created enabled and bound to viewLifecycleOwner, so it takes every
         * back press while the view exists and is removed when the view is destroyed.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Removes the dividers between preference rows.
            setDivider(null)
            setupUI()
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onPromptsBackTap()
                }
            })
        }

        private fun setupUI() {
            soundPreference = findPreference<CustomListPreference>(PREF_SOUND)
            languagePreference = findPreference<CustomListPreference>(PREF_LANGUAGE)
            volPreference = findPreference<CustomListPreference>(PREF_VOLUME)
            initListeners()
            initObservers()
        }

        /**
         * Each observer skips null values and is tied to the view lifecycle, so updates stop once
         * the view is destroyed.
         */
        private fun initObservers() {
            viewModel.promptMode.observe(viewLifecycleOwner){
                it?.run {
                    setupSoundSetting(it)
                }
            }
            viewModel.promptLanguage.observe(viewLifecycleOwner){
                it?.run {
                    setupLanguageSetting(it)
                }
            }
            viewModel.promptVolume.observe(viewLifecycleOwner){
                it?.run {
                    setupVolumeSetting(it)
                }
            }
            viewModel.promptVolumeVisible.observe(viewLifecycleOwner){
                it?.run {
                    volPreference?.isVisible = it
                }
            }
            viewModel.promptLanguageVisible.observe(viewLifecycleOwner){
                it?.run {
                    languagePreference?.isVisible = it
                }
            }
            // The dialogs close only when getValueIfNotHandled returns non-null.
            mainViewModel.dismissDialog.observe(viewLifecycleOwner){
                it?.run {
                    it.getValueIfNotHandled()?.run {
                        dismissCustomDialog()
                    }

                }
            }
        }

        /**
         * Change listeners report the user's chosen value, and click listeners report the tap
         * itself. Each click listener returns true, which marks the click as handled for
         * Preference's own click handling.
         */
        private fun initListeners() {
            setupPreferenceChangeListener(soundPreference)
            setupPreferenceChangeListener(languagePreference)
            setupPreferenceChangeListener(volPreference)
            soundPreference?.setOnPreferenceClickListener {
                viewModel.onPromptModeTap()
                true
            }
            languagePreference?.setOnPreferenceClickListener {
                viewModel.onPrompLangTap()
                true
            }
            volPreference?.setOnPreferenceClickListener{
                viewModel.onPromptVolumeTap()
                true
            }
            soundPreference?.setButtonClickListener(customListButtonListener)
            languagePreference?.setButtonClickListener(customListButtonListener)
            volPreference?.setButtonClickListener(customListButtonListener)
        }

        private fun setupPreferenceChangeListener(preference: Preference?) {
            preference?.setOnPreferenceChangeListener(preferenceChangeListener)
        }

        /**
         * The mode's index drives both the summary and the stored value, and it must lie within
         * entryValues. For example, index 2 gives the summary from the entry whose value is "2",
         * and the value from entryValues[2].
         */
        private fun setupSoundSetting(soundPromptMode: PromptMode) {
            val soundPromptIndex = soundPromptMode.index
            // The cast throws if soundPreference is still null, so this must run after setupUI.
            val listPreference = soundPreference as ListPreference
            setListValue(soundPromptIndex, listPreference)
            listPreference.value = listPreference.entryValues[soundPromptIndex].toString()
        }
        open fun setupLanguageSetting(language: PromptLanguage) {
            val listPreference = languagePreference as ListPreference
            val languages = listPreference.entries
            // Skips the update while the list has no entries, so indexing into entryValues is
            // never reached.
            if (languages.isNullOrEmpty()) return
            setupListPrefValue(language.index, listPreference)
        }
        /**
         * A null preference or a negative index leaves the preference unchanged.
         */
        private fun setupListPrefValue(index:Int, listPreference:ListPreference?) {
            if (listPreference == null || index < 0) {
                return
            }
            setListValue(index, listPreference)
            listPreference.value =  listPreference.entryValues[index].toString()
        }

        private fun setupVolumeSetting(volume: PromptVolume) {
            val listPreference = volPreference as ListPreference
            setupListPrefValue(volume.idx, listPreference)
        }

    /**
     * Shared by all three preferences: the custom list's Cancel and Back buttons map to the view
     * model's cancel and back events.
     */
    private val customListButtonListener =
        object : CustomListPreference.ListPreferenceButtonListener {
            override fun onCancelClicked() {
                viewModel.onPromptsCancelTap()
            }

            override fun onBackClicked() {
                viewModel.onPromptsBackTap()
            }
        }

        /**
         * Treats the number as a stored value string, not a position. With entryValues
         * ["0","1","2"], listIndex 1 finds position 1 and shows entries[1]. With no match,
         * findIndexOfValue returns -1 and the summary is cleared.
         */
        fun setListValue(listIndex: Int, listPreference: ListPreference) {
            val prefIdx = listPreference.findIndexOfValue(listIndex.toString())
            listPreference.summary =
                if (prefIdx >= 0) listPreference.entries[prefIdx] else null
        }

    /**
     * The new value arrives as a string and is parsed to an Int; a non-numeric value makes toInt
     * throw. Returning true lets the preference accept and keep the new value.
     */
    private val preferenceChangeListener = Preference.OnPreferenceChangeListener { p, any ->
        if (p is ListPreference) {
            val index = any.toString().toInt()
            setListValue(index, p)
            // Keys not listed here only get their summary refreshed.
            when (p.key) {
                PREF_SOUND -> onSoundSettingChanged(index)
                PREF_LANGUAGE -> onLanguageChanged(index)
                PREF_VOLUME -> onVoicePromptVolChanged(index)
            }
        }
        true
    }

        fun onSoundSettingChanged(newValue:Int){
            setDeviceSoundPromptMode(newValue)
        }
        private fun setDeviceSoundPromptMode(newValue: Int) {
            viewModel.onAudioPromptModeChange(PromptMode.fromIndex(newValue))
        }

        private fun onVoicePromptVolChanged(newValue: Int){
            viewModel.onAudioPromptVolumeChange(PromptVolume.fromIndex(newValue))
        }
        /**
         * Updates the view model first, then shows the toast. The language passes to the toast by
         * its enum toString name.
         */
        open fun onLanguageChanged(newValue: Int) {
            val newLang = PromptLanguage.fromIndex(newValue)
            viewModel.onAudioPromptLangChange(newLang)
            onLanguageChanged(newLang.toString())
        }

        /**
         * The resource string is formatted with the capitalized language name. Nothing is shown
         * when the fragment has no context.
         */
        fun onLanguageChanged(language: String) {
            val translatedLanguage:String =
                EarbudDeviceLanguage.getCapitalizeLanguage(
                    language
                )
            context?.run {
                val message = getString(R.string.device_language_changed)
                val toastMessage = String.format(message, translatedLanguage)
                ToastHelper.createToast(this, toastMessage, Toast.LENGTH_SHORT)
            }
        }

    /**
     * Closes any open list dialog on all three preferences; preferences that were not found are
     * skipped.
     */
    private fun dismissCustomDialog() {
        soundPreference?.dismissDialog()
        languagePreference?.dismissDialog()
        volPreference?.dismissDialog()
    }


}

// Constants
private const val PREF_SOUND = "prefsSound"
/**
 * These keys, together with PREF_SOUND, must match the keys in device_settings_voice_prompt, both
 * for findPreference and for the change listener's routing.
 */
private const val PREF_LANGUAGE = "prefsDeviceLanguage"
private const val PREF_VOLUME = "prefsVolume"
