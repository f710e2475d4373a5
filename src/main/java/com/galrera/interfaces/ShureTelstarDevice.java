package com.galrera.interfaces;

import java.util.Map;

/**
 * ShureTelstarDevice is an interface class representing a Shure Telstar Earphone.
 * <p>
 * * The interface provides APIs to
 *      - Get/set Earphone driver model
 *      - Get/set Gain sensitivity level
 *      - Receive device events via TelstarDeviceListener.
 * <p>
 * <p>
 * <p>
 */
public interface ShureTelstarDevice extends ShureTruewirelessDevice {
    /** Enumeration
     * @description This enum lists out all the Ear Phone Models supported by the
     * Telstar Listening Device.
     **/
    enum EARPHONE_DRIVER_MODEL {
        /**
         * eUNDEFINED is declared first, with ordinal 0. The same type is used by
         * SetEarphoneDriverModel, SetBundledEarphoneDriverModel and GetBundledEarPhoneDriverModel,
         * and as the keys of GetDbToGainValueMap. A model set through SetEarphoneDriverModel comes
         * back through TelstarDeviceListener.onEarphoneDriverModelChange. The map values are
         * Double, while the gain sensitivity getter and setter use float.
         */
        eUNDEFINED,
        eSE_215,
        eSE_315,
        eSE_425,
        eSE_535,
        eSE_846,
        eA3,
        eA4,
        eA5,
        eA215,
        eA846,
    }

    /**
     * Api to Get the Current EarphoneDriverModel which is set in the Telstar Device.
     *
     * @return :Current EARPHONE_DRIVER_MODEL which is set in the Telstar Device.
     */
    EARPHONE_DRIVER_MODEL GetEarphoneDriverModel();

    /**
     * API to Set the EarphoneDriverModel which is supported by the Shure Telstar Devices.
     *
     * @param eEarphoneDriverModel: EarphoneDriverModel which has to set in the earphoneDriverModel.
     *                              Can select from the enum - EARPHONE_DRIVER_MODEL.
     * Note: An onEarphoneDriverModelChange call back will be received with the Change value.
     */
    void SetEarphoneDriverModel(EARPHONE_DRIVER_MODEL eEarphoneDriverModel);
    /**
     * Api to set the bundled EarPhoneDriverModel supported by the Shure Telstar Device
     * This can be used to notify the device that a new earphone model is bundled.
     *
     * @params mEarphoneDriverModel: Which EarphoneDriverModel is bundled
     * */
    void SetBundledEarphoneDriverModel(EARPHONE_DRIVER_MODEL mEarphoneDriverModel);

    /**
     * Gets the current Mapping of dB to GAIN value in the Telstar Device
     *
     * @return <Map<EARPHONE_DRIVER_MODEL, Double></>: Map with EARPHONE_DRIVER_MODEL as Key and
     * its corresponding gain value as value in the Map.
     */
    Map<EARPHONE_DRIVER_MODEL, Double> GetDbToGainValueMap();

    /**
     * API to set the Gain Sensitivity Value in the Telstar Device
     * which is input by the End Users
     *
     * @params GainValue: Gain Sensitivity Value which User has selected.
     */
    void SetGainSensitivityLevel(float GainValue);

    /**
     * API to Get the Gain Sensitivity Value in the Telstar Device
     * which is input by the End Users
     *
     * @return: Gain Sensitivity Value which User has selected.
     */
    float GetGainSensitivityLevel();


    /**
     * API to Get the Bundled ear phone Driver Model connected with the Telstar Device.
     *
     * @return the Bundled Earphone driver model connected to the Telstar device
     */
    EARPHONE_DRIVER_MODEL GetBundledEarPhoneDriverModel();

}
