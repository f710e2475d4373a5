/*
 * Declares the data-binding contract for the device_sheet_button_customization_list_item layout:
 * two view references, a bindable title and a bindable selected flag, and static factories. The
 * setters are abstract, so a subclass decides how a new value reaches the views, while the getters
 * read the stored fields directly. Every inflate and bind overload ends in ViewDataBinding's
 * internal calls keyed by this layout's id, and the default component is used whenever none is
 * passed.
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

import com.galrera.listening.R;

public abstract class DeviceSheetButtonCustomizationListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkBtnAction;
    @NonNull
    public final TextView textBtnAction;

    @Bindable
    protected String mTitle;

    @Bindable
    protected Boolean mSelected;

    /**
     * The subclass supplies the two views after locating them in the inflated layout;
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected DeviceSheetButtonCustomizationListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView checkBtnAction, TextView textBtnAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBtnAction = checkBtnAction;
        this.textBtnAction = textBtnAction;
    }

    /**
     * The getter returns mTitle as stored, so a subclass setter must write that field for getTitle
     * to reflect the new value.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * A null value is allowed by the signature; in the implementation below, safeUnbox turns null
     * into false, so null shows as unselected.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @NonNull
    public static DeviceSheetButtonCustomizationListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceSheetButtonCustomizationListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
        // true; a null component falls through to the base class.
        return ViewDataBinding.<DeviceSheetButtonCustomizationListItemBinding>inflateInternal(inflater, R.layout.device_sheet_button_customization_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceSheetButtonCustomizationListItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceSheetButtonCustomizationListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attach, the returned root has no parent, so LayoutInflater does
        // not apply the root element's layout_* attributes.
        return ViewDataBinding.<DeviceSheetButtonCustomizationListItemBinding>inflateInternal(inflater, R.layout.device_sheet_button_customization_list_item, null, false, component);
    }

    public static DeviceSheetButtonCustomizationListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSheetButtonCustomizationListItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view came from this same layout id.
        return (DeviceSheetButtonCustomizationListItemBinding)bind(component, view, R.layout.device_sheet_button_customization_list_item);
    }
}
