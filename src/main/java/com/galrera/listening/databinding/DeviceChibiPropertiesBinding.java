/*
 * Declares the view fields and bindable variables of the device_chibi_properties data-binding
 * layout, as an abstract ViewDataBinding whose setters are left to a subclass. The static inflate
 * and bind methods delegate to ViewDataBinding with this layout's id and return the result as this
 * type. Besides the view references, it carries a DevCtrlMainViewModel and four Integer colour
 * values for enabled and disabled properties and their levels. The getters return the stored
 * fields, while the abstract setters decide how a new value reaches the views.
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

public abstract class DeviceChibiPropertiesBinding extends ViewDataBinding {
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

  /**
   * Unlike in DeviceChibiPropBinding, the two property rows here have distinct nested types,
   * DeviceAmbiencePropCommonBinding and DeviceAncPropBinding, so their fields can differ.
   */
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

  /**
   * Hosts fragments. This binding only holds the reference; fragments are placed in it through a
   * FragmentManager, not through this class.
   */
  @NonNull
  public final FragmentContainerView settingsContainer;

  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  /**
   * A boxed Integer rather than an int, so the setter accepts null and the getter can return null.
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
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The other
   * arguments are views and nested bindings already found under _root, stored once and never
   * reassigned.
   */
  protected DeviceChibiPropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Marked Nullable, so passing null is allowed. This class gives no body, so any update of the
   * views depends on the implementing subclass.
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
  public static DeviceChibiPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceChibiPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.device_chibi_properties and binds it. attachToRoot is
    // passed through to the library rather than done afterwards with addView.
    return ViewDataBinding.<DeviceChibiPropertiesBinding>inflateInternal(inflater, R.layout.device_chibi_properties, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceChibiPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceChibiPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is left unattached and gets no LayoutParams
    // derived from a parent.
    return ViewDataBinding.<DeviceChibiPropertiesBinding>inflateInternal(inflater, R.layout.device_chibi_properties, null, false, component);
  }

  @NonNull
  public static DeviceChibiPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceChibiPropertiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the result is cast. view must be
    // the root of a tree inflated from device_chibi_properties.
    return (DeviceChibiPropertiesBinding)bind(component, view, R.layout.device_chibi_properties);
  }
}
