/*
 * Shows and edits which action each left, right and during-call button press triggers on one
 * listening device, plus a volume-adjust switch and a reset-to-defaults option. The fragment is
 * made through newInstance with a layout id, and setDevice must be called before its view is
 * created, because otherwise no presenter is built and no views are mapped. The host activity must
 * implement MainCommunicator, as onViewCreated takes the device manager from it and registers the
 * disconnect and no-device listeners that later pop the screen. Tapping a row opens a bottom sheet
 * for one press type and profile. The sheet reports changes back through the ButtonConfigListener
 * callbacks, which reread every label from the presenter.
 */
package com.galrera.listening.devices.buttonconfig.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.R
import com.galrera.listening.devices.buttonconfig.helper.BluetoothProfile
import com.galrera.listening.devices.buttonconfig.helper.ButtonConfigListener
import com.galrera.listening.devices.buttonconfig.model.ButtonConfigModelImpl
import com.galrera.listening.devices.buttonconfig.presenter.ButtonConfigPresenterImpl
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.settings.types.BtnConfigItem
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.settings.TutorialVideoFragmentFactory

class ButtonConfigFragment : Fragment(), View.OnClickListener, ButtonConfigListener {

    /**
     * Kept in step with the device through setVolumeSwitch, so that device-driven updates do not
     * echo back as user changes.
     */
    internal var volumeSwitch: SwitchCompat? = null

    private lateinit var mainCommunicator: MainCommunicator
    private var leftPress1xText: TextView? = null
    private var leftPress2xText: TextView? = null
    private var leftPress3xText: TextView? = null
    private var rightPress1xText: TextView? = null
    private var rightPress2xText: TextView? = null
    private var rightPress3xText: TextView? = null
    private var duringCallPress2xText: TextView? = null
    private var duringCallPress3xText: TextView? = null
    private var playDemoText: TextView? = null
    private var resetText: TextView? = null

    /**
     * Holds the reset confirmation alert, or a dialog handed in through setDialog, so
     * dismissDialog can close it when the device goes away.
     */
    @JvmField internal var dialog: Dialog? = null
    /**
     * Only the most recently opened sheet is kept here; exitScreen dismisses this one before
     * leaving.
     */
    @JvmField internal var bottomSheetFragment: BtnConfigBottomSheetFragment? = null


    /**
     * True only while setVolumeSwitch changes the switch, so that the checked listener can ignore
     * that change.
     */
    private var settingVolumeSwitch = false
    /**
     * Once set it is never cleared, so this fragment instance pops the back stack at most once.
     */
    private var exitRequested = false

    private lateinit var presenter: ButtonConfigPresenterImpl
    private lateinit var device: ShureListeningDevice
    private lateinit var deviceManager: DeviceManager

    override fun onHFPMuteUnMuteStatusChanged(status: Boolean?) {

    }

    /**
     * Device status can arrive off the main thread, so the switch update is posted to the main
     * looper, and a null status leaves the switch unchanged.
     */
    override fun onVolumeRampStatusChanged(status: Boolean?) {
        Handler(Looper.getMainLooper()).post {
            status?.let { setVolumeSwitch(it) }
        }
    }

