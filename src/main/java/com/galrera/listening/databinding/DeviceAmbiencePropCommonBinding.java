package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;
import com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

/**
 * Data-binding base for device_ambience_prop_common. The abstract setters are implemented in
 * DeviceAmbiencePropCommonBindingImpl, which marks the value dirty and requests a rebind, so views
 * change on the next binding pass, not inside the setter.
 */
public abstract class DeviceAmbiencePropCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView devicePropLevel;

  @NonNull
  public final TextView devicePropName;

  @NonNull
  public final CustomSeekBarWithIntervals levelSeekbar;

  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  /**
   * The four color fields hold color resource IDs, not color values; the binding passes them to
   * Context.getColor. A null ID unboxes to 0 before the lookup.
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
   * _localFieldCount is the number of observable slots this binding tracks; the Impl passes 2.
   */
  protected DeviceAmbiencePropCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView devicePropLevel, TextView devicePropName,
      CustomSeekBarWithIntervals levelSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicePropLevel = devicePropLevel;
    this.devicePropName = devicePropName;
    this.levelSeekbar = levelSeekbar;
  }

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
  public static DeviceAmbiencePropCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so no custom adapter component is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library.
   *
   * @deprecated This method is deprecated, shouldn't be used in the user application. Use
   *     {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DeviceAmbiencePropCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates device_ambience_prop_common and creates the binding for it in one
    // step.
    return ViewDataBinding.<DeviceAmbiencePropCommonBinding>inflateInternal(inflater, R.layout.device_ambience_prop_common, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceAmbiencePropCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library.
   *
   * @deprecated This method is deprecated, shouldn't be used in the user application. Use
   *     {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DeviceAmbiencePropCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attach false: the view gets no parent layout params.
    return ViewDataBinding.<DeviceAmbiencePropCommonBinding>inflateInternal(inflater, R.layout.device_ambience_prop_common, null, false, component);
  }

  @NonNull
  public static DeviceAmbiencePropCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library.
   *
   * @deprecated This method is deprecated, shouldn't be used in the user application. Use
   *     {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static DeviceAmbiencePropCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to have been inflated from device_ambience_prop_common.
    return (DeviceAmbiencePropCommonBinding)bind(component, view, R.layout.device_ambience_prop_common);
  }
}
