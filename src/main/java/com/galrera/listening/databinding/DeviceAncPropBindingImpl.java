/*
 * Binds a view model and four color resource ids to a row with a name label and a level label. The
 * level label shows text built from the view model's ANC level LiveData, and it is enabled only
 * while the ANC mode LiveData is true. Both labels switch between an enabled and a disabled color
 * on that same flag. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and recomputes only the view
 * properties that depend on them. A tap on the level label reaches _internalCallbackOnClick
 * through mCallback14, which forwards it to the view model.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DeviceAncPropBindingImpl extends DeviceAncPropBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout declares no included bindings and no views that are mapped
     * by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and attached to the level label during a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public DeviceAncPropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views (the root and two labels) into an array
        // before the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceAncPropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, which matches the two LiveData
        // registration slots (0 and 1) used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that were used to locate views during mapping are cleared, so none of these
        // views keeps a binding tag.
        this.devicePropLevel.setTag(null);
        this.devicePropName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.galrera.listening.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first pass sets every property, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit and appears in every mask in executeBindings.
                // Assigning it rather than OR-ing it drops any specific bits, because 0x80 already
                // covers them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that the setters and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps numeric variable ids to setters. It returns false for any id this layout does not
        // use, so the caller can tell that the value was ignored.
        boolean variableSet = true;
        if (6 == variableId) {
            setDisabledPropLevelColor((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setDisabledPropColor((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setEnabledPropColor((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel) variable);
        }
        else if (9 == variableId) {
            setEnabledPropLevelColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its own dirty bit under the lock,
     * notify observers with the same id that setVariable checks, then schedule a rebind. The bits
     * are 0x4 disabledPropLevelColor, 0x8 disabledPropColor, 0x10 enabledPropColor, 0x20 viewModel
     * and 0x40 enabledPropLevelColor.
     */
    public void setDisabledPropLevelColor(@Nullable java.lang.Integer DisabledPropLevelColor) {
        this.mDisabledPropLevelColor = DisabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDisabledPropColor(@Nullable java.lang.Integer DisabledPropColor) {
        this.mDisabledPropColor = DisabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setEnabledPropColor(@Nullable java.lang.Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * 0x20 is in every mask, so a new view model causes both LiveData sources to be read again and
     * registered again.
     */
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setEnabledPropLevelColor(@Nullable java.lang.Integer EnabledPropLevelColor) {
        this.mEnabledPropLevelColor = EnabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is isAncMode and 1 is
        // getAncLevel. Returning true means a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAncMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetAncLevel((androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.AncLevel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAncMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAncMode, int fieldId) {
        // Only fieldId 0, the LiveData value itself, counts. It sets 0x1, which appears in masks
        // 0xfd, 0xe5, 0xb9 and 0xa1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetAncLevel(androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.AncLevel> ViewModelGetAncLevel, int fieldId) {
        // 0x2 appears only in 0xa2 and 0xff, so a new ANC level updates just the level text and
        // leaves the colors and the enabled state alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter that runs during the
            // pass sets fresh bits for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works on a single consistent set
        // of values.
        java.lang.Integer disabledPropLevelColor = mDisabledPropLevelColor;
        int disabledPropLevelColorR1 = 0;
        java.lang.Integer disabledPropColor = mDisabledPropColor;
        int disabledPropColorR1 = 0;
        java.lang.Integer enabledPropColor = mEnabledPropColor;
        int enabledPropColorR1 = 0;
        java.lang.Boolean ancMode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAncMode = null;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        java.lang.Integer enabledPropLevelColor = mEnabledPropLevelColor;
        int enabledPropLevelColorR1 = 0;
        java.lang.String viewModelGetAncLevelViewModelAncLevelGetContextViewModelAncLevel = null;
        androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.AncLevel> viewModelGetAncLevel = null;
        boolean viewModelIsAncModeGet = false;
        com.galrera.listening.devices2.types.AncLevel viewModelGetAncLevelGetValue = null;
        com.galrera.listening.devices2.types.AncLevel viewModelGetAncLevel1 = null;

        // 0xff covers any of the eight input bits. Bits 0x100 to 0x800 are only ever added further
        // down in this method.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xfd is every input except 0x2. For example, setEnabledPropColor sets 0x10: 0x10 &
            // 0xfd is nonzero, so the mode is read again; 0x10 & 0xe5 is 0, so the level color is
            // skipped; 0x10 & 0xb9 is 0x10, so the name color is recomputed.
            if ((dirtyFlags & 0xfdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAncMode
                        viewModelIsAncMode = viewModel.isAncMode();
                    }
                    // This runs even when the LiveData is null, so a missing view model drops the
                    // old observer. Slot 0 is what comes back to onFieldChange as localFieldId 0.
                    updateLiveDataRegistration(0, viewModelIsAncMode);


                    if (viewModelIsAncMode != null) {
                        // read viewModel.isAncMode.get()
                        ancMode = viewModelIsAncMode.getValue();
                    }


                    // read safeUnbox(viewModel.isAncMode.get())
                    viewModelIsAncModeGet = androidx.databinding.ViewDataBinding.safeUnbox(ancMode);
                // A null LiveData or a null value leaves ancMode null, which safeUnbox turns into
                // false. 0x200 then asks for the enabled level color when the mode is on, and
                // 0x100 asks for the disabled one, so only the needed resource is looked up.
                if((dirtyFlags & 0xe5L) != 0) {
                    if(viewModelIsAncModeGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The same choice is made for the name label: 0x800 means the enabled color and
                // 0x400 means the disabled color.
                if((dirtyFlags & 0xb9L) != 0) {
                    if(viewModelIsAncModeGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0xa2 covers a change to the ANC level LiveData, a new view model, or a full
            // invalidation.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAncLevel
                        viewModelGetAncLevel = viewModel.getGetAncLevel();
                    }
                    updateLiveDataRegistration(1, viewModelGetAncLevel);


                    // The level stays null when there is no view model or no value yet. It is
                    // passed as-is, with the root view's context, to AncHelper.getAncLevel, which
                    // produces the label text.
                    if (viewModelGetAncLevel != null) {
                        // read viewModel.getAncLevel.getValue()
                        viewModelGetAncLevelGetValue = viewModelGetAncLevel.getValue();
                    }

                    viewModelGetAncLevel1 = viewModelGetAncLevelGetValue;


                    // read AncHelper.getAncLevel(context, viewModel.getAncLevel.getValue())
                    viewModelGetAncLevelViewModelAncLevelGetContextViewModelAncLevel = com.galrera.listening.devices2.helper.AncHelper.INSTANCE.getAncLevel(getRoot().getContext(), viewModelGetAncLevel1);
            }
        }
        // The Integer values are used as color resource ids for Context.getColor, and a null
        // Integer unboxes to 0. Each R1 local first holds the id and then the resolved color.
        if ((dirtyFlags & 0x100L) != 0) {

                // read safeUnbox(disabledPropLevelColor)
                disabledPropLevelColorR1 = androidx.databinding.ViewDataBinding.safeUnbox(disabledPropLevelColor);

                // read getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(disabledPropLevelColor))
                disabledPropLevelColorR1 = getRoot().getContext().getColor(disabledPropLevelColorR1);
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read safeUnbox(disabledPropColor)
                disabledPropColorR1 = androidx.databinding.ViewDataBinding.safeUnbox(disabledPropColor);

                // read getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(disabledPropColor))
                disabledPropColorR1 = getRoot().getContext().getColor(disabledPropColorR1);
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read safeUnbox(enabledPropColor)
                enabledPropColorR1 = androidx.databinding.ViewDataBinding.safeUnbox(enabledPropColor);

                // read getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(enabledPropColor))
                enabledPropColorR1 = getRoot().getContext().getColor(enabledPropColorR1);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read safeUnbox(enabledPropLevelColor)
                enabledPropLevelColorR1 = androidx.databinding.ViewDataBinding.safeUnbox(enabledPropLevelColor);

                // read getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(enabledPropLevelColor))
                enabledPropLevelColorR1 = getRoot().getContext().getColor(enabledPropLevelColorR1);
        }
        // After this step, disabledPropLevelColorR1 holds whichever color was chosen, despite its
        // name. For example, with the mode on, 0x200 was set, so enabledPropLevelColorR1 was
        // resolved and is copied here.
        if ((dirtyFlags & 0xe5L) != 0) {

                // read isAncMode.get() ? enabledPropLevelColor : disabledPropLevelColor
                disabledPropLevelColorR1 = ((viewModelIsAncModeGet) ? (enabledPropLevelColorR1) : (disabledPropLevelColorR1));
        }
        if ((dirtyFlags & 0xb9L) != 0) {

                // read isAncMode.get() ? enabledPropColor : disabledPropColor
                disabledPropColorR1 = ((viewModelIsAncModeGet) ? (enabledPropColorR1) : (disabledPropColorR1));
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // 0xa1 means the enabled state depends only on the mode flag, the view model, or a
            // full invalidation. With no view model, the label is disabled.
            this.devicePropLevel.setEnabled(viewModelIsAncModeGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only a full invalidation attaches the listener, so this happens at construction and
            // after any later invalidateAll.
            this.devicePropLevel.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devicePropLevel, viewModelGetAncLevelViewModelAncLevelGetContextViewModelAncLevel);
        }
        if ((dirtyFlags & 0xe5L) != 0) {

            this.devicePropLevel.setTextColor(disabledPropLevelColorR1);
        }
        if ((dirtyFlags & 0xb9L) != 0) {

            this.devicePropName.setTextColor(disabledPropColorR1);
        }
    }
    /**
     * There is only one callback, so sourceId is not checked. A tap while no view model is set
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAncTap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
