/*
 * Declares the views and bindable variables of the device_apollo_properties data-binding layout
 * and leaves how variable changes are applied to a subclass. View fields are set once in the
 * constructor. Eight @Bindable fields hold a view model, four color values and three disconnect
 * flags; each is read through a getter and written through an abstract setter. The static inflate
 * and bind methods resolve the layout by its id through the data binding library, which creates
 * the concrete binding for that layout, so callers receive it typed as this class.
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

public abstract class DeviceApolloPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final TextView ambienceLabel;

  @NonNull
  public final TextView ambienceStatus;

  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Included layouts appear as their own binding types, so their inner views are reached through
   * these fields.
   */
  @NonNull
  public final Device2BannerBinding bannerContainer;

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

  @NonNull
  public final TextView disconnectedSubtitle;

  @NonNull
  public final TextView disconnectedTitle;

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

  @NonNull
  public final Space space;

  @NonNull
  public final SwitchCompat switchAmbience;

  @NonNull
  public final SwitchCompat switchPausePlus;

  /**
   * These are protected so a subclass's setters and binding pass can write and read them directly.
   * All are nullable boxed types, so null stands for a value that has not been set.
   */
  @Bindable
  protected DevCtrlMainViewModel mViewModel;

  @Bindable
  protected Integer mEnabledPropColor;

  @Bindable
  protected Integer mDisabledPropColor;

  @Bindable
  protected Integer mEnabledPropLevelColor;

  @Bindable
  protected Integer mDisabledPropLevelColor;

  /**
   * Three separate nullable flags, so each of left, right and peer can be set without the others.
   */
  @Bindable
  protected Boolean mLeftDisconnected;

  @Bindable
  protected Boolean mRightDisconnected;

  @Bindable
  protected Boolean mPeerDisconnected;

  /**
   * _localFieldCount goes to the base class as the number of observable fields the subclass
   * tracks. Every view argument is stored in a final field and never replaced.
   */
  protected DeviceApolloPropertiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ambienceLabel, TextView ambienceStatus, AppBarMainBinding appBar,
      Device2BannerBinding bannerContainer, DeviceDualBatteryBinding batteryLeftContainer,
      DeviceDualBatteryBinding batteryRightContainer,
      DeviceAmbiencePropCommonBinding deviceAmbienceProp, ImageView deviceImage,
      TextView deviceNameText, TextView deviceTipText, TextView disconnectedSubtitle,
      TextView disconnectedTitle, DeviceFwAvailableBinding fwLinkContainer,
      RelativeLayout layoutAmbienceGroup, ImageView moreOptions, RelativeLayout rootContainer,
      FragmentContainerView settingsContainer, Space space, SwitchCompat switchAmbience,
      SwitchCompat switchPausePlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambienceLabel = ambienceLabel;
    this.ambienceStatus = ambienceStatus;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
    this.batteryLeftContainer = batteryLeftContainer;
    this.batteryRightContainer = batteryRightContainer;
    this.deviceAmbienceProp = deviceAmbienceProp;
    this.deviceImage = deviceImage;
    this.deviceNameText = deviceNameText;
    this.deviceTipText = deviceTipText;
    this.disconnectedSubtitle = disconnectedSubtitle;
    this.disconnectedTitle = disconnectedTitle;
    this.fwLinkContainer = fwLinkContainer;
    this.layoutAmbienceGroup = layoutAmbienceGroup;
    this.moreOptions = moreOptions;
    this.rootContainer = rootContainer;
    this.settingsContainer = settingsContainer;
    this.space = space;
    this.switchAmbience = switchAmbience;
    this.switchPausePlus = switchPausePlus;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and which views are marked for
   * rebinding.
   */
  public abstract void setViewModel(@Nullable DevCtrlMainViewModel viewModel);

  @Nullable
  public DevCtrlMainViewModel getViewModel() {
    // Returns the field directly, which is null until something assigns it.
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

  public abstract void setLeftDisconnected(@Nullable Boolean leftDisconnected);

  @Nullable
  public Boolean getLeftDisconnected() {
    return mLeftDisconnected;
  }

  public abstract void setRightDisconnected(@Nullable Boolean rightDisconnected);

  @Nullable
  public Boolean getRightDisconnected() {
    return mRightDisconnected;
  }

  public abstract void setPeerDisconnected(@Nullable Boolean peerDisconnected);

  @Nullable
  public Boolean getPeerDisconnected() {
    return mPeerDisconnected;
  }

  @NonNull
  public static DeviceApolloPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent(); the deprecated ones
    // let the caller supply the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceApolloPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.device_apollo_properties into the optional root and
    // returns the binding for it.
    return ViewDataBinding.<DeviceApolloPropertiesBinding>inflateInternal(inflater, R.layout.device_apollo_properties, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceApolloPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceApolloPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceApolloPropertiesBinding>inflateInternal(inflater, R.layout.device_apollo_properties, null, false, component);
  }

  public static DeviceApolloPropertiesBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceApolloPropertiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id; the cast assumes the view was inflated from
    // device_apollo_properties.
    return (DeviceApolloPropertiesBinding)bind(component, view, R.layout.device_apollo_properties);
  }
}
