package com.galrera.interfaces;

/**
 *
 * ShureApolloDevice specific methods and properties.
 *
 * <p>
 * The methods unique to ShureApolloDevice class are documented here.
 * ShureApolloDevice is also a ShureListeningDevice and has all the related methods and properties.
 * When using ShureApolloDevice methods, It is assumed that the active device to which the commands
 * are sent belongs to the ShureApolloDevice type. Please check all the device names to confirm the devices are intended.
 */
public interface ShureApolloDevice extends ShureTelstarDevice {


    /**
     * Enable Busy Light from the Device
     */
    void EnableBusyLight();

    /**
     * Get the current state of Busy Light
     *
     * @return <code>true</code> if busy light is Enabled
     * <code>false</code> if busy light is Disabled
     */
    boolean IsBusyLightEnabled();

    /**
     * Disable Busy Light from the Device
     */
    void DisableBusyLight();

    /**
     * Enable Auto Power Off from the Device
     */
    void EnableAutoPowerOff();

    /**
     * Get the current state of Auto Power Off
     *
     * @return <code>true</code> if Auto Power Off is Enabled
     * <code>false</code> if Auto Power Off is Disabled
     */
    boolean IsAutoPowerOffEnabled();

    /**
     * Disable Auto Power Off from the Device
     */
    void DisableAutoPowerOff();

    /**
     * Sets the Auto Power Off time for the device
     */
    void SetAutoPowerOffTime(ShureListeningDevice.AUTO_POWER_OFF_TIME apot);

    /**
     * Gets the current Auto Power Off time for the device
     */
    ShureListeningDevice.AUTO_POWER_OFF_TIME GetAutoPowerOffTime();

    /**
     * Declared void, so the types cannot be read from the return value; ApolloDeviceListener's
     * onPromptsAndTonesV1 and onPromptsAndTonesV2 are the callbacks named after them.
     */
    void GetPromptsAndTonesTypes();
}
