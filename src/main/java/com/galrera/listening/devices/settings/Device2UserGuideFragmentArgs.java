/*
 * Holds the user guide screen's arguments, a non-null String product and an int pathResourceID, as
 * a NavArgs object and moves them to and from an Android Bundle. fromBundle requires both keys and
 * rejects a null product. toBundle writes both values back under the same keys. Builder creates or
 * copies an instance and lets each value be replaced before build. Here pathResourceID is a boxed
 * Integer written with putInt, while the tutorial video arguments use a String under the same key
 * name.
 */
package com.galrera.listening.devices.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class Device2UserGuideFragmentArgs implements NavArgs {
  /**
   * Stores product as a String and pathResourceID as a boxed Integer; the int getters unbox when
   * they read.
   */
  private final HashMap arguments = new HashMap();

  private Device2UserGuideFragmentArgs() {
  }

  /**
   * Copies the map so that a built object and its Builder share no state.
   */
  private Device2UserGuideFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static Device2UserGuideFragmentArgs fromBundle(Bundle bundle) {
    Device2UserGuideFragmentArgs __result = new Device2UserGuideFragmentArgs();
    bundle.setClassLoader(Device2UserGuideFragmentArgs.class.getClassLoader());
    // Product is checked before pathResourceID, so a bundle missing both keys reports product.
    if (bundle.containsKey("product")) {
      String product;
      product = bundle.getString("product");
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("product", product);
    } else {
      throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("pathResourceID")) {
      int pathResourceID;
      // Only the key's presence is checked here, because an int read cannot be null.
      pathResourceID = bundle.getInt("pathResourceID");
      __result.arguments.put("pathResourceID", pathResourceID);
    } else {
      throw new IllegalArgumentException("Required argument \"pathResourceID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getProduct() {
    return (String) arguments.get("product");
  }

  @SuppressWarnings("unchecked")
  public int getPathResourceID() {
    // Unboxing a null would throw NullPointerException. fromBundle and both Builder constructors
    // always store this key, so the cast always finds a value.
    return (int) arguments.get("pathResourceID");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("product")) {
      String product = (String) arguments.get("product");
      __result.putString("product", product);
    }
    if (arguments.containsKey("pathResourceID")) {
      int pathResourceID = (int) arguments.get("pathResourceID");
      __result.putInt("pathResourceID", pathResourceID);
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
    Device2UserGuideFragmentArgs that = (Device2UserGuideFragmentArgs) object;
    if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
      return false;
    }
    if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
      return false;
    }
    if (arguments.containsKey("pathResourceID") != that.arguments.containsKey("pathResourceID")) {
      return false;
    }
    // A plain == comparison works because the getter has already unboxed both values to int.
    if (getPathResourceID() != that.getPathResourceID()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
    // Example: product "a" (hash 97) and pathResourceID 5 give (31 + 97) * 31 + 5 = 3973.
    result = 31 * result + getPathResourceID();
    return result;
  }

  @Override
  public String toString() {
    return "Device2UserGuideFragmentArgs{"
        + "product=" + getProduct()
        + ", pathResourceID=" + getPathResourceID()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(Device2UserGuideFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires both values at construction, so build never returns an instance that lacks either
     * key.
     */
    public Builder(String product, int pathResourceID) {
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
      this.arguments.put("pathResourceID", pathResourceID);
    }

    @NonNull
    public Device2UserGuideFragmentArgs build() {
      Device2UserGuideFragmentArgs result = new Device2UserGuideFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProduct(String product) {
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
      return this;
    }

    @NonNull
    public Builder setPathResourceID(int pathResourceID) {
      this.arguments.put("pathResourceID", pathResourceID);
      return this;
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
  }
}
