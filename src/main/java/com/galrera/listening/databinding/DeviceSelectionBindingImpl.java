/*
 * Binds the device_selection layout, which declares no data variables. The constructor has
 * mapBindings fill three slots: the root LinearLayout in slot 0, the app bar in slot 1 and the
 * devices list in slot 2. It then passes those views to the superclass, tags the root with this
 * binding and invalidates. With nothing to write, executeBindings only resets the flag that
 * invalidateAll raised.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

public class DeviceSelectionBindingImpl extends DeviceSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.devicesList, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DeviceSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, app bar and devices list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The app bar is wrapped in an AppBarMainBinding only when it was found. With 0 local
        // fields no observable objects are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? AppBarMainBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a lookup of the root's binding finds this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
