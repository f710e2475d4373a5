/*
 * Copies the name and image resource of one DeviceInfo onto an item's text and image.
 * setDeviceInfo stores the object, sets bit 0, notifies listeners with variable id 4 and requests
 * a rebind. invalidateAll sets bit 1 instead. executeBindings takes and clears the flags under the
 * lock. If either bit is set, it reads both values from the DeviceInfo and writes both views
 * together. setVariable accepts only id 4 and returns false for any other id.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrera.listening.devices2.types.DeviceInfo;

public class DeviceSelectionItemBindingImpl extends DeviceSelectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills the three slots from the root alone: 0 root, 1 device
        // image, 2 name text, matching the casts in the private constructor.
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public DeviceSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags on the bound views once they have been placed in the array.
        this.deviceImage.setTag(null);
        this.deviceNameText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone still satisfies mask 0x3, so a full invalidation rewrites both
                // views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type for id 4 makes the cast throw ClassCastException.
        boolean variableSet = true;
        // binding variable id 4: deviceInfo
        if (4 == variableId) {
            setDeviceInfo((DeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable DeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable accepts, so listeners and setVariable agree
        // on 4.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock the setter uses, so a setDeviceInfo call after
        // this point schedules a further rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults remain when deviceInfo is null: image resource 0 and null text.
        int deviceInfoImageResourceId = 0;
        DeviceInfo deviceInfo = mDeviceInfo;
        String deviceInfoName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Both getters are called on every rebind that passes the mask, even if only one
                // value changed.
                if (deviceInfo != null) {
                    // read deviceInfo.imageResourceId
                    deviceInfoImageResourceId = deviceInfo.getImageResourceId();
                    // read deviceInfo.name
                    deviceInfoName = deviceInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are always written together, because they depend on the same dirty bits.
            this.deviceImage.setImageResource(deviceInfoImageResourceId);
            TextViewBindingAdapter.setText(this.deviceNameText, deviceInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
