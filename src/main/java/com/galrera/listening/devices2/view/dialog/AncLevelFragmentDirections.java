/*
 * Offers the four global navigation actions available from AncLevelFragment as static factories.
 * Each one passes back the NavDirections from DevCtrlNavGraphDirections unchanged, and the private
 * constructor keeps the class from being instantiated.
 */
package com.galrera.listening.devices2.view.dialog;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;

public class AncLevelFragmentDirections {
  private AncLevelFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDeviceWalkthroughFragment() {
    return DevCtrlNavGraphDirections.actionGlobalDeviceWalkthroughFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDeviceSelectionFragment() {
    return DevCtrlNavGraphDirections.actionGlobalDeviceSelectionFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNoDevConnectedFragment() {
    return DevCtrlNavGraphDirections.actionGlobalNoDevConnectedFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDeviceConnectedFragment() {
    return DevCtrlNavGraphDirections.actionGlobalDeviceConnectedFragment();
  }
}
