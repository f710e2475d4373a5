package com.galrera.implementation.controller.scanner;

import com.galrera.interfaces.BTDevice;

public interface DeviceScanner
{

    interface Listener
    {
        /**
         * ShurePlaybackDeviceScanner sends eSCAN_FAILED when the adapter is missing or disabled.
         */
        enum SCAN_STATUS_CODE {
            eSCAN_COMPLETED_SUCCESS,
            eSCAN_FAILED
        };

        /**
         Provides status of a device that is available.

         @param device Shure Device that was found
         */
        void onDeviceDiscovered( BTDevice device );

        /**
         Provides status when scan completes.

         @param statusCode result of the scan
         */
       void onScanOperationCompleted(SCAN_STATUS_CODE statusCode);
    }

    Boolean isScanning();
    /**
     * The listener gets onDeviceDiscovered per device, then one onScanOperationCompleted.
     */
    void startScan( Listener listener);




}
