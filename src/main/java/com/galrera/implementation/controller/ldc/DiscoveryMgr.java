package com.galrera.implementation.controller.ldc;

import com.galrera.interfaces.ShureListeningDevice;

import java.util.List;

public interface DiscoveryMgr
{

    /**
     * Callbacks that BTListeningDeviceCntrlr receives and forwards to its registered discovery
     * listeners by device type.
     */
    interface Listener
    {
        /**
         Provides status of a device that is available.

         @param device Shure Device that was found
         */
        void onDeviceAdded( ShureListeningDevice device );

        /**
         Provides status of a device that is unavailable.

         @param device Shure Device that was removed
         */
        void onDeviceRemoved( ShureListeningDevice device );

        /**
         Provides status when scan completes.

         @param deviceList List of all devices discovered
         */
        void onDiscoveryComplete( List<ShureListeningDevice> deviceList );
    }

     /**
      * BTListeningDeviceCntrlr calls this once from its constructor, passing itself as the
      * listener.
      */
     void setupListener(Listener listener );

    /**
     Start a scan operation.

     @return boolean true for successful operation (scanner will start) false otherwise
     */
     boolean start();

    /** Stop a scan operation that was initiated

     @return boolean true for successful operation (scanner will stop) false otherwise
     */
     boolean stop();

     /**
      * Reports whether a scan is running, as a boxed Boolean.
      */
     Boolean isActive();


    /**
     Scan and response operations for supported Shure devices.

     @return list of supported Shure devices that have been discovered
     */
    List<ShureListeningDevice> GetDiscoveredDevices();


}
