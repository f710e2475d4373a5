/*
 * Shows a connected device's details as a preference screen and keeps that screen in step with the
 * detail, main and navigator view models. onCreatePreferences inflates the XML, caches the
 * preference rows and hides the active-mic and peer-firmware rows for DENALI and CHIBI models.
 * onActivityCreated runs afterwards and attaches the toolbar, click listeners, LiveData observers
 * and a back-press callback, all of which rely on those cached rows. Taps are passed to view-model
 * methods, and navigator states open the confirmation dialogs, whose button choices go back to the
 * detail view model.
 */
package com.galrera.listening.devices2.view.implementation.connected.detail

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.preference.Preference
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.settings.FirmwareUpdatePreference
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices2.types.ActiveMic
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.VersionId
import com.galrera.listening.devices2.view.viewmodel.DevCtrlDetailViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel
import com.galrera.listening.helper.ui.SnackbarHelper

/**
 * These keys must match the keys in R.xml.device_detail. findPreference returns null for a key it
 * cannot find, and every use below is null-checked, so a mismatch just leaves that row unbound
 * without an error.
 */
private const val PREF_FW_UPDATE = "prefsFirmwareUpdate"
private const val PREF_DEVICE_NAME = "prefsDeviceName"
private const val PREF_SERIAL_NUMBER = "prefsSerialNumber"
private const val PREF_CODEC = "prefsCodec"
/**
 * The "R" row shows the primary device's version and is retitled as the right side once a peer
 * version arrives. The "L" row shows the peer version.
 */
private const val PREF_FIRMWARE_VERSION = "prefsDeviceFirmwareVersionR"
private const val PREF_FIRMWARE_VERSION_LEFT = "prefsDeviceFirmwareVersionL"
private const val PREF_ACTIVE_MIC = "prefsActiveMic"
private const val PREF_ACTIVE_MIC_TEXT = "prefsActiveMicText"
private const val PREF_CLEAR_PDL = "prefsClearPdl"
private const val PREF_RESTORE_DEFAULT = "prefsRestoreDefault"

/**
 * Device detail view, implemented via a preference fragment.
 * Uses the observable `devDetailViewModel` to display the device details.
 *
 * -- on UI
 * This file implements both UI view (information display on screen)
 * and UI binder (bindings with the devDetailViewModel).
 */
class DetailFragment: BasePrefFragmentCompat() {

    // view models
    private val devDetailViewModel = DevCtrlDetailViewModel
    /**
     * The view-model objects are referenced directly rather than constructed, so the values
     * observed here are whatever other screens have put in them.
     */
    private var mainViewModel = DevCtrlMainViewModel
    private var navViewModel = DevCtrlNavigatorViewModel

    /**
     * Set in setupToolbar. It is null before onActivityCreated, or if the view has no
     * R.id.toolbar.
     */
    private var toolbar: Toolbar? = null

    // preferences
    private var fwUpdate: FirmwareUpdatePreference? = null
    /**
     * All preference fields stay null until onCreatePreferences has run initPreferences and
     * setupActiveMicVisibility.
     */
    private var deviceNamePreference: Preference? = null
    private var serialNumberPreference: Preference? = null
    private var fwVerPrimaryPreference: Preference? = null
    private var fwVerPeerPreference: Preference? = null
    private var activeMic: Preference? = null
    private var activeMicText: Preference? = null
    private var clearPDL: Preference? = null
    private var restoreDefault: Preference? = null

    /**
     * This runs before onActivityCreated, so the preferences cached here already exist when
     * listeners and observers are attached.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.device_detail, rootKey)

        initPreferences()
        // The visibility is decided once, from the model value at creation time; later changes to
        // getDeviceModel do not update it.
        setupActiveMicVisibility()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar(view)
        initListeners()
        initObservers()

        // The callback is enabled from the start, so system back always goes to onBackTap instead
        // of the default back behaviour. Because it is registered with viewLifecycleOwner, it is
        // removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) // default to enabled
        {
            override fun handleOnBackPressed() {
                devDetailViewModel.onBackTap()
            }
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupToolbar(view: View?) {
        // The as? cast gives null when the host is not an AppCompatActivity, so
        // setSupportActionBar is skipped in that case.
        val appCompatActivity = activity as? AppCompatActivity

        toolbar = view?.findViewById(R.id.toolbar)
        appCompatActivity?.setSupportActionBar(toolbar)
        toolbar?.navigationIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back) }
        // The toolbar's back arrow calls the same onBackTap as the system back callback, so both
        // routes behave the same way.
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                devDetailViewModel.onBackTap()
            }

        })
    }

    private fun initPreferences() {
        fwUpdate = findPreference(PREF_FW_UPDATE)
        deviceNamePreference = findPreference(PREF_DEVICE_NAME)
        serialNumberPreference = findPreference(PREF_SERIAL_NUMBER)
        fwVerPrimaryPreference = findPreference(PREF_FIRMWARE_VERSION)
        fwVerPeerPreference = findPreference(PREF_FIRMWARE_VERSION_LEFT)
        clearPDL = findPreference(PREF_CLEAR_PDL)
        restoreDefault = findPreference(PREF_RESTORE_DEFAULT)
    }

    private fun setupActiveMicVisibility() {
        activeMic = findPreference(PREF_ACTIVE_MIC)
        activeMicText = findPreference(PREF_ACTIVE_MIC_TEXT)


        // If the model is DENALI or CHIBI, handleDeviceDetails(false) hides three rows. Any other
        // model, or a null value, takes the else branch and shows them.
        when (mainViewModel.getDeviceModel.value) {
            DeviceModel.DENALI, DeviceModel.CHIBI -> handleDeviceDetails(false)
            else -> handleDeviceDetails(true)
        }
    }

    /**
     * The state flag controls the active-mic row, the active-mic text row and the peer firmware
     * row together.
     */
    private fun handleDeviceDetails(state: Boolean) {
        activeMic?.isVisible = state
        activeMicText?.isVisible = state
        fwVerPeerPreference?.isVisible = state
    }

