/*
 * Gives the firmware-update screen its navigation targets. It has no local actions; the four
 * global destinations are forwarded to the shared graph directions, so changing a global route
 * there changes it here too.
 */
package com.galrera.listening.devices2.view.implementation.connected.fwupdate;

import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;

public class DfuFragmentDirections {
  /**
   * Private, so this static-only holder cannot be instantiated.
   */
  private DfuFragmentDirections() {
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
