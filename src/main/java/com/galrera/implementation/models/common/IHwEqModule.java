/*
 * Declares a hardware equalizer module contract: setters for equalizer status and bank, per-filter
 * handlers for filter, frequency, gain and quality values, a master-gain handler, and getters for
 * bank, status and controller.
 */
package com.galrera.implementation.models.common;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.Filter;
import com.galrera.interfaces.HwEqController;

public interface IHwEqModule {

    void updateEqStatus(int status);

    void onGetFilter(int filterNumber, Filter filter);

    void onGetFrequency(int filterNumber, int frequency);

    void onGetGain(int filterNumber, int gain);

    void onGetQuality(int filterNumber, int quality);

    void onGetMasterGain(int masterGain);

    /**
     * The bank arrives as a plain int, while getHardwareEqBank returns the controller's enum.
     */
    void updateHardwareEqBank(int bankNo);

    HwEqController.EQ_BANK_NO getHardwareEqBank();

    /**
     * Returns a boolean, although updateEqStatus accepts an int status.
     */
    boolean getHardwareEqStatus();

    HwEqController getHardwareEqCntrlr();

}
