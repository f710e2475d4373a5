/*
 * Keeps an ambience row's name color, level text, level color and seekbar in step with the view
 * model and four color settings. Each setter or observed LiveData change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the outputs whose mask overlaps them. isAmbienceMode picks the enabled
 * or disabled color of each pair and drives toggleViewEnableDisable, while getGetAmbienceLevel
 * feeds the level text and seekbar progress.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DeviceAmbiencePropCommonBindingImpl extends DeviceAmbiencePropCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no ID-only views are declared, so mapBindings collects only the
        // four tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DeviceAmbiencePropCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 views: index 0 is the RelativeLayout root, 1 the name text, 2 the
        // level text and 3 the seekbar, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceAmbiencePropCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for isAmbienceMode and slot 1 for
        // the ambience level LiveData, the same slots used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.devicePropLevel.setTag(null);
        this.devicePropName.setTag(null);
        this.levelSeekbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; bit 0x80 overlaps every mask in executeBindings,
                // so the next pass recomputes every output.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits left by a setter since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to the setter that notifies with that same id. An unknown id returns
        // false so the caller can tell the variable is not in this layout, and a value of the
        // wrong type fails the cast.
        if (6 == variableId) {
            setDisabledPropLevelColor((Integer) variable);
        }
        else if (5 == variableId) {
            setDisabledPropColor((Integer) variable);
        }
        else if (8 == variableId) {
            setEnabledPropColor((Integer) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel) variable);
        }
        else if (9 == variableId) {
            setEnabledPropLevelColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisabledPropLevelColor(@Nullable Integer DisabledPropLevelColor) {
        // Every setter follows the same order: store the value, mark its bit under the lock,
        // notify with its id, then request a rebind. This way the next pass sees both the new
        // value and the bit.
        this.mDisabledPropLevelColor = DisabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDisabledPropColor(@Nullable Integer DisabledPropColor) {
        this.mDisabledPropColor = DisabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setEnabledPropColor(@Nullable Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel) {
        // Bit 0x20 overlaps all four output masks, so a new view model rereads both LiveData and
        // redraws every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEnabledPropLevelColor(@Nullable Integer EnabledPropLevelColor) {
        this.mEnabledPropLevelColor = EnabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAmbienceMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetAmbienceLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAmbienceMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAmbienceMode, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which makes the binding schedule a
        // rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetAmbienceLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetAmbienceLevel, int fieldId) {
        // The same rule applies here, marking bit 0x2 for the ambience level.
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
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer disabledPropLevelColor = mDisabledPropLevelColor;
        int devicePropLevelTextViewAndroidColorColorBlack = 0;
        java.lang.Integer disabledPropColor = mDisabledPropColor;
        java.lang.Integer enabledPropColor = mEnabledPropColor;
        int devicePropNameTextViewAndroidColorColorBlack = 0;
        int devicePropLevelTextViewAndroidColorColorTransparent = 0;
        int levelVM2property = 0;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        int devicePropLevelViewModelGetAmbienceLevelAndroidInt0 = 0;
        java.lang.Integer enabledPropLevelColor = mEnabledPropLevelColor;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetAmbienceLevel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAmbienceMode = null;
        boolean viewModelIsAmbienceModeAndroidBoolean = false;
        java.lang.Integer devicePropLevelViewModelGetAmbienceLevelAndroidIntegerValue = null;
        java.lang.String viewModelGetAmbienceLevelBridgeGetAmbienceLevelDevicePropLevelAndroidStringValue = null;

        // 0xff covers bits 0 to 7, the inputs. Bits 0x100 to 0x800 are set only on this local
        // copy, to record which color of each pair to resolve.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xfd is every input except the ambience level. A change to the level alone therefore
            // skips rereading isAmbienceMode, and the flag left at false is unused because none of
            // the mode-dependent masks include 0x2.
            if ((dirtyFlags & 0xfdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAmbienceMode
                        viewModelIsAmbienceMode = viewModel.isAmbienceMode();
                    }
                    // The slot 0 observer is re-registered on each pass, so it follows a replaced
                    // view model or LiveData instance; with null, nothing is observed in that
                    // slot.
                    updateLiveDataRegistration(0, viewModelIsAmbienceMode);


                    // A null LiveData or a null value leaves the flag false, which selects both
                    // disabled colors and passes false to toggleViewEnableDisable.
                    if (viewModelIsAmbienceMode != null) {
                        // read safeUnbox(viewModel.isAmbienceMode.getValue())
                        viewModelIsAmbienceModeAndroidBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAmbienceMode.getValue());
                    }
                // 0xb9 is isAmbienceMode, enabledPropColor, disabledPropColor, viewModel and
                // invalidate-all, the inputs of the name color. Exactly one of 0x200 or 0x100 is
                // set. For example, with mode true and only enabledPropColor changed, 0x10 hits
                // 0xb9 and sets 0x200 but misses 0xe5, so the level color is left alone.
                if((dirtyFlags & 0xb9L) != 0) {
                    if(viewModelIsAmbienceModeAndroidBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // 0xe5 is isAmbienceMode, enabledPropLevelColor, disabledPropLevelColor, viewModel
                // and invalidate-all, the inputs of the level color; this chooses 0x800 or 0x400.
                if((dirtyFlags & 0xe5L) != 0) {
                    if(viewModelIsAmbienceModeAndroidBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0xa2 is the ambience level LiveData, viewModel and invalidate-all.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmbienceLevel
                        viewModelGetAmbienceLevel = viewModel.getGetAmbienceLevel();
                    }
                    updateLiveDataRegistration(1, viewModelGetAmbienceLevel);


                    // The raw Integer, which may be null, goes to AmbienceHelper for the text,
                    // while the seekbar receives the value from safeUnbox, which is 0 for null.
                    if (viewModelGetAmbienceLevel != null) {
                        // read viewModel.getAmbienceLevel.getValue()
                        devicePropLevelViewModelGetAmbienceLevelAndroidIntegerValue = viewModelGetAmbienceLevel.getValue();
                    }


                    // read safeUnbox(viewModel.getAmbienceLevel.getValue())
                    devicePropLevelViewModelGetAmbienceLevelAndroidInt0 = androidx.databinding.ViewDataBinding.safeUnbox(devicePropLevelViewModelGetAmbienceLevelAndroidIntegerValue);

                    // read AmbienceHelper.getAmbienceLevel(context, viewModel.getAmbienceLevel.getValue())
                    viewModelGetAmbienceLevelBridgeGetAmbienceLevelDevicePropLevelAndroidStringValue = com.galrera.listening.devices2.helper.AmbienceHelper.INSTANCE.getAmbienceLevel(getRoot().getContext(), devicePropLevelViewModelGetAmbienceLevelAndroidIntegerValue);
            }
        }
        // The Integer fields hold color resource IDs that are resolved through Context.getColor,
        // not color values; a null is unboxed to 0 before the lookup. Only the color selected by
        // the mode is resolved.
        if ((dirtyFlags & 0x400L) != 0) {

                // read color of safeUnbox(disabledPropLevelColor)
                levelVM2property = getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(disabledPropLevelColor));
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read color of safeUnbox(disabledPropColor)
                devicePropLevelTextViewAndroidColorColorBlack = getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(disabledPropColor));
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read color of safeUnbox(enabledPropColor)
                devicePropLevelTextViewAndroidColorColorTransparent = getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(enabledPropColor));
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read color of safeUnbox(enabledPropLevelColor)
                devicePropNameTextViewAndroidColorColorBlack = getRoot().getContext().getColor(androidx.databinding.ViewDataBinding.safeUnbox(enabledPropLevelColor));
        }

        // devicePropLevelTextViewAndroidColorColorBlack becomes the final name color despite its
        // name: the resolved enabledPropColor when the mode is true, and disabledPropColor
        // otherwise.
        if ((dirtyFlags & 0xb9L) != 0) {

                // read viewModel.isAmbienceMode.getValue() ? color of enabledPropColor : color of disabledPropColor
                devicePropLevelTextViewAndroidColorColorBlack = ((viewModelIsAmbienceModeAndroidBoolean) ? (devicePropLevelTextViewAndroidColorColorTransparent) : (devicePropLevelTextViewAndroidColorColorBlack));
        }
        // levelVM2property becomes the final level color;
        // devicePropNameTextViewAndroidColorColorBlack here holds the resolved
        // enabledPropLevelColor, not a name color.
        if ((dirtyFlags & 0xe5L) != 0) {

                // read viewModel.isAmbienceMode.getValue() ? color of enabledPropLevelColor : color of disabledPropLevelColor
                levelVM2property = ((viewModelIsAmbienceModeAndroidBoolean) ? (devicePropNameTextViewAndroidColorColorBlack) : (levelVM2property));
        }
        if ((dirtyFlags & 0xe5L) != 0) {

            this.devicePropLevel.setTextColor(levelVM2property);
        }
        // The level text and the progress share one trigger, so they are always redrawn together.
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devicePropLevel, viewModelGetAmbienceLevelBridgeGetAmbienceLevelDevicePropLevelAndroidStringValue);
            this.levelSeekbar.setProgress(devicePropLevelViewModelGetAmbienceLevelAndroidInt0);
        }
        if ((dirtyFlags & 0xb9L) != 0) {

            // The name takes the color chosen under the 0xb9 mask.
            this.devicePropName.setTextColor(devicePropLevelTextViewAndroidColorColorBlack);
        }
        // 0xa1 means only the mode, the view model or invalidate-all change the seekbar's enabled
        // state; color changes leave it alone.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.levelSeekbar.toggleViewEnableDisable(viewModelIsAmbienceModeAndroidBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAmbienceMode
        flag 1 (0x2L): viewModel.getAmbienceLevel
        flag 2 (0x4L): disabledPropLevelColor
        flag 3 (0x8L): disabledPropColor
        flag 4 (0x10L): enabledPropColor
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): enabledPropLevelColor
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): name color taken from disabledPropColor
        flag 9 (0x200L): name color taken from enabledPropColor
        flag 10 (0x400L): level color taken from disabledPropLevelColor
        flag 11 (0x800L): level color taken from enabledPropLevelColor
    flag mapping end*/
}
