/*
 * Declares the typed holder for the device_telstar_properties layout. It exposes each child view
 * or included layout binding that the layout references as a final field, and keeps five bindable
 * variables: four nullable Integer colors and a DevCtrlMainViewModel. Static factories either
 * inflate the layout or attach to a view that already exists. The overloads without a component
 * argument pass DataBindingUtil's default component to the overloads that take one. The setters
 * are abstract, so a subclass decides how a new value marks views for refresh, while the getters
 * just return the stored field.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galrera.listening.R;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

/**
 * Abstract because the setters and the binding logic live in a subclass; instances are obtained
 * through inflate or bind rather than by calling the protected constructor directly.
 */
public abstract class DeviceTelstarPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  /**
   * Unlike most view fields this one is nullable, because the bound hierarchy may contain no view
   * for it; check for null before use.
   */
  @Nullable
  public final AppBarMainBinding appBar;

  @NonNull
  public final DeviceDualBatteryBinding batteryLeftContainer;

  @NonNull
  public final DeviceDualBatteryBinding batteryRightContainer;

  @NonNull
  public final DeviceAmbiencePropCommonBinding deviceAmbienceProp;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceTipText;

  /**
   * Nullable for the same reason as appBar: the hierarchy may lack this view, so the field can
   * hold null.
   */
  @Nullable
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAmbienceGroup;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FragmentContainerView settingsContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final SwitchCompat switchAmbience;

  /**
   * These backing fields start as null, are written by the subclass setters and are read back
   * unchanged by the getters below.
   */
  @Bindable
  protected Integer mDisabledPropColor;

  @Bindable
  protected Integer mDisabledPropLevelColor;

  @Bindable
  protected Integer mEnabledPropColor;

  @Bindable
  protected Integer mEnabledPropLevelColor;

  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for this binding;
   * every view field is assigned once here and stays fixed afterwards.
   */
  protected DeviceTelstarPropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ambienceLabel, TextView ambienceStatus, AppBarMainBinding appBar,
      DeviceDualBatteryBinding batteryLeftContainer, DeviceDualBatteryBinding batteryRightContainer,
      DeviceAmbiencePropCommonBinding deviceAmbienceProp, ImageView deviceImage,
      TextView deviceNameText, TextView deviceTipText, DeviceFwAvailableBinding fwLinkContainer,
      RelativeLayout layoutAmbienceGroup, ImageView moreOptions, RelativeLayout rootContainer,
      FragmentContainerView settingsContainer, Space space, SwitchCompat switchAmbience) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambienceLabel = ambienceLabel;
    this.ambienceStatus = ambienceStatus;
    this.appBar = appBar;
    this.batteryLeftContainer = batteryLeftContainer;
    this.batteryRightContainer = batteryRightContainer;
    this.deviceAmbienceProp = deviceAmbienceProp;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
    this.deviceTipText = deviceTipText;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAmbienceGroup = layoutAmbienceGroup;
    this.moreOptions = moreOptions;
    this.rootContainer = rootContainer;
    this.settingsContainer = settingsContainer;
    this.space = space;
    this.switchAmbience = switchAmbience;
  }

  /**
   * Implemented in the subclass, which stores the value, marks it dirty and requests a rebind;
   * views change on the next binding pass, not during this call.
   */
  public abstract void setDisabledPropColor(@Nullable Integer disabledPropColor);

  @Nullable
  public Integer getDisabledPropColor() {
    return mDisabledPropColor;
  }

  public abstract void setDisabledPropLevelColor(@Nullable Integer disabledPropLevelColor);

  @Nullable
  public Integer getDisabledPropLevelColor() {
    return mDisabledPropLevelColor;
  }

  public abstract void setEnabledPropColor(@Nullable Integer enabledPropColor);

  @Nullable
  public Integer getEnabledPropColor() {
    return mEnabledPropColor;
  }

  public abstract void setEnabledPropLevelColor(@Nullable Integer enabledPropLevelColor);

  @Nullable
  public Integer getEnabledPropLevelColor() {
    return mEnabledPropLevelColor;
  }

  public abstract void setViewModel(@Nullable DevCtrlMainViewModel viewModel);

  @Nullable
  public DevCtrlMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceTelstarPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component; equivalent to calling the two-argument overload
    // yourself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceTelstarPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned hierarchy is detached
    // and gets no layout params from a parent.
    return ViewDataBinding.<DeviceTelstarPropertiesBinding>inflateInternal(inflater, R.layout.device_telstar_properties, null, false, component);
  }

  @NonNull
  public static DeviceTelstarPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceTelstarPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root; with a
    // root but false, root only supplies layout params.
    return ViewDataBinding.<DeviceTelstarPropertiesBinding>inflateInternal(inflater, R.layout.device_telstar_properties, root, attachToRoot, component);
  }

  public static DeviceTelstarPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceTelstarPropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of a device_telstar_properties hierarchy, because the base bind
    // looks the binding up by that layout id before this cast.
    return (DeviceTelstarPropertiesBinding)bind(component, view, R.layout.device_telstar_properties);
  }
}
