package com.galrera.listening.devices2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galrera.listening.devices2.types.DeviceInfo
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.DfuResult
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.types.VersionId
import com.galrera.listening.devices2.view.interfaces.DevCtrlDetailUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDfuUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlNavigatorUi

/**
 * View model responsible for defining the state of the navigation in device control
 */
object DevCtrlNavigatorViewModel: ViewModel(), DevCtrlNavigatorUi {
    enum class NavState {
        NO_CONNECTION,
        DEV_SEL_LIST,
        WALKTHROUGH,
        MAIN_PAGE,
        ANC_LEVELS,
        ACTIVE_GUIDE,
        DETAIL_PAGE,
        ABOUT_PAGE,
        DETAIL_WARN,
        EARPHONE_SELECTION,
        EARPHONE_WARNING,
        CLEAR_PDL_WARN,
        RESET_FACT_WARN,
        BATT_FREQ_SEL,
        PROMPTS_SCREEN,
        PROMPT_MODE,
        PROMPT_LANG,
        PROMPT_VOL,
        DFU_AVAILABLE,
        DFU_UP_TO_DATE,
        WEB_PAGE,
        BUTTON_CONTROLS,
        BUTTON_CONTROLS_BOTTOM_SHEET,
    }

    /**
     * Has no initial value, so observers receive nothing until the first navigation call posts a
     * state.
     */
    private val _navigationState = MutableLiveData<NavState>()
    /**
     * Starts at NONE so an observer that attaches before any toast still receives a value.
     */
    private val _showToastEvent = MutableLiveData(Event(DevCtrlNavigatorUi.ToastMsg.NONE))
    val showToast : LiveData<Event<DevCtrlNavigatorUi.ToastMsg>>
        get() {
            return _showToastEvent
        }

    override fun showToast(toastMsg: DevCtrlNavigatorUi.ToastMsg) {
        // postValue may be called from any thread; several posts before the main thread runs
        // deliver only the last one.
        _showToastEvent.postValue(Event(toastMsg))
    }

    val navigationState: LiveData<NavState>
        get() {
            return _navigationState
        }

    private val _deviceModel = MutableLiveData<DeviceModel>()
    val getDeviceModel: LiveData<DeviceModel>
        get() = _deviceModel

    /**
     * Show no connection page
     */
    override fun showNoDevice() {
        _navigationState.postValue(NavState.NO_CONNECTION)
    }

    /**
     * Show the walkthrough for the given device
     * @param model: The device model
     */
    override fun showDeviceWalkthrough(model: DeviceModel) {
        // The model is handed over before the state change so the walkthrough can read it when
        // WALKTHROUGH arrives.
        DevCtrlNotConnectedViewModel.setDeviceModel(model)
        _navigationState.postValue(NavState.WALKTHROUGH)
    }

    override fun exitWalkthrough() {
        DevCtrlNotConnectedViewModel.exitWalkthrough()
    }

    override fun exitControlGuide() {
        // Returning from the guide always lands on MAIN_PAGE, whatever screen was active before.
        _navigationState.postValue(NavState.MAIN_PAGE)
        DevCtrlMainViewModel.exitControlGuide()
    }

    override fun exitDfuScreen() {
        DevCtrlMainViewModel.exitDfuScreen()
    }

    override fun exitPromptsTones() {
        DevCtrlMainViewModel.exitPromptsTones()
        _navigationState.postValue(NavState.MAIN_PAGE)
    }

    override fun setDevCtrlDefaults(){
        // Defaults are applied in the main view model, then the main page is shown again.
        DevCtrlMainViewModel.setDevCtrlDefaults()
        _navigationState.postValue(NavState.MAIN_PAGE)
    }

    override fun showButtonControls() {
        _navigationState.postValue(NavState.BUTTON_CONTROLS)
    }

    override fun showButtonControlsList() {
        _navigationState.postValue(NavState.BUTTON_CONTROLS_BOTTOM_SHEET)
    }

    /**
     * Show the device selection screen
     * @param devices: The list of discovered devices
     */
    override fun showDeviceSelection(devices: List<DeviceInfo>) {
        DevCtrlNotConnectedViewModel.setDeviceList(devices)
        this._navigationState.postValue(NavState.DEV_SEL_LIST)
    }

    /**
     * Show the main screen for the connected device
     */
    override fun showConnectedDevice(model: DeviceModel) {
        // Posted before MAIN_PAGE, so when both calls come from the same thread observers receive
        // the model before the page switch.
        this._deviceModel.postValue(model)
        DevCtrlMainViewModel.setDeviceModel(model)
        _navigationState.postValue(NavState.MAIN_PAGE)
    }

