/*
 * Navigation targets for the device prompt screen, limited to the four global destinations. Each
 * factory returns what the shared graph directions produce, so this class adds no routes of its
 * own.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings;

import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;

public class DevicePromptFragmentDirections {
  /**
   * Private constructor: only static factories, never an instance.
   */
  private DevicePromptFragmentDirections() {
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
