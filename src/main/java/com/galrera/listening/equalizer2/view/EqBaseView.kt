/*
 * A Fragment that hosts the EQ screen: a ViewPager with a presets page and a manual page, an
 * on/off switch, a device name label, a shared banner and two overlay containers. It takes its
 * EqBasePresenter from the host activity in onAttach. onViewCreated then looks up the views,
 * builds both pages, registers itself with the presenter and starts the switch status logic. The
 * presenter drives the screen through UiListener calls. Many are forwarded to EqPresetView or
 * EqManualView. Others post an EqBaseViewTask or EqBaseViewStringTask to the main looper, whose
 * numeric code picks a companion-object function that changes the views. Taps on the switch are
 * undone at once and only reported.
 */
package com.galrera.listening.equalizer2.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.equalizer2.presenter.EqBasePresenter
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.mainscreen.MainCommunicator

private const val TAG: String = "EqBaseView"
/**
 * Page index of the presets tab; setupUI adds that page first.
 */
private const val EQ_PRESET_FRAGMENT: Int = 0
/**
 * Page index of the manual tab; setupUI adds that page second.
 */
private const val EQ_MANUAL_FRAGMENT: Int = 1

class EqBaseView : Fragment(), EqBasePresenter.UiListener, CompoundButton.OnCheckedChangeListener {
    /**
     * View references stay null until setupUI runs, which is why the accesses below use safe calls
     * or explicit null checks.
     */
    private var eqSwitch: SwitchCompat? = null
    private var eqTabs: TabLayout? = null
    private var eqViewPager: ViewPager? = null
    private var eqPresetView: EqPresetView? = null
    private var eqEditView: EqManualView? = null
    /**
     * Assigned in onAttach from the host activity; onViewCreated tests isInitialized before any
     * view work depends on it.
     */
    internal lateinit var eqBasePresenter: EqBasePresenter
    private var activeEqName: TextView? = null
    /**
     * Set in onAttach and used for string and Toast lookups. The dialog builders read it with !!,
     * so they throw if it is still null.
     */
    private var mContext: Context? = null
    private var imgSingleUnitOvl: ConstraintLayout? = null

    private var mUsbHiResActiveDialog: ConstraintLayout? = null

    private var imgSingleUnitImg: ImageView? = null
    /**
     * eqBanner, eqBannerText, browseProduct and bannerSecondBtnText are shared by the software-EQ
     * banner and the firmware banner. Each show function sets their text, visibility and click
     * listeners again rather than relying on the other's state.
     */
    private var eqBanner: View? = null
    private var browseProduct: TextView? = null
    private var eqBannerText: TextView? =null
    private var bannerSecondBtnText: TextView? =null

    /**
     * Kept so the matching dismiss call can close the dialog. Each show replaces the reference, so
     * only the most recent dialog of each kind can be dismissed.
     */
    private var ancMaxDialog: Dialog? = null
    private var ldacDialog: Dialog? = null

