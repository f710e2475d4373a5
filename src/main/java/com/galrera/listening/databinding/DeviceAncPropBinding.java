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
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

/**
 * Data-binding base for device_anc_prop: name and level text views plus a view model and four
 * color variables, with no seek bar. Setters are abstract, so when views update is up to the
 * implementing class.
 */
public abstract class DeviceAncPropBinding extends ViewDataBinding {
  @NonNull
  public final TextView devicePropLevel;

  @NonNull
  public final TextView devicePropName;

  /**
   * Nullable; setViewModel accepts null.
   */
  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  /**
   * Each color field is a boxed Integer, so an unset color is null rather than 0.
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
   * _localFieldCount is the number of observable slots the implementing class tracks.
   */
  protected DeviceAncPropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView devicePropLevel, TextView devicePropName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicePropLevel = devicePropLevel;
    this.devicePropName = devicePropName;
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
  public static DeviceAncPropBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DeviceAncPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates device_anc_prop and creates the binding for it in one step.
    return ViewDataBinding.<DeviceAncPropBinding>inflateInternal(inflater, R.layout.device_anc_prop, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceAncPropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and no attach.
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
  public static DeviceAncPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attach false: the view gets no parent layout params.
    return ViewDataBinding.<DeviceAncPropBinding>inflateInternal(inflater, R.layout.device_anc_prop, null, false, component);
  }

  @NonNull
  public static DeviceAncPropBinding bind(@NonNull View view) {
    // Binds to an already-inflated view using the default component.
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
  public static DeviceAncPropBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from device_anc_prop.
    return (DeviceAncPropBinding)bind(component, view, R.layout.device_anc_prop);
  }
}
