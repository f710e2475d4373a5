/*
 * Declares the abstract binding for the device_control_guide layout, holding its app bar binding,
 * control list and device image. It also offers static helpers that inflate that layout, or bind
 * an existing view, through ViewDataBinding with the default or a given component.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

public abstract class DeviceControlGuideBinding extends ViewDataBinding {

    @NonNull
    public final AppBarMainBinding appBar;
    @NonNull
    public final RecyclerView deviceControlsList;
    @NonNull
    public final ImageView deviceImage;

    /**
     * The views are fixed at construction and exposed as final fields. _localFieldCount tells the
     * base class how many observable slots to reserve.
     */
    protected DeviceControlGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarMainBinding appBar, RecyclerView deviceControlsList, ImageView deviceImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.deviceControlsList = deviceControlsList;
        this.deviceImage = deviceImage;
    }

    @NonNull
    public static DeviceControlGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, and the four-argument form does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceControlGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (DeviceControlGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_control_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceControlGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceControlGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (DeviceControlGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_control_guide, null, false, component);
    }

    public static DeviceControlGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceControlGuideBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds against the device_control_guide layout id; the cast assumes view is the root of
        // that layout.
        return (DeviceControlGuideBinding)bind(component, view, R.layout.device_control_guide);
    }
}