    /**
     * Order matters here. setupUI creates the preset page that hideInAppEqOptionCard forwards to.
     * The listener is registered before loadInitState so any presenter callback it triggers
     * reaches this fragment. Without a presenter, none of the screen is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::eqBasePresenter.isInitialized) {
            setupUI(view)
            initListeners()
            hideInAppEqOptionCard()
            loadInitState()
        } else {
            onDestroy()
        }
    }

    private fun initListeners() {
        // Makes this fragment the target of the presenter's UiListener calls.
        eqBasePresenter.setListener(this)
        eqSwitch?.setOnCheckedChangeListener(this)
    }

    private fun loadInitState() {
        // Runs last, after the views exist and this fragment is registered, so whatever the
        // presenter does in response can update the screen.
        eqBasePresenter.initEqSwitchStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(ResourceIds.layout.eq_base_fragment, container, false)
    }

    /**
     * Pages are added presets first and manual second, giving the indices 0 and 1 that
     * setCurrentItem and onLandscapeMode rely on. If mContext is null, the title lookup yields
     * null and that page is not added at all.
     */
    private fun setupUI(view: View) {
        eqTabs = view.findViewById(ResourceIds.id.tab)
        eqViewPager = view.findViewById(ResourceIds.id.viewPager)
        eqSwitch = view.findViewById(ResourceIds.id.switchEQ)
        activeEqName = view.findViewById(ResourceIds.id.deviceName)
        imgSingleUnitOvl = view.findViewById(ResourceIds.id.singleUnitOverlayContainer)
        mUsbHiResActiveDialog = view.findViewById(ResourceIds.id.usbHiResActiveContainer)
        imgSingleUnitImg = view.findViewById(ResourceIds.id.singleUnitOverlayImage)
        eqBanner = view.findViewById(ResourceIds.id.hw_eq_banner)
        browseProduct = view.findViewById(ResourceIds.id.browse_product)
        eqBannerText = view.findViewById(ResourceIds.id.eqBannerText)
        bannerSecondBtnText = view.findViewById(ResourceIds.id.laterText)

        // The manual page fragment comes from getPortraitView on this object. The band, stepper
        // and dialog calls below are forwarded to the same object.
        eqEditView = EqManualView(eqBasePresenter)

        eqPresetView = EqPresetView()
        val eqAdapter = EqTabFragmentPagerAdapter(childFragmentManager)
        mContext?.resources?.getString(ResourceIds.string.title_eq_presets)?.let {
            eqAdapter.addFragment(
                eqPresetView!!, it,
            )
        }
        mContext?.resources?.getString(ResourceIds.string.title_eq_manual)?.let {
            eqAdapter.addFragment(
                eqEditView!!.getPortraitView(), it,
            )
        }
        eqViewPager?.adapter = eqAdapter
        eqTabs?.setupWithViewPager(eqViewPager)
        // Only page selection is reported to the presenter; index 0 is presets and 1 is manual.
        // Scrolling callbacks are ignored.
        eqViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                eqBasePresenter.onCurrentEqTabChanged(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * isPressed separates a user touch from programmatic changes. The touch is undone right away
     * and the requested value is passed to the presenter. The switch therefore moves only when the
     * presenter calls enableEqSwitch or disableEqSwitch.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        if (buttonView.isPressed) {
            buttonView.isChecked = !isChecked
            eqBasePresenter.eqSwitchTapped(isChecked)
        }
    }

    /**
     * The host activity must implement MainCommunicator, which supplies the presenter; attaching
     * to any other host throws a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is MainCommunicator) {
            eqBasePresenter = context.eqBasePresenter
        } else {
            throw RuntimeException( "$context must implement MainCommunicator interface")
        }
    }

    /**
     * Forwarders like this pass the call to the matching page view if setupUI has created it, and
     * drop it otherwise. They run on whatever thread the presenter calls from.
     */
    override fun updateBandInfo(bandNum: Int) {
        if (eqEditView != null) {
            eqEditView!!.updateBandInfo(bandNum)
        }
    }

    override fun updateDefaultPresetList(defaultPresetList: List<Preset>) {
        if (eqPresetView != null) {
            eqPresetView!!.updateDefaultPresetList(defaultPresetList)
        }
    }

    override fun updateUserPresetList(userPresetList: List<Preset>) {
        if (eqPresetView != null) {
            eqPresetView!!.updateUserPresetList(userPresetList)
        }
    }

    override fun loadInitialUi(bandNum: Int, bands: Array<Preset.Band>) {
        if (eqEditView != null) {
            eqEditView!!.loadInitialUi(bandNum, bands)
        }
    }

    override fun updateFreq(bandNumber: Int, checkedHz: Float) {
        if (eqEditView != null) {
            eqEditView!!.updateFreq(bandNumber, checkedHz)
        }
    }

    override fun updateGain(bandNumber: Int, db: Float) {
        if (eqEditView != null) {
            eqEditView!!.updateGain(bandNumber, db)
        }
    }

    override fun updateBw(bandNumber: Int, checkedOct: Float) {
        if (eqEditView != null) {
            eqEditView!!.updateBw(bandNumber, checkedOct)
        }
    }

    override fun changeEqGridForNormal() {
        if (eqEditView != null) {
            eqEditView!!.changeEqGridForNormal()
        }
    }

    override fun changeEqGridForAttenuated() {
        if (eqEditView != null) {
            eqEditView!!.changeEqGridForAttenuated()
        }
    }

    override fun cancelGesture() {
        if (eqEditView != null) {
            eqEditView!!.cancelGesture()
        }
    }

    override fun disableSaveButton() {
        if (eqEditView != null) {
            eqEditView!!.disableSaveButton()
        }
    }

    override fun enableSaveButton() {
        if (eqEditView != null) {
            eqEditView!!.enableSaveButton()
        }
    }

    override fun disableFreqStepperUp() {
        if (eqEditView != null) {
            eqEditView!!.disableFreqStepperUp()
        }
    }

    override fun disableFreqStepperDown() {
        if (eqEditView != null) {
            eqEditView!!.disableFreqStepperDown()
        }
    }

    override fun enableFreqStepperUp() {
        if (eqEditView != null) {
            eqEditView!!.enableFreqStepperUp()
        }
    }

    override fun enableFreqStepperDown() {
        if (eqEditView != null) {
            eqEditView!!.enableFreqStepperDown()
        }
    }

    override fun disableGainStepperUp() {
        if (eqEditView != null) {
            eqEditView!!.disableGainStepperUp()
        }
    }

    override fun disableGainStepperDown() {
        if (eqEditView != null) {
            eqEditView!!.disableGainStepperDown()
        }
    }

    override fun enableGainStepperUp() {
        if (eqEditView != null) {
            eqEditView!!.enableGainStepperUp()
        }
    }

    override fun enableGainStepperDown() {
        if (eqEditView != null) {
            eqEditView!!.enableGainStepperDown()
        }
    }

    override fun disableBwStepperUp() {
        if (eqEditView != null) {
            eqEditView!!.disableBwStepperUp()
        }
    }

    override fun disableBwStepperDown() {
        if (eqEditView != null) {
            eqEditView!!.disableBwStepperDown()
        }
    }

    override fun enableBwStepperUp() {
        if (eqEditView != null) {
            eqEditView!!.enableBwStepperUp()
        }
    }

    override fun enableBwStepperDown() {
        if (eqEditView != null) {
            eqEditView!!.enableBwStepperDown()
        }
    }

    /**
     * Posted as string-task code 0. runSwitchedToHwEq then sets the label to the model name and
     * tells the preset page, on the main thread.
     */
    override fun switchedToHwEq(modelName: String) {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewStringTask(
                this,
                modelName,
                0
            )
        )
    }

