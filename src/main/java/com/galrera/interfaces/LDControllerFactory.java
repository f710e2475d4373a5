package com.galrera.interfaces;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.communicator.ble.BleCommService;
import com.galrera.implementation.communicator.classic.ClassicBTCommunicator;
import com.galrera.implementation.communicator.tcp.SimDeviceScanner;
import com.galrera.implementation.communicator.tcp.TcpCommunicator;
import com.galrera.implementation.controller.discoveryMgr.BTDiscoveryMgr;
import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.implementation.controller.ldc.DiscoveryMgr;
import com.galrera.implementation.controller.scanner.DeviceScanner;
import com.galrera.implementation.controller.scanner.ShurePlaybackDeviceScanner;
import com.galrera.implementation.utils.DefaultLogger;
import com.galrera.implementation.utils.LDCLog;

/**
 *
 * Class {@code LDControllerFactory} is used construct
 * the instances of {@link ShureListeningDeviceCntrlr} to be used by client.
 *
 * <p> Clients must create {@link LDControllerFactory} to create {@link ShureListeningDeviceCntrlr}.
 * This will be responsible for initiating the scanning and notify for any new device discovery via {@link ShureDeviceDiscoveryListener}.
 *
 * Note: Please call {@link ShureListeningDeviceCntrlr#Start()} to start the SDK
 *
 */
public class LDControllerFactory {

    /**
     * Process-wide default logger. LDCLog.setLogger is static, so each Create call replaces
     * whatever logger an earlier call installed.
     */
    public static final ILDCLog gLogger = new DefaultLogger();

    // this will hold the main instance of Device Discovery manager

    public static BTDiscoveryMgr discoveryMgr = null;

    /**
     * @param config - LDC Config with all relevant configuration variables
     * @return - An Instance of ShureListeningDeviceCntrlr
     */
    public ShureListeningDeviceCntrlr Create(ShureLdConfig config) {
        LDCLog.setLogger(gLogger);
        return createListeningDeviceCntrlr(config);
    }

    /**
     * @param config - LDC Config with all relevant configuration variables
     * @param logger - The logger which interface which the SDK Called to record logs
     * @return - An Instance of ShureListeningDeviceCntrlr
     */
    public ShureListeningDeviceCntrlr Create(ShureLdConfig config,
                                             ILDCLog logger) {
        LDCLog.setLogger(logger);
        return createListeningDeviceCntrlr(config);
    }

    /**
     * Each call replaces the static discoveryMgr and stops the previous one, so only the newest
     * controller's manager keeps running.
     */
    public static BTListeningDeviceCntrlr createListeningDeviceCntrlr(ShureLdConfig config) {

        // If an instance already exists, stop it before resetting
        DiscoveryMgr previousMgr = discoveryMgr;
        if (previousMgr != null) {
            previousMgr.stop();
        }

        DeviceScanner deviceScanner = null;
        Communicator communicator = null;

        // A null config throws NullPointerException here, after any previous manager was already
        // stopped. The simulator wins over mUseBLE: with mUseSimulator set, a TCP link is used.
        if (config.mUseSimulator) {
            deviceScanner = new SimDeviceScanner();
            communicator = new TcpCommunicator(
                    config.mContext,
                    config.mAddress,
                    config.mPort,
                    config.mSimulatorSocketTimeout);
        } else {
            deviceScanner = new ShurePlaybackDeviceScanner(config.mContext);
            // Real hardware always scans with ShurePlaybackDeviceScanner; only the transport
            // differs between BLE and Classic Bluetooth.
            if (config.mUseBLE) {
                communicator = new BleCommService(config.mContext);
            } else {
                communicator = new ClassicBTCommunicator(config.mContext);
            }
        }
        // Stored before the controller is built so that a later call can find and stop this
        // manager.
        discoveryMgr = new BTDiscoveryMgr(deviceScanner, communicator);

        return  new BTListeningDeviceCntrlr(discoveryMgr);
    }
}