    /**
     * Show the custom ANC setup page
     */
    override fun showAncLevels() {
        _navigationState.postValue(NavState.ANC_LEVELS)
    }

    /**
     * Show the active control guide
     */
    override fun showControlGuide(model: DeviceModel) {
        _navigationState.postValue(NavState.ACTIVE_GUIDE)
    }

    /**
     * Show the detail page
     */
    override fun showDetail() {
       _navigationState.postValue(NavState.DETAIL_PAGE)
    }

    /**
     * Show the about page
     */
    override fun showAbout() {
        _navigationState.postValue(NavState.ABOUT_PAGE)
    }

    /**
     * Show the specified detail warning message
     * @param msg: The warning message to show
     */
    override fun showDetailWarning(msg: DevCtrlDetailUi.DetailWarningMsg) {
        _navigationState.postValue(NavState.DETAIL_WARN)
    }

    override fun showEarphoneSelection(model: EarphoneModel) {
        _navigationState.postValue(NavState.EARPHONE_SELECTION)
    }

    override fun showEarphoneWarning() {
        _navigationState.postValue(NavState.EARPHONE_WARNING)
    }

    /**
     * Show the clear paired lists warning
     */
    override fun showClearPdlWarning() {
        _navigationState.postValue(NavState.CLEAR_PDL_WARN)
    }

    /**
     * Show the reset defaults warning
     */
    override fun showRfdWarning() {
        _navigationState.postValue(NavState.RESET_FACT_WARN)
    }

    /**
     * Show the battery level prompt frequency selection
     */
    override fun showAudioPromptBatteryFreq() {
        _navigationState.postValue(NavState.BATT_FREQ_SEL)
    }

    /**
     * Show the prompt settings
     */
    override fun showAudioPromptSettings() {
        _navigationState.postValue(NavState.PROMPTS_SCREEN)
    }

    /**
     * Show the audio prompt mode selection
     */
    override fun showAudioPromptModes() {
        _navigationState.postValue(NavState.PROMPT_MODE)
    }

    /**
     * Show the audio prompt language selection
     */
    override fun showAudioPromptLanguages() {
        _navigationState.postValue(NavState.PROMPT_LANG)
    }

    /**
     * Show the audio prompt volume setting
     */
    override fun showAudioPromptVolume() {
        _navigationState.postValue(NavState.PROMPT_VOL)
    }

    /**
     * Show the appropriate dfu start page
     * @param version: The firmware version to display
     */
    override fun showDfuStart(version: VersionId) {
        // The version reaches the DFU view model as its string form before DFU_AVAILABLE is
        // posted.
        DevCtrlDfuViewModel.setFwVersion(version.toString())
        _navigationState.postValue(NavState.DFU_AVAILABLE)
    }

    /**
     * Show the up to date page
     */
    override fun showDfuUpToDate() {
        _navigationState.postValue(NavState.DFU_UP_TO_DATE)
    }

    /**
     * Show the error message
     */
    override fun showDfuMsg(msg: DevCtrlDfuUi.FwUpdateMsg) {
        // From here on, DFU messages, progress and outcomes go only to DevCtrlDfuViewModel and
        // never change the navigation state.
        DevCtrlDfuViewModel.showDfuErrorMsg(msg)
    }

    override fun showDfuWarning() {
        DevCtrlDfuViewModel.showDfuWarning()
    }

    /**
     * Show the update in progress page
     */
    override fun showDfuProgress() {
        DevCtrlDfuViewModel.showDfuProgress()
    }

    override fun showDfuSuccess() {
        DevCtrlDfuViewModel.updateCompleted()
    }

    override fun showDfuCancelled() {
        DevCtrlDfuViewModel.updateCancelled()
    }

    override fun showDfuFailure(result: DfuResult) {
        DevCtrlDfuViewModel.updateFailed()
    }

    /**
     * Show the appropriate web page
     */
    override fun showWebPage(urlId: UrlId) {
        // Both view models get the id, so whichever one backs the current screen can resolve the
        // page when WEB_PAGE is posted.
        DevCtrlNotConnectedViewModel.setWebPage(urlId)
        DevCtrlMainViewModel.setWebPage(urlId)
        _navigationState.postValue(NavState.WEB_PAGE)
    }

    override fun showWebPage(urlId: UrlId, url: String) {
        // Release notes open through the DFU view model by URL, with no change to the navigation
        // state.
        DevCtrlDfuViewModel.showReleaseNotes(url)
    }

    override fun showUserGuide(model: DeviceModel) {

    }
}
