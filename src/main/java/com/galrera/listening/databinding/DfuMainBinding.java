/*
 * Declares the typed handle for the dfu_main layout: final references to fifteen views, among them
 * a Lottie animation view and a progress bar, plus two bindable view models, a
 * DevCtrlMainViewModel and a DevCtrlDfuViewModel. Instances come from the static inflate and bind
 * factories. These resolve to R.layout.dfu_main and fall back to DataBindingUtil's default
 * component when none is given. Storing a new view model and refreshing the views are left to a
 * concrete subclass through the abstract setters. The getters return whatever was last stored,
 * which is null before any set.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrera.listening.R;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

public abstract class DfuMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView firmwareHeaderText;

  @NonNull
  public final TextView firmwareReleaseNotesText;

  @NonNull
  public final TextView internetNoteText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LottieAnimationView progressAnimView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView textFirmwareSubtitle;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateDetailText;

  @NonNull
  public final ProgressBar updateProgressbar;

  @NonNull
  public final TextView updateWarning;

  @NonNull
  public final TextView updateWarning2;

  /**
   * Held alongside mViewModel; each has its own abstract setter, so either may still be null while
   * the other is set.
   */
  @Bindable
  protected DevCtrlMainViewModel mMainViewModel;

  @Bindable
  protected DevCtrlDfuViewModel mViewModel;

  /**
   * Stores views the caller has already located; _localFieldCount sizes the base class's table of
   * observable fields the subclass can register.
   */
  protected DfuMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView deviceImage, Button doneButton, TextView firmwareHeaderText,
      TextView firmwareReleaseNotesText, TextView internetNoteText, Button okButton,
      LottieAnimationView progressAnimView, TextView progressText, TextView textFirmwareSubtitle,
      Button updateButton, TextView updateDetailText, ProgressBar updateProgressbar,
      TextView updateWarning, TextView updateWarning2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.deviceImage = deviceImage;
    this.doneButton = doneButton;
    this.firmwareHeaderText = firmwareHeaderText;
    this.firmwareReleaseNotesText = firmwareReleaseNotesText;
    this.internetNoteText = internetNoteText;
    this.okButton = okButton;
    this.progressAnimView = progressAnimView;
    this.progressText = progressText;
    this.textFirmwareSubtitle = textFirmwareSubtitle;
    this.updateButton = updateButton;
    this.updateDetailText = updateDetailText;
    this.updateProgressbar = updateProgressbar;
    this.updateWarning = updateWarning;
    this.updateWarning2 = updateWarning2;
  }

  /**
   * The subclass decides how storing this view model updates the views; this base class only keeps
   * the field the getter returns.
   */
  public abstract void setMainViewModel(@Nullable DevCtrlMainViewModel mainViewModel);

  @Nullable
  public DevCtrlMainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setViewModel(@Nullable DevCtrlDfuViewModel viewModel);

  @Nullable
  public DevCtrlDfuViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates dfu_main; with attachToRoot false, root only supplies layout parameters and the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static DfuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DfuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DfuMainBinding>inflateInternal(inflater, R.layout.dfu_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the four-argument overload.
   */
  @NonNull
  public static DfuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DfuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null root and false attach, so the returned hierarchy is detached and carries no
    // parent layout parameters.
    return ViewDataBinding.<DfuMainBinding>inflateInternal(inflater, R.layout.dfu_main, null, false, component);
  }

  /**
   * Binds to a view already inflated from dfu_main instead of inflating a new one.
   */
  public static DfuMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static DfuMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is dfu_main, because the base bind picks the
    // binding class by that layout id.
    return (DfuMainBinding)bind(component, view, R.layout.dfu_main);
  }
}
