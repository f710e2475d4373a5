package com.galrera.interfaces;

/**
 * ShureSyverenDevice is an interface class representing a Shure Syveren headphone.
 *
 * The interface provides APIs to
 *      - Enable/Disable Auto power off
 *      - Get/set Auto power off time
 *      - Enable/Disable Busy light option
 *      - Get/set Device color
 *      - Receive device events via TruewirelessDeviceListener.
 *
 *
 *
 */
public interface ShureSyverenDevice extends ShureTruewirelessDevice{

    /**
     * API to enable Auto power off feature in Syveren device
     * If Syveren device remains idle for less than the time configured for auto power off option,
     * device will stay in running state.
     *
     * Note: onAutoPowerStatus callback method of the Interface class
     *       TruewirelessDeviceListener will receive status of Auto power off feature.
     */
    void EnableAutoPowerOff();

    /**
     * API to disable Auto power off feature in Syveren device
     *
     * * Note: onAutoPowerStatus callback method of the Interface class
     *       TruewirelessDeviceListener will receive status of Auto power off feature.
     */
    void DisableAutoPowerOff();

    /**
     * API to Get Auto power off feature status in Syveren device
     * @return  Returns whether Auto power off feature is enabled(true) or disabled(false).
     */
    boolean IsAutoPowerOffEnabled();

    /**
     * API to set Auto power off time to the Syveren device
     *
     * @param autoPowerOffTime  The time in minutes or hours after which device will be automatically
     *                          powered off after being idle for that much amount of time.
     */
    void SetAutoPowerOffTime(AUTO_POWER_OFF_TIME autoPowerOffTime);

    /**
     * API to get Auto power off time configuration in device
     *
     * @return  The time in minutes or hours after which device will be automatically
     *                          powered off after being idle for that much amount of time.
     */
    AUTO_POWER_OFF_TIME GetAutoPowerOffTime();

    /**
     * API to enable Busy light feature in Syveren device
     * If Syveren device is said to be in Busy state if device is connected to phone.
     * So busy light will be configured to show busy state of Syveren device.
     */
    void EnableBusyLight();

    /**
     * API to disable Busy light feature in Syveren device
     * If Syveren device is said to be in Busy state if device is connected to phone.
     * So busy light will not be configured to show busy state of Syveren device.
     */
    void DisableBusyLight();

    /**
     * API to get Busy light feature status in Syveren device
     *
     * @return  Returns whether busy light feature is enabled(true) or disabled(false).
     */
    boolean IsBusyLightEnabled();

    /**
     * API to set device color
     *
     * @param deviceColor   Color of Syveren device as available in enumeration DEVICE_COLOR.
     */
    void SetDeviceColor(DEVICE_COLOR deviceColor);

    /**
     * API to get device color
     *
     * @return  Color of Syveren device as available in enumeration DEVICE_COLOR.
     */
    DEVICE_COLOR GetDeviceColor();
}
