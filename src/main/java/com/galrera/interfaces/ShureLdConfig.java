package com.galrera.interfaces;

import android.content.Context;

/**
 *
 * Configuration class for initialization of the controller.
 * Depending upon the environment provide the configuration parameters.
 *
 */
public class ShureLdConfig {
    //If the app should use the simulator if mUseSimulator is true
    public boolean mUseSimulator = false;
    //If the app should use BLE or Classic mUseBLE is true it will be BLE.
    public boolean mUseBLE = false;
    //host name or ip address of the simulator
    public String mAddress;
    //socket port number of simulator (Integer 0-65535)
    public int mPort;
    //Simulator socket timeout value in milliseconds
    public Integer mSimulatorSocketTimeout = 5000;
    /**
     * No default: LDControllerFactory passes it to the scanner and every communicator, so set it
     * before Create.
     */
    public Context mContext;
}
