/*
 * Keeps two radio buttons in a level picker dialog checked to match the value held in a view
 * model's LiveData. Three things each set one bit in mDirtyFlags and request a rebind: setting the
 * view model, a LiveData change, and a full invalidation. executeBindings later takes and clears
 * those bits under the object lock. It then re-registers an observer on the current LiveData and
 * checks the button whose level equals the value. The other views are only looked up by id and
 * exposed, and the included button bar is wrapped in its own binding.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galrera.listening.R;
import com.galrera.listening.devices2.types.AncLevel;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;

public class DialogDeviceAncLevelsBindingImpl extends DialogDeviceAncLevelsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views that carry an id but no expression. Each id maps to its slot in the
        // bindings array, so dialogButtons lands in slot 3, titleText in slot 4 and the radio
        // group in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogButtons, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.radioGroupAncLevel, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DialogDeviceAncLevelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5: the root goes in 0, the two radio buttons in 1 and 2,
        // and the id-mapped views fill the slots above them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogDeviceAncLevelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData tracked as
        // field 0. The included button bar gets its own binding only when slot 3 was filled;
        // otherwise null is passed.
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? DialogButtonsBinding.bind((View) bindings[3]) : null
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            , (RadioGroup) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The lookup tags on the bound views are cleared once the views have been captured into
        // fields.
        this.mboundView0.setTag(null);
        this.radioButtonMax.setTag(null);
        this.radioButtonNormal.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass sets the buttons from the
        // initial view model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 2 rather than ORing it in. Because executeBindings reacts to any of
                // the three bits in the same way, this still forces a complete rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id of the viewModel variable
        if (22 == variableId) {
            setViewModel((DevCtrlMainViewModel) variable);
        }
        else {
            // Any other id is reported as not handled, so the caller can tell that the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 records a new view model; the LiveData it exposes is only swapped in on the
            // next executeBindings pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; changes from any other
        // field are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetAncLevel((LiveData<AncLevel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetAncLevel(LiveData<AncLevel> ViewModelGetAncLevel, int fieldId) {
        // Only field id 0 marks the LiveData dirty, via bit 0. Returning true asks the base class
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one step means a change that arrives while binding
            // runs sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DevCtrlMainViewModel viewModel = mViewModel;
        LiveData<AncLevel> viewModelGetAncLevel = null;
        AncLevel viewModelGetAncLevelGetValue = null;
        boolean viewModelGetAncLevelAncLevelAncMax = false;
        boolean viewModelGetAncLevelAncLevelAncNormal = false;

        // 0x7 covers bits 0 to 2, so a LiveData change, a new view model or a full invalidation
        // each recompute both checked states.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAncLevel()
                    viewModelGetAncLevel = viewModel.getGetAncLevel();
                }
                // This runs even when the view model is null, so the observer always follows the
                // current LiveData, and passing null stops tracking the earlier one.
                updateLiveDataRegistration(0, viewModelGetAncLevel);

                if (viewModelGetAncLevel != null) {
                    // read viewModel.getAncLevel().getValue()
                    viewModelGetAncLevelGetValue = viewModelGetAncLevel.getValue();
                }

                // read viewModel.getAncLevel().getValue() == AncLevel.ANC_MAX
                viewModelGetAncLevelAncLevelAncMax = (viewModelGetAncLevelGetValue) == (AncLevel.ANC_MAX);
                // read viewModel.getAncLevel().getValue() == AncLevel.ANC_NORMAL
                viewModelGetAncLevelAncLevelAncNormal = (viewModelGetAncLevelGetValue) == (AncLevel.ANC_NORMAL);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The level is compared by reference. ANC_MAX checks only the max button, ANC_NORMAL
            // checks only the normal one, and a null value or any other level leaves both
            // unchecked. Both calls run on every pass.
            CompoundButtonBindingAdapter.setChecked(this.radioButtonMax, viewModelGetAncLevelAncLevelAncMax);
            CompoundButtonBindingAdapter.setChecked(this.radioButtonNormal, viewModelGetAncLevelAncLevelAncNormal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getAncLevel()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
