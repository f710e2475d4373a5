/*
 * Navigation targets for the earphone settings screen, limited to the four global destinations.
 * Each is delegated to the shared graph directions, so a change to a global route there applies
 * here as well.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings;

import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;

public class SettingsEarphoneFragmentDirections {
  /**
   * Private constructor: only static factories, never an instance.
   */
  private SettingsEarphoneFragmentDirections() {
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
