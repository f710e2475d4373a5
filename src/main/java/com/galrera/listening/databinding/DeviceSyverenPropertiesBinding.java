/*
 * Declares the data-binding contract for the device_syveren_properties layout: seventeen typed
 * references to views and included-layout bindings, plus five bindable values. These are a
 * DevCtrlMainViewModel and four colour integers, whose abstract setters a subclass implements.
 * Each getter returns its protected field as stored, so it is null until something writes that
 * field. Every inflate and bind overload funnels into ViewDataBinding with this layout's id, and
 * the default component is substituted when none is given.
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
 * Data binding for device_syveren_properties. Unlike the view binding for device_syveren_prop,
 * it adds rootContainer and settingsContainer. Its battery and ambience includes use different
 * binding types. It also carries a view model and four colors.
 */
public abstract class DeviceSyverenPropertiesBinding extends ViewDataBinding {
    @NonNull
    public final TextView ambienceLabel;
    @NonNull
    public final TextView ambienceStatus;
    /**
     * The appBar, battery, ambience and firmware fields are binding objects for included layouts,
     * not plain views, so their inner views are reached through them.
     */
    @NonNull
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
    @NonNull
    public final DeviceFwAvailableBinding fwLinkContainer;
    @NonNull
    public final RelativeLayout layoutAmbienceGroup;
    @NonNull
    public final ImageView moreOptions;
    /**
     * rootContainer and settingsContainer exist only in this layout; the prop layout's bind looks
     * up neither.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    /**
     * A FragmentContainerView that hosts fragments placed into it by id.
     */
    @NonNull
    public final FragmentContainerView settingsContainer;
    @NonNull
    public final Space space;
    @NonNull
    public final SwitchCompat switchAmbience;
    @NonNull
    public final SwitchCompat switchPausePlus;

    /**
     * Stays null until a subclass setter writes it; getViewModel reads it directly.
     */
    @Bindable
    protected DevCtrlMainViewModel mViewModel;

    /**
     * Boxed Integer rather than int, so each of the four colours can be null when unset, and the
     * getters pass that null through.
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
     * The subclass passes views and include bindings it has located in the layout; the fields are
     * final, so they are assigned once here and never replaced.
     */
    protected DeviceSyverenPropertiesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView ambienceLabel, TextView ambienceStatus,
            AppBarMainBinding appBar, DeviceDualBatteryBinding batteryLeftContainer,
            DeviceDualBatteryBinding batteryRightContainer,
            DeviceAmbiencePropCommonBinding deviceAmbienceProp, ImageView deviceImage,
            TextView deviceNameText, TextView deviceTipText,
            DeviceFwAvailableBinding fwLinkContainer, RelativeLayout layoutAmbienceGroup,
            ImageView moreOptions, RelativeLayout rootContainer,
            FragmentContainerView settingsContainer, Space space, SwitchCompat switchAmbience,
            SwitchCompat switchPausePlus) {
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
        this.switchPausePlus = switchPausePlus;
    }

    /**
     * Abstract: the getter below reflects a new model only if the subclass setter writes
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable DevCtrlMainViewModel viewModel);

    @Nullable
    public DevCtrlMainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The same contract holds for all four colour setters: each getter returns the matching field
     * unchanged.
     */
    public abstract void setEnabledPropColor(@Nullable Integer EnabledPropColor);

    @Nullable
    public Integer getEnabledPropColor() {
        return mEnabledPropColor;
    }

    public abstract void setDisabledPropColor(@Nullable Integer DisabledPropColor);

    @Nullable
    public Integer getDisabledPropColor() {
        return mDisabledPropColor;
    }

    public abstract void setEnabledPropLevelColor(@Nullable Integer EnabledPropLevelColor);

    @Nullable
    public Integer getEnabledPropLevelColor() {
        return mEnabledPropLevelColor;
    }

    public abstract void setDisabledPropLevelColor(@Nullable Integer DisabledPropLevelColor);

    @Nullable
    public Integer getDisabledPropLevelColor() {
        return mDisabledPropLevelColor;
    }

    @NonNull
    public static DeviceSyverenPropertiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceSyverenPropertiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
        // true.
        return ViewDataBinding.<DeviceSyverenPropertiesBinding>inflateInternal(inflater, R.layout.device_syveren_properties, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceSyverenPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceSyverenPropertiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and no attach give a detached root whose layout_* attributes LayoutInflater
        // does not apply.
        return ViewDataBinding.<DeviceSyverenPropertiesBinding>inflateInternal(inflater, R.layout.device_syveren_properties, null, false, component);
    }

    public static DeviceSyverenPropertiesBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSyverenPropertiesBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from device_syveren_properties.
        return (DeviceSyverenPropertiesBinding)bind(component, view, R.layout.device_syveren_properties);
    }
}
