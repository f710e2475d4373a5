/*
 * Implements the list-item binding with a bitmask of pending changes: setting the title sets bit
 * 0x1, setting selected sets 0x2, and invalidateAll replaces the mask with 0x4. Each setter stores
 * the value, marks its bit under the object lock and requests a rebind. executeBindings then takes
 * and clears the mask and updates only the views whose inputs changed. The selected flag drives
 * the check icon's visibility and the text colour, and the title drives the text.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;

public class DeviceSheetButtonCustomizationListItemBindingImpl extends DeviceSheetButtonCustomizationListItemBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-index map for
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DeviceSheetButtonCustomizationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array, which the private constructor reads as: 0 the root
        // RelativeLayout, 1 the text, 2 the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceSheetButtonCustomizationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.checkBtnAction.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textBtnAction.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply both title and selected, even if neither
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing is enough because 0x4 passes both later tests:
                // 0x4 & 0x6 and 0x4 & 0x5 are nonzero.
                mDirtyFlags = 0x4L;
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

    // Variable ids: 20 is title, 18 is selected
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves state unchanged; a known id with the wrong object
        // type throws ClassCastException on the cast.
        if (20 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced to listeners before the rebind is scheduled, so both happen on
        // every call, even when the value is unchanged.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean selected = mSelected;
        boolean selectedUnboxed = false;
        int selectedVisibility = 0;
        int selectedTextColor = 0;

        // 0x6 matches selected (0x2) or a full invalidate (0x4). Example: setSelected(true) alone
        // gives mask 0x2, so the icon becomes VISIBLE and the text colorAccent; 0x2 & 0x5 is 0, so
        // the text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox maps a null Boolean to false, so an unset selection draws as
                // unselected.
                selectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x6L) != 0) {
                if (selectedUnboxed) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

                // read selected ? @color/colorAccent : @color/white
                selectedTextColor = getColorFromResource(textBtnAction, selectedUnboxed ? R.color.colorAccent : R.color.white);
                // read selected ? View.VISIBLE : View.INVISIBLE
                selectedVisibility = selectedUnboxed ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when selection changes.
            this.checkBtnAction.setVisibility(selectedVisibility);
            this.textBtnAction.setTextColor(selectedTextColor);
        }
        // 0x5 matches a title change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBtnAction, title);
        }
    }
}
