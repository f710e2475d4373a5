/*
 * Contract for the device detail screen: taps come from the UI, setters push device facts such as
 * firmware versions, codec and serial number to it, and callbacks go to a registered Listener.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.Codec
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.types.PromptLowBattFreq
import com.galrera.listening.devices2.types.VersionId

interface DevCtrlDetailUi {

    /*** FROM UI ***/

    fun onResetToFactoryDefaultTap()

    fun onBackTap()

    fun onFwUpdateTap()

    fun onClearPdlTap()

    fun onCancelTap()

    /*** TO UI (from business logic) ***/

    fun setBatteryFreq(freq: PromptLowBattFreq)

    fun setCodec(codec: Codec)

    fun setDevName(name: String)

    fun setEarphoneModel(model: EarphoneModel)

    fun setEarphoneModelVisibility(visible: Boolean)

    fun setFwAvail(avail: Boolean)

    fun setFwVersion(version: VersionId)

    fun setPeerFwVersion(version: VersionId)

    fun setSerialNumber(sn: String)

    /**
     * Kinds of confirmation warning passed to the navigator's showDetailWarning; INVALID is listed
     * first, so it has ordinal 0.
     */
    enum class DetailWarningMsg {
        INVALID,
        CONFIRM_CLEAR_PDL,
        CONFIRM_RESET_DEFAULTS
    }

    // listener

    interface Listener : DeviceControlUi.TapListener {

        /**
         * Back, cancel and OK come from TapListener, so the outer onBackTap and onCancelTap have
         * listener counterparts with the same names; only screen-specific taps and changes are
         * declared here.
         */
        fun onHeadsetTap()
        fun onBattFreqTap()
        fun onAudioPromptBattFreqChange(freq: PromptLowBattFreq)
        fun onEarphoneModelChange(model: EarphoneModel)
        fun onRfdTap()
        fun onPromptsTap()
        fun onUsersGuideTap()
        fun onButtonControlTap()
        fun onFwUpdateTap()
        fun onClearPdlTap()
    }

    fun registerListener(listener: Listener)

    fun removeListener()
}
