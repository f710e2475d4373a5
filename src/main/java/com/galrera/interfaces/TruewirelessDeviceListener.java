/*
 * Callback contract for true wireless devices: each method reports one setting or state change, on
 * top of the events inherited from ShureBTDeviceListener. Because no method has a default body, a
 * concrete listener must implement every one, including the restore notifications at the end.
 */
package com.galrera.interfaces;

public interface TruewirelessDeviceListener extends ShureBTDeviceListener {

    void onPlaybackModeChange(ShureTruewirelessDevice.PLAYBACK_MODES play_mode);
    void onAmbienceLevelChange(int Level);
    /**
     * BUTTON_PRESS_TYPE, CONFIGURABLE_SOUNDS, AUDIO_PROMPT_LANGUAGE and CLASSIC_DEVICE_STATE are
     * declared in ShureListeningDevice and reached through ShureTruewirelessDevice, which inherits
     * them, so both spellings name the same enum.
     */
    void onHFPBtnConfigChange(ShureTruewirelessDevice.BUTTON_PRESS_TYPE mBtnPressTypeHFP,
                              ShureTruewirelessDevice.BUTTON_PRESS_ACTIONS mBtnPressActionHFP);
    void onA2DPBtnConfigChange(ShureTruewirelessDevice.BUTTON_PRESS_TYPE mBtnPressTypeA2DP,
                               ShureTruewirelessDevice.BUTTON_PRESS_ACTIONS mBtnPressActionA2DP);
    void onHFPMuteUnMuteStatusChanged(Boolean mIsMuted);
    void onLanguageChange(ShureTruewirelessDevice.AUDIO_PROMPT_LANGUAGE mLanguageSet);
    void onConfigurableSoundSettingChange(ShureTruewirelessDevice.CONFIGURABLE_SOUNDS CurrentSound,
                                          ShureTruewirelessDevice.CONFIGURABLE_SOUND_SETTING enumMap);
    /**
     * The device interface documents EnableAutoPower and DisableAutoPower as reporting here,
     * volume ramp toggles through onVolumeRampStatusChanged and pause plus toggles through
     * onPausePlusModeChanged.
     */
    void onAutoPowerStatus(Boolean mPowerStatus);
    void onLowBatteryPromptChange(ShureTruewirelessDevice.LOW_BATTERY_PROMPT  lowBatteryPromptPref);
    void onPeerStateChanged(ShureTruewirelessDevice.PEER_CONNECTION_STATE Level);
    void onSecondaryBtControlStatus(Boolean mStatus);
    void onVolumeRampStatusChanged(Boolean mRampStatus);
    void onPausePlusModeChanged(Boolean PausePlusStatus);
    void onClassicDeviceStateChanged(ShureTruewirelessDevice.CLASSIC_DEVICE_STATE eCurrentState);

    void onVoicePromptVolumelevelChange(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL eCurrentVoiceVolumeLevel);

    void onAudioCodecChanged(ShureListeningDevice.AudioCodec eCurrentAudioCodec);

    void onLeftFuelGaugeChange(int fuelGaugePercentage);
    void onRightFuelGaugeChange(int fuelGaugePercentage);

    /**
     * These carry no values, so a listener that needs the restored settings must read them back
     * from the device.
     */
    void onConfigurableSoundRestored();
    void onCustomBtnConfigRestored();
}
