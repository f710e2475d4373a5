/*
 * Builds the NavDirections for the four global actions of the device-control navigation graph.
 * Each method wraps one generated action ID with no arguments, and each result can be passed to
 * NavController.navigate. The private constructor leaves the class as a holder of static methods
 * only.
 */
package com.galrera.listening;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class DevCtrlNavGraphDirections {
  private DevCtrlNavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDeviceWalkthroughFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deviceWalkthroughFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDeviceSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deviceSelectionFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNoDevConnectedFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_noDevConnectedFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDeviceConnectedFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deviceConnectedFragment);
  }
}
