/*
 * Pushes the three list item properties into the two TextViews. Each setter stores its value, sets
 * its dirty bit, notifies property observers and asks for a rebind. executeBindings then takes and
 * clears the flags under the lock and updates only the views whose inputs changed.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Shows the title in the key text and the value in the value text; a header row hides the value.
 * Dirty bits: 0x1 title, 0x2 value, 0x4 isHeader, 0x8 everything.
 */
public class DeviceButtonCtrlListItemBindingImpl extends DeviceButtonCtrlListItemBinding {

    /**
     * All bits set, including 0x8, until invalidateAll replaces it with 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DeviceButtonCtrlListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds the two TextViews by their binding tags; slot 0 is the
        // root, so there are 3 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private DeviceButtonCtrlListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // The tags were needed only to locate these views; they are cleared once the fields hold
        // them.
        this.textItemKey.setTag(null);
        this.textItemValue.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 20, 21 and 12 are the ones the setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and any other id returns false without changing
        // state.
        if (20 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setIsHeader((java.lang.Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Only the dirty bit is set under the lock; the field itself is written outside it.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setIsHeader(@Nullable java.lang.Boolean IsHeader) {
        this.mIsHeader = IsHeader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the view updates
            // sets its bit again and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask adds 0x8, so a full invalidate refreshes every view. For example, after
        // setValue alone the flags are 0x2: 0x2 & 0x9 and 0x2 & 0xc are both 0, so only the value
        // text is set.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItemKey, mTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItemValue, mValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null isHeader into false, so such a row shows its value. true
            // gives GONE, which also removes the value view from the layout.
            this.textItemValue.setVisibility(safeUnbox(mIsHeader) ? View.GONE : View.VISIBLE);
        }
    }
}
