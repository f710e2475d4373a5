/*
 * Supplies the detail screen's navigation targets. One local action goes to the firmware-update
 * screen and is built from a resource id. Four global destinations are forwarded to the shared
 * graph directions, so every screen resolves them the same way.
 */
package com.galrera.listening.devices2.view.implementation.connected.detail;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;
import com.galrera.listening.R;

public class DetailFragmentDirections {
  /**
   * Private because the class holds only static factories and is never instantiated.
   */
  private DetailFragmentDirections() {
  }

  /**
   * Wraps only the action id with an empty argument bundle; the navigation graph resolves the
   * destination.
   */
  public static NavDirections actionDetailFragmentToDfuFragment() {
    return new ActionOnlyNavDirections(R.id.action_detailFragment_to_dfuFragment);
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
