/*
 * Lists the navigation actions that start from the device main screen, as static factories
 * returning NavDirections. Actions with no arguments wrap an R action id in
 * ActionOnlyNavDirections. The two actions that carry data each get a nested class that keeps its
 * values in a map, rejects null strings and writes a Bundle in getArguments. The four global
 * actions are taken from DevCtrlNavGraphDirections. The nested classes write the keys product and
 * pathResourceID, which are the same keys Device2UserGuideFragmentArgs and
 * Device2TutorialVideoFragmentArgs read in fromBundle.
 */
package com.galrera.listening.devices2.view.implementation.connected;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrera.listening.DevCtrlNavGraphDirections;
import com.galrera.listening.R;

import java.util.HashMap;

public class DeviceConnectedFragmentDirections {
  private DeviceConnectedFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToAncLevelFragment() {
    // ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_ancLevelFragment);
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToDeviceControlFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_deviceControlFragment);
  }

  /**
   * Returns the concrete type instead of NavDirections, so a caller can still use setProduct or
   * setPathResourceID before navigating.
   */
  @NonNull
  public static ActionDeviceMainFragmentToDevice2UserGuideFragment actionDeviceMainFragmentToDevice2UserGuideFragment(
      @NonNull String product, int pathResourceID) {
    // The constructor throws IllegalArgumentException for a null product, because the @NonNull
    // annotation is not enforced at run time.
    return new ActionDeviceMainFragmentToDevice2UserGuideFragment(product, pathResourceID);
  }

  @NonNull
  public static ActionDeviceMainFragmentToDevice2TutorialVideoFragment actionDeviceMainFragmentToDevice2TutorialVideoFragment(
      @NonNull String pathResourceID) {
    // Here pathResourceID is a String, not the int that the user guide action uses.
    return new ActionDeviceMainFragmentToDevice2TutorialVideoFragment(pathResourceID);
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToSettingsEarphoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_settingsEarphoneFragment);
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToButtonControlsFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_button_controls_fragment);
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToDevicePromptFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_devicePromptFragment);
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToDeviceEarbudPromptFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_deviceEarbudPromptFragment);
  }

  @NonNull
  public static NavDirections actionDeviceMainFragmentToDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceMainFragment_to_detailFragment);
  }

  /**
   * The returned object comes straight from DevCtrlNavGraphDirections, as it does in the other
   * directions classes shown.
   */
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

  /**
   * The setters change the same map that getArguments reads, so a value changed after creation
   * still reaches the Bundle.
   */
  public static class ActionDeviceMainFragmentToDevice2UserGuideFragment implements NavDirections {
    /**
     * Holds both product and pathResourceID from construction onward; the setters only overwrite
     * them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeviceMainFragmentToDevice2UserGuideFragment(@NonNull String product,
        int pathResourceID) {
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
      this.arguments.put("pathResourceID", pathResourceID);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeviceMainFragmentToDevice2UserGuideFragment setProduct(@NonNull String product) {
      // Rejects null, so the Bundle never carries a null product, which
      // Device2UserGuideFragmentArgs.fromBundle would reject.
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeviceMainFragmentToDevice2UserGuideFragment setPathResourceID(
        int pathResourceID) {
      this.arguments.put("pathResourceID", pathResourceID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so changing the returned Bundle does not affect this
      // object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("product")) {
        String product = (String) arguments.get("product");
        __result.putString("product", product);
      }
      if (arguments.containsKey("pathResourceID")) {
        // Written with putInt to match the getInt read in Device2UserGuideFragmentArgs.fromBundle.
        int pathResourceID = (int) arguments.get("pathResourceID");
        __result.putInt("pathResourceID", pathResourceID);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProduct() {
      return (String) arguments.get("product");
    }

    @SuppressWarnings("unchecked")
    public int getPathResourceID() {
      return (int) arguments.get("pathResourceID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeviceMainFragmentToDevice2UserGuideFragment that = (ActionDeviceMainFragmentToDevice2UserGuideFragment) object;
      if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
        return false;
      }
      if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
        return false;
      }
      if (arguments.containsKey("pathResourceID") != that.arguments.containsKey("pathResourceID")) {
        return false;
      }
      if (getPathResourceID() != that.getPathResourceID()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getPathResourceID();
      // Example: product "a" and pathResourceID 5 give 3973 before this step, then 3973 * 31 plus
      // the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceMainFragmentToDevice2UserGuideFragment(actionId="
          + getActionId() + "){"
          + "product=" + getProduct()
          + ", pathResourceID=" + getPathResourceID()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController uses this id to find the action's destination in the navigation graph.
      return R.id.action_deviceMainFragment_to_device2UserGuideFragment;
    }
  }

  /**
   * Follows the same pattern for the tutorial video action, with a single String argument.
   */
  public static class ActionDeviceMainFragmentToDevice2TutorialVideoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeviceMainFragmentToDevice2TutorialVideoFragment(@NonNull String pathResourceID) {
      if (pathResourceID == null) {
        throw new IllegalArgumentException("Argument \"pathResourceID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pathResourceID", pathResourceID);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeviceMainFragmentToDevice2TutorialVideoFragment setPathResourceID(
        @NonNull String pathResourceID) {
      // Rejecting null keeps the Bundle readable by Device2TutorialVideoFragmentArgs.fromBundle,
      // which throws on a null pathResourceID.
      if (pathResourceID == null) {
        throw new IllegalArgumentException("Argument \"pathResourceID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pathResourceID", pathResourceID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pathResourceID")) {
        String pathResourceID = (String) arguments.get("pathResourceID");
        // putString matches the getString read in Device2TutorialVideoFragmentArgs.fromBundle.
        __result.putString("pathResourceID", pathResourceID);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPathResourceID() {
      return (String) arguments.get("pathResourceID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeviceMainFragmentToDevice2TutorialVideoFragment that = (ActionDeviceMainFragmentToDevice2TutorialVideoFragment) object;
      if (arguments.containsKey("pathResourceID") != that.arguments.containsKey("pathResourceID")) {
        return false;
      }
      if (getPathResourceID() != null ? !getPathResourceID().equals(that.getPathResourceID()) : that.getPathResourceID() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: pathResourceID "a" gives 31 + 97 = 128 here, then the next step gives 128 * 31 =
      // 3968 plus the action id.
      result = 31 * result + (getPathResourceID() != null ? getPathResourceID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceMainFragmentToDevice2TutorialVideoFragment(actionId="
          + getActionId() + "){"
          + "pathResourceID=" + getPathResourceID()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_deviceMainFragment_to_device2TutorialVideoFragment;
    }
  }
}