    /**
     * Unlike switchedToHwEq, this runs directly on the calling thread. It shows the software EQ
     * label and tells the preset page the controller changed.
     */
    override fun switchedToSwEq() {
        activeEqName?.text =
            mContext?.resources?.getString(ResourceIds.string.prompt_sw_eq_mode)
        if (eqPresetView != null) {
            eqPresetView!!.eqControllerChanged()
        }
    }

    override fun showUserPresetMenu(preset: Preset) {
        if (eqPresetView != null) {
            eqPresetView!!.showUserPresetMenu(preset)
        }
    }

    override fun showDefaultPresetMenu(preset: Preset) {
        if (eqPresetView != null) {
            eqPresetView!!.showDefaultPresetMenu(preset)
        }
    }

    override fun noPresetExist(presetName: String?) {
        if (eqEditView != null) {
            eqEditView!!.noPresetExist(presetName)
        }
    }

    override fun presetExistInDefaultList(presetName: String?) {
        if (eqEditView != null) {
            eqEditView!!.presetExistInDefaultList(presetName)
        }
    }

    override fun presetExistInUserList(presetName: String?) {
        if (eqEditView != null) {
            eqEditView!!.presetExistInUserList(presetName)
        }
    }

    override fun showRenamePresetDialog(preset: Preset?) {
        if (eqPresetView != null) {
            eqPresetView!!.showRenamePresetDialog(preset)
        }
    }

    override fun showPresetDeleteDialog(
        presetName: String?,
        presetId: Int,
    ) {
        if (eqPresetView != null) {
            eqPresetView!!.showPresetDeleteDialog(presetName, presetId)
        }
    }

    override fun cancelEqRenameDialog() {
        if (eqPresetView != null) {
            eqPresetView!!.cancelEqRenameDialog()
        }
    }

    override fun showCreatePresetDialog(lastActivePresetName: String) {
        if (eqEditView != null) {
            eqEditView!!.showCreatePresetDialog(lastActivePresetName)
        }
    }

    override fun showPresetExistsDialog(presetName: String?) {
        if (eqPresetView != null) {
            eqPresetView!!.showPresetExistsDialog(presetName)
        }
    }

    /**
     * Index 1 is the manual page; true animates the change.
     */
    override fun showEqEditScreen() {
        eqViewPager?.setCurrentItem(1, true)
    }

    /**
     * Index 0 is the presets page.
     */
    override fun switchToPresetView() {
        eqViewPager?.setCurrentItem(0, true)
    }

    override fun switchToManualView() {
        eqViewPager?.setCurrentItem(1, true)
    }

