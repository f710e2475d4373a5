/*
 * Lets the user choose when a connected device charges over USB and when it powers itself off, and
 * closes when the device goes away. onActivityCreated reads the current settings from the device
 * manager and presenter and marks them on the screen. Taps write the new choice to the device
 * first and then move the mark. Switching charging to powered-off only is written after the user
 * confirms in a dialog. Listeners on the shared device manager close the screen through exitScreen
 * or a back press, and onDestroy unregisters them.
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
import com.galrera.interfaces.ShureListeningDevice.AUTO_POWER_OFF_TIME
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator

/**
 * Settings screen for one device: whether USB charging is on always or only while powered off, and
 * the auto power-off time. The device and presenter come in through the constructor; recreated by
 * the system (after rotation or process restore), it takes the host's presenter and edits the
 * active device, and closes when there is none yet.
 */
class ChibiBatteryPowerFragment() : Fragment() {

    /**
     * Set either by the two-argument constructor or in onActivityCreated; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listeningDevice: ShureListeningDevice
    lateinit var presenter : DevicePresenter

    /**
     * A fragment the system recreates is built with the no-argument constructor, so these two
     * fields are left unset.
     */
    constructor(listeningDevice: ShureListeningDevice, presenter : DevicePresenter) : this() {
        this.listeningDevice = listeningDevice
        this.presenter = presenter
    }

    private lateinit var deviceManager: DeviceManager
    /**
     * Set only when the host activity implements MainCommunicator, so setupDeviceManager requires
     * such a host.
     */
    private lateinit var mainCommunicator: MainCommunicator

    /**
     * Found in setupView and null until then, so the check helpers do nothing if they run earlier.
     */
    private var imgCheckAlways : ImageView?= null
    private var imgCheckWhilePoweredOff : ImageView? = null
    private var textAlways : TextView? = null
    private var textWhilePoweredOff: TextView?=null
    private var textTipAlways: TextView?= null
    private var textWhilePoweredOffTip : TextView? = null
    private var textAfter10Mins : TextView? = null
    private var textAfter1Hr : TextView? = null
    private var textAfter4Hrs : TextView? = null
    private var textNever : TextView? = null

    /**
     * The most recent confirmation dialog, dismissed in onDestroy.
     */
    private var dialog: Dialog?= null
    /**
     * Becomes true on the first pop in exitScreen and is never reset, so each instance pops the
     * back stack at most once.
     */
    private var exitRequested = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    /**
     * The same deviceListener is registered both as a discovery listener and as a device listener,
     * and onDestroy removes it from both.
     */
    private fun setupDeviceManager() {
        this.deviceManager = mainCommunicator.deviceManager
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.device_chibi_battery_and_power, container,false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs before the early return below, so the listeners are registered even when the screen
        // closes straight away; onDestroy removes them.
        setupDeviceManager()
        if (!this::listeningDevice.isInitialized) {
            presenter = mainCommunicator.devicePresenter
            // With no active device, setup stops here and the screen pops without wiring any
            // views.
            listeningDevice = presenter.getActiveDevice() ?: return exitScreen()
        }

        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        setupToolbar(view)
        // Views must be looked up before the click listeners and the initial marks, which all go
        // through the nullable view fields.
        setupView(view)
        setupClickListeners()
        setInitialStatusOfAutoPower()
        setInitialStatusOfPowerOffTime()

    }

    private fun setupView(view: View?) {
        view?.apply {
            textAlways = findViewById(R.id.textAlways)
            textTipAlways = findViewById(R.id.textTipAlways)
            textWhilePoweredOff = findViewById(R.id.textWhilePoweredOff)
            textWhilePoweredOffTip = findViewById(R.id.textWhilePoweredOffTip)
            imgCheckAlways = findViewById(R.id.imgCheckAlways)
            imgCheckWhilePoweredOff = findViewById(R.id.imgCheckWhilePoweredOff)
            textAfter10Mins = findViewById(R.id.textChibi10Mins)
            textAfter1Hr = findViewById(R.id.textChibi1Hour)
            textAfter4Hrs = findViewById(R.id.textChibi4Hours)
            textNever = findViewById(R.id.textChibiNever)
        }
    }

