/*
 * Holds the single String argument pathResourceID for the tutorial video screen as a NavArgs
 * object and converts it to and from an Android Bundle. fromBundle reads and checks the bundle,
 * and toBundle writes the value back under the same key. Builder creates a new instance or copies
 * an existing one, then lets the value be replaced before build. Each way of making an instance
 * rejects a missing or null pathResourceID, so every instance holds a non-null string.
 */
package com.galrera.listening.devices.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class Device2TutorialVideoFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. The raw type means each getter casts on the way out, and
   * pathResourceID is the only key ever written.
   */
  private final HashMap arguments = new HashMap();

  private Device2TutorialVideoFragmentArgs() {
  }

  /**
   * Copies the builder's map instead of sharing it, so calling a builder setter later does not
   * change an instance that was already built.
   */
  private Device2TutorialVideoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static Device2TutorialVideoFragmentArgs fromBundle(Bundle bundle) {
    Device2TutorialVideoFragmentArgs __result = new Device2TutorialVideoFragmentArgs();
    // Sets the class loader the bundle uses to unparcel its contents, before any value is read.
    bundle.setClassLoader(Device2TutorialVideoFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both end in IllegalArgumentException, because no
    // default value exists.
    if (bundle.containsKey("pathResourceID")) {
      String pathResourceID;
      pathResourceID = bundle.getString("pathResourceID");
      if (pathResourceID == null) {
        throw new IllegalArgumentException("Argument \"pathResourceID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pathResourceID", pathResourceID);
    } else {
      throw new IllegalArgumentException("Required argument \"pathResourceID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getPathResourceID() {
    return (String) arguments.get("pathResourceID");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pathResourceID")) {
      String pathResourceID = (String) arguments.get("pathResourceID");
      __result.putString("pathResourceID", pathResourceID);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    Device2TutorialVideoFragmentArgs that = (Device2TutorialVideoFragmentArgs) object;
    // Key presence is compared before the values, so an instance without the key never equals one
    // that has it.
    if (arguments.containsKey("pathResourceID") != that.arguments.containsKey("pathResourceID")) {
      return false;
    }
    if (getPathResourceID() != null ? !getPathResourceID().equals(that.getPathResourceID()) : that.getPathResourceID() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: pathResourceID "a" has String hash 97, which gives 31 * 1 + 97 = 128; a null value
    // gives 31.
    result = 31 * result + (getPathResourceID() != null ? getPathResourceID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Device2TutorialVideoFragmentArgs{"
        + "pathResourceID=" + getPathResourceID()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the existing instance's map, so edits made here leave the original
     * unchanged.
     */
    public Builder(Device2TutorialVideoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String pathResourceID) {
      if (pathResourceID == null) {
        throw new IllegalArgumentException("Argument \"pathResourceID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pathResourceID", pathResourceID);
    }

    @NonNull
    public Device2TutorialVideoFragmentArgs build() {
      Device2TutorialVideoFragmentArgs result = new Device2TutorialVideoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPathResourceID(String pathResourceID) {
      if (pathResourceID == null) {
        throw new IllegalArgumentException("Argument \"pathResourceID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pathResourceID", pathResourceID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPathResourceID() {
      return (String) arguments.get("pathResourceID");
    }
  }
}
