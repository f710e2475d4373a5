/*
 * Shows and edits the battery and power settings of the host's active listening device: whether
 * USB charging is on ("always" versus "while powered off") and which of four auto-power-off times
 * is chosen. onAttach takes the presenter from a MainCommunicator host. onViewCreated then
 * registers device listeners, binds the views, reads the current state and attaches
 * ChibiBatteryPowerClickListener instances to them, each built with this fragment and a number.
 * Turning USB charging off goes through a confirmation dialog whose answer returns to
 * dialogActionListener. Discovery and disconnect callbacks pop this screen, and onDestroy
 * unregisters the listeners that onViewCreated registered.
 */
package com.galrera.listening.devices.settings.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.parentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator
import app.settings.listeners.ChibiBatteryPowerClickListener
import runnables.PopBackStackRunnable

class ChibiNVhBatteryPowerFragment : Fragment() {
    /**
     * Set in onAttach only when the host implements MainCommunicator; onViewCreated reads it
     * without a check, so the host must implement it.
     */
    private lateinit var mainCommunicator: MainCommunicator
    // Both registered discovery listeners report no devices; only the first pops this screen.
    private var noDevicesPopped = false
    /**
     * May stay uninitialized when the host has no device presenter; onViewCreated tests it with
     * isInitialized to decide whether to build the screen or leave.
     */
    lateinit var presenter: DevicePresenter
    /**
     * Assigned in onViewCreated from the presenter's active device, and later compared against
     * disconnecting devices and passed to the device manager.
     */
    internal lateinit var listeningDevice: ShureListeningDevice
    /**
     * Assigned only in onViewCreated, so onDestroy checks isInitialized before unregistering.
     */
    internal lateinit var deviceManager: DeviceManager

    private fun setDialog(dialog: Dialog?) {
    }

    // VIEWS
    private var alwaysLabel: TextView? = null
    private var alwaysTipLabel: TextView? = null
    private var whilePoweredOffLabel: TextView? = null
    private var whilePoweredOffTipLabel: TextView? = null

    private var alwaysCheck: ImageView? = null
    internal var whilePoweredOffCheck: ImageView? = null

    private var tenMinutesLabel: TextView? = null
    private var neverLabel: TextView? = null
    private var oneHourLabel: TextView? = null
    private var fourHoursLabel: TextView? = null

