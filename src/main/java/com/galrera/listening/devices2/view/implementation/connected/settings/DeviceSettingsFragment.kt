/*
 * Shows a device settings screen built from a preference XML chosen by the device model held in
 * DevCtrlMainViewModel. It forwards taps and value changes to that view model and observes its
 * LiveData to refresh checkboxes, summaries and visibility. onCreatePreferences inflates the XML
 * first. onActivityCreated then looks preferences up by key, attaches listeners and registers
 * view-lifecycle observers, in that order, because listeners and observers use the fields the
 * lookups fill. A USB charging warning dialog is shown through DeviceDialogHelper, and its buttons
 * report back to the view model.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.galrera.listening.R
import com.galrera.listening.devices.settings.BasePreferenceFragmentCompat
import com.galrera.listening.devices.settings.view.bottomsheet.listpreference.CustomListPreference
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices2.helper.EarphoneHelper
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel

/**
 * Implements OnPreferenceStartFragmentCallback so that preferences declaring a fragment are
 * handled here as view model calls instead of opening a new fragment.
 */
class DeviceSettingsFragment : BasePreferenceFragmentCompat(),
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Hides the toolbar from the base layout; if the view or a toolbar with that id is absent,
        // the safe calls skip this and the view is returned unchanged.
        v?.findViewById<Toolbar>(R.id.toolbar)?.run{
            visibility = View.GONE
        }
        return v
    }

    /**
     * Refers to DevCtrlMainViewModel by its type name rather than creating an instance, so this
     * screen reads and writes the same shared object as other code that uses it.
     */
    private val viewModel = DevCtrlMainViewModel

    /**
     * These stay null until the setup methods run in onActivityCreated, and remain null when the
     * XML chosen for the model has no preference with that key, so every use goes through a safe
     * call.
     */
    private var batteryPromptPreference: CustomListPreference? = null
    private var earphoneConnected: Preference? = null
    private var buttonControls: Preference? = null
    private var autoPowerSwitch: CheckBoxPreference? = null
    private var usbChargingSwitch: CheckBoxPreference? = null
    private var usbChargingTextPref: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The device model is read once when the screen is created, so a later model change does
        // not switch the XML here.
        setPreferencesFromResource(getLayoutResource(viewModel.getDeviceModel.value), rootKey)
    }

    /**
     * Picks the XML for the model; for example, a null model or one not listed in the when falls
     * back to the denali layout.
     */
    private fun getLayoutResource(deviceModel: DeviceModel?): Int {
        var layout = R.xml.denali_device_settings
        deviceModel?.let {
            layout = when (it) {
                DeviceModel.CHIBI -> R.xml.chibi_device_settings
                DeviceModel.TELSTAR -> R.xml.telstar_device_settings
                DeviceModel.SYVEREN -> R.xml.syveren_device_settings
                DeviceModel.APOLLO -> R.xml.apollo_device_settings
                DeviceModel.DENALI -> R.xml.denali_device_settings
                else -> layout
            }
        }
        return layout
    }

    /**
     * Lookups must run before initListeners and initObservers, since those only act on the
     * non-null fields the lookups set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupBatteryPrompt()
        setupEarphoneConnectedPref()
        setupAutoPower()
        setupUsbCharging()
        setupButtonControls()
        initListeners()
        initObservers()
    }

    private fun setupAutoPower() {
        autoPowerSwitch =
            findPreference(PREF_AUTO_POWER) as CheckBoxPreference?
    }

    private fun setupUsbCharging() {
        usbChargingSwitch =
            findPreference(PREF_USB_CHARGING) as CheckBoxPreference?
        usbChargingTextPref =
            findPreference(PREF_USB_CHARGING_TEXT)
    }

    private fun setupButtonControls() {
        buttonControls =
            findPreference(PREF_BUTTON_CONTROLS)
    }

    private fun setupBatteryPrompt() {
        batteryPromptPreference =
            findPreference(
                PREF_BATTERY_PROMPT
            ) as CustomListPreference?
    }

    private fun setupEarphoneConnectedPref() {
        earphoneConnected = findPreference(PREF_EARPHONE)
    }

    private fun initListeners() {
        // Forwards the cancel and back buttons of the custom list sheet to the view model.
        batteryPromptPreference?.setButtonClickListener(object : CustomListPreference.ListPreferenceButtonListener {
            override fun onCancelClicked() {
                viewModel.onBatteryFreqCancelTap()
            }

            override fun onBackClicked() {
                viewModel.onBatteryFreqBackTap()
            }
        })

        batteryPromptPreference?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                viewModel.onBatteryFreqTap()
                return true
            }
        }

        // Returning true accepts the selection, so the list preference stores the new value after
        // onPreferenceChanged has reported it.
        batteryPromptPreference?.onPreferenceChangeListener =
            object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(
                    preference: androidx.preference.Preference,
                    newValue: Any
                ): Boolean {
                    onPreferenceChanged(preference as ListPreference, newValue)
                    return true
                }
            }

        earphoneConnected?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                viewModel.onHeadsetTap()
                return true
            }
        }

        buttonControls?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                viewModel.onButtonControlTap()
                return true
            }
        }

        autoPowerSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            viewModel.onAutoPowerChange(newValue as Boolean)
            true
        }

        usbChargingSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            viewModel.onUsbChargingTap(newValue as Boolean)
            true
        }
    }

    /**
     * For example, newValue "1" sends PROMPT_ONCE and sets the summary to the entry whose value is
     * "1". A number outside 0 to 2 sends nothing, a non-numeric value throws NumberFormatException
     * from toInt, and a value not among the entry values gives an empty summary.
     */
    private fun onPreferenceChanged(preference: ListPreference, newValue: Any) = run {
        val index = preference.findIndexOfValue(newValue.toString())
        var promptLowerBattFreqVal = newValue.toString().toInt()

        // Map the selected value to a low battery prompt frequency
        when (promptLowerBattFreqVal) {
            0 -> viewModel.onAudioPromptBattFreqChange(PromptLowBattFreq.PROMPT_15_MINS)
            1 -> viewModel.onAudioPromptBattFreqChange(PromptLowBattFreq.PROMPT_ONCE)
            2 -> viewModel.onAudioPromptBattFreqChange(PromptLowBattFreq.NEVER_PROMPT)
        }
        preference.summary = if (index >= 0) preference.entries[index] else ""
    }

    /**
     * Observers are tied to viewLifecycleOwner so they stop when the view is destroyed, and every
     * observer ignores null emissions.
     */
    private fun initObservers() {
        viewModel.batteryFreq.observe(viewLifecycleOwner, Observer {
            it?.let { batteryFreq ->
                updateBatteryPrompt(batteryFreq)
            }
        })

        viewModel.earphoneModel.observe(viewLifecycleOwner, Observer {
            it?.let { earphoneModel ->
                updateEarphoneConnected(earphoneModel)
            }
        })
        viewModel.autoPower.observe(viewLifecycleOwner, Observer {
            it?.let { enabled ->
                autoPowerSwitch?.isChecked = enabled
            }
        })
        viewModel.usbCharging.observe(viewLifecycleOwner, Observer {
            it?.let { usbCharging ->
                usbChargingSwitch?.isChecked = usbCharging
                // The explanatory text is shown only while USB charging is off.
                usbChargingTextPref?.isVisible = !usbCharging
            }
        })
        // An enable event tells the view model to enable charging and sets the text's visibility
        // to the emitted value.
        viewModel.usbChargingSwitchEnable.observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.enableUsbCharging()
                usbChargingTextPref?.isVisible = it
            }
        })
        // A disable event does not turn charging off directly; it asks for the warning, which the
        // dialog buttons then continue or cancel.
        viewModel.usbChargingSwitchDisable.observe(viewLifecycleOwner, Observer {
            it?.let {
                viewModel.showDisableUsbWarn()
                showUsbChargingWarningDialog()
                usbChargingTextPref?.isVisible = it
            }
        })

    }

    /**
     * Does nothing when the fragment has no context. The four strings are passed in the order
     * title, subtitle, continue label, cancel label, and the returned dialog is kept in the
     * inherited dialog field.
     */
    private fun showUsbChargingWarningDialog() {
        context?.let {
            val message = arrayOf(
                it.getString(R.string.device_settings_usb_charging_dialog_title),
                it.getString(R.string.device_settings_usb_charging_dialog_subtitle),
                it.getString(R.string.device_settings_continue),
                it.getString(R.string.cancel)
            )
            dialog =
                DeviceDialogHelper.showAlertDialog(
                    it,
                    message,
                    DialogAction.USB_CHARGING,
                    dialogActionListener
                )
        }
    }

    private val dialogActionListener: DeviceDialogHelper.DialogActionListener = object :
        DeviceDialogHelper.DialogActionListener {
        // Only the USB_CHARGING action is handled; other actions are ignored.
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.USB_CHARGING -> viewModel.onUsbWarnContinueTap()
                else -> {}
            }
        }

        // Cancelling re-checks the USB charging switch so it matches charging still being on,
        // because the warning appears when the user tries to turn it off.
        override fun onNegativeButtonClick(action: DialogAction) {
            viewModel.onUsbWarnCancelTap()
            when (action) {
                DialogAction.USB_CHARGING -> usbChargingSwitch?.isChecked = true
                else -> {}
            }
        }
    }

    private fun updateEarphoneConnected(earphoneModel: EarphoneModel) {
        earphoneConnected?.summary =
            EarphoneHelper.getEarphoneModelName(context, earphoneModel)
    }

    /**
     * Maps the device value to a list position; for example, NEVER_PROMPT gives index 2, and
     * INVALID shows the same first entry as PROMPT_15_MINS.
     */
    private fun updateBatteryPrompt(lowBatteryPrompt: PromptLowBattFreq) {
        Log.d(TAG, "updateBatteryPrompt() called with: lowBatteryPrompt = $lowBatteryPrompt")
        var index = 0
        when (lowBatteryPrompt) {
            PromptLowBattFreq.PROMPT_15_MINS, PromptLowBattFreq.INVALID -> {
                index = 0
            }

            PromptLowBattFreq.PROMPT_ONCE -> {
                index = 1
            }

            PromptLowBattFreq.NEVER_PROMPT -> {
                index = 2
            }
        }
        setListPrefValue(batteryPromptPreference, index)
    }

    /**
     * Setting value directly does not call the change listener, so updates from the view model are
     * not sent back to it as user changes. The index must lie within the entry arrays, or the
     * lookup throws.
     */
    private fun setListPrefValue(listPreference: ListPreference?, index: Int) {
        listPreference?.let {
            it.value = it.entryValues[index].toString()
            it.summary = it.entries[index]
        }
    }

    /**
     * Returning this makes the library deliver fragment-start clicks to onPreferenceStartFragment
     * below.
     */
    override fun getCallbackFragment(): Fragment {
        return this
    }

    /**
     * Always returns true, so the library never opens the fragment named in the XML, even for keys
     * not matched here. The user guide tap is reported only when a device model is known.
     */
    override fun onPreferenceStartFragment(
        preferenceFragment: PreferenceFragmentCompat,
        preference: Preference
    ): Boolean {
        Log.d(TAG, "onPreferenceStartFragment: $preference")
        when (preference?.key) {
            PREF_HOW_TO_VID -> viewModel.run {
                onHowToVidTap()
                hideDeviceBanner()
            }
            PREF_USER_GUIDE -> {
                viewModel.getDeviceModel.value?.let {
                    viewModel.onUserGuideTap()
                }
            }
            PREF_VOICE_PROMPT -> viewModel.onPromptsTap()
        }

        return true
    }

    /**
     * These keys must match the keys in the settings XML files, or findPreference returns null and
     * the related feature stays inactive.
     */
    companion object {
        private const val PREF_EARPHONE = "prefsEarphones"
        private const val PREF_BATTERY_PROMPT = "prefsBatteryPrompt"
        private const val PREF_USER_GUIDE = "prefsUserGuide"
        private const val PREF_HOW_TO_VID = "prefsHowToVid"
        private const val PREF_BUTTON_CONTROLS = "prefsButtonControls"
        private const val PREF_AUTO_POWER = "prefsAutoPowerOn"
        private const val PREF_USB_CHARGING = "prefsUsbCharging"
        private const val PREF_USB_CHARGING_TEXT = "prefsUsbChargingText"
        private const val PREF_VOICE_PROMPT = "prefsVoicePrompt"
        private const val TAG = "DeviceSettingsFragment"
    }

}
