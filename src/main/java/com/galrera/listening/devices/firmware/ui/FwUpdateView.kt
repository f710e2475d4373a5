/*
 * Renders the firmware-update bottom sheet as a LinearLayout that inflates its own layout and
 * forwards clicks and back presses to a FwUpdatePresenter, while the presenter drives it through
 * the FwUpdateScreenView calls. Most state changes are not applied directly but posted to the main
 * looper as runnables that receive this view. The presenter may therefore call them from any
 * thread, and they run in posting order after the current main-thread message. The companion
 * functions apply layout changes for whole states and reach the view's internal fields. The
 * hosting fragment must supply the fragment, device type and presenter before inflateView, because
 * setup reads the type and then asks the presenter to check for updates.
 */
package com.galrera.listening.devices.firmware.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.crashlog.DispatchRunnable
import app.dispatch.DispatchRunnable as TaskRunnable
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.FirmwareUpdater.DFU_PHASE
import com.galrera.interfaces.FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.inflate
import com.galrera.listening.devices.firmware.presenter.FwUpdatePresenter
import com.galrera.listening.devices.firmware.presenter.UpdateCondition
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceDialogHelper.DialogActionListener
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices.utils.ToastHelper
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import java.util.Locale

/**
 * The UI component for the Firmware Upgrade Screen
 */
class FwUpdateView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), FwUpdateScreenView, View.OnClickListener {

    /**
     * Set through setPresenter; every click branch, back press, abort and destroy goes to it, so
     * any of those before setPresenter throws UninitializedPropertyAccessException.
     */
    private lateinit var fwUpdatePresenter: FwUpdatePresenter

    /**
     * Set by the hosting fragment; dismiss and setCancelable act on it, so both throw if it was
     * never set.
     */
    private lateinit var fragment: BottomSheetDialogFragment

    internal lateinit var deviceImage: ImageView

    lateinit var firmwareHeaderText: TextView

    internal lateinit var textFirmwareSubtitle: TextView

    internal lateinit var updateProgressbar: ProgressBar

    internal lateinit var progressText: TextView

    internal lateinit var updateDetailText: TextView

    internal lateinit var deviceFirmwareWarning: TextView

    internal lateinit var updateWarning: TextView

    internal lateinit var updateWarning2: TextView

    internal lateinit var updateButton: Button

    private lateinit var doneButton: Button

    internal lateinit var firmwareReleaseNotesText: TextView

    internal lateinit var internetNoteText: TextView

    private lateinit var closeButton: ImageButton

    private lateinit var okButton: Button

    /**
     * Nullable because it is looked up with findViewById on this view; startProgressAnimation does
     * nothing when it is null.
     */
    internal var progressAnimationView: LottieAnimationView? = null

    private var bottomSheetCallback: FwUpdaterFragment.BottomSheetCallback? = null

    /**
     * Chooses the device image and the wording of the battery, warning and not-required texts;
     * until setDeviceType runs it keeps the default shown here.
     */
    private var deviceType : ShureListeningDeviceType = ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE

    /**
     * Holds the update-warning dialog returned by showUpdateWarningDialog so dismiss can close it
     * together with the sheet; the failure and stop dialogs are not kept here.
     */
    internal var dialog: Dialog? = null

    /**
     * Called when the presenter request the dialog to be dismissed
     */
    override fun dismiss() {
        // The warning dialog is closed first so it does not outlive the sheet;
        // dismissAllowingStateLoss then lets the dismissal go through even after the host state
        // was saved, where a plain dismiss would throw.
        if (dialog != null) dialog!!.dismiss()
        fragment.dismissAllowingStateLoss()
    }

    override fun setCancelable(cancelable: Boolean) {
        fragment.setCancelable(cancelable)
    }

