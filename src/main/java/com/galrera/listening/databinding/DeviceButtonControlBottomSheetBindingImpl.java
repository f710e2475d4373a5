/*
 * Binds the device button control bottom sheet layout, whose six views with ids (a RecyclerView,
 * two Guidelines, two TextViews and a plain View) go into the superclass fields in the order of
 * the id map. The public constructor collects the views with mapBindings, and the private one
 * casts them, stores them and marks the binding dirty. With no variable or observable field,
 * executeBindings only clears the dirty flag, so a rebind changes nothing on screen.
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
public class DeviceButtonControlBottomSheetBindingImpl extends DeviceButtonControlBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the array that mapBindings returns; slot 0 is the root,
        // which makes 7 slots in all, the count passed in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheetListView, 1);
        sViewsWithIds.put(R.id.guide_v1, 2);
        sViewsWithIds.put(R.id.guide_v2, 3);
        sViewsWithIds.put(R.id.text_cancel, 4);
        sViewsWithIds.put(R.id.text_header, 5);
        sViewsWithIds.put(R.id.view_h1, 6);
    }

    public DeviceButtonControlBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs, so the views are found once and
        // then handed on as plain objects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceButtonControlBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on each id in the layout naming a view of exactly that type; any other
        // type throws ClassCastException here. The 0 is the number of observable fields this
        // binding watches.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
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
        // The layout declares no variables, so every id is refused with false.
        return false;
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
    /**
     * The all-ones value is assigned only after super() returns, and invalidateAll replaces it
     * with 0x1 before the constructor ends.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
