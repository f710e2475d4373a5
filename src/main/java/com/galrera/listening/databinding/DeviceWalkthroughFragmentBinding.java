/*
 * Declares the typed handle for the device_walkthrough_fragment layout: final references to ten of
 * its views, plus two bindable variables, a Walkthrough and a DevCtrlNotConnectedViewModel.
 * Callers get an instance through the static inflate or bind factories. Each factory resolves to
 * R.layout.device_walkthrough_fragment and, when no component is passed, uses DataBindingUtil's
 * default DataBindingComponent. Setting the variables is left abstract, so a concrete subclass
 * decides how a new value is stored and pushed into the views; the getters here only return the
 * last stored value.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.R;
import com.galrera.listening.devices2.types.Walkthrough;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel;

public abstract class DeviceWalkthroughFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView screenNumText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleLinkText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Last walkthrough handed to setWalkthrough; protected so the subclass setter can store it, and
   * null until one is set.
   */
  @Bindable
  protected Walkthrough mWalkthrough;

  /**
   * Last view model handed to setViewmodel; null until then.
   */
  @Bindable
  protected DevCtrlNotConnectedViewModel mViewmodel;

  /**
   * Stores views the caller has already located; _localFieldCount tells the base class how many
   * observable fields the subclass may register.
   */
  protected DeviceWalkthroughFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonBack, MaterialButton buttonDone, MaterialButton buttonNext,
      ImageButton closeButton, ImageView imageView, TextView screenNumText, ScrollView scrollView,
      TextView subtitleLinkText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonDone = buttonDone;
    this.buttonNext = buttonNext;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.screenNumText = screenNumText;
    this.scrollView = scrollView;
    this.subtitleLinkText = subtitleLinkText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setWalkthrough(@Nullable Walkthrough walkthrough);

  @Nullable
  public Walkthrough getWalkthrough() {
    return mWalkthrough;
  }

  public abstract void setViewmodel(@Nullable DevCtrlNotConnectedViewModel viewmodel);

  @Nullable
  public DevCtrlNotConnectedViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates a fresh copy of the layout; with attachToRoot true the new hierarchy is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DeviceWalkthroughFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DeviceWalkthroughFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceWalkthroughFragmentBinding>inflateInternal(inflater, R.layout.device_walkthrough_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the four-argument overload.
   */
  @NonNull
  public static DeviceWalkthroughFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DeviceWalkthroughFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceWalkthroughFragmentBinding>inflateInternal(inflater, R.layout.device_walkthrough_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from device_walkthrough_fragment instead of inflating a new one.
   */
  public static DeviceWalkthroughFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static DeviceWalkthroughFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout, because the base bind picks the
    // binding class by layout id.
    return (DeviceWalkthroughFragmentBinding)bind(component, view, R.layout.device_walkthrough_fragment);
  }
}