    /**
     * Called when the phone battery level is in the insufficient range for the update to proceed.
     */
    override fun onPhoneBatteryLow(updateCondition: UpdateCondition) {
        deviceImage.setImageResource(R.drawable.ic_phone_charge)
        firmwareHeaderText.text = resources.getString(R.string.fw_update_phone_battery_low_title)
        val updateMsg = context.getString(R.string.fw_update_phone_battery_low)
        textFirmwareSubtitle.text = LocaleHelper.formatString(updateMsg, 50)
        showConditionState(updateCondition)
    }

    /**
     * Called when the peer device is disconnected
     */
    override fun onPeerDisconnected(updateCondition: UpdateCondition) {
        deviceImage.setImageResource(R.drawable.ic_telstar_inactive)
        firmwareHeaderText.text = resources.getString(R.string.fw_turn_on_adapters_title)
        textFirmwareSubtitle.text = context.getString(R.string.fw_turn_on_adapters_subtitle)
        showConditionState(updateCondition)
    }

    /**
     * Called when the device battery is insufficient.
     */
    override fun onDeviceBatteryLow(updateCondition: UpdateCondition) {
        // Types that are neither true wireless nor headset keep their previous header and subtitle
        // texts; only the image and the common condition state change for them.
        val isTruWireless = DeviceHelper.isTrueWireless(deviceType)
        if (isTruWireless) {
            firmwareHeaderText.text = resources.getString(R.string.fw_update_telstar_battery_low_title)

            val updateMsg = context.getString(R.string.fw_update_telstar_battery_low_subtitle)
            textFirmwareSubtitle.text = LocaleHelper.formatString(updateMsg, 50)

        } else if (DeviceHelper.isHeadsetDevice(deviceType) ) {
            firmwareHeaderText.text = resources.getString(R.string.fw_update_denali_battery_low_title)
            val updateMsg = context.getString(R.string.fw_update_denali_battery_low_subtitle)
            textFirmwareSubtitle.text = LocaleHelper.formatString(updateMsg, 50)
        }
        deviceImage.setImageResource(R.drawable.ic_device_charge)
        showConditionState(updateCondition)
    }

    /**
     * Shared final step of every battery and peer condition: it shows the image and texts, hides
     * progress and warnings, and swaps Done for OK. The condition is stored as the OK button's
     * tag, which onClick casts back and hands to the presenter, so pressing OK reports the
     * condition that was shown.
     */
    fun showConditionState(updateCondition: UpdateCondition) {
        // This call only posts the stop, so the animation halts after the visibility changes below
        // have already been applied.
        stopProgressAnimation() // stop animating imageview
        deviceImage.visibility = VISIBLE
        progressText.visibility = GONE
        updateProgressbar.visibility = GONE
        updateWarning.visibility = GONE
        updateWarning2.visibility = GONE
        textFirmwareSubtitle.visibility = VISIBLE
        firmwareHeaderText.visibility = VISIBLE
        doneButton.visibility = GONE
        okButton.visibility = VISIBLE
        okButton.tag = updateCondition
    }

    override fun updateViewOnDisconnection() {
    }

    /**
     * Updates the view for the update phase of the primary device
     */
    override fun onPrimaryUpdatePhase(phase: DFU_PHASE) {
        // The phase updater gets 2 here, 1 from the secondary method and 0 from the single-device
        // method, so that integer is what tells the three callers apart; the view and phase go
        // with it unchanged.
        Handler(Looper.getMainLooper()).post(FwPhaseTextUpdater(this, phase, 2))
    }

    /**
     * Updates the view for the update phase of the secondary device
     */
    override fun onSecondaryUpdatePhase(phase: DFU_PHASE) {
        Handler(Looper.getMainLooper()).post(FwPhaseTextUpdater(this, phase, 1))
    }

    /**
     * Updates the view for the update phase of a single device
     */
    override fun onSingleDeviceUpdatePhase(phase: DFU_PHASE) {
        Handler(Looper.getMainLooper()).post(FwPhaseTextUpdater(this, phase, 0))
    }

    /**
     * Sets the current deviceType
     */
    override fun setDeviceType(headSetType: ShureListeningDeviceType) {
        deviceType = headSetType
    }

