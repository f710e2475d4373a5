/*
 * Declares the data-binding contract for the device_denali_properties layout: public references to
 * its views and included sections, plus five bindable variables (a DevCtrlMainViewModel and four
 * Integer colors). The setters are abstract, so a concrete subclass decides how each variable
 * reaches the views, while the getters only return the last stored value. Every static inflate and
 * bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * They use DataBindingUtil's default component unless a component is passed in.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galrera.listening.R;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

public abstract class DeviceDenaliPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final TextView ancStatus;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final ImageView batteryBar;

  @NonNull
  public final RelativeLayout batteryContainer;

  @NonNull
  public final TextView batteryPercentText;

  @NonNull
  public final DeviceAmbiencePropCommonBinding deviceAmbienceProp;

  @NonNull
  public final DeviceAncPropBinding deviceAncProp;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceModeLabel;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceTipText;

  @NonNull
  public final DeviceFwAvailableBinding fwLinkContainer;

  @NonNull
  public final RelativeLayout layoutAmbienceGroup;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FragmentContainerView settingsContainer;

  /**
   * Bindable fields start null and stay null until the matching setter runs; the getters return
   * them unchanged, so null means the variable was never set.
   */
  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  /**
   * The colors are boxed Integers, so null stays distinct from every color int, including 0.
   */
  @Bindable
  protected Integer mEnabledPropColor;

  @Bindable
  protected Integer mDisabledPropColor;

  @Bindable
  protected Integer mEnabledPropLevelColor;

  @Bindable
  protected Integer mDisabledPropLevelColor;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields this
   * binding watches.
   */
  protected DeviceDenaliPropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ancStatus, AppBarMainBinding appBar, ImageView batteryBar,
      RelativeLayout batteryContainer, TextView batteryPercentText,
      DeviceAmbiencePropCommonBinding deviceAmbienceProp, DeviceAncPropBinding deviceAncProp,
      ImageView deviceImage, TextView deviceModeLabel, TextView deviceNameText,
      TextView deviceTipText, DeviceFwAvailableBinding fwLinkContainer,
      RelativeLayout layoutAmbienceGroup, ImageView moreOptions, RelativeLayout rootContainer,
      FragmentContainerView settingsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ancStatus = ancStatus;
    this.appBar = appBar;
    this.batteryBar = batteryBar;
    this.batteryContainer = batteryContainer;
    this.batteryPercentText = batteryPercentText;
    this.deviceAmbienceProp = deviceAmbienceProp;
    this.deviceAncProp = deviceAncProp;
    this.deviceImage = deviceImage;
    this.deviceModeLabel = deviceModeLabel;
    this.deviceNameText = deviceNameText;
    this.deviceTipText = deviceTipText;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAmbienceGroup = layoutAmbienceGroup;
    this.moreOptions = moreOptions;
    this.rootContainer = rootContainer;
    this.settingsContainer = settingsContainer;
  }

  /**
   * Only declared here; whether setting a value stores it and triggers a rebind depends on the
   * subclass implementation.
   */
  public abstract void setViewModel(@Nullable DevCtrlMainViewModel viewModel);

  @Nullable
  public DevCtrlMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEnabledPropColor(@Nullable Integer enabledPropColor);

  @Nullable
  public Integer getEnabledPropColor() {
    return mEnabledPropColor;
  }

  public abstract void setDisabledPropColor(@Nullable Integer disabledPropColor);

  @Nullable
  public Integer getDisabledPropColor() {
    return mDisabledPropColor;
  }

  public abstract void setEnabledPropLevelColor(@Nullable Integer enabledPropLevelColor);

  @Nullable
  public Integer getEnabledPropLevelColor() {
    return mEnabledPropLevelColor;
  }

  public abstract void setDisabledPropLevelColor(@Nullable Integer disabledPropLevelColor);

  @Nullable
  public Integer getDisabledPropLevelColor() {
    return mDisabledPropLevelColor;
  }

  @NonNull
  public static DeviceDenaliPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDenaliPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate delegates here with the default component, so both paths inflate
    // the same layout under the given root.
    return ViewDataBinding.<DeviceDenaliPropertiesBinding>inflateInternal(inflater, R.layout.device_denali_properties, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDenaliPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDenaliPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back unattached.
    return ViewDataBinding.<DeviceDenaliPropertiesBinding>inflateInternal(inflater, R.layout.device_denali_properties, null, false, component);
  }

  @NonNull
  public static DeviceDenaliPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDenaliPropertiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a device_denali_properties layout; the result of the generic
    // bind is cast to this type.
    return (DeviceDenaliPropertiesBinding)bind(component, view, R.layout.device_denali_properties);
  }
}
