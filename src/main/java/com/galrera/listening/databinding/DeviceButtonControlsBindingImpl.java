/*
 * Binds device_button_controls by finding its six views with ids, casting them into the superclass
 * fields and marking itself dirty. It has no variables or observable fields, so it accepts no
 * variable and ignores field changes. Its executeBindings only resets the dirty flag, so a rebind
 * never touches the views.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;

/**
 * Binds a layout with no variables: every view is found by id.
 */
public class DeviceButtonControlsBindingImpl extends DeviceButtonControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are array slots 1 to 6 from mapBindings; slot 0 holds the root, hence the
        // size 7 below.
        sViewsWithIds.put(R.id.buttonControlsList, 1);
        sViewsWithIds.put(R.id.muteUnmuteState, 2);
        sViewsWithIds.put(R.id.text_during_call_sub_p3, 3);
        sViewsWithIds.put(R.id.text_mute_desc, 4);
        sViewsWithIds.put(R.id.text_reset, 5);
        sViewsWithIds.put(R.id.volumeState, 6);
    }

    public DeviceButtonControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceButtonControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view found under one of these ids with a different type fails its cast with
        // ClassCastException. The two SwitchCompats sit in slots 2 and 6, matching their map
        // entries.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable belongs to this layout, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, so a concurrent
            // invalidate is not lost.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