    /**
     * Asks the host to open the screen under the key MainActivity.CHECKUPDATE, but only when the
     * activity implements MainCommunicator.
     */
    override fun openFwUpdateScreen() {
        if (activity is MainCommunicator) {
            (activity as MainCommunicator?)!!.openScreen(
                "MainActivity.CHECKUPDATE",
                null,
            )
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in a new task; nothing happens if the fragment is not
     * attached to an activity.
     */
    override fun showBrowseProd(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.startActivity(i)
    }

    /**
     * Sets the label directly, on the calling thread.
     */
    override fun changeEqDeviceName(modelName: String) {
            activeEqName?.text = modelName
    }

    /**
     * Posts code 10, which sets the switch off without triggering onCheckedChanged.
     */
    override fun disableEqSwitch() {
        Log.d(logTag, "Disable Eq Switch")
        turnOffEq()
    }

    /**
     * Posts code 1, which sets the switch on without triggering onCheckedChanged.
     */
    override fun enableEqSwitch() {
        Log.d(logTag, "Enable Eq Switch")
        turnOnEq()
    }

    override fun showLastItemInPresetList() {
            if (eqPresetView != null) {
                eqPresetView!!.showLastItemInPresetList()
            }
    }

    /**
     * Only moves to the manual page, index 1.
     */
    override fun showEqManualScreen(preset: Preset?) {
            eqViewPager?.setCurrentItem(1, true)
    }

    override fun showFrequencyDialog(minFreq: Float, maxFreq: Int) {
            if (eqEditView != null) {
                eqEditView!!.showFrequencyDialog(minFreq, maxFreq)
            }
    }

    override fun showGainDialog(minGain: Float, maxGain: Float) {
            if (eqEditView != null) {
                eqEditView!!.showGainDialog(minGain, maxGain)
            }
    }

    override fun showBwDialog(minBW: Float, maxBw: Float) {
            if (eqEditView != null) {
                eqEditView!!.showBwDialog(minBW, maxBw)
            }
    }

    override fun updatePreDefinedEqPresetsList(presets: List<Preset>) {
            if (eqPresetView != null) {
                eqPresetView!!.updatePreDefinedEqPresetsList(presets)
            }
    }

    override fun updateUserDefinedEqPresetsList(presets: List<Preset>) {
            if (eqPresetView != null) {
                eqPresetView!!.updateUserDefinedEqPresetsList(presets)
            }
    }

    /**
     * Posts code 6, a short Toast built from mContext.
     */
    override fun showInAppEqMessage() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                6
            )
        )
    }

    /**
     * Posts code 7, which closes the most recent ANC dialog if there is one.
     */
    override fun dismissANCLevelChangeDialog() {
        Handler(Looper.getMainLooper()).post(EqBaseViewTask(this, 7))
    }

    /**
     * Posts code 0, which closes the most recent LDAC dialog if there is one.
     */
    override fun dismissLDACEnabledDialog() {
        Handler(Looper.getMainLooper()).post(EqBaseViewTask(this, 0))
    }

    /**
     * Runs on the calling thread, unlike the other dialog calls here. The dialog gets a title,
     * message and OK text with the action CANNOT_TURN_EQ_ON. Neither button callback does
     * anything. The result is stored in ldacDialog for dismissLDACEnabledDialog. With no context,
     * nothing is shown and ldacDialog keeps its previous value.
     */
    override fun showLDACEnabledDialog() {
       val ldacAlertStrings = arrayOf(
           mContext!!.resources.getString(ResourceIds.string.__new__ldac_on_title),
           mContext!!.resources.getString(ResourceIds.string.__new__ldac_on_message),
           mContext!!.resources.getString(ResourceIds.string.ok)
       )
        val dialogActionListener: DeviceDialogHelper.DialogActionListener = object : DeviceDialogHelper.DialogActionListener {
            override fun onPositiveButtonClick(action: DialogAction) {
            }

            override fun onNegativeButtonClick(action: DialogAction) {}
        }
        context?.let {
            ldacDialog = DeviceDialogHelper.showAlertDialog(
                    it,
                    ldacAlertStrings,
                    DialogAction.CANNOT_TURN_EQ_ON,
                    dialogActionListener,
                    true,
                )
            ldacDialog?.show()
        }
    }

    /**
     * Posts code 2, so the confirmation dialog is built and shown on the main thread.
     */
    override fun showANCLevelChangeDialog() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                2
            )
        )
    }

    /**
     * Posts code 4: overlay shown, pager dimmed to half alpha, switch disabled.
     */
    override fun showSingleUnitOverLay() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                4
            )
        )
    }

    /**
     * Posts code 9, which fills the shared banner with the software-EQ text and both its buttons.
     */
    override fun showSwEqBanner() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                9
            )
        )
    }

    /**
     * Posts string-task code 2 with the banner text to show.
     */
    override fun showFirmwareAvailableBanner(fwDesc: String) {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewStringTask(
                this,
                fwDesc,
                2
            )
        )
    }

    /**
     * Posts code 3, which hides eqBanner; since both banners use that view, this hides whichever
     * one is showing.
     */
    override fun hideFirmwareAvailableBanner() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                3
            )
        )
    }

    /**
     * Posts code 5, which undoes the single-unit overlay.
     */
    override fun hideSingleUnitOverLay() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                5
            )
        )
    }

    /**
     * Posts code 8: the USB overlay with the same dimming and switch disabling as the single-unit
     * overlay.
     */
    override fun showUsbHiResActiveDialog() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                8
            )
        )
    }

    /**
     * Posts code 12, which undoes the USB overlay.
     */
    override fun hideUsbHiResActiveDialog() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                12
            )
        )
    }

    /**
     * Code 1 in EqBaseViewTask, which runs turnOnEqImpl.
     */
    private fun turnOnEq() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                1
            )
        )
    }

    /**
     * Code 10 in EqBaseViewTask, which runs turnOffEqImpl.
     */
    private fun turnOffEq() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                10
            )
        )
    }

    /**
     * Acts only while the manual page (index 1) is showing and the fragment is resumed; otherwise
     * the call is ignored.
     */
    override fun onLandscapeMode() {
        if (eqViewPager != null && eqViewPager!!.currentItem == 1 && isResumed) {
             eqEditView?.onLandscapeMode(activity)
        }
    }

    /**
     * Posts code 11, which hides eqBanner whichever banner is in it.
     */
    override fun hideSwEqBanner() {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewTask(
                this,
                11
            )
        )
    }

    /**
     * Posts string-task code 1, which passes the name to the manual page; a null name is passed on
     * as is.
     */
    override fun updatePresetName(presetName: String?) {
        Handler(Looper.getMainLooper()).post(
            EqBaseViewStringTask(
                this,
                presetName,
                1
            )
        )
    }

    override fun enableInAppEqSwitch() {
            if (eqPresetView != null) {
                eqPresetView!!.enableInAppEqSwitch()
            }
    }

    override fun disableInAppEqSwitch() {
            if (eqPresetView != null) {
                eqPresetView!!.disableInAppEqSwitch()
            }
    }

    override fun showInAppEqOptionCard() {
        if (eqPresetView != null) {
            eqPresetView!!.showInAppEqOptionCard()
        }
    }

    override fun hideInAppEqOptionCard() {
        if (eqPresetView != null) {
            eqPresetView!!.hideInAppEqOptionCard()
        }
    }

    // Runs the UI action selected by the given code on the thread it is posted to.
    private class EqBaseViewTask(
        view: EqBaseView,
        i: Int,
    ) : Runnable {
        private val view: EqBaseView = view
        /**
         * count is the action code. 0 dismisses the LDAC dialog. 1 turns the switch on. 2 shows
         * the ANC dialog. 3 hides the firmware banner. 4 and 5 show and hide the single-unit
         * overlay. 6 shows the Toast. 7 dismisses the ANC dialog. 8 shows the USB overlay. 9 shows
         * the software-EQ banner. 10 turns the switch off. 11 hides the banner. 12 hides the USB
         * overlay. For example, showSingleUnitOverLay posts 4, which reaches
         * showSingleUnitOverLayImpl.
         */
        private val count: Int = i

        /**
         * The when has no else branch, so a code outside 0 to 12 does nothing.
         */
        override fun run() {
            when (this.count) {
                0 -> runDismissLDACEnabledDialog(this.view)
                1 -> runTurnOnEq(this.view)
                2 -> runShowANCLevelChangeDialog(this.view)
                3 -> runHideFirmwareAvailableBanner(this.view)
                4 -> runShowSingleUnitOverLay(this.view)
                5 -> runHideSingleUnitOverLay(this.view)
                6 -> runShowInAppEqMessage(this.view)
                7 -> runDismissANCLevelChangeDialog(this.view)
                8 -> runShowUsbHiResActiveDialog(this.view)
                9 -> runShowSwEqBanner(this.view)
                10 -> runTurnOffEq(this.view)
                11 -> runHideSwEqBanner(this.view)
                12 -> runHideUsbHiResActiveDialog(this.view)
            }
        }
    }

    // Same as EqBaseViewTask, for actions that take a text argument.
    private class EqBaseViewStringTask(
        view: EqBaseView,
        text: String?,
        i: Int,
    ) : Runnable {
        private val view: EqBaseView = view
        /**
         * 0 sets the hardware EQ label, 1 passes the preset name, and 2 shows the firmware banner.
         */
        private val count: Int = i
        /**
         * May be null; it is passed on unchanged to the chosen function.
         */
        private val text: String? = text

        override fun run() {
            when (this.count) {
                0 -> runSwitchedToHwEq(this.view, this.text)
                1 -> runUpdatePresetName(this.view, this.text)
                2 -> runShowFirmwareAvailableBanner(this.view, this.text)
            }
        }
    }

    // Click handler for the banner buttons, selected by the given code.
    private class EqBaseViewClickListener(
        view: EqBaseView,
        i: Int,
    ) : View.OnClickListener {
        private val view: EqBaseView = view
        /**
         * 0 is browse product, 1 is the software-EQ banner's later button, and 2 is the firmware
         * update button.
         */
        private val count: Int = i

        /**
         * Inside this method, view is the tapped widget, while this.view is the fragment the
         * handler needs.
         */
        override fun onClick(view: View) {
            when (this.count) {
                0 -> onBrowseProductClick(this.view, view)
                1 -> onSwEqCancelClick(this.view, view)
                2 -> onFwUpdateBannerClick(this.view, view)
            }
        }
    }


    /**
     * The run and click functions are what the tasks and click listeners call. Each hands off to a
     * private Impl below, which can read the fragment's private view fields because it is declared
     * inside the class.
     */
    companion object {
        private const val logTag = "EqBaseView"

        @JvmStatic
        fun runDismissANCLevelChangeDialog(view: EqBaseView) {
            dismissANCLevelChangeDialogImpl(view)
        }

        @JvmStatic
        fun runDismissLDACEnabledDialog(view: EqBaseView) {
            dismissLDACEnabledDialogImpl(view)
        }

        @JvmStatic
        fun runSwitchedToHwEq(view: EqBaseView, eqName: String?) {
            switchedToHwEqImpl(view, eqName)
        }

        @JvmStatic
        fun onBrowseProductClick(view: EqBaseView, clickedView: View?) {
            onBrowseProductClickImpl(view, clickedView)
        }

        @JvmStatic
        fun runShowSingleUnitOverLay(view: EqBaseView) {
            showSingleUnitOverLayImpl(view)
        }

        @JvmStatic
        fun runShowSwEqBanner(view: EqBaseView) {
            showSwEqBannerImpl(view)
        }

        @JvmStatic
        fun runShowFirmwareAvailableBanner(view: EqBaseView, bannerText: String?) {
            showFirmwareAvailableBannerImpl(view, bannerText)
        }

        @JvmStatic
        fun onFwUpdateBannerClick(view: EqBaseView, clickedView: View?) {
            onFwUpdateBannerClickImpl(view, clickedView)
        }

        @JvmStatic
        fun runHideFirmwareAvailableBanner(view: EqBaseView) {
            hideFirmwareAvailableBannerImpl(view)
        }

        @JvmStatic
        fun runShowANCLevelChangeDialog(view: EqBaseView) {
            showANCLevelChangeDialogImpl(view)
        }

        @JvmStatic
        fun runShowInAppEqMessage(view: EqBaseView) {
            showInAppEqMessageImpl(view)
        }

        @JvmStatic
        fun runTurnOffEq(view: EqBaseView) {
            turnOffEqImpl(view)
        }

        @JvmStatic
        fun runUpdatePresetName(view: EqBaseView, presetName: String?) {
            updatePresetNameImpl(view, presetName)
        }

        @JvmStatic
        fun runHideSingleUnitOverLay(view: EqBaseView) {
            hideSingleUnitOverLayImpl(view)
        }

        @JvmStatic
        fun onSwEqCancelClick(view: EqBaseView, clickedView: View?) {
            onSwEqCancelClickImpl(view, clickedView)
        }

        @JvmStatic
        fun runHideSwEqBanner(view: EqBaseView) {
            hideSwEqBannerImpl(view)
        }

        @JvmStatic
        fun runTurnOnEq(view: EqBaseView) {
            turnOnEqImpl(view)
        }

        @JvmStatic
        fun runShowUsbHiResActiveDialog(view: EqBaseView) {
            showUsbHiResActiveDialogImpl(view)
        }

        @JvmStatic
        fun runHideUsbHiResActiveDialog(view: EqBaseView) {
            hideUsbHiResActiveDialogImpl(view)
        }

        private fun dismissANCLevelChangeDialogImpl(view: EqBaseView) {
            if (view.ancMaxDialog != null) {
                view.ancMaxDialog!!.dismiss()
            }
        }

        private fun dismissLDACEnabledDialogImpl(view: EqBaseView) {
            if (view.ldacDialog != null) {
                view.ldacDialog!!.dismiss()
            }
        }

        /**
         * A null name leaves the label empty, and the preset page is told the EQ controller
         * changed.
         */
        private fun switchedToHwEqImpl(view: EqBaseView, eqName: String?) {
            view.activeEqName?.text = eqName
            if (view.eqPresetView != null) {
                view.eqPresetView!!.eqControllerChanged()
            }
        }

        private fun onBrowseProductClickImpl(view: EqBaseView, clickedView: View?) {
            view.eqBasePresenter.onBrowseProductTapped()
        }

        /**
         * The single-unit and USB overlays both set the pager alpha and the switch's enabled
         * state. Hiding either one therefore restores full alpha and enables the switch, whatever
         * the other overlay is showing.
         */
        private fun showSingleUnitOverLayImpl(view: EqBaseView) {
            view.imgSingleUnitOvl?.visibility = View.VISIBLE
            view.eqViewPager?.alpha = 0.5f
            view.eqSwitch?.isEnabled = false
            view.eqSwitch?.alpha = 0.5f
        }

        private fun showSwEqBannerImpl(view: EqBaseView) {
            view.eqBanner?.visibility = View.VISIBLE
            // The firmware banner may have set the shared views up before, so their own text and
            // visibility are set back here.
            view.eqBannerText?.text = view.mContext?.resources?.getString(ResourceIds.string.eq_banner_text)
            view.browseProduct?.visibility = View.VISIBLE
            view.bannerSecondBtnText?.text = view.mContext?.resources?.getString(ResourceIds.string.banner_later_text)
            // Listeners are set again on every show, replacing the firmware banner's listener on
            // the second button: code 1 here, code 2 there.
            view.browseProduct?.setOnClickListener(
                EqBaseViewClickListener(
                    view,
                    0
                )
            )
            view.bannerSecondBtnText?.setOnClickListener(
                EqBaseViewClickListener(
                    view,
                    1
                )
            )
        }

        private fun showFirmwareAvailableBannerImpl(view: EqBaseView, bannerText: String?) {
            view.eqBanner?.visibility = View.VISIBLE
            view.eqBannerText?.text = bannerText
            // The browse button is hidden, so only the second button is used here. Its text
            // becomes the update action and its click code is 2.
            view.browseProduct?.visibility = View.GONE

            if (view.bannerSecondBtnText != null) {
                view.bannerSecondBtnText!!.text =
                    view.mContext?.resources?.getString(ResourceIds.string.action_update_firmware)
            }
            view.bannerSecondBtnText?.setOnClickListener(
                EqBaseViewClickListener(
                    view,
                    2
                )
            )
        }

        private fun onFwUpdateBannerClickImpl(view: EqBaseView, clickedView: View?) {
            view.eqBasePresenter.onBannerFwUpdateTapped()
        }

        private fun hideFirmwareAvailableBannerImpl(view: EqBaseView) {
            view.eqBanner?.visibility = View.GONE
        }

        /**
         * The strings are in order: title, message, positive text, negative text. Continue calls
         * onAncMaxReduceAcceptTapped and Cancel calls onAncMaxReduceCancelTapped. The dialog is
         * kept in ancMaxDialog so code 7 can dismiss it.
         */
        private fun showANCLevelChangeDialogImpl(view: EqBaseView) {
            val dialogAlertStrings = arrayOf(
                view.mContext!!.resources.getString(ResourceIds.string.confirm_eq_on_title),
                view.mContext!!.resources.getString(ResourceIds.string.confirm_eq_on_message),
                view.mContext!!.resources.getString(ResourceIds.string.device_settings_continue),
                view.mContext!!.resources.getString(ResourceIds.string.cancel)
            )
            val dialogActionListener: DeviceDialogHelper.DialogActionListener = object : DeviceDialogHelper.DialogActionListener {
                override fun onPositiveButtonClick(action: DialogAction) {
                    view.eqBasePresenter.onAncMaxReduceAcceptTapped()
                }

                override fun onNegativeButtonClick(action: DialogAction) {
                    view.eqBasePresenter.onAncMaxReduceCancelTapped()
                }
            }

            if (view.context != null) {
                view.ancMaxDialog =
                    DeviceDialogHelper.showAlertDialog(
                        view.context!!,
                        dialogAlertStrings,
                        DialogAction.CONFIRM_EQ_ON,
                        dialogActionListener,
                        true,
                    )
            }
            if (view.ancMaxDialog != null) {
                view.ancMaxDialog!!.show()
            }
        }

        /**
         * Uses mContext, the context stored in onAttach.
         */
        private fun showInAppEqMessageImpl(view: EqBaseView) {
            Toast.makeText(
                view.mContext,
                ResourceIds.string.prompt_in_app_eq_on_msg,
                Toast.LENGTH_SHORT,
            ).show()
        }

        /**
         * The listener is removed around the change so that setting isChecked does not call
         * onCheckedChanged, then this fragment is set back as the listener. The dimmed text color
         * is applied only when a context is present.
         */
        private fun turnOffEqImpl(view: EqBaseView) {
            view.eqSwitch?.setOnCheckedChangeListener(null)
            view.eqSwitch?.isChecked = false
            view.eqSwitch?.text = view.mContext?.resources?.getString(ResourceIds.string.anc_off)
            if (view.context != null) {
                val color = ContextCompat.getColor(
                    view.context!!,
                    ResourceIds.color.color_white_60,
                )
                view.eqSwitch?.setTextColor(color)
            }
            view.eqSwitch?.setOnCheckedChangeListener(view)
        }

        /**
         * Reverses showUsbHiResActiveDialogImpl: overlay gone, pager at full alpha, switch
         * enabled.
         */
        private fun hideUsbHiResActiveDialogImpl(view: EqBaseView) {
            view.mUsbHiResActiveDialog?.visibility=View.GONE
            view.eqViewPager?.alpha = 1.0f
            view.eqSwitch?.isEnabled = true
            view.eqSwitch?.alpha = 1.0f
        }

        private fun showUsbHiResActiveDialogImpl(view: EqBaseView) {
            view.mUsbHiResActiveDialog?.visibility = View.VISIBLE
            view.eqViewPager?.alpha = 0.5f
            view.eqSwitch?.isEnabled = false
            view.eqSwitch?.alpha = 0.5f
        }

        /**
         * Mirror of turnOffEqImpl, with the on text and the accent color.
         */
        private fun turnOnEqImpl(view: EqBaseView) {
            view.eqSwitch?.setOnCheckedChangeListener(null)
            view.eqSwitch?.isChecked = true
            view.eqSwitch?.text = view.mContext?.resources?.getString(ResourceIds.string.anc_on)
            if (view.context != null) {
                val color = ContextCompat.getColor(view.context!!, ResourceIds.color.colorAccent)
                view.eqSwitch?.setTextColor(color)
            }
            view.eqSwitch?.setOnCheckedChangeListener(view)
        }

        private fun updatePresetNameImpl(view: EqBaseView, presetName: String?) {
            if (view.eqEditView != null) {
                view.eqEditView!!.updatePresetName(presetName)
            }
        }

        /**
         * Only reports the tap to the presenter; this function does not hide the banner itself.
         */
        private fun onSwEqCancelClickImpl(view: EqBaseView, clickedView: View?) {
            view.eqBasePresenter.onSwEqBannerCancelTapped()
        }

        /**
         * Reverses showSingleUnitOverLayImpl: overlay gone, pager at full alpha, switch enabled.
         */
        private fun hideSingleUnitOverLayImpl(view: EqBaseView) {
            view.imgSingleUnitOvl?.visibility=View.GONE
            view.eqViewPager?.alpha=1.0f
            view.eqSwitch?.isEnabled=true
            view.eqSwitch?.alpha=1.0f
        }

        private fun hideSwEqBannerImpl(view: EqBaseView) {
            view.eqBanner?.visibility=View.GONE
        }
    }
}
