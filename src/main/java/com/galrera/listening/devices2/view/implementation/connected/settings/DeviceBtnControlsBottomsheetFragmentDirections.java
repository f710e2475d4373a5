/*
 * Navigation targets for the button-controls bottom sheet. There are only the four global
 * destinations, each delegated to the shared graph directions rather than built here, so they stay
 * in step with every other screen's copies.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings;

import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;

public class DeviceBtnControlsBottomsheetFragmentDirections {
  /**
   * Private constructor keeps this static-only holder from being instantiated.
   */
  private DeviceBtnControlsBottomsheetFragmentDirections() {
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
