/*
 * Declares the view fields and factory methods for a binding of the dialog_device_anc_levels
 * layout: a nested buttons binding, two radio buttons in one radio group, a title text and a
 * bindable DevCtrlMainViewModel. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads into
 * ViewDataBinding.bind. The forms without a component fill in DataBindingUtil's default component,
 * and setViewModel is left to a subclass.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

public abstract class DialogDeviceAncLevelsBinding extends ViewDataBinding {
  @NonNull
  public final DialogButtonsBinding dialogButtons;

  @NonNull
  public final RadioButton radioButtonMax;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioGroup radioGroupAncLevel;

  @NonNull
  public final TextView titleText;

  /**
   * Assigned through the abstract setViewModel; getViewModel returns the field directly.
   */
  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  protected DialogDeviceAncLevelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DialogButtonsBinding dialogButtons, RadioButton radioButtonMax, RadioButton radioButtonNormal,
      RadioGroup radioGroupAncLevel, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogButtons = dialogButtons;
    this.radioButtonMax = radioButtonMax;
    this.radioButtonNormal = radioButtonNormal;
    this.radioGroupAncLevel = radioGroupAncLevel;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable DevCtrlMainViewModel viewModel);

  @Nullable
  public DevCtrlMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogDeviceAncLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceAncLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeviceAncLevelsBinding>inflateInternal(inflater, R.layout.dialog_device_anc_levels, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeviceAncLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceAncLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back unattached.
    return ViewDataBinding.<DialogDeviceAncLevelsBinding>inflateInternal(inflater, R.layout.dialog_device_anc_levels, null, false, component);
  }

  public static DialogDeviceAncLevelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceAncLevelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for the given view.
    return (DialogDeviceAncLevelsBinding)bind(component, view, R.layout.dialog_device_anc_levels);
  }
}
