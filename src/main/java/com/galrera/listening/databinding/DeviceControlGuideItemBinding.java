/*
 * Declares the abstract binding for the device_control_guide_item layout, with two TextViews and
 * two bindable String fields, title and subtitle. The setters are abstract, so a concrete subclass
 * decides how a new value reaches the views, while the getters return whatever was last stored.
 * Static helpers inflate the layout or bind an existing view through ViewDataBinding, using the
 * default component or a given one.
 */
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

public abstract class DeviceControlGuideItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView controlButton;
    @NonNull
    public final TextView controlName;

    /**
     * Protected so that a subclass setter can store the value; it stays null until a setter runs.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;

    protected DeviceControlGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView controlButton, TextView controlName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlButton = controlButton;
        this.controlName = controlName;
    }

    /**
     * Abstract, so the subclass decides how the stored title reaches the views; getTitle just
     * reads the field.
     */
    public abstract void setTitle(@Nullable String title);
    public String getTitle() {
        return mTitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);
    public String getSubtitle() {
        return mSubtitle;
    }

    @NonNull
    public static DeviceControlGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceControlGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (DeviceControlGuideItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_control_guide_item, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceControlGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceControlGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching to one, so the caller adds the returned
        // root where it is needed.
        return (DeviceControlGuideItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_control_guide_item, null, false, component);
    }

    public static DeviceControlGuideItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceControlGuideItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view is the root of device_control_guide_item, since bind resolves the
        // binding by that layout id.
        return (DeviceControlGuideItemBinding)bind(component, view, R.layout.device_control_guide_item);
    }
}
