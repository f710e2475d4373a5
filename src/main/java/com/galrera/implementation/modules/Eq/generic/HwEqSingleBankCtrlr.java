/*
 * Adds nothing to the base EQ controller beyond passing the device manager to its constructor.
 */
package com.galrera.implementation.modules.Eq.generic;

import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.interfaces.HwEqControllerV2;

public class HwEqSingleBankCtrlr extends HwEqBankCtrlrBase implements HwEqControllerV2 {

    public HwEqSingleBankCtrlr(ShureBtGaiaMgr device) {
        super(device);
    }
}
