/*
 * Drives a voice prompt settings screen for one listening device: it loads preferences from an XML
 * resource, fills them from the DeviceManager's current sound prompt mode, language and volume,
 * and sends user choices back through one shared change listener. setDevice must be called before
 * onActivityCreated, or no preference is filled or wired. The DeviceManager is read from the host,
 * captured in onAttach, during onActivityCreated, where deviceListener is registered;
 * onDestroyView removes it. Device-loss callbacks close open dialogs and pop the back stack, while
 * volume changes reported by the device are posted to the main thread and shown in the volume
 * list.
 */
package com.galrera.listening.devices.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.parentFragmentMgr
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices2.helper.EarbudDeviceLanguageHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.settings.BasePreferenceFragmentCompat
import com.galrera.listening.devices.settings.view.bottomsheet.listpreference.CustomListPreference
import com.galrera.listening.devices.utils.ToastHelper
import com.galrera.listening.mainscreen.MainCommunicator

open class VoicePromptFragment :
    BasePreferenceFragmentCompat() {
    /**
     * Checked with isInitialized in onActivityCreated, onResume and getDevice, so those paths
     * tolerate an unset device.
     */
    internal lateinit var device: ShureListeningDevice
    private var soundPreference: CustomListPreference? = null
    internal var languagePreference: CustomListPreference? = null
    internal var volumePreference: CustomListPreference? = null
    lateinit var deviceManager: DeviceManager
        private set
    private lateinit var mainCommunicator: MainCommunicator
    /**
     * List entry values must be integer strings, since toInt throws on anything else.
     */
    private val preferenceChangeListener =
        Preference.OnPreferenceChangeListener { preference, newValue ->
            val index = newValue.toString().toInt()
            // The summary is updated for every list before branching.
            setListValue(index, preference as ListPreference)
            // Matching is by equality against the nullable fields; a preference matching none of
            // them falls through and the change is accepted.
            when (preference) {
                soundPreference -> {
                    updateVisibility(index)
                    deviceManager.setDeviceSoundPromptMode(device, DeviceManager.DeviceSoundPromptMode.fromIndex(index))
                    return@OnPreferenceChangeListener true
                }

                // No early return here, so this branch reaches the final true like any unmatched
                // preference.
                volumePreference -> deviceManager.setVolumeLevel(device, DeviceManager.DeviceVolumeLevel.fromIndex(index))

                languagePreference -> {
                    onLanguageChanged(index)
                    return@OnPreferenceChangeListener true
                }
            }
            true
        }
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        // Unlike the two callbacks below, this one is not posted and runs on whatever thread
        // delivers it.
        override fun onNoDevicesFound() {
            superShutdown();
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            Handler(Looper.getMainLooper()).post { superShutdown() }
        }

        override fun onVoicePromptVolumeLevelChanged(voicePromptLevel: DeviceManager.DeviceVolumeLevel) {
            Handler(Looper.getMainLooper()).post { voicePromptVolumeLoaded(voicePromptLevel) }
        }
    }

    private fun voicePromptVolumeLoaded(voicePromptLevel: DeviceManager.DeviceVolumeLevel) {
        selectListIndex(voicePromptLevel.index, volumePreference)
    }

    /**
     * Closes every open list dialog before leaving so none outlives the screen.
     */
    private fun superShutdown() {
        soundPreference?.dismissDialog();
        languagePreference?.dismissDialog();
        volumePreference?.dismissDialog();
        dismissDialog();
        val mgr: FragmentManager? = this.parentFragmentMgr
        // popBackStack after state is saved throws IllegalStateException, so the pop is skipped
        // then and the screen stays.
        if (mgr != null && !mgr.isStateSaved) {
            mgr.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // A clickable root consumes the touch events that reach it.
        v.isFocusable = true
        v.isClickable = true
        val activity = activity
        val toolbar = v.findViewById<Toolbar>(R.id.toolbar)
        // A toolbar lookup that finds nothing leaves the safe calls below doing nothing.
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolbar)
        }
        toolbar?.title = this.getString(R.string.device_settings_voice_prompt)
        toolbar?.navigationIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back) }
        toolbar?.setNavigationOnClickListener {
            val mgr = parentFragmentMgr
            if (mgr != null && !mgr.isStateSaved) {
                mgr.popBackStack()
            }
        }
        return v
    }

    override fun onDestroyView() {
        Log.e(this.javaClass.name, " onDestroy")
        // Mirrors both registrations made in onActivityCreated.
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainCommunicator, because onActivityCreated reads
        // mainCommunicator unconditionally.
        if (context is MainCommunicator) {
            mainCommunicator = context;
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);
        setDivider(null);
        deviceManager = mainCommunicator.deviceManager;
        // Listeners are registered before the device check, so device-loss handling works even
        // when no device was set.
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener);
        if (::device.isInitialized) {
            soundPreference = findPreference<CustomListPreference>(PREFS_SOUND);
            languagePreference = findPreference<CustomListPreference>(PREFS_DEVICE_LANGUAGE);
            volumePreference = findPreference<CustomListPreference>(PREFS_VOLUME);
            val lowBatteryPreference = findPreference<CheckBoxPreference>(PREFS_LOW_BATTERY)
            val bluetoothDisconnectedPreference = findPreference<CheckBoxPreference>(PREFS_BLUETOOTH_DISCONNECTED)
            val environmentModePreference = findPreference<CheckBoxPreference>(PREFS_ENVIRONMENT_MODE)
            val powerOnPreference = findPreference<CheckBoxPreference>(PREFS_POWER_ON)

            // The mode index serves as both the value to look up and a position in entryValues;
            // with mode 2, the summary comes from the entry whose value is "2", the value becomes
            // entryValues[2], and visibility follows that entry's parsed value.
            val mode = deviceManager.getDeviceSoundPromptMode(device).index;
            soundPreference?.let {
                setListValue(mode, it)
                val value = it.entryValues[mode].toString()
                it.value = value
                updateVisibility(value.toInt())
            }
            // This cast assumes the language preference exists in the XML; the index is only
            // applied when the list has entries.
            val languageListPreference = languagePreference as ListPreference
            if (languageListPreference.entries.isNullOrEmpty().not())
                deviceManager.getDeviceLanguage(device).index
                    .let { selectListIndex(it, languageListPreference) }
            val volumeLevel = deviceManager.getVolumeLevel(device)
            selectListIndex(volumeLevel.index, volumePreference as ListPreference)
            soundPreference?.onPreferenceChangeListener = preferenceChangeListener
            languagePreference?.onPreferenceChangeListener = preferenceChangeListener
            volumePreference?.onPreferenceChangeListener = preferenceChangeListener
            val context = context
            if (context != null) {
                val defaultBackgroundColor =
                    ContextCompat.getColor(context, R.color.bg_main)
                if (view != null) {
                    view?.setBackgroundColor(defaultBackgroundColor)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the helper says this device should no longer show the screen, resuming pops it,
        // again only while state is unsaved.
        if (::device.isInitialized && DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
            parentFragmentMgr?.let { mgr ->
                if (!mgr.isStateSaved) {
                    mgr.popBackStack()
                }
            }
        }
    }

    /**
     * Out-of-range indexes are ignored: with three entry values, newValue 3 changes nothing.
     */
    internal fun selectListIndex(
        newValue: Int,
        preference: ListPreference?,
    ) {
        if (preference == null) return
        if (newValue < preference.entryValues.size) {
            setListValue(newValue, preference)
            preference.value = preference.entryValues[newValue].toString()
        }
    }

    /**
     * newValue is looked up as an entry value string, not a position; with values "0", "1", "2"
     * and newValue 5, no entry matches and the summary becomes null.
     */
    fun setListValue(
        newValue: Int,
        preference: ListPreference,
    ) {
        val index = preference.findIndexOfValue(newValue.toString())
        // Set the summary to reflect the new value.
        preference.summary = if (index >= 0) preference.entries[index] else null
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        setPreferencesFromResource(R.xml.device_settings_voice_prompt, rootKey)
    }

    /**
     * Maps the sound prompt mode to visibility: 0 hides language and volume, 1 shows both, 2 shows
     * only volume; any other value leaves visibility unchanged.
     */
    internal fun updateVisibility(itemIdx: Int) {
        when (itemIdx) {
            0 -> {
                languagePreference?.isVisible = false
                volumePreference?.isVisible = false
            }

            1 -> {
                languagePreference?.isVisible = true
                volumePreference?.isVisible = true
            }

            2 -> {
                languagePreference?.isVisible = false
                volumePreference?.isVisible = true
            }
        }
    }

    /**
     * Sends the chosen language to the device, then announces it through the String overload using
     * the language's toString form.
     */
    open fun onLanguageChanged(languageIdx: Int) {
        val lang = DeviceManager.DeviceLanguage.fromIndex(languageIdx)
        deviceManager.setDeviceLanguage(device, lang)
        onLanguageChanged(lang.toString())
    }

    /**
     * The toast is skipped when the fragment has no context, for example once detached.
     */
    fun onLanguageChanged(language: String) {
        val name = EarbudDeviceLanguageHelper.getCapitalizeLanguage(language)
        val context = context
        if (context != null) {
            ToastHelper.createToast(
                context,
                String.format(
                    context.getString(R.string.device_language_changed),
                    name,
                ),
                Toast.LENGTH_SHORT,
            )
        }
    }

    /**
     * Returns null until setDevice has been called.
     */
    fun getDevice(): ShureListeningDevice? {
        return if (::device.isInitialized) device else null
    }

    fun setDevice(device: ShureListeningDevice) {
        this.device = device
    }

    fun getLanguagePreference(): CustomListPreference? {
        return languagePreference
    }

}
