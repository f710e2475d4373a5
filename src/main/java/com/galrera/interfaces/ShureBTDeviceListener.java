package com.galrera.interfaces;

/**
 * Base callbacks inherited by the headset listeners; none has a default body, so every implementer
 * must define all of them.
 */
public interface ShureBTDeviceListener {
    /**
     * Sentinel -1 meaning no feature; in an interface the public static final modifiers are
     * implicit.
     */
    public static final int NO_FEATURE_ID = -1;

    /**
     * This callback will notify when Equalizer is Enabled
     */
    void onHardwareEqEnabled();

    /**
     * This callback will notify when Equalizer is Disabled
     */
    void onHardwareEqDisabled();

    /**
     * An Equalizer command was sent but the Device was not ready to
     * process it.
     */
    void onDeviceNotReadyForHardwareEq();

    /**
     * This callback will notify when any Voice prompts is enabled
     */
    void onVoicePromptEnabled();

    /**
     * This callback will notify when any Tone prompts is enabled
     */
    void onTonePromptEnabled();

    /**
     * If auto power off is re-enabled, it will be notified
     */
    void onAutoPowerOffEnabled();

    /**
     * If Auto Power Off is disabled, it will get notified
     */
    void onAutoPowerOffDisabled();

    /**
     * This will notify about call Failures happening with within SDK
     *
     * @param errorType {@link ShureListeningDevice.ERROR_TYPE}
     */
    void onCommandFailure(ShureListeningDevice.ERROR_TYPE errorType);

    /**
     * This callback reports the current RSSI level of the device.
     *
     * @param rssi level
     */
    void onRSSILevelChange(int rssi);

    /**
     * If any discovery command fails, it will get notified.
     */
    void onDeviceDiscoveryCommandFailure(int commandId, int featureId, int responseCode);

    /**
     * If device connection failed, with the device
     */
    void onDeviceConnectFailure();
}
