/*
 * Navigation targets for the device selection screen, limited to the four global destinations.
 * Each is forwarded to the shared graph directions, so this class defines no routes of its own.
 */
package com.galrera.listening.devices2.view.implementation.idle;

import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;

public class DeviceSelectionFragmentDirections {
  /**
   * Private constructor: only static factories, never an instance.
   */
  private DeviceSelectionFragmentDirections() {
  }

  public static NavDirections actionGlobalDeviceWalkthroughFragment() {
    return DevCtrlNavGraphDirections.actionGlobalDeviceWalkthroughFragment();
  }

  public static NavDirections actionGlobalDeviceSelectionFragment() {
    return DevCtrlNavGraphDirections.actionGlobalDeviceSelectionFragment();
  }

  public static NavDirections actionGlobalNoDevConnectedFragment() {
    return DevCtrlNavGraphDirections.actionGlobalNoDevConnectedFragment();
  }

  public static NavDirections actionGlobalDeviceConnectedFragment() {
    return DevCtrlNavGraphDirections.actionGlobalDeviceConnectedFragment();
  }
}