    // DIALOG ACTION
    private val dialogActionListener: DeviceDialogHelper.DialogActionListener = object : DeviceDialogHelper.DialogActionListener {
        // Confirming the USB_CHARGING dialog turns charging off on the device and moves the check
        // mark to "while powered off"; other actions are ignored.
        override fun onPositiveButtonClick(action: DialogAction) {
            when(action){
                DialogAction.USB_CHARGING-> {
                    deviceManager.disableUsbCharging(listeningDevice)
                    alwaysCheck?.visibility = View.INVISIBLE
                    whilePoweredOffCheck?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }



        // Cancelling leaves charging on, so the "always" check mark is shown again.
        override fun onNegativeButtonClick(action: DialogAction) {
            if (action == DialogAction.USB_CHARGING) showAlwaysChecked()
        }
    }

    // HELPER METHODS
    /**
     * A set bit leaves the matching option unselected:
     * 1 = 0001 (10 minutes)
     * 2 = 0010 (1 hour)
     * 4 = 0100 (4 hours)
     * 8 = 1000 (never)
     */
    private fun updateOptionSelection(fragment: ChibiNVhBatteryPowerFragment, optionValue: Int) {
        // Worked example: selectOneHour passes 13 (1101), so bits 1, 4 and 8 are set and those
        // three labels are cleared; bit 2 is clear, so only the one-hour label is selected.
        val isTenMinOption = (optionValue and 1) == 0
        val isOneHourOption = (optionValue and 2) == 0
        val isFourHoursOption = (optionValue and 4) == 0
        val isNeverOption = (optionValue and 8) == 0

        tenMinutesLabel?.isSelected = isTenMinOption
        oneHourLabel?.isSelected = isOneHourOption
        fourHoursLabel?.isSelected = isFourHoursOption
        // Every call shown passes this fragment, so this is the same field the other three lines
        // use on the receiver.
        fragment.neverLabel?.isSelected = isNeverOption
    }

    /**
     * Each select method puts the done drawable on its own label, updates the selection state and
     * clears the drawables of the other three, so one option carries the mark afterwards.
     */
    internal fun selectNever() {
        neverLabel?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_done,
            0
        )
        // 7 (0111) leaves only bit 8 clear, so only the never label is selected.
        updateOptionSelection(this, 7)
        tenMinutesLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        oneHourLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        fourHoursLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    internal fun selectTenMinutes() {
        tenMinutesLabel?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_done,
            0
        )
        // 14 (1110) leaves only bit 1 clear, so only the ten-minute label is selected.
        updateOptionSelection(this, 14)
        neverLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        oneHourLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        fourHoursLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    internal fun selectOneHour() {
        oneHourLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0)
        updateOptionSelection(this, 13)
        tenMinutesLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        neverLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        fourHoursLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    internal fun selectFourHours() {
        fourHoursLabel?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_done,
            0
        )
        // 11 (1011) leaves only bit 4 clear, so only the four-hour label is selected.
        updateOptionSelection(this, 11)
        tenMinutesLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        oneHourLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        neverLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

     /**
      * Used on first display when USB charging is on and when the dialog is cancelled; it only
      * changes visibility and sends nothing to the device.
      */
     fun showAlwaysChecked() {
        alwaysCheck?.visibility = View.VISIBLE
        whilePoweredOffCheck?.visibility = View.INVISIBLE
    }

    /**
     * Shows nothing when the fragment has no context. The strings go in as title, subtitle,
     * positive label and negative label, and button presses come back to dialogActionListener
     * tagged USB_CHARGING.
     */
    fun showUsbChargingDialog() {
        context?.let {
            setDialog(
                DeviceDialogHelper.showAlertDialog(
                it, arrayOf(
                    it.getString(R.string.device_settings_usb_charging_dialog_title),
                    it.getString(R.string.device_settings_usb_charging_dialog_subtitle),
                    it.getString(R.string.device_settings_continue),
                    it.getString(R.string.cancel)
                ),
                    DialogAction.USB_CHARGING,
                    dialogActionListener
            )
            )
        }
    }

    // LIFECYCLE METHODS
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a MainCommunicator, neither mainCommunicator nor presenter is set
        // here.
        if (context is MainCommunicator) {
            mainCommunicator = context
            // A host that the system recreates (after rotation or process restore) has no device
            // presenter yet; onViewCreated then closes the screen.
            presenter = mainCommunicator.devicePresenter ?: return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.device_chibi_battery_and_power,
            container,
            false
        )
    }

    override fun onDestroy() {
        // deviceListener is removed both as a discovery listener and as a plain listener, to match
        // the two registrations in onViewCreated.
        if (this::deviceManager.isInitialized) {
            deviceManager.removeDiscoveryListener(deviceListener)
            deviceManager.removeListener(deviceListener)
            deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are registered on every view creation but removed only in onDestroy, so
        // callbacks can still arrive after the view is gone.
        deviceManager = mainCommunicator.deviceManager
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)

        val activity = activity as? AppCompatActivity
        var toolbar: Toolbar? = null
        if (view != null) {
            toolbar = view.findViewById(R.id.toolbar)
        }
        activity?.setSupportActionBar(toolbar)

        // getString needs an attached context, which holds from onViewCreated onward.
        toolbar?.title = getString(R.string.action_batter_power)
        toolbar?.navigationIcon = context?.let { it.getDrawableResource(R.drawable.ic_back) }
        // Navigation icon clicks use code 0 of the shared listener class.
        toolbar?.setNavigationOnClickListener(ChibiBatteryPowerClickListener(this, 0))

        if (view != null) {
            alwaysLabel = view.findViewById(R.id.textAlways)
            alwaysTipLabel = view.findViewById(R.id.textTipAlways)
            whilePoweredOffLabel = view.findViewById(R.id.textWhilePoweredOff)
            whilePoweredOffTipLabel = view.findViewById(R.id.textWhilePoweredOffTip)
            alwaysCheck = view.findViewById(R.id.imgCheckAlways)
            whilePoweredOffCheck = view.findViewById(R.id.imgCheckWhilePoweredOff)

            tenMinutesLabel = view.findViewById(R.id.textChibi10Mins)
            oneHourLabel = view.findViewById(R.id.textChibi1Hour)
            fourHoursLabel = view.findViewById(R.id.textChibi4Hours)
            neverLabel = view.findViewById(R.id.textChibiNever)
        }

        // presenter is set only when the host is a MainCommunicator with a device presenter.
        // listeningDevice is assigned only inside this branch.
        if (this::presenter.isInitialized) {
            // Throws if the presenter reports no active device; every later use of listeningDevice
            // relies on this assignment.
            listeningDevice = presenter.getActiveDevice()!!

            // Set click listeners; the number selects the action of the shared listener
            alwaysLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 2)
            )
            alwaysTipLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 3)
            )
            alwaysCheck?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 4)
            )
            whilePoweredOffLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 5)
            )
            whilePoweredOffTipLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 6)
            )
            whilePoweredOffCheck?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 7)
            )
            tenMinutesLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 8)
            )
            oneHourLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 9)
            )
            fourHoursLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 10)
            )
            neverLabel?.setOnClickListener(
                ChibiBatteryPowerClickListener(this, 1)
            )

            // The initial check mark reflects the device's current USB charging state as read
            // through the device manager.
            if (deviceManager.isUsbChargingEnabled(listeningDevice))
                showAlwaysChecked()
            else {
                alwaysCheck?.visibility = View.INVISIBLE
                whilePoweredOffCheck?.visibility = View.VISIBLE
            }

            // Set Auto-Power-Off Time Selection
            when (presenter.getAutoPowerOffTime(listeningDevice)) {
                ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER -> selectNever()
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e10_MINS -> selectTenMinutes()
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e60_MINS -> selectOneHour()
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e4_HRS -> selectFourHours()
                else -> {}
            }
        } else {
            val parent = parentFragmentMgr
            // popBackStack is skipped after the state is saved, because FragmentManager rejects
            // that transaction once onSaveInstanceState has run.
            if (parent != null && !parent.isStateSaved) {
                parent.popBackStack()
            }
        }
    }

    // HELPER LISTENERS
    private val deviceDiscoveryListener: DeviceManager.DiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onDeviceFound(device: ShureListeningDevice) {}

        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}

        // Shares noDevicesPopped with deviceListener, so a "no devices" report that reaches both
        // listeners pops the screen once.
        override fun onNoDevicesFound() {
            val parent = parentFragmentMgr
            if (parent != null && !parent.isStateSaved && !noDevicesPopped) {
                noDevicesPopped = true
                parent.popBackStack()
            }
        }

        override fun onScanComplete() {}

        // Only the disconnect of the device shown here closes the screen; other devices are
        // ignored.
        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            if (DeviceHelper.areDevicesSame(device, listeningDevice)) {
                val parent = parentFragmentMgr

                if (parent != null && !parent.isStateSaved) {
                    parent.popBackStack()
                }
            }
        }
    }

    /**
     * Overrides just two callbacks of EmptyListener and is registered both as a discovery listener
     * and as a plain listener.
     */
    private val deviceListener: DeviceManagerImpl.EmptyListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            val parent = parentFragmentMgr
            if (parent != null && !parent.isStateSaved && !noDevicesPopped) {
                noDevicesPopped = true
                parent.popBackStack()
            }
        }

        // Posting to the main looper runs the runnable on the main thread, whichever thread
        // delivers this callback.
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            Handler(Looper.getMainLooper()).post(
                PopBackStackRunnable(
                    this@ChibiNVhBatteryPowerFragment, 6
                )
            )
        }
    }
}
