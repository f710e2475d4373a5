/*
 * Declares the typed handle for the no_dev_connected_fragment layout. It holds final references to
 * the layout's views and its included app bar, and two bindable variables: a view model and a
 * connecting flag, whose setters a subclass must supply. The static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already
 * exists. The overloads that take no component pass DataBindingUtil.getDefaultComponent(). Callers
 * read the view fields directly and drive the screen by calling setViewModel and setConnecting.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.galrera.listening.R;
import com.galrera.listening.devices.main.ui.BeyondScreenSizeImageView;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel;

public abstract class NoDevConnectedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addDeviceButton;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final BeyondScreenSizeImageView connectingAnimationView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView loadingPropsText;

  @NonNull
  public final LottieAnimationView noDeviceAnimationView;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final TextView purchaseText;

  @NonNull
  public final TextView wipText;

  /**
   * Written only through the abstract setViewModel. getViewModel returns whatever was last stored,
   * which may be null.
   */
  @Bindable
  protected DevCtrlNotConnectedViewModel mViewModel;

  /**
   * Boxed so it can hold null. getConnecting returns it unchanged, and the shown subclass treats
   * null as false when it binds.
   */
  @Bindable
  protected Boolean mConnecting;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The view arguments are stored exactly
   * as passed, with no null checks here.
   */
  protected NoDevConnectedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addDeviceButton, AppBarMainBinding appBar,
      BeyondScreenSizeImageView connectingAnimationView, ImageView deviceImage,
      TextView loadingPropsText, LottieAnimationView noDeviceAnimationView, TextView noDeviceText,
      TextView purchaseText, TextView wipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceButton = addDeviceButton;
    this.appBar = appBar;
    this.connectingAnimationView = connectingAnimationView;
    this.deviceImage = deviceImage;
    this.loadingPropsText = loadingPropsText;
    this.noDeviceAnimationView = noDeviceAnimationView;
    this.noDeviceText = noDeviceText;
    this.purchaseText = purchaseText;
    this.wipText = wipText;
  }

  public abstract void setViewModel(@Nullable DevCtrlNotConnectedViewModel viewModel);

  @Nullable
  public DevCtrlNotConnectedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setConnecting(@Nullable Boolean connecting);

  @Nullable
  public Boolean getConnecting() {
    return mConnecting;
  }

  @NonNull
  public static NoDevConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any component registered through
    // DataBindingUtil.setDefaultComponent takes effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDevConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.no_dev_connected_fragment and returns its binding.
    // attachToRoot has LayoutInflater's meaning: when true, the view is added to root.
    return ViewDataBinding.<NoDevConnectedFragmentBinding>inflateInternal(inflater, R.layout.no_dev_connected_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NoDevConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDevConnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view is created detached, and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<NoDevConnectedFragmentBinding>inflateInternal(inflater, R.layout.no_dev_connected_fragment, null, false, component);
  }

  @NonNull
  public static NoDevConnectedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDevConnectedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a no_dev_connected_fragment layout.
    return (NoDevConnectedFragmentBinding)bind(component, view, R.layout.no_dev_connected_fragment);
  }
}