    @JvmField internal val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {

        override fun onNegativeButtonClick(action: DialogAction) {
            dismissDialog()
        }

        // Confirming the reset dialog clears every custom button mapping on the device through the
        // device manager.
        override fun onPositiveButtonClick(action: DialogAction) {
            deviceManager.resetAllCustomButtonConfig(device)
            dismissDialog()
        }
    }

    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onScanComplete() {}
        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}
        override fun onDeviceFound(device: ShureListeningDevice) {}
        // Only a disconnect of the device shown here closes the screen; other devices are ignored.
        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            if (DeviceHelper.areDevicesSame(device, this@ButtonConfigFragment.device)) {
                exitScreen()
            }
        }

        override fun onNoDevicesFound() {
            dismissDialog()
            exitScreen()
        }
    }

    /**
     * Registered both as a discovery listener and as a device listener in onViewCreated, so its
     * no-device callback can run alongside the one in deviceDiscoveryListener.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            dismissDialog()
            exitScreen()
        }

        // A peer disconnect closes the screen for any device, posted to the main looper because
        // exitScreen touches the fragment manager.
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            Handler(Looper.getMainLooper()).post { exitScreen() }
        }
    }

    companion object {
        /**
         * The layout id travels in the arguments bundle, so it is still there when the system
         * recreates the fragment; onCreateView reads it under the same key.
         */
        fun newInstance(layoutResId: Int) : ButtonConfigFragment{

            val fragment =  ButtonConfigFragment()
            val args = Bundle()
            args.putInt("layout_res_id",layoutResId)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to 0 when no arguments were set.
        val layoutResId = arguments?.getInt("layout_res_id") ?: 0

        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs mainCommunicator from onAttach; the lateinit throws if the host never implemented
        // MainCommunicator.
        deviceManager = mainCommunicator.deviceManager
        deviceManager.run {
            registerDiscoveryListener(deviceListener)
            registerListener(deviceListener)
            registerDiscoveryListener(deviceDiscoveryListener)
        }

        setupToolbar(view)

        // setDevice may not have run, for example after the fragment is recreated, and then only
        // the toolbar and listeners are set up.
        if (::device.isInitialized) {
            val model = ButtonConfigModelImpl(ListeningApplication.getAppContext(), device, deviceManager)
            presenter = ButtonConfigPresenterImpl(model, this)
            mapViews(view)
            initializeValues(device)
        }
    }

    /**
     * Removes the three registrations made in onViewCreated; the presenter exists only when a
     * device was set.
     */
    override fun onDestroy() {
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        if (::presenter.isInitialized) {
            presenter.removeListener()
        }

        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    fun setDevice(device: ShureListeningDevice) {
        this.device = device
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    // Closes the button sheet and leaves this screen unless the fragment state is already saved
    fun exitScreen() {
        bottomSheetFragment?.dismiss()
        val parentFragmentMgr = getParentFragmentMgr()
        // Popping after the state is saved throws IllegalStateException. In that case the screen
        // simply stays.
        // Both registered discovery listeners report no devices, so the screen is popped once.
        if (parentFragmentMgr != null && !parentFragmentMgr.isStateSaved && !exitRequested) {
            exitRequested = true
            parentFragmentMgr.popBackStack()
        }
    }

    private fun mapViews(view : View) {
        setupToolbar(view)
        leftPress1xText = view.findViewById(R.id.textLeftPress_1X_value)
        leftPress2xText = view.findViewById(R.id.textLeftPress_2X_value)
        leftPress3xText = view.findViewById(R.id.textLeftPress_3X_value)
        rightPress1xText = view.findViewById(R.id.textRightPress_1X_value)
        rightPress2xText = view.findViewById(R.id.textRightPress_2X_value)
        rightPress3xText = view.findViewById(R.id.textRightPress_3X_value)
        playDemoText = view.findViewById(R.id.text_play_demo)
        volumeSwitch = view.findViewById(R.id.switch_volume_state)
        duringCallPress2xText = view.findViewById(R.id.text_during_call_press_2X_value)
        duringCallPress3xText = view.findViewById(R.id.text_during_call_press_3X_value)
        resetText = view.findViewById(R.id.text_reset)

        leftPress1xText?.setOnClickListener(this)
        leftPress2xText?.setOnClickListener(this)
        leftPress3xText?.setOnClickListener(this)
        rightPress1xText?.setOnClickListener(this)
        rightPress2xText?.setOnClickListener(this)
        rightPress3xText?.setOnClickListener(this)
        playDemoText?.setOnClickListener(this)
        duringCallPress2xText?.setOnClickListener(this)
        duringCallPress3xText?.setOnClickListener(this)
        volumeSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (settingVolumeSwitch) return@setOnCheckedChangeListener
            // Only user taps reach the presenter; changes made by setVolumeSwitch return early
            // through the flag above.
            if (isChecked) presenter.enableVolumeAdjust(device) else presenter.disableVolumeAdjust(device)
        }

        // Opens a confirmation alert whose result reaches dialogActionListener; the alert is kept
        // in dialog so it can be dismissed on disconnect.
        resetText?.setOnClickListener {
            context?.let {
                dialog = DeviceDialogHelper.showAlertDialog(
                    it,
                    arrayOf(
                        it.getString(R.string.reset_button_settings),
                        it.getString(R.string.reset_button_settings_message),
                        it.getString(R.string.reset_button_settings_confirm),
                        it.getString(R.string.cancel)
                    ),
                    DialogAction.RESTORE_DEFAULT,
                    dialogActionListener,
                    true
                )
            }
        }
    }

    /**
     * Looks up the toolbar by id, makes it the activity's action bar, sets the title and back
     * icon, and routes navigation taps to the activity's back handling.
     */
    private fun setupToolbar(view: View?) {
        (activity as? AppCompatActivity)?.setSupportActionBar(view?.findViewById(R.id.toolbar))
        (view?.findViewById<View>(R.id.toolbar) as? Toolbar)?.setTitle(getString(R.string.device_button_controls))
        (view?.findViewById<View>(R.id.toolbar) as? Toolbar)?.navigationIcon = context?.getDrawableResource(
            R.drawable.ic_back
        )
        (view?.findViewById<View>(R.id.toolbar) as? Toolbar)?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

    }


    /**
     * Reads the current volume-adjust state from the presenter without triggering the switch
     * listener, then fills all press labels.
     */
    private fun initializeValues(device: ShureListeningDevice) {
        setVolumeSwitch(presenter.isVolumeAdjustEnabled(device))
        updateA2dpValues()
        updateHfpValues()
    }

    /**
     * The flag is set before and cleared after the change, so the checked listener sees a
     * programmatic update and sends nothing to the device.
     */
    private fun setVolumeSwitch(checked: Boolean) {
        settingVolumeSwitch = true
        volumeSwitch?.isChecked = checked
        settingVolumeSwitch = false
    }

    /**
     * Each press label opens a sheet for its own press type. The during-call rows reuse the left
     * double and triple press types, and only the HFP profile separates them from the left-button
     * rows.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_play_demo -> {
                // The tutorial is opened through the parent fragment manager and does nothing when
                // there is none.
                getParentFragmentMgr()?.let {
                    TutorialVideoFragmentFactory.createTutorialFragment(it,device)
                }
            }

            R.id.textLeftPress_1X_value -> {
                showA2dpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS)
            }
            R.id.textLeftPress_2X_value -> {
                showA2dpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS)
            }
            R.id.textLeftPress_3X_value -> {
                showA2dpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS)
            }
            R.id.textRightPress_1X_value -> {
                showA2dpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS)
            }
            R.id.textRightPress_2X_value -> {
                showA2dpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS)
            }
            R.id.textRightPress_3X_value -> {
                showA2dpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS)
            }
            R.id.text_during_call_press_2X_value -> {
                showHfpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS)
            }
            R.id.text_during_call_press_3X_value -> {
                showHfpConfigSheet(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS)
            }

        }
    }

    /**
     * Posted to the main looper because the listener callbacks that call this can run on other
     * threads.
     */
    fun dismissDialog() {
        Handler(Looper.getMainLooper()).post { dialog?.dismiss() }

    }

    /**
     * A new sheet is built on every tap and replaces the previous reference. This fragment is
     * passed as its listener, so edits come back through onA2DPBtnConfigChanged.
     */
    private fun showA2dpConfigSheet(type: ShureListeningDevice.BUTTON_PRESS_TYPE) {

        bottomSheetFragment = BtnConfigBottomSheetFragment.createButtonControlsScreen()
        val tag = "dialog"
        bottomSheetFragment?.setPosition(
            type,
            device,
            this,
            BluetoothProfile.A2DP
        )
        // Shown on the activity's fragment manager, not this fragment's own, under the tag
        // "dialog"; it is skipped when the fragment is detached.
        activity?.supportFragmentManager?.let { mgr ->
            bottomSheetFragment?.show(mgr, tag) }
    }

    /**
     * Same flow as the A2DP sheet, but with the HFP profile, so the choice applies to presses
     * during a call.
     */
    private fun showHfpConfigSheet(type: ShureListeningDevice.BUTTON_PRESS_TYPE) {
        bottomSheetFragment = BtnConfigBottomSheetFragment.createButtonControlsScreen()
        val tag = "dialog"
        bottomSheetFragment?.setPosition(
            type,
            device,
            this,
            BluetoothProfile.HFP
        )
        activity?.supportFragmentManager?.let { mgr -> bottomSheetFragment?.show(mgr, tag) }
    }

    /**
     * The changed item is not used. Both label groups are reread from the presenter, because the
     * two profiles share press types.
     */
    override fun onA2DPBtnConfigChanged(buttonCustomizationItem: BtnConfigItem?) {
        updateA2dpValues()
        updateHfpValues()
    }

    override fun onHFPBtnConfigChanged(buttonCustomizationItem: BtnConfigItem?) {
        updateA2dpValues()
        updateHfpValues()
    }

    /**
     * Called after a reset to defaults, so every label is refreshed from the presenter.
     */
    override fun onCustomBtnConfigRestored() {
        updateA2dpValues()
        updateHfpValues()
    }

    /**
     * Each label shows the presenter's current value for its press; labels missing from the
     * inflated layout are skipped.
     */
    private fun updateA2dpValues() {
        leftPress1xText?.text = presenter.a2DPLeftPress1xValue
        leftPress2xText?.text = presenter.a2DPLeftPress2xValue
        leftPress3xText?.text = presenter.a2DPLeftPress3xValue
        rightPress1xText?.text = presenter.a2DPRightPress1xValue
        rightPress2xText?.text = presenter.a2DPRightPress2xValue
        rightPress3xText?.text = presenter.a2DPRightPress3xValue
    }

    private fun updateHfpValues() {
        duringCallPress2xText?.text = presenter.hFPPress2xValue
        duringCallPress3xText?.text = presenter.hFPPress3xValue
    }
}
