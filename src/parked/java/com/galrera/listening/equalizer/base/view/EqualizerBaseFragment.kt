/*
 * Runs the equalizer screen: a switch that turns equalization on and off, a pager with a presets
 * tab and a manual tab, banners, and an overlay that dims the screen while one unit is missing.
 * onViewCreated builds the preset model, then the base model, then the presenter, and publishes
 * the view, model and presenter through EqInterfaceRegistry before wiring the views. The presenter
 * reports back through the EqBaseView methods, and most of those post their view work to the main
 * looper. Listeners are registered in onResume and removed in onPause. refreshView rebuilds the
 * whole screen by detaching and re-attaching this fragment.
 */
package com.galrera.listening.equalizer.base.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.equalizer.base.manual.EqInterfaceRegistry
import com.galrera.listening.equalizer.base.manual.view.EqManualFragment
import com.galrera.listening.equalizer.base.model.EqBaseModel
import com.galrera.listening.equalizer.base.model.EqBaseModelImpl
import com.galrera.listening.equalizer.base.presenter.EqBasePresenter
import com.galrera.listening.equalizer.base.presenter.EqBasePresenterImpl
import com.galrera.listening.equalizer.base.presets.model.EqPresetModel
import com.galrera.listening.equalizer.base.presets.model.EqPresetModelImpl
import com.galrera.listening.equalizer.base.presets.view.EqBannerPreference
import com.galrera.listening.equalizer.base.presets.view.EqPresetFragment
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog

/**
 * Pager positions of the two tabs. They follow the order in which setupUI adds the pages: presets
 * first, then manual.
 */
private const val EQ_PRESET_FRAGMENT = 0
private const val EQ_MANUAL_FRAGMENT = 1
private const val URL_PURCHASE = "https://www.audio-vendor.example/en-US/headphones-earphones"

class EqualizerBaseFragment : Fragment(), EqBaseView.EQBaseListener, EqBaseView, CompoundButton.OnCheckedChangeListener {

    /**
     * Set only when the host activity implements MainCommunicator. While it is null, the device
     * manager handed to the presenter is null too.
     */
    private var mainCommunicator: MainCommunicator? = null
    private var eqViewPager: ViewPager? = null
    private var eqSwitch: SwitchCompat? = null
    private var eqTabs: TabLayout? = null
    private var activeEqName: TextView? = null
    private var imgSingleUnitOvl: ConstraintLayout? = null
    private var imgSingleUnitImg: ImageView? = null
    private var eqBanner: View? = null
    private var browseProduct: TextView? = null
    private var eqBannerText: TextView? = null
    private var bannerSecondBtnText: TextView? = null
    private var eqBasePresenter: EqBasePresenter? = null
    private var eqBaseModel: EqBaseModel? = null
    private var eqPresetModel: EqPresetModel? = null
    private var eqManualFragment: EqManualFragment? = null
    private var eqPresetFragment: EqPresetFragment? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * Kept so that a disconnect, or the loss of every device, can close a confirmation that is
     * still open.
     */
    private var confirmTurnEqOnDialog: Dialog? = null

    private var deviceManager: DeviceManager? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.eq_base_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //We need this to support onOptionsItemSelected()
        setHasOptionsMenu(true)

        deviceManager = mainCommunicator?.getDeviceManager()

        // The preset model is built first because the base model takes it, and the presenter in
        // turn takes the base model. All three are built again each time the view is recreated.
        eqPresetModel = activity?.let { EqPresetModelImpl(it) }
        EqInterfaceRegistry.setEqBaseView(this)
        eqBaseModel = context?.let { EqBaseModelImpl(it, eqPresetModel as EqPresetModelImpl) }
        // The !! throws if there was no context to build the model. The model and presenter are
        // registered before any child page is created.
        EqInterfaceRegistry.setEqBaseModel(eqBaseModel!!)
        eqBasePresenter = EqBasePresenterImpl(eqBaseModel as EqBaseModelImpl, this, deviceManager)
        EqInterfaceRegistry.setEqBasePresenter(eqBasePresenter!!)

        // Device details are requested only when the device manager reports an active device.
        if (mainCommunicator?.getDeviceManager()?.getActiveDevice() != null) {
            eqBasePresenter?.getActiveDeviceInfo()
        }

