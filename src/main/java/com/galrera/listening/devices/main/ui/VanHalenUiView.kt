/*
 * Declares the calls the presenter makes on a device screen. These cover noise control, ambience,
 * ANC with levels, bypass, spatial audio, the custom slider, USB audio quality, multipoint mode
 * and pause-plus. It holds no state and fixes no call order, so each implementer decides how the
 * calls combine on screen.
 */
package com.galrera.listening.devices.main.ui

import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.types.AncLevel

interface VanHalenUiView {
    fun enableAncSelectionUi()
    fun disableAncUi()
    fun disableSpatializerClickListeners()
    fun disableNoiseControlClickListeners()
    fun disableAncClickListeners()
    fun disableAncENVClickListeners()
    fun hideNoiseControlModeText()
    fun showNoiseControlModeText()
    fun updateNoiseControlDefaultUi()
    fun refreshNoiseControlUi()

    /**
     * Ambience, ANC and bypass each get four show methods, one for every combination of enabled or
     * disabled and selected or not selected. A single call therefore sets both flags for a mode.
     */
    fun showAmbienceUiEnabledAndNotSelected()
    fun showAmbienceUiEnabledAndSelected()
    fun showAmbienceUiDisabledAndNotSelected()
    fun showAmbienceUiDisabledAndSelected()
    fun showAncUiEnabledAndNotSelected()
    fun showAncUiEnabledAndSelected()
    fun showAncUiDisabledAndNotSelected()
    fun showAncUiDisabledAndSelected()
    fun showVhBypassUiDisabledAndNotSelected()
    fun showVhBypassUiDisabledAndSelected()
    fun showVhBypassUiEnabledAndNotSelected()
    fun showVhBypassUiEnabledAndSelected()

    /**
     * Only the selected state exists for an ANC level, and the AncLevel argument tells the
     * implementer which level to mark.
     */
    fun showAncLevelUiSelectedAndEnabled(value: AncLevel)
    fun showAncLevelUiSelectedAndDisabled(value: AncLevel)
    fun showAmbienceSeekbarUiEnabled()
    fun showAmbienceSeekbarUiDisabled()
    fun hideAmbienceSeekbarUi()
    fun disableSwitchConfig()
    fun enableSwitchConfig()
    /**
     * USB audio profile and multipoint changes arrive as DeviceManager enum values, and the
     * implementer maps them to its own widgets.
     */
    fun onUsbAudioQualityChanged(usbAudioProfile: DeviceManager.USB_AUDIO_PROFILE)
    fun initNoiseControlClickListeners()
    fun onMultiPointModeChanged(multiPointMode: DeviceManager.MULTI_POINT_PROFILE)
    fun spatialNoneForHires()
    /**
     * Podcast, music and cinema each have separate on and off calls, and enableSpatialAudioMode
     * below sets a mode from a single SpatializedAudioMode value.
     */
    fun enableSpatialPodCastOn()
    fun enableSpatialPodCastOff()
    fun enableSpatialMusicOn()
    fun enableSpatialMusicOff()
    fun enableSpatialCinemaOn()
    fun enableSpatialCinemaOff()
    fun enableSpatialNone()
    fun disableSpatialCinema()
    fun disableSpatialMusic()
    fun disableSpatialNone()
    fun initSpatialModeClickListeners()
    fun disableAllSpatialUi()
    fun enableSpatialAudioMode(spatialAudioMode: DeviceManager.SpatializedAudioMode)
    fun updateSpatialAudioUi(spatialAudioMode: DeviceManager.CUSTOMSLIDER_MODE)
    fun disableCustomSliderUi()
    fun onVhPausePlusStatusActive()
    fun enablePausePlus()
    fun disablePausePlus()
}