    /**
     * The cast yields null for a host that is not an AppCompatActivity; the toolbar still gets its
     * title, icon and back action, but is not installed as the action bar.
     */
    private fun setupToolbar(view: View?) {
        (activity as? AppCompatActivity).let {
            val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
            it?.setSupportActionBar(toolbar)

            toolbar?.title = getString(R.string.action_batter_power)
            toolbar?.navigationIcon = context?.getDrawableResource(R.drawable.ic_back)

            toolbar?.setNavigationOnClickListener({
                activity?.onBackPressed()
            })
        }
    }

    /**
     * Handles the USB charging confirmation: Continue disables charging and moves the mark to
     * powered-off, while Cancel keeps charging on and restores the Always mark. Other actions are
     * ignored.
     */
    private val dialogActionListener = (object : DeviceDialogHelper.DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.USB_CHARGING -> {
                    deviceManager.disableUsbCharging(listeningDevice)
                    checkPowerOff()
                    Analytics.getInstance().onWhenToChargeChanged(false)
                }
                else -> {
                }
            }
        }

        override fun onNegativeButtonClick(action: DialogAction) {
            when(action){
                DialogAction.USB_CHARGING -> {
                    checkAlways()
                    Analytics.getInstance().onWhenToChargeChanged(true)
                }
                else -> {
                }
            }
        }

    })

    /**
     * Each choice reacts to taps on its label, its tip and its check mark. Always is written at
     * once, even when it is already selected, and logs the change each time.
     */
    private fun setupClickListeners() {
        textAlways?.setOnClickListener({
            deviceManager.enableUsbCharging(listeningDevice)
            checkAlways()
            Analytics.getInstance().onWhenToChargeChanged(true)
        })

        textTipAlways?.setOnClickListener({
            deviceManager.enableUsbCharging(listeningDevice)
            checkAlways()
            Analytics.getInstance().onWhenToChargeChanged(true)
        })

        imgCheckAlways?.setOnClickListener({
            deviceManager.enableUsbCharging(listeningDevice)
            checkAlways()
            Analytics.getInstance().onWhenToChargeChanged(true)
        })

        textWhilePoweredOff?.setOnClickListener({
            // Despite its name, this is true when the powered-off mark is visible, so the dialog
            // opens only when that option is not already selected. The !! requires the image view
            // to exist.
            val alwaysSelected = imgCheckWhilePoweredOff?.let { it.visibility == View.VISIBLE }!!
            if(!alwaysSelected){
                showPowerOffAlertDialog()
            }
        })

        textWhilePoweredOffTip?.setOnClickListener({
            val alwaysSelected = imgCheckWhilePoweredOff?.let { it.visibility == View.VISIBLE }!!
            if(!alwaysSelected){
                showPowerOffAlertDialog()
            }
        })

        imgCheckWhilePoweredOff?.setOnClickListener({
            val alwaysSelected = imgCheckWhilePoweredOff?.let { it.visibility == View.VISIBLE }!!
            if(!alwaysSelected){
                showPowerOffAlertDialog()
            }
        })

        // Power-off times are written through the presenter with no confirmation, and the chosen
        // row is then marked.
        textAfter10Mins?.setOnClickListener({
            presenter.setAutoPowerOffTime(listeningDevice, AUTO_POWER_OFF_TIME.e10_MINS)
            after10MinsSelected()
        })

        textAfter1Hr?.setOnClickListener({
            presenter.setAutoPowerOffTime(listeningDevice, AUTO_POWER_OFF_TIME.e60_MINS)
            after1hrSelected()
        })

        textAfter4Hrs?.setOnClickListener({
            presenter.setAutoPowerOffTime(listeningDevice, AUTO_POWER_OFF_TIME.e4_HRS)
            after4hrsSelected()
        })

        textNever?.setOnClickListener({
            presenter.setAutoPowerOffTime(listeningDevice, AUTO_POWER_OFF_TIME.eNEVER)
            neverSelected()
        })

    }

    // Asks for confirmation before USB charging is disabled
    private fun showPowerOffAlertDialog(){
        // Shows nothing while the fragment has no context. The array passes the title, the
        // subtitle and the two button labels in that order.
        context?.apply {
            dialog = DeviceDialogHelper.showAlertDialog(this,
                    arrayOf(getString(R.string.device_settings_usb_charging_dialog_title),
                            getString(R.string.device_settings_usb_charging_dialog_subtitle),
                            getString(R.string.device_settings_continue), getString(R.string.cancel)),
                    DialogAction.USB_CHARGING, dialogActionListener)
        }

    }

    /**
     * Only two events close the screen: no devices found, or the disconnection of the device being
     * edited, compared with DeviceHelper.areDevicesSame.
     */
    private val deviceDiscoveryListener = (object :  DeviceManager.DiscoveryListener{
        override fun onDeviceFound(device: ShureListeningDevice) {

        }

        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {

        }

        override fun onScanComplete() {

        }

        override fun onNoDevicesFound() {
            exitScreen()
        }

        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            if(DeviceHelper.areDevicesSame(device, listeningDevice)){
                exitScreen()
            }
        }
    })

    /**
     * Enabled charging marks Always; any other state marks the powered-off option.
     */
    private fun setInitialStatusOfAutoPower() {
        if (deviceManager!!.isUsbChargingEnabled(listeningDevice)) {
            checkAlways()
        } else {
            checkPowerOff()
        }
    }

    private val deviceListener = (object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            exitScreen()
        }

        // Posted to the main looper so that the back press runs on the main thread, whichever
        // thread delivers the callback. It goes through a back press rather than exitScreen, so
        // exitRequested does not apply.
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    activity?.onBackPressed()
                }
            })
        }

    })

    private fun setInitialStatusOfPowerOffTime(){
        // A null time, or a value other than the four handled below, leaves every time row
        // unmarked.
        val autoPowerOffTime = presenter.getAutoPowerOffTime(listeningDevice)

        autoPowerOffTime?.apply {
            when (this) {
                AUTO_POWER_OFF_TIME.e10_MINS -> after10MinsSelected()
                AUTO_POWER_OFF_TIME.e60_MINS -> after1hrSelected()
                AUTO_POWER_OFF_TIME.e4_HRS -> after4hrsSelected()
                AUTO_POWER_OFF_TIME.eNEVER -> neverSelected()
                else -> {
                }
            }
        }
    }

    /**
     * The two check marks are exclusive, and INVISIBLE keeps the hidden mark's space in the
     * layout.
     */
    private fun checkAlways() {
        imgCheckAlways?.visibility = View.VISIBLE
        imgCheckWhilePoweredOff?.visibility = View.INVISIBLE
    }

    private fun checkPowerOff(){
        imgCheckAlways?.visibility = View.INVISIBLE
        imgCheckWhilePoweredOff?.visibility = View.VISIBLE
    }

    /**
     * Each of the four time helpers puts the done icon at the end of one row and clears it from
     * the other three, where 0 means no drawable. For example, choosing 1 hour and then Never
     * leaves only the Never row marked.
     */
    private fun neverSelected() {
        textNever?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0)
        textAfter10Mins?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textAfter1Hr?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textAfter4Hrs?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun after10MinsSelected(){
        textAfter10Mins?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0)
        textNever?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textAfter1Hr?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textAfter4Hrs?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun after1hrSelected() {
        textAfter1Hr?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0)
        textAfter10Mins?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textNever?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textAfter4Hrs?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun after4hrsSelected() {
        textAfter4Hrs?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0)
        textAfter10Mins?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textAfter1Hr?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textNever?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Replaces the dialog that onDestroy will dismiss; it does not dismiss the one held before.
     */
    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    override fun onDestroy() {
        dialog?.dismiss()
        // deviceListener was registered in two roles, so it is removed from both.
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        super.onDestroy()
    }

    internal fun exitScreen(){
        // If the manager is null or its state is already saved, nothing happens and the screen
        // stays open, because popping after the state is saved would throw IllegalStateException.
        val fragmentManager = getParentFragmentMgr()
        // Both registered discovery listeners report no devices, so the screen is popped once.
        if (fragmentManager != null && !fragmentManager.isStateSaved && !exitRequested) {
            exitRequested = true
            // popBackStack is asynchronous, so the fragment is removed after this method returns.
            fragmentManager.popBackStack()
        }
    }
}
