/*
 * Holds the device detail screen's read-only facts (name, serial number, codec, firmware versions
 * of the device and its peer, update availability) and passes detail-screen taps to one registered
 * listener. Device-side code calls the setters, which post into private MutableLiveData fields
 * exposed as LiveData, and the screen observes those. Taps flow the other way and are dropped
 * while no listener is registered.
 */
package com.galrera.listening.devices2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.VersionId
import com.galrera.listening.devices2.view.interfaces.DevCtrlDetailUi

object DevCtrlDetailViewModel : ViewModel(), DevCtrlDetailUi {
    private var uiListener: DevCtrlDetailUi.Listener? = null

    /**
     * Each pair keeps the mutable holder private, so only this object's setters can change the
     * value and observers see just the LiveData view.
     */
    private val _deviceName = MutableLiveData<String>()
    val deviceName: LiveData<String> = _deviceName

    private val _serialNo = MutableLiveData<String>()
    val serialNo: LiveData<String> = _serialNo

    private val _codec = MutableLiveData<Codec>()
    val codec: LiveData<Codec> = _codec

    private val _fwVer = MutableLiveData<VersionId>()
    val fwVersion: LiveData<VersionId> = _fwVer

    private val _peerFwVer = MutableLiveData<VersionId>()
    val peerFwVersion: LiveData<VersionId> = _peerFwVer

    private val _fwUpdateAvailable = MutableLiveData<Boolean>()
    val fwUpdateAvailable: LiveData<Boolean> = _fwUpdateAvailable

    override fun registerListener(listener: DevCtrlDetailUi.Listener) {
        uiListener = listener
    }

    override fun removeListener() {
        uiListener = null
    }

    /**
     * postValue lets these setters run off the main thread; the value reaches observers later on
     * the main thread, and if several posts land before that, only the last is delivered.
     */
    override fun setFwVersion(version: VersionId) {
        _fwVer.postValue(version)
    }

    override fun setPeerFwVersion(version: VersionId) {
        _peerFwVer.postValue(version)
    }

    override fun setDevName(name: String) {
        _deviceName.postValue(name)
    }

    override fun setSerialNumber(sn: String) {
        _serialNo.postValue(sn)
    }

    override fun setEarphoneModelVisibility(visible: Boolean) {
        TODO("Not yet implemented")
    }

    override fun setEarphoneModel(model: EarphoneModel) {
        TODO("Not yet implemented")
    }

    override fun setBatteryFreq(freq: PromptLowBattFreq) {
        TODO("Not yet implemented")
    }

    override fun setCodec(codec: Codec) {
        _codec.postValue(codec)
    }

    override fun setFwAvail(avail: Boolean) {
        _fwUpdateAvailable.postValue(avail)
    }

    override fun onFwUpdateTap() {
        uiListener?.onFwUpdateTap()
    }

    override fun onBackTap() {
        uiListener?.onBackTap()
    }

    override fun onClearPdlTap() {
        uiListener?.onClearPdlTap()
    }

    /**
     * The listener names this action onRfdTap, so the call is forwarded under that name.
     */
    override fun onResetToFactoryDefaultTap() {
        uiListener?.onRfdTap()
    }

    override fun onCancelTap() {
        uiListener?.onCancelTap()
    }
}
