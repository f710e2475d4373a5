/*
 * Lists the screen changes the device control flow can request: device selection, the no-device
 * screen, detail, prompts, button controls, firmware update stages, warnings, web pages and
 * toasts.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.DeviceInfo
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.DfuResult
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.types.VersionId

interface DevCtrlNavigatorUi {

    fun showDeviceSelection(deviceInfoList: List<DeviceInfo>)

    fun showControlGuide(deviceModel: DeviceModel)

    fun exitControlGuide()

    fun showDeviceWalkthrough(model: DeviceModel)

    fun setDevCtrlDefaults()

    fun showNoDevice()

    fun showEarphoneWarning()

    fun showRfdWarning()

    /**
     * There are two overloads: this one takes an explicit url along with the id, the next takes
     * only the id.
     */
    fun showWebPage(pageId: UrlId, url: String)

    fun showWebPage(urlId: UrlId)

    fun showEarphoneSelection(earphoneModel: EarphoneModel)

    fun showDetail()

    fun showButtonControlsList()

    fun showButtonControls()

    fun showConnectedDevice(deviceModel: DeviceModel)

    fun showClearPdlWarning()

    /**
     * Receives one of the DetailWarningMsg kinds, and that enum includes INVALID.
     */
    fun showDetailWarning(msg: DevCtrlDetailUi.DetailWarningMsg)

    fun showAudioPromptSettings()

    fun showAudioPromptVolume()

    fun showAudioPromptLanguages()

    fun showAudioPromptModes()

    fun showAbout()

    fun showUserGuide(mic: DeviceModel)

    fun showDfuStart(sideUnit: VersionId)

    fun showDfuWarning()

    fun showDfuProgress()

    fun showDfuSuccess()

    fun showDfuFailure(cause: DfuResult)

    fun showDfuUpToDate()

    fun showDfuCancelled()

    /**
     * Takes the firmware update message enum from DevCtrlDfuUi, whatever the parameter name
     * suggests.
     */
    fun showDfuMsg(appOrUnit: DevCtrlDfuUi.FwUpdateMsg)

    fun showAudioPromptBatteryFreq()

    fun exitWalkthrough()

    fun exitDfuScreen()

    fun exitPromptsTones()

    fun showAncLevels()

    /**
     * Inside this interface ToastMsg resolves to the nested enum below, not to
     * DevCtrlMainUi.ToastMsg.
     */
    fun showToast(msg: ToastMsg)

    enum class ToastMsg {
        NONE,
        DEV_CONNECTION_FAILED,
        DEV_DISCONNECTED
    }
}