    /**
     * Bind the preference/menu item click events to the view model
     */
    private fun initListeners() {
        // Returning true marks the click as handled by this listener.
        fwUpdate?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                onFwUpdateClicked()
                return true
            }
        }

        // This only reports the tap. The dialog is shown by the navigationState observer when it
        // reports CLEAR_PDL_WARN. The dialog's confirm button then calls onClearPdlTap a second
        // time.
        clearPDL?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                onClearPDLClicked()
                return true
            }
        }

        restoreDefault?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                onRestoreDefaultClicked()
                return true
            }
        }
    }

    // create observers to bind up the devDetailViewModel with the ui
    private fun initObservers() {

        // device name
        devDetailViewModel.deviceName.observe(viewLifecycleOwner, object : Observer<String?> {
            // A null name is ignored and leaves the previous title and summary in place. A
            // non-null name becomes both the toolbar title and the row summary.
            override fun onChanged(newName: String?) {
                newName?.apply {
                    toolbar?.title = newName
                    deviceNamePreference?.summary = newName
                }
            }
        })

        // device serial number
        devDetailViewModel.serialNo.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(serialNo: String?) {
                serialNo?.apply {
                    serialNumberPreference?.summary = serialNo
                }
            }
        })

        // codec
        devDetailViewModel.codec.observe(viewLifecycleOwner, object : Observer<Codec?> {
            override fun onChanged(codec: Codec?) {
                codec?.apply {
                    updateCodecSummary(codec)
                }
            }
        })

        // firmware version
        devDetailViewModel.fwVersion.observe(viewLifecycleOwner, object : Observer<VersionId?> {
            override fun onChanged(version: VersionId?) {
                version?.apply {
                    // The summary text is whatever VersionId.toString() produces.
                    fwVerPrimaryPreference?.summary = version.toString()
                }
            }
        })

        //peer firmware version
        devDetailViewModel.peerFwVersion.observe(viewLifecycleOwner, object : Observer<VersionId?> {
            override fun onChanged(peerVersion: VersionId?) {
                peerVersion?.apply {
                    // Any non-null peer version renames the primary row with the right-side label.
                    // Without a peer version, that row keeps its title from the XML.
                    fwVerPrimaryPreference?.title = resources.getString(R.string.device_fw_version_right)
                    fwVerPeerPreference?.summary = peerVersion.toString()
                }
            }
        })

        //firmware update available
        devDetailViewModel.fwUpdateAvailable.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(updateAvailable: Boolean?) {
                updateAvailable?.apply {
                    // Inside apply, this is the non-null Boolean, so the indicator follows the
                    // latest availability flag.
                    fwUpdate?.showIndicator = this
                }
            }
        })

        //active mic
        mainViewModel.activePhoneCallMic.observe(viewLifecycleOwner, object : Observer<ActiveMic?> {
            override fun onChanged(activeMicModule: ActiveMic?) {
                activeMicModule?.apply {
                    // Updates only the summary text; whether the row is visible was decided in
                    // setupActiveMicVisibility.
                    setupActiveMicState(this)
                }
            }
        })

        // Clear PDL dialog nav state
        navViewModel.navigationState.observe(viewLifecycleOwner, object : Observer<DevCtrlNavigatorViewModel.NavState?> {
            override fun onChanged(state: DevCtrlNavigatorViewModel.NavState?) {
                state?.apply {
                    // Both navigationState observers see every state, and each one acts on a
                    // single value. LiveData gives its latest value to each new observer, so if
                    // the state is still CLEAR_PDL_WARN when the view is recreated, the dialog
                    // appears again.
                    if (this == DevCtrlNavigatorViewModel.NavState.CLEAR_PDL_WARN) {
                        showClearPdlDialog()
                    }
                }
            }

        })

        // Restore to default dialog nav state
        navViewModel.navigationState.observe(viewLifecycleOwner, object : Observer<DevCtrlNavigatorViewModel.NavState?> {
            override fun onChanged(state: DevCtrlNavigatorViewModel.NavState?) {
                state?.apply {
                    // Any state other than the two warning values is ignored by both observers.
                    if (this == DevCtrlNavigatorViewModel.NavState.RESET_FACT_WARN) {
                        showRestoreToDefaultsDialog()
                    }
                }
            }

        })
    }

    // FWUpdate item was clicked
    private fun onFwUpdateClicked() {
        devDetailViewModel.onFwUpdateTap()
    }

    // Clear PDL menu item was clicked
    private fun onClearPDLClicked() {
        devDetailViewModel.onClearPdlTap()
    }

    // Restore to factory default menu item was clicked
    private fun onRestoreDefaultClicked() {
        devDetailViewModel.onResetToFactoryDefaultTap()
    }

    // Show the "clear paired device list" confirmation dialog
    private fun showClearPdlDialog() {
        // If the fragment has no context, nothing is shown. The strings are given in the order
        // header, message, confirm text, cancel text, and the restore dialog uses the same order.
        context?.apply {
            val dialogOptions = arrayOf(
                    getString(R.string.clear_pdl_header),
                    getString(R.string.clear_pdl_message),
                    getString(R.string.fw_update_confirm),
                    getString(R.string.cancel))

            // The returned dialog is stored in the inherited dialog field.
            dialog = DeviceDialogHelper.showAlertDialog(
                    this,
                    dialogOptions,
                    DialogAction.CLEAR_PDL,
                    dialogActionListener
            )
        }
    }

    // Show the "restore factory defaults" confirmation dialog
    private fun showRestoreToDefaultsDialog() {
        context?.apply {
            val dialogOptions = arrayOf(
                    getString(R.string.device_settings_restore_default),
                    getString(R.string.restore_default_message),
                    getString(R.string.fw_update_confirm),
                    getString(R.string.cancel))

            // Unlike the clear-PDL dialog, this call passes an extra false argument to
            // showAlertDialog.
            dialog = DeviceDialogHelper.showAlertDialog(
                    this,
                    dialogOptions,
                    DialogAction.RESTORE_DEFAULT,
                    dialogActionListener,
                    false
            )
        }
    }

    /**
     * Dialog listener for the PDL and restore default dialogs - selections specificly apply to
     * these dialogs
     */
    private val dialogActionListener = object  : DeviceDialogHelper.DialogActionListener {
        // The action passed in says which dialog was confirmed, so this one listener can serve
        // both dialogs.
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.CLEAR_PDL -> {
                    devDetailViewModel.onClearPdlTap()
                    // The analytics event uses the device-name row's summary. If that summary was
                    // never set, Kotlin's toString on null logs the text "null".
                    Analytics.getInstance().logger.pdlCleared(deviceNamePreference?.summary.toString())
                }
                DialogAction.RESTORE_DEFAULT -> {
                    // The snackbar is shown before the reset call, and only if a context is still
                    // attached. The reset call itself does not need a context.
                    context?.let { context ->
                        SnackbarHelper.showSnackbar(view, activity as AppCompatActivity?,context.getString(R.string.device_settings_updating), -1)
                    }
                    devDetailViewModel.onResetToFactoryDefaultTap()
                }
                else -> {}
            }
        }

        // Cancelling either dialog calls the same onCancelTap, and the action is not checked.
        override fun onNegativeButtonClick(action: DialogAction) {
            devDetailViewModel.onCancelTap()
        }

    }

    private fun updateCodecSummary(codec: Codec) {
        // The codec row is looked up on every update instead of being cached like the other rows.
        val codecPref = findPreference<Preference?>(PREF_CODEC)

        // The when is used as an expression with no else branch, so adding a Codec value will not
        // compile until a branch is added here.
        codecPref?.summary = when(codec) {
            Codec.UNKNOWN -> getString(R.string.device_settings_codec_na)
            Codec.SBC -> getString(R.string.device_settings_codec_sbc)
            Codec.MP3 -> getString(R.string.device_settings_codec_mp3)
            Codec.AAC -> getString(R.string.device_settings_codec_aac)
            Codec.FAST_STREAM -> getString(R.string.device_settings_codec_fast_stream)
            Codec.aptX -> getString(R.string.device_settings_codec_aptX)
            Codec.aptX_LL -> getString(R.string.device_settings_codec_aptX_ll)
            Codec.aptX_HD -> getString(R.string.device_settings_codec_aptX_hd)
            Codec.LDAC -> getString(R.string.device_settings_codec_ldac)
        }
    }

    private fun setupActiveMicState(activeMicModule: ActiveMic) {
        // Only LEFT shows the left label; every other ActiveMic value shows the right label.
        if (activeMicModule == ActiveMic.LEFT) {
            activeMic?.summary = getString(R.string.device_settings_active_mic_left)
        } else {
            activeMic?.summary = getString(R.string.device_settings_active_mic_right)
        }
    }

}
