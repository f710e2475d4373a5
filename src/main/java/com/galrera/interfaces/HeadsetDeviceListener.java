package com.galrera.interfaces;

/**
 *
 * Headset Device Listener for all the device operations state.
 * <p>
 * This contains the finalized callbacks which client will
 * receive from all {@link ShureHeadsetDevice} instances
 */
public interface HeadsetDeviceListener extends ShureBTDeviceListener {

    /**
     * Get notified when there is a change in Audio codec
     * @param codec {@link ShureListeningDevice.AudioCodec}
     */
    void onAudioCodecChanged(ShureListeningDevice.AudioCodec codec);

    /**
     * Whenever level of ANC is changing this will get notified.
     *
     * @param ANCLevel Current ANC level
     */
    void onAncLevelChange(int ANCLevel);

    /**
     * Whenever level of Ambience is changing this will get notified.
     *
     * @param AmbienceLevel Current Ambience level
     */
    void onAmbienceLevelChange(int AmbienceLevel);

    /**
     * Whenever the playback mode is changing this will get notified.
     *
     * @param mode Current playback mode
     */
    void onPlaybackModeChange(ShureHeadsetDevice.PLAYBACK_MODES mode);

    /**
     * FuelGauge level gets changed. See{@link ShureHeadsetDevice#GetFuelGaugeBatteryLevel()}
     * to get updated fuel gauge data
     *
     * @param fuelGauge Current fuel gauge level
     */
    void onFuelGaugeChange(int fuelGauge);

    /**
     * USB Charging status changed
     * {@link ShureHeadsetDevice#IsUsbChargingEnabled()} will get the updated status
     *
     * @param flag current status of USB charging
     */
    void onUsbChargingStatusChange(boolean flag);

    /**
     * Charger status changed
     * {@link ShureHeadsetDevice#IsCharging()} will get the updated status
     *
     * @param isCharging current status of charging
     */
    void onChargerStatusChange(boolean isCharging);

    /**
     * Returns the current language selected on the device.
     * @param AUDIO_PROMPT_LANGUAGE
     */
    void onLanguageChange(ShureListeningDevice.AUDIO_PROMPT_LANGUAGE AUDIO_PROMPT_LANGUAGE);

    /**
     * This will return the current Voice Prompt Volume level configured on the device.
     * @param eAUDIO_PROMPT_LEVEL
     */
    void onVoicePromptVolumelevelChange(ShureHeadsetDevice.AUDIO_PROMPT_LEVEL eAUDIO_PROMPT_LEVEL);

    /**
     * If current battery level is low, set low battery prompt mode.
     * Returns a Low battery period from one of the following
     * {@link ShureHeadsetDevice.LOW_BATTERY_PROMPT}
     * @param eLOW_BATTERY_PROMPT
     */
    void onLowBatteryPromptChange(ShureHeadsetDevice.LOW_BATTERY_PROMPT eLOW_BATTERY_PROMPT);
}
