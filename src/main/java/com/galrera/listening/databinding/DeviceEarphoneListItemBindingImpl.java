/*
 * Copies the three item values onto the item's views, touching only the views whose inputs
 * changed. Each setter does four things: it stores its value, ORs its own bit into mDirtyFlags,
 * notifies listeners with its variable id and requests a rebind. executeBindings later takes the
 * flags and clears them under the lock. It tests the flags against masks that each include bit 3,
 * the bit set by invalidateAll, so a full invalidation refreshes all three views. setVariable
 * routes a numeric id to the matching typed setter and returns false for ids it does not handle.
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

public class DeviceEarphoneListItemBindingImpl extends DeviceEarphoneListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all four slots from the root alone, in the order the
        // private constructor casts them: 0 root, 1 device image, 2 selection image, 3 name text.
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public DeviceEarphoneListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceEarphoneListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tag on each bound view once it has been placed in the bindings array.
        this.imageDevice.setTag(null);
        this.imageSelection.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDeviceName.setTag(null);
        setRootTag(root);
        // Leaves only bit 3 set; because every mask in executeBindings contains that bit, the
        // first rebind writes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Each cast follows the matched id, so passing a value of the wrong type for a known id
        // throws ClassCastException.
        boolean variableSet = true;
        // binding variable ids: 16 resourceId, 20 title, 18 selected
        if (16 == variableId) {
            setResourceId((Integer) variable);
        }
        else if (20 == variableId) {
            setTitle((String) variable);
        }
        else if (18 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResourceId(@Nullable Integer ResourceId) {
        this.mResourceId = ResourceId;
        synchronized(this) {
            // Bit 0 is tested with mask 0x9, so when this setter is the only one that ran, only
            // imageDevice is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the same lock the setters use, so a setter that runs
        // after this point marks a new rebind and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer resourceId = mResourceId;
        String title = mTitle;
        Boolean selected = mSelected;
        // Stays 0 unless mask 0x9 matches, and it is read only under that same mask.
        int resourceIdUnboxed = 0;
        int selectionVisibility = View.VISIBLE;

        // For example, after setTitle alone the flags are 0x2. Both 0x2 & 0x9 and 0x2 & 0xc are 0,
        // so only the 0xa branch runs and only the text is set.
        if ((dirtyFlags & 0x9L) != 0) {
            // read safeUnbox(resourceId)
            resourceIdUnboxed = ViewDataBinding.safeUnbox(resourceId);
        }
        // safeUnbox turns a null selected into false, so a null value hides the mark as well.
        if ((dirtyFlags & 0xcL) != 0) {
            // the selection mark keeps its space but is hidden when not selected
            if (!ViewDataBinding.safeUnbox(selected)) {
                selectionVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageDevice.setImageResource(resourceIdUnboxed);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageSelection.setVisibility(selectionVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null title is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.textDeviceName, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resourceId
        flag 1 (0x2L): title
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
