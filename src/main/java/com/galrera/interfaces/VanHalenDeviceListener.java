/*
 * Callback contract for Van Halen headsets, adding to HeadsetDeviceListener the notifications for
 * settings declared on ShureVanHalenDevice, such as device color, slider position, USB audio
 * quality and multipoint profile. onDeviceReady hands over the device typed as
 * ShureVanHalenDevice, so a client can call its commands without a cast.
 */
package com.galrera.interfaces;

/**
 * VanHalenDeviceListener interface allows to receive device specific event or response from
 * Shure Van Halen device.
 *
 * This interface inherits events from HeadsetDeviceListener.
 *
 * Note: Client shall register with this interface to receive VanHalen device callback methods.
 */
public interface VanHalenDeviceListener extends HeadsetDeviceListener {

    void onDeviceReady(ShureVanHalenDevice shureVanHalenDevice);

    void onClassicDeviceStateChanged(ShureListeningDevice.CLASSIC_DEVICE_STATE state);

    /**
     * The SetDeviceColor documentation names this callback as where the color change is reported.
     */
    void onDeviceColorChange(ShureListeningDevice.DEVICE_COLOR deviceColor);

    void onHFPBtnConfigChange(ShureListeningDevice.BUTTON_PRESS_TYPE eBtnConfigTypeHfp, ShureListeningDevice.BUTTON_PRESS_ACTIONS eButtCongigActionHfp);

    void onA2DPBtnConfigChange(ShureListeningDevice.BUTTON_PRESS_TYPE eBtnConfigTypeA2dp, ShureListeningDevice.BUTTON_PRESS_ACTIONS eButtCongifgActionA2dp);

    void onPausePlusModeChanged(Boolean eBtnA2dpCmdId);

    void onMicMuteBtnCfgChanged(boolean isMicMuted);

    void onConfigurableSoundSettingChange(ShureListeningDevice.CONFIGURABLE_SOUNDS mCurrentSound, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING eConfigurableSetting);

    /**
     * Reports a USB_AUDIO_PROFILE, eNORMAL or eHIGH, which is the type SetUsbAudioMode takes. The
     * hi-res boolean arrives separately through onUsbHiResAudioActiveModeChanged.
     */
    void onUsbAudioQualityChanged(ShureVanHalenDevice.USB_AUDIO_PROFILE eUsbAudioProfile);

    void onSliderPositionChanged(ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION eCustomizedSliderPosition);

    void onPausePlusStatusActive(boolean isPausePlusActive);

    void onUsbHiResAudioActiveModeChanged(boolean isUsbHiResAudioSupportedMode);
    void onMultiPointModeChanged(ShureVanHalenDevice.MULTIPOINT_PROFILE mMultiPointProfile);
    void onHwEqBtnCfgChanged(boolean isHwEqBtnEnabled);

    void onConfigurableSoundRestored();
    @Override
    void onDeviceDiscoveryCommandFailure(int deviceUUID, int oemUUID, int cmdUUID);

    void loadNewPromptsAndTones();
    void loadOldPromptsAndTones();
}
