/*
 * Runs a two-query startup sequence through the GAIA manager: step 0 requests the firmware
 * version, step 1 the serial number, and step 2 returns true to signal completion. Hardware EQ is
 * reported as unsupported.
 */
package com.galrera.implementation.models.common;

public class BaseIntfId000Getter implements PropertyGetter {

    public final ShureBtGaiaMgr gaiaMgr;

    public BaseIntfId000Getter(ShureBtGaiaMgr gaiaMgr){
        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public boolean runNextStep(int currentStep) {
        //1. Get Firmware Version
        //2. Get Serial Number
        boolean status = false;
        // Steps 0 and 1 only send a request and return false; any step above 2 also returns false.
        switch (currentStep){
            case 0:{
                gaiaMgr.GetFirmwareVersion();
                break;
            }

            case 1:{
                gaiaMgr.GetSerialNumber();
                break;
            }

            case 2: {
                status = true;
                break;
            }
            default: {

            }

        }

        return status;
    }
    @Override
    public boolean isHwEqSupported() {
        return false;
    }
}
