/*
 * Navigation targets for the button-controls settings screen. One local action opens the bottom
 * sheet and is built from a resource id; the four global destinations are delegated to the shared
 * graph directions.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;
import com.galrera.listening.R;

public class DeviceBtnControlsFragmentDirections {
  private DeviceBtnControlsFragmentDirections() {
  }

  /**
   * The action carries an empty argument bundle: only the id goes to the navigation controller,
   * which looks up the bottom-sheet destination in the graph.
   */
  public static NavDirections actionSettingsButtonControlsFragmentToButtonControlsBottomsheetFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsButtonControlsFragment_to_buttonControlsBottomsheetFragment);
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
