/*
 * Navigation targets for the no-device-connected screen. A local action to device selection is
 * built from a resource id, alongside the four global destinations delegated to the shared graph
 * directions.
 */
package com.galrera.listening.devices2.view.implementation.idle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;
import com.galrera.listening.R;

public class NoDevConnectedFragmentDirections {
  private NoDevConnectedFragmentDirections() {
  }

  /**
   * Uses this screen's own action id rather than the global selection route, and passes no
   * arguments.
   */
  public static NavDirections actionNoDevConnectedFragmentToDeviceSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_noDevConnectedFragment_to_deviceSelectionFragment);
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
