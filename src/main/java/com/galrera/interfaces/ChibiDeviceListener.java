package com.galrera.interfaces;

/**
 *
 * Chibi Device Listener for all the device operations.
 * @note:
 * This contains the finalized callbacks which client will
 * receive from all {@link ShureListeningDevice} instances
 */
public interface ChibiDeviceListener extends HeadsetDeviceListener {
    /**
     * This will notify when ready for communication.
     * This callback will have {@link ShureChibiDevice} instance which will let you control device features.
     * After this callback only, you will be able to control ShureChibiDevice.
     *
     * @param device {@link ShureChibiDevice} instance
     */
    void onDeviceReady(ShureChibiDevice device);

    /**
     * Classic device state changed. See {@link ShureChibiDevice#GetClassicDeviceState()}
     * to get current value.
     */
    void onClassicDeviceStateChanged(ShureListeningDevice.CLASSIC_DEVICE_STATE state);

    /**
     * This callback will notify when any of the Configurable sound setting has changed
     * @param sound : {@link ShureListeningDevice.CONFIGURABLE_SOUNDS} changed sound
     * @param setting : {@link ShureListeningDevice.CONFIGURABLE_SOUND_SETTING}
     */
    void onConfigurableSoundSettingChange(ShureListeningDevice.CONFIGURABLE_SOUNDS sound, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING setting);

    /**
     * Once Configurable sounds are reset back to default, try to GET the values again.
     */
    void onConfigurableSoundRestored();

    /**
     * If user changed the device color , it will nofify.
     * @param DEVICE_COLOR
     */
    void onDeviceColorChange(ShureListeningDevice.DEVICE_COLOR DEVICE_COLOR);

    /**
     * If user changed either single press , double press or triple press of button for HFP, it will notify
     */
    void onHFPBtnConfigChange(ShureListeningDevice.BUTTON_PRESS_TYPE press_type, ShureListeningDevice.BUTTON_PRESS_ACTIONS press_actions);

    /**
     * If user changed either single press , double press or triple press of button for A2DP, it will notify
     */
    void onA2DPBtnConfigChange(ShureListeningDevice.BUTTON_PRESS_TYPE press_type, ShureListeningDevice.BUTTON_PRESS_ACTIONS press_actions);

    /**
     * If user changed the HwEq button state, it will notify.
     * @param enable
     */
    void onHwEqBtnCfgChanged(boolean enable);

    /**
     * If user changed the Mic Mute button state, it will notify.
     * @param enable
     */
    void onMicMuteBtnCfgChanged(boolean enable);

    /**
     * If user changed the Pause button state, it will notify
     * @param enable
     */
    void onPausePlusModeChanged(Boolean enable);
}