    /**
     * Called when an interruption occurs during upgrade
     */
    override fun onUpdateInterrupted(error: UPGRADE_ERROR_TYPE?) {
        // The error is only logged; the posted runnable gets just the view and a fixed code, so
        // every error type, including null, leads to the same posted update.
        Log.d("FwUpdateView", "onUpdateInterrupted() called with: error = $error")
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 6))
    }

    /**
     * Called when firmware update is complete
     */
    override fun onUpdateComplete() {
        Log.i("FwUpdateView", "onUpdateComplete");
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 13))
    }

    /**
     * Called when an attempt to connect to a peer fails.
     */
    override fun onSecondaryConnectFailure() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 14))
    }

    /**
     * Called when the percentage progress needs to be updated.
     */
    override fun updateProgress(progress: Int) {
        Log.i("FwUpdateView", "updateProgress:$progress")
        // Progress goes through TaskRunnable, the dispatch runnable imported under that alias,
        // which takes the view, the value and then a code; each call also adds a log line.
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, progress, 3))
    }

    /**
     * Applied directly rather than posted. showUpdateComplete calls it after setting the texts, so
     * those texts are what the completed state shows. The progress bar and text become INVISIBLE
     * rather than GONE, so they keep their space in the layout.
     */
    override fun updateViewVisibilityOnUpdateComplete() {
        deviceImage.setImageResource(R.drawable.ic_fw_update_complete)

        // Posted, so the animation stops only after this method has returned.
        stopProgressAnimation()

        deviceImage.visibility = VISIBLE
        updateProgressbar.visibility = View.INVISIBLE
        progressText.visibility = View.INVISIBLE
        deviceFirmwareWarning.visibility = GONE
        textFirmwareSubtitle.visibility = GONE
        updateDetailText.visibility = GONE
        updateWarning.visibility = GONE
        updateWarning2.visibility = GONE
        firmwareHeaderText.visibility = VISIBLE
        textFirmwareSubtitle.visibility = VISIBLE
        doneButton.visibility = VISIBLE

    }

    /**
     * Transition to a state when update is beginning
     */
    override fun updateViewOnUpdateStart() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 3))
    }

    /**
     * Aborts the update when the app is killed
     */
    override fun abortUpdate() {
        // Reached from FwUpdaterFragment.abortUpdate, which calls through its stored screen view.
        fwUpdatePresenter.abortUpdateOnAppKilled()
    }

    /**
     * Delegates the back press to the presenter
     */
    override fun onBackPressed(): Boolean {
        return fwUpdatePresenter.onBackPressed()
    }

    /**
     * Releases the screen lock
     */
    override fun releaseScreenLock() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 1))
    }

    /**
     * Acquires the screen lock
     */
    override fun acquireScreenLock() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 7))
    }

    /**
     * Called when an update is available.  Receives the new firmware version string
     * to display to the user
     */
    override fun onUpdateAvailable(version: String) {
        // Only this update passes a payload besides the view. DispatchRunnable here is the
        // crashlog class, distinct from the TaskRunnable alias used for progress, and it takes the
        // code first.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(25, this, version))
    }

    /**
     * Called when the update is unavailable
     */
    override fun onUpdateUnavailable() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 10))
    }

    /**
     * Called when an update is available on the server
     */
    override fun onServerUpdateAvailable() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 0))
    }

    /**
     * Open the release notes in a browser
     */
    override fun openReleaseNotes(url: String) {
        // An ACTION_VIEW intent with the URL as its data lets the system choose an app for the
        // link; starting it is left to navigateToIntent.
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        context.navigateToIntent(browserIntent)
    }

    override fun setFragment(fragment: BottomSheetDialogFragment) {
        this.fragment = fragment
    }

    override fun setBottomSheetCallback(bottomSheetCallback: FwUpdaterFragment.BottomSheetCallback?) {
        this.bottomSheetCallback = bottomSheetCallback
    }

    override fun showDownloadError() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 8))
    }

    override fun stopProgressAnimation() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 9))
    }

    /**
     * Binds every lateinit widget except progressAnimationView; reading any of them before
     * inflateView throws UninitializedPropertyAccessException.
     */
    private fun setupViews(view: View){
        deviceImage = view.findViewById(R.id.deviceImage)
        updateButton = view.findViewById(R.id.updateButton)
        doneButton = view.findViewById(R.id.doneButton)
        firmwareReleaseNotesText = view.findViewById(R.id.firmwareReleaseNotesText)
        closeButton = view.findViewById(R.id.closeButton)
        okButton = view.findViewById(R.id.okButton)
        progressText = view.findViewById(R.id.progressText)
        internetNoteText = view.findViewById(R.id.internetNoteText)
        updateDetailText = view.findViewById(R.id.updateDetailText)
        updateProgressbar = view.findViewById(R.id.updateProgressbar)
        textFirmwareSubtitle = view.findViewById(R.id.textFirmwareSubtitle)
        deviceFirmwareWarning = view.findViewById(R.id.deviceFirmwareWarning)
        updateWarning2 = view.findViewById(R.id.updateWarning2)
        updateWarning = view.findViewById(R.id.updateWarning)
        firmwareHeaderText = view.findViewById(R.id.firmwareHeaderText)
    }

    private fun setupUI(view: View) {
        setupViews(view)
        progressAnimationView = findViewById(R.id.progressAnimView)
        // The image depends on deviceType, so setDeviceType must come before inflateView; unlisted
        // types fall back to the same image as the default type.
        val drawableId = when (deviceType) {
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> R.drawable.sbh_2350_active
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> R.drawable.telstar_active
            ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> R.drawable.ic_syveren_active
            else -> R.drawable.sbh_2350_active
        }
        deviceImage.setImageResource(drawableId)
        updateButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        firmwareReleaseNotesText.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
        // The update check is the last setup step, after all listeners are attached, so any view
        // update it triggers finds the widgets bound.
        fwUpdatePresenter.checkForUpdate()
    }

    override fun setPresenter(presenter: FwUpdatePresenter) {
        this.fwUpdatePresenter = presenter
    }

    override fun inflateView() {
        // Call once and only after setPresenter, since setup ends by calling the presenter.
        val inflatedView= this.inflate(context, R.layout.firmware_main, true)
        setupUI(inflatedView)
    }

    /**
     * Used by showUpdateFailedDialog; only the positive button reaches the presenter.
     */
    private val alertDialogListener: DialogHelper.AlertDialogListener = object : DialogHelper.AlertDialogListener {
        override fun onPositiveButtonClick() {
            fwUpdatePresenter.updateFailurePromptClicked()
        }

        override fun onNegativeButtonClick() {
        }
    }

    /**
     * Used by the update-warning dialog; only a positive press with the UPDATE_WARNING action
     * starts the update, while any other action and the negative button do nothing.
     */
    private val dialogActionListener: DialogActionListener = object : DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            if (action == DialogAction.UPDATE_WARNING) {
                fwUpdatePresenter.startUpdate()
            }
        }

        override fun onNegativeButtonClick(action: DialogAction) {
        }
    }

    /**
     * Used by the stop dialog; the single-argument positive click asks the presenter to stop and
     * ignores the type, while the named variant and the negative click do nothing.
     */
    private val dialogListener: DialogHelper.DialogListener = object : DialogHelper.DialogListener {
        override fun onPositiveButtonClick(type: Int) {
            fwUpdatePresenter.onStopUpdateClicked()
        }

        override fun onPositiveButtonClick(type: Int, name: String?) {
        }

        override fun onNegativeButtonClick() {
        }
    }

    override fun showUpdateWarningDialog() {
        val arrayString = arrayOf(
            resources.getString(android.R.string.dialog_alert_title),
            resources.getString(R.string.firmware_update_warning),
            resources.getString(R.string.txt_ok_button),
            resources.getString(R.string.walkthrough_back)
        )
        // The returned dialog is kept in dialog so dismiss can close it.
        dialog = DeviceDialogHelper.showAlertDialog(context, arrayString, DialogAction.UPDATE_WARNING, dialogActionListener)
    }

    /**
     * The failure dialog is not stored, so dismiss does not close it; the presenter hears about it
     * only through alertDialogListener's positive button.
     */
    fun showUpdateFailedDialog(errorDescription: String) {
        val arrayString = arrayOf(
            resources.getString(R.string.fw_update_failed_header),
            errorDescription,
            resources.getString(R.string.txt_ok_button)
        )
        DialogHelper.showAlertDialog(context, arrayString, alertDialogListener,false)
    }

    override fun showStopFwUpdateDialog() {
        val arrayString: Array<String> = arrayOf(
            context.getString(R.string.fw_update_stop_title),
            context.getString(R.string.fw_update_stop_msg),
            context.getString(R.string.fw_update_confirm),
            context.getString(R.string.cancel)
        )
        DialogHelper.showDeleteDialog(context, arrayString, 4, dialogListener)
    }

    override fun showUpdatingMsg() {
        ToastHelper.createToast(context,resources.getString(R.string.fw_updating))
    }

    override fun disableCancelButton() {
        // Applied directly, not posted, so this takes effect at once and must be called on the
        // main thread; the half alpha only shows the state, while isClickable false is what blocks
        // touches.
        closeButton.alpha = 0.5f
        closeButton.isClickable = false
    }

    override fun disableUpdateButton() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 12))
    }

    override fun dismissUpdateWarning() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 16))
    }

    override fun enableCancelButton() {
        closeButton.alpha = 1.0f
        closeButton.isClickable = true
    }

    override fun enableUpdateButton() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 5))
    }

    override fun hideDeviceFirmwareWarning() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 2))
    }

    override fun hideProgress() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 15))
    }

    /**
     * view is nullable, so a null view matches no branch and nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.updateButton -> {
                // The battery checks below run whether or not canUpdate was true. Device battery
                // is checked before phone battery, so when both are low only the device state is
                // shown.
                if (fwUpdatePresenter.canUpdate()) {
                    fwUpdatePresenter.updateClicked()
                }
                if (fwUpdatePresenter.isDeviceBatterySufficient().not()) {
                    // The update button is hidden so the condition screen offers OK in its place.
                    updateButton.visibility = View.GONE
                    onDeviceBatteryLow(UpdateCondition.LOW_BATTERY_DEVICE)
                    return
                }
                if (fwUpdatePresenter.isPhoneBatterySufficient().not()) {
                    updateButton.visibility = View.GONE
                    onPhoneBatteryLow(UpdateCondition.LOW_BATTERY_PHONE)
                    return
                }
            }
            R.id.closeButton -> fwUpdatePresenter.closeButtonClicked()
            R.id.doneButton -> fwUpdatePresenter.doneClicked()
            // The tag must already hold an UpdateCondition, set by showConditionState or
            // showUpdateNotRequired; a null tag makes this cast throw.
            R.id.okButton -> fwUpdatePresenter.onOkButtonClicked(view?.tag as UpdateCondition)
            R.id.firmwareReleaseNotesText -> {
                fwUpdatePresenter.onReleaseNotesClicked()
            }
        }
    }

    override fun showProgress() {
        Handler(Looper.getMainLooper()).post(FwViewUpdater(this, 4))
    }
    override fun onDestroy() {
        fwUpdatePresenter.onDestroy()
    }

    /**
     * Headset wording wins when both checks are true, and any other type gets an empty subtitle.
     */
    private fun setFwUpdateWarning(deviceType: ShureListeningDeviceType) {
        textFirmwareSubtitle.text = if (DeviceHelper.isHeadsetDevice(deviceType)) {
            context.getString(R.string.firmware_update_warning)
        } else if (DeviceHelper.isTrueWireless(deviceType)) {
            context.getString(R.string.fw_update_warning_telstar)
        } else {
            ""
        }
    }

    /**
     * The checks run in the reverse order to setFwUpdateWarning, so a type matching both gets the
     * true-wireless text here.
     */
    private fun setUpdateNotRequiredText(deviceType: ShureListeningDeviceType) {
        textFirmwareSubtitle.text = if (DeviceHelper.isTrueWireless(deviceType)) {
            context.getString(R.string.fw_update_telstar_not_required_subtitle)
        } else if (DeviceHelper.isHeadsetDevice(deviceType)) {
            context.getString(R.string.firmware_update_not_required_subtitle)
        } else {
            ""
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Update the layout to show the state in which no update is required.
         *
         * @param view           [FwUpdateView]
         */
        @JvmStatic
        fun showUpdateNotRequired(view: FwUpdateView) {
            // As a companion function it can reach the private text setters and widgets of the
            // view it is given.
            view.deviceImage.setImageResource(R.drawable.ic_fw_update)
            view.firmwareHeaderText.text = view.context.getString(R.string.firmware_update_not_required_title)
            view.firmwareHeaderText.visibility = View.VISIBLE

            view.setUpdateNotRequiredText(view.deviceType)
            view.textFirmwareSubtitle.visibility = View.VISIBLE
            view.deviceFirmwareWarning.visibility = View.GONE

            view.firmwareReleaseNotesText.visibility = View.GONE
            view.internetNoteText.visibility = View.GONE
            view.doneButton.visibility = View.GONE
            view.okButton.visibility = View.VISIBLE
            // OK is tagged NO_UPDATE, so pressing it reports that condition through onClick.
            view.okButton.tag = UpdateCondition.NO_UPDATE
        }

        /**
         * Shows the UI for update availability along with the release notes text view
         *
         * @param view           [FwUpdateView]
         * @param headsetVersion Latest headset version
         */
        @JvmStatic
        fun setFirmwareAvailableState(view: FwUpdateView, headsetVersion: String) {
            view.deviceImage.setImageResource(R.drawable.ic_fw_available)
            view.firmwareHeaderText.visibility  = View.VISIBLE
            view.updateProgressbar.visibility = View.GONE
            view.progressText.visibility = View.GONE
            view.updateDetailText.visibility = View.GONE
            view.updateWarning.visibility = View.GONE
            view.updateWarning2.visibility = View.GONE
            view.deviceFirmwareWarning.visibility = View.GONE
            // The warning text is written into the subtitle, but the subtitle is hidden on the
            // next line, so it stays out of sight in this state.
            view.setFwUpdateWarning(view.deviceType)
            view.textFirmwareSubtitle.visibility = View.GONE
            val headerString = view.resources.getString(R.string.firmware_available)
            // Any format placeholder in the resource is filled with headsetVersion using the
            // default locale.
            view.firmwareHeaderText.text = String.format(
                Locale.getDefault(),
                headerString,
                headsetVersion
            )
            view.firmwareReleaseNotesText.visibility = View.VISIBLE
            // OR-ing in the underline flag keeps every paint flag already set.
            view.firmwareReleaseNotesText.paintFlags =
                view.firmwareReleaseNotesText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            view.okButton.visibility = View.GONE
            view.doneButton.visibility = View.GONE
            view.updateButton.visibility = View.VISIBLE
        }

        /**
         * Show update completed view
         *
         * @param view [FwUpdateView]
         */
        @JvmStatic
        fun showUpdateComplete(view: FwUpdateView) {
            view.firmwareHeaderText.text = view.context.getString(R.string.firmware_update_completed)
            // setUpdateNotRequiredText fills the subtitle, which
            // updateViewVisibilityOnUpdateComplete leaves visible together with the header set
            // above.
            view.setUpdateNotRequiredText(view.deviceType)
            view.updateViewVisibilityOnUpdateComplete()
        }

        /**
         * Start progress animation
         */
        @JvmStatic
        fun startProgressAnimation(view: FwUpdateView) {
            // If the layout had no animation view, this does nothing.
            view.progressAnimationView?.run {
                visibility = View.VISIBLE
                setAnimation(R.raw.ic_update_progress_new)
                playAnimation()
            }
        }
    }
}