        // setupUI must run first, because initListeners uses the switch that setupUI looks up.
        setupUI(view)
        initListeners()
        getCurrentPreset()
        setDeviceName()
    }

    override fun onResume() {
        super.onResume()
        // init and registerListeners pair with removeListeners and cleanup in onPause, so the
        // presenter listens only while the screen is resumed. The switch is then synced again with
        // the presenter's current state.
        eqBasePresenter?.init()
        eqBasePresenter?.registerListeners()
        setDeviceName()
        updateEqSwitch(eqBasePresenter?.isEqEnabled()!!)
    }

    override fun onPause() {
        super.onPause()
        eqBasePresenter?.removeListeners()
        eqBasePresenter?.cleanup()
    }

    private fun setupUI(view: View) {
        eqTabs = view.findViewById(R.id.tab)
        eqViewPager = view.findViewById(R.id.viewPager)
        eqSwitch = view.findViewById(R.id.switchEQ)
        activeEqName = view.findViewById(R.id.deviceName)
        imgSingleUnitOvl = view.findViewById(R.id.singleUnitOverlayContainer)
        imgSingleUnitImg = view.findViewById(R.id.singleUnitOverlayImage)
        eqBanner = view.findViewById(R.id.hw_eq_banner)
        browseProduct = view.findViewById(R.id.browse_product)
        eqBannerText = view.findViewById(R.id.eqBannerText)
        bannerSecondBtnText = view.findViewById(R.id.eqLearnMoreButton)

        eqManualFragment = EqManualFragment()
        eqPresetFragment = EqPresetFragment()

        loadingDialog = context?.let { LoadingDialog(it) }

        // The child fragment manager ties both pages to this fragment, so refreshView can remove
        // them through it.
        val adapter = EqTabFragmentPagerAdapter(childFragmentManager)
        adapter.addFragment(eqPresetFragment!!, resources.getString(R.string.title_eq_presets))
        adapter.addFragment(eqManualFragment!!, resources.getString(R.string.title_eq_manual))
        eqViewPager?.adapter = adapter
        eqTabs?.setupWithViewPager(eqViewPager)

        // Every page change is stored in the presenter, whether it comes from a swipe, a tab tap
        // or setCurrentItem.
        eqViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
            }

            override fun onPageSelected(currentTab: Int) {
                // Save the tab selection state
                eqBasePresenter?.setSelectedEqTab(currentTab)
            }

        })

        // Restore the last selected tab
        eqBasePresenter?.getSelectedEqTab()?.let { eqViewPager?.setCurrentItem(it, true) }

        eqBasePresenter?.getSelectedEqTab()?.let { eqTabs?.getTabAt(it)?.select() }
    }

    private fun initListeners() {
        // The !! cannot fail here, because onViewCreated sets the presenter before this runs. The
        // posted update detaches the listener while it sets the checked state.
        updateEqSwitch(eqBasePresenter?.isEqEnabled()!!)
        eqSwitch?.setOnCheckedChangeListener(this)
    }

    private fun getCurrentPreset() {
        eqBasePresenter?.getCurrentPreset()
    }

    private fun setDeviceName() {
        eqBasePresenter?.getEqInfo()
    }

    /**
     * The toolbar home arrow acts as back. The result still comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The preset argument is not passed on; the manual page loads the current preset itself.
     */
    override fun setCurrentPreset(preset: Preset) {
        eqManualFragment?.setCurrentPreset()
    }

    /**
     * Acts only from the presets page, where it moves to the manual page and loads the current
     * preset there. From the manual page the call does nothing.
     */
    override fun navigateToEditScreen() {
        if (eqViewPager?.currentItem == 0) {
            eqViewPager?.setCurrentItem(1, true)
            eqManualFragment?.setCurrentPreset()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a press is forwarded. A state set from code leaves isPressed false, so it never
        // reaches the presenter as a user toggle.
        if (buttonView?.isPressed == true) {
            when (isChecked) {
                true -> {
                    eqBasePresenter?.onEqSwitchOn()
                }
                false -> {
                    eqBasePresenter?.onEqSwitchOff()
                }
            }
        }
    }

    override fun updateEqSwitch(turnOn: Boolean) {
        // Posting to the main looper lets the presenter call this from any thread. The isAdded
        // check drops the update if the fragment has left its activity by the time it runs. With
        // turnOn true the switch shows the anc_on text in colorAccent; with false it shows anc_off
        // in color_white_60.
        Handler(Looper.getMainLooper()).post {
            if (isAdded) {
                val colorResource = if (turnOn) R.color.colorAccent else R.color.color_white_60
                val text = if (turnOn) R.string.anc_on else R.string.anc_off
                // The listener is detached while isChecked is set, so the change is not echoed
                // back to the presenter. It is re-attached at the end.
                eqSwitch?.setOnCheckedChangeListener(null)
                eqSwitch?.isChecked = turnOn
                eqSwitch?.text = resources.getString(text)
                context?.let {
                    val actualColor = ContextCompat.getColor(it, colorResource)
                    eqSwitch?.setTextColor(actualColor)
                }
                eqSwitch?.setOnCheckedChangeListener(this)
            }
        }
    }

    override fun onCurrentPresetChanged(preset: Preset?) {
        Handler(Looper.getMainLooper()).post {
            // A null preset is ignored.
            if (preset != null) {
                eqManualFragment?.setCurrentPreset()
            }
        }
    }

    /**
     * Handled like a missing peer: the loading dialog closes and the single-unit overlay dims the
     * screen.
     */
    override fun onFWMisMatched(device: ShureTruewirelessDevice) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.dismiss()
            showSingleUnitOverLay()
        }
    }

    override fun onDeviceReady(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.dismiss()
            refreshView()
        }
    }

    /**
     * The loading dialog stays up until a ready, disconnect, peer or mismatch callback dismisses
     * it.
     */
    override fun onDeviceFound(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.show()
        }
    }

    /**
     * An open confirmation is closed before the rebuild, because the device it was for is gone.
     */
    override fun onDeviceDisconnected(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.dismiss()
            confirmTurnEqOnDialog?.dismiss()
            refreshView()
        }
    }

    /**
     * With one unit gone, the overlay disables the switch and the dialogs of both pages are
     * closed. onPeerConnected undoes this.
     */
    override fun onPeerDisconnected(device: ShureListeningDevice, side: DeviceManager.TwsModuleType) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.dismiss()
            showSingleUnitOverLay()
            eqManualFragment?.dismissDialog()
            eqPresetFragment?.dismissDialog()
        }
    }

    override fun onPeerConnected(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.dismiss()
            hideSingleUnitOverLay()
            eqManualFragment?.dismissDialog()
            eqPresetFragment?.dismissDialog()
        }
    }

    /**
     * Two device types get the wireless banner text, and every other type gets the headphone text.
     * The browse button is hidden, and the second button becomes a firmware-update action that
     * asks the host to open the screen keyed by that string.
     */
    override fun showUpdateEqBanner(deviceType: ShureListeningDevice.ShureListeningDeviceType) {
        eqBanner?.visibility = View.VISIBLE

        when (deviceType) {
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> {
                eqBannerText?.text = getString(R.string.hw_eq_banner_text_head_phones)
            }
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> {
                eqBannerText?.text = getString(R.string.hw_eq_banner_text_head_phones)
            }
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> {
                eqBannerText?.text = getString(R.string.hw_eq_banner_text_wire_less)
            }
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_BT2_DEVICE -> {
                eqBannerText?.text = getString(R.string.hw_eq_banner_text_wire_less)
            }
            else -> {
                eqBannerText?.text = getString(R.string.hw_eq_banner_text_head_phones)
            }
        }
        browseProduct?.visibility = View.GONE
        bannerSecondBtnText?.text = getString(R.string.action_update_firmware)
        bannerSecondBtnText?.setOnClickListener {
            // The click may arrive when the activity is gone or does not implement
            // MainCommunicator, so it is checked first.
            if (activity is MainCommunicator) {
                (activity as MainCommunicator).openScreen("MainActivity.CHECKUPDATE", null)
            }
        }
    }

    override fun hideUpdateEqBanner() {
        eqBanner?.visibility = View.GONE
    }

    override fun showSwEqBanner() {
        // When the preference reads true, the banner stays hidden. Both buttons call
        // setShowBanner, which hides the banner and writes the preference; the browse button also
        // opens the product page.
        if (!EqBannerPreference.getShowBanner(mainCommunicator as Context)) {
            eqBanner?.visibility = View.VISIBLE

            browseProduct?.setOnClickListener {
                showBrowseProd()
                setShowBanner()
            }

            bannerSecondBtnText?.setOnClickListener {
                setShowBanner()
            }

        } else {
            hideSwEqBanner()
        }
    }

    private fun setShowBanner() {
        eqBanner?.visibility = View.GONE
        EqBannerPreference.setShowBanner(mainCommunicator as Context)
    }

    override fun hideSwEqBanner() {
        eqBanner?.visibility = View.GONE
    }

    /**
     * The array holds the title, message, continue and cancel strings. onConfirmAction runs only
     * on the positive button; cancel does nothing. The dialog is stored so that the disconnect and
     * no-device callbacks can dismiss it.
     */
    override fun confirmTurnEqOn(onConfirmAction: () -> Unit) {
        val message = arrayOf(
                resources.getString(R.string.confirm_eq_on_title),
                resources.getString(R.string.confirm_eq_on_message),
                resources.getString(R.string.device_settings_continue),
                resources.getString(R.string.cancel)
        )

        val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
            override fun onPositiveButtonClick(action: DialogAction) {
                onConfirmAction()
            }

            override fun onNegativeButtonClick(action: DialogAction) {
            }
        }
        if(context != null) {
            confirmTurnEqOnDialog = DeviceDialogHelper.showAlertDialog(context!!, message,
                    DialogAction.CONFIRM_EQ_ON, dialogActionListener,true)
        }
        confirmTurnEqOnDialog?.show()
    }

    /**
     * Information only: both buttons do nothing. The dialog is not stored, so device callbacks
     * never close it.
     */
    override fun notifyDenaliIsOnLdac() {
        val message = arrayOf(
                resources.getString(R.string.__new__ldac_on_title),
                resources.getString(R.string.__new__ldac_on_message),
                resources.getString(R.string.ok)
        )

        val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
            override fun onPositiveButtonClick(action: DialogAction) {
            }

            override fun onNegativeButtonClick(action: DialogAction) {
            }
        }

        if(context != null) {
            DeviceDialogHelper.showAlertDialog(context!!, message,
                    DialogAction.CANNOT_TURN_EQ_ON, dialogActionListener,true)
        }
    }

    override fun onNoDevicesFound() {
        Handler(Looper.getMainLooper()).post{
            confirmTurnEqOnDialog?.dismiss()
            refreshView()
        }
    }

    override fun updateHwEqInfo(deviceName: String?) {
        // With a null name, the label shows the software-mode prompt. In either case the presenter
        // is then asked for device details and told that the hardware info is in place.
        if (deviceName == null) {
            activeEqName?.text = resources.getString(R.string.prompt_sw_eq_mode)
        } else {
            activeEqName?.text = deviceName
        }

        eqBasePresenter?.getActiveDeviceInfo()
        eqBasePresenter?.onHwEqInfoInitialized();
    }

    override fun updateSwEqInfo() {
        // The isAdded check matters because resources throws once the fragment is no longer
        // attached.
        if (isAdded) {
            hideSingleUnitOverLay()
            eqBasePresenter?.onSwEqInfoInitialized()
            activeEqName?.text = resources.getString(R.string.prompt_sw_eq_mode)
        }
    }

    /**
     * Half alpha on the pager and switch, together with the disabled switch, keep the equalizer
     * out of use. hideSingleUnitOverLay restores alpha 1 and re-enables the switch.
     */
    private fun showSingleUnitOverLay() {
        imgSingleUnitOvl?.visibility = View.VISIBLE
        eqViewPager?.alpha = .5f
        eqSwitch?.isEnabled = false
        eqSwitch?.alpha = .5f
    }

    private fun hideSingleUnitOverLay() {
        imgSingleUnitOvl?.visibility = View.GONE
        eqViewPager?.alpha = 1f
        eqSwitch?.isEnabled = true
        eqSwitch?.alpha = 1f
    }

    /**
     * A preset created from the manual page sends the pager back to presets without a rebuild.
     * From the presets page, the whole screen is rebuilt to show the new preset.
     */
    override fun onPresetCreated(preset: Preset) {
        Handler(Looper.getMainLooper()).post {
            if (eqViewPager?.currentItem == 1) {
                eqViewPager?.setCurrentItem(0, true)
            } else {
                refreshView()
            }
        }
    }

    /**
     * An update rebuilds the screen only while the presets page is showing.
     */
    override fun onPresetUpdated(preset: Preset) {
        Handler(Looper.getMainLooper()).post {
            if (eqViewPager?.currentItem == 0) {
                refreshView()
            }
        }
    }


    override fun refreshView() {
        // Presenter listeners go first, so no callback reaches this view while it is torn down.
        // The child pages are removed in their own transaction. Detaching and re-attaching this
        // fragment then recreates its view, and onViewCreated builds new pages, models and
        // presenter.
        eqBasePresenter?.removeListeners()
        var trans = childFragmentManager?.beginTransaction()
        if (eqManualFragment != null) {
            trans?.remove(eqManualFragment!!)
        }

        if (eqPresetFragment != null) {
            trans?.remove(eqPresetFragment!!)
        }
        trans?.commit()

        // Re-attach this fragment to rebuild its view
        val fragmentManager = this.getParentFragmentMgr()
        trans = fragmentManager?.beginTransaction()
        trans?.detach(this)?.attach(this)?.commit()
    }

    /**
     * The registry is cleared so it does not keep pointing at a destroyed view, nor at the model
     * that holds this activity.
     */
    override fun onDestroy() {
        EqInterfaceRegistry.setEqBaseView(null)
        EqInterfaceRegistry.setEqBaseModel(null)

        eqManualFragment?.onDestroy()
        eqPresetFragment?.onDestroy()
        eqBasePresenter?.removeListeners()
        super.onDestroy()
    }

    private fun showBrowseProd() {
        val url = "https://www.vendor.example/en-US/headphones-earphones"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.startActivity(i)
    }
}
