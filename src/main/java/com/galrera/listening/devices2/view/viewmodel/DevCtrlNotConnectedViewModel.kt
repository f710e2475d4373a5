package com.galrera.listening.devices2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galrera.listening.devices2.types.DeviceInfo
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.view.interfaces.DevCtrlNotConnectedUi

/**
 * Responsible for displaying the not connected page
 * Allows the user to navigate the walkthrough
 * Lists possible connections to make
 */
object DevCtrlNotConnectedViewModel : ViewModel(), DevCtrlNotConnectedUi {
    /**
     * Holds one listener at a time. Registering replaces the previous one, which stays referenced
     * by this shared object until removeListener is called.
     */
    private var listener: DevCtrlNotConnectedUi.Listener? = null
    /**
     * UNKNOWN means no connecting animation; hideConnectingAnimation posts it back.
     */
    private val _displayConnecting = MutableLiveData(DeviceModel.UNKNOWN)
    private val _walkthrougPageNum = MutableLiveData(0)
    /**
     * Starts as an empty list, so observers never receive null before the first setDeviceList.
     */
    private var _deviceList: MutableLiveData<List<DeviceInfo>> = MutableLiveData(listOf())
    private val _deviceModel: MutableLiveData<DeviceModel> = MutableLiveData()
    private val _urlId : MutableLiveData<Event<UrlId>> = MutableLiveData()
    private val _dismissWalkthrough: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Get the current device model
     */
    val getDeviceModel: LiveData<DeviceModel>
        get() {
            return _deviceModel
        }

    /**
     * Show the connecting animation
     */
    val displayConnecting: LiveData<DeviceModel>
        get() {
            return _displayConnecting
        }

    /**
     * Get the current walkthrough page number
     */
    val walkthrougPageNum: LiveData<Int>
        get() {
            return _walkthrougPageNum
        }

    /**
     * Get the current discovered device list
     */
    val deviceList: LiveData<List<DeviceInfo>>
        get() = _deviceList

    /**
     * Get the url associated with the no connection information
     */
    val urlId: LiveData<Event<UrlId>>
        get() {
            return _urlId
        }

    /**
     * Check to see if the walkthrough should be dismissed
     */
    val dismissWalkthrough: LiveData<Event<Boolean>>
        get() = _dismissWalkthrough

    /**
     * Register a listener for the view
     * @param listener: The listener to handle callbacks
     */
    override fun registerListener(listener: DevCtrlNotConnectedUi.Listener) {
        DevCtrlNotConnectedViewModel.listener = listener
    }

    /**
     * Remove the listener when it is no longer needed
     */
    override fun removeListener() {
        this.listener = null
    }

    /**
     * Show the connecting animation over the specified device
     * @param model: The device model to display the animation overlay
     */
    override fun showConnectingAnimation(model: DeviceModel) {
        _displayConnecting.postValue(model)
    }

    /**
     * Hide the connecting animation
     */
    override fun hideConnectingAnimation() {
        _displayConnecting.postValue(DeviceModel.UNKNOWN)
    }

    /**
     * Change the walkthrough data
     * display the next page
     */
    override fun nextPage() {
        // Reads the current value, not a pending post, so two calls before the main thread runs
        // both add to the same base. Example: page 2 posts 3 both times.
        _walkthrougPageNum.postValue(_walkthrougPageNum.value?.plus(1))
    }

    /**
     * change the walkthrough data
     * display the previous page
     */
    override fun prevPage() {
        // No lower bound is applied here: from page 0 this posts -1.
        _walkthrougPageNum.postValue(_walkthrougPageNum.value?.minus(1))
    }

    /**
     * Reset the page back to the beginning
     */
    fun resetPage() {
        _walkthrougPageNum.postValue(0)
    }

    /**
     * Set the list of devices that should be displayed
     * @param devices: The list of devices
     */
    fun setDeviceList(devices: List<DeviceInfo>) {
        _deviceList.postValue(devices)
    }

    /**
     * Tell the listener that a device has been selected
     * @param pos: The index of the selected device
     * @param deviceModel: The device model that was selected
     */
    fun onSelectDevice(pos: Int, deviceModel: DeviceModel) {
        // Like the other taps, this does nothing when no listener is registered.
        listener?.onSelectDevice(pos, deviceModel)
    }

    /**
     * Notify the listener that the add device button was pressed
     */
    fun onAddDevice() {
        listener?.onAddDeviceTap()
    }

    /**
     * Remove the walkthrough information from view
     */
    override fun exitWalkthrough() {
        _dismissWalkthrough.postValue(Event(true))
    }

    /**
     * Set the web page url for viewing
     */
    override fun setWebPage(urlId: UrlId) {
        _urlId.postValue(Event(urlId))
    }

    /**
     * Notify the listener that the learn more link was tapped
     */
    fun onLearnMore() {
        listener?.onLinkTap()
    }

    /**
     * Show the next screen in the walkthrough
     */
    fun onNextTap() {
        listener?.onNextTap()
    }

    /**
     * Show the previous screen from the walkthrough
     */
    fun onPrevTap() {
        listener?.onPrevTap()
    }

    /**
     * Notify the listener that the back button was pressed
     */
    fun onBackTap() {
        listener?.onBackTap()
    }

    /**
     * Open the bluetooth settings or the specified webpage
     */
    fun onLinkTap(urlId: UrlId) {
        // Only BLUETOOTH_SETTINGS opens settings; every other id is passed on as a user guide
        // link.
        if(urlId == UrlId.BLUETOOTH_SETTINGS) {
            listener?.onBtSettingsTap()
        } else {
            listener?.onUserGuideTap(urlId)
        }
    }

    /**
     * Notify the listener that OK was tapped
     */
    fun onOkTap() {
        listener?.onOkTap()
    }

    /**
     * Notify the listener that cancel was tapped
     */
    fun onCancelTap() {
        listener?.onCancelTap()
    }

    /**
     * Set the current selected device model
     */
    fun setDeviceModel(model: DeviceModel) {
        _deviceModel.postValue(model)
    }

    override fun exitLearnMore() {}
}
