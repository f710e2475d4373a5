/*
 * Contract for an audio output source: its device type plus register, unregister and cleanup
 * hooks.
 */
package com.galrera.listening.connection.devices;

import com.galrera.listening.connection.ConnectionManager;

public interface AudioDevice {
   ConnectionManager.DeviceType getDeviceType();

   void registerDevice();

   void unregisterDevice();

   void cleanup();
}
