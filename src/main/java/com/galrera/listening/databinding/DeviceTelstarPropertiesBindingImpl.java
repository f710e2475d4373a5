/*
 * Implements the binding: it captures the inflated views, wires click and checked-change callbacks
 * to the view model, and refreshes views lazily through a bit mask of dirty flags. Setters and
 * LiveData change handlers OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * takes the mask under the lock, re-reads only the sources whose bits are set, observes the view
 * model's LiveData, pushes values into the views and the three included bindings, then runs those
 * included bindings. invalidateAll sets the full-refresh bit, so the call at the end of the
 * constructor makes the first pass write every view and listener.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel;
import com.galrera.listening.generated.callback.OnCheckedChangeListener;
import com.galrera.listening.generated.callback.OnClickListener;

/**
 * The two listener interfaces let the callback objects built in the constructor forward events
 * back into this class together with a numeric source id.
 */
public class DeviceTelstarPropertiesBindingImpl extends DeviceTelstarPropertiesBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the size passed to mapBindings; setIncludes(1, ...) declares that the
        // view in slot 1 holds three included layouts, which land in slots 9, 10 and 11 and become
        // batteryLeftContainer, batteryRightContainer and deviceAmbienceProp in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"device_dual_battery", "device_dual_battery", "device_ambience_prop_common"},
            new int[] {9, 10, 11},
            new int[] {R.layout.device_dual_battery, R.layout.device_dual_battery, R.layout.device_ambience_prop_common});
        // Views found by id rather than by binding tag, assigned slots 7, 8 and 12 to 16; slots 7
        // and 8 can come back null, which is why the constructor binds appBar and fwLinkContainer
        // only when present.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.fwLinkContainer, 8);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.layoutAmbienceGroup, 13);
        sViewsWithIds.put(R.id.ambienceLabel, 14);
        sViewsWithIds.put(R.id.deviceTipText, 15);
        sViewsWithIds.put(R.id.settingsContainer, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The three callbacks are created once in the constructor and attached to views only during
     * the first full binding pass.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public DeviceTelstarPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills a 17-entry array indexed by slot, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DeviceTelstarPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local field slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (bindings[7] != null) ? com.galrera.listening.databinding.AppBarMainBinding.bind((android.view.View) bindings[7]) : null
            , (com.galrera.listening.databinding.DeviceDualBatteryBinding) bindings[9]
            , (com.galrera.listening.databinding.DeviceDualBatteryBinding) bindings[10]
            , (com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (bindings[8] != null) ? com.galrera.listening.databinding.DeviceFwAvailableBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.widget.Space) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        // Clears the tags the layout used to locate these views, now that they are held in fields.
        this.ambienceStatus.setTag(null);
        // Links each included binding to this one, so that a rebind request raised by an include
        // is routed through this binding.
        setContainedBinding(this.batteryLeftContainer);
        setContainedBinding(this.batteryRightContainer);
        setContainedBinding(this.deviceAmbienceProp);
        this.deviceImage.setTag(null);
        this.deviceNameText.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.moreOptions.setTag(null);
        this.rootContainer.setTag(null);
        this.switchAmbience.setTag(null);
        // Stores this binding on the root view so that bind(view) can find it later instead of
        // mapping the hierarchy again.
        setRootTag(root);
        // listeners
        mCallback13 = new OnCheckedChangeListener(this, 3);
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        // Schedules the first full pass; until it runs, views show only what the layout itself
        // declares.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 12 (0x1000), because every mask tested in
                // executeBindings contains 0x1000, so this single bit already makes every block
                // run; the included bindings keep their own flags and are invalidated separately
                // below.
                mDirtyFlags = 0x1000L;
        }
        batteryLeftContainer.invalidateAll();
        batteryRightContainer.invalidateAll();
        deviceAmbienceProp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also reports pending work when any included binding has some, since executeBindings
            // runs those bindings as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (batteryLeftContainer.hasPendingBindings()) {
            return true;
        }
        if (batteryRightContainer.hasPendingBindings()) {
            return true;
        }
        if (deviceAmbienceProp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged; an unknown id returns
        // false and changes nothing, while a value of the wrong type makes the cast throw
        // ClassCastException.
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
            setViewModel((DevCtrlMainViewModel) variable);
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
        // Stores the value, marks bit 7 (0x80), notifies observers of property 6 and requests a
        // rebind; the included binding receives the color later, inside executeBindings.
        this.mDisabledPropLevelColor = DisabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDisabledPropColor(@Nullable Integer DisabledPropColor) {
        this.mDisabledPropColor = DisabledPropColor;
        synchronized(this) {
            // Bit 8 (0x100) is tested only by the block that pushes disabledPropColor into
            // deviceAmbienceProp.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setEnabledPropColor(@Nullable Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            // Example: with only this bit pending, 0x200 & 0x1200 is non-zero, but the other color
            // masks 0x1100, 0x1080 and 0x1800 give zero, so only the enabled-color push runs.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 (0x400) appears in every view-model mask (0x1401, 0x1402, 0x1408, 0x1440,
            // 0x1400), so replacing the view model re-reads all four LiveData sources, moves their
            // observers and hands the new model to deviceAmbienceProp.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEnabledPropLevelColor(@Nullable Integer EnabledPropLevelColor) {
        this.mEnabledPropLevelColor = EnabledPropLevelColor;
        synchronized(this) {
            // Bit 11 (0x800) is tested only by the enabled-level color push into
            // deviceAmbienceProp.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included bindings so that their LiveData observers follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.batteryLeftContainer.setLifecycleOwner(lifecycleOwner);
        this.batteryRightContainer.setLifecycleOwner(lifecycleOwner);
        this.deviceAmbienceProp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a source was registered under; returning true marks the
        // matching bit and tells the base class that a rebind is needed, while unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGetLeftBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBatteryRightContainer((com.galrera.listening.databinding.DeviceDualBatteryBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsAmbienceMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDeviceAmbienceProp((com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) object, fieldId);
            case 5 :
                return onChangeBatteryLeftContainer((com.galrera.listening.databinding.DeviceDualBatteryBinding) object, fieldId);
            case 6 :
                return onChangeViewModelGetRightBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for "all properties changed"
    private boolean onChangeViewModelGetDeviceName(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetDeviceName, int fieldId) {
        // Sets bit 0 only, so the next pass re-reads the device name and updates deviceNameText
        // without touching the other views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLeftBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetLeftBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryRightContainer(com.galrera.listening.databinding.DeviceDualBatteryBinding BatteryRightContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAmbienceMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAmbienceMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceAmbienceProp(com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding DeviceAmbienceProp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryLeftContainer(com.galrera.listening.databinding.DeviceDualBatteryBinding BatteryLeftContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetRightBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetRightBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and clearing them under the lock means that any setter running during
        // this pass sets bits for the next pass rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer disabledPropLevelColor = mDisabledPropLevelColor;
        java.lang.Integer disabledPropColor = mDisabledPropColor;
        java.lang.Integer enabledPropColor = mEnabledPropColor;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        java.lang.Integer enabledPropLevelColor = mEnabledPropLevelColor;
        java.lang.String viewModelGetDeviceNameGetValue = null;
        java.lang.Integer viewModelGetLeftBatteryLevelGetValue = null;
        boolean viewModelIsAmbienceSafeUnbox = false;
        java.lang.String ambienceStatusAndroidStringViewModelIsAmbienceTrueAmbienceStatusAndroidStringViewModelIsAmbienceFalse = null;
        java.lang.Integer viewModelGetRightBatteryLevelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDeviceName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetLeftBatteryLevel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAmbience = null;
        java.lang.Boolean viewModelIsAmbienceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetRightBatteryLevel = null;

        // 0x144b combines bits 0, 1, 3, 6, 10 and 12, that is any LiveData-backed value, the view
        // model itself or a full refresh; otherwise no view-model reads happen.
        if ((dirtyFlags & 0x144bL) != 0) {



                if ((dirtyFlags & 0x1401L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDeviceName
                            viewModelGetDeviceName = viewModel.getGetDeviceName();
                        }
                        // Registering null, as happens when viewModel is null, removes the
                        // observer held in slot 0, so the old LiveData stops triggering rebinds
                        // and the name stays null.
                        updateLiveDataRegistration(0, viewModelGetDeviceName);


                        if (viewModelGetDeviceName != null) {
                            // read viewModel.getDeviceName.getValue()
                            viewModelGetDeviceNameGetValue = viewModelGetDeviceName.getValue();
                        }
                }
                if ((dirtyFlags & 0x1402L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLeftBatteryLevel
                            viewModelGetLeftBatteryLevel = viewModel.getGetLeftBatteryLevel();
                        }
                        updateLiveDataRegistration(1, viewModelGetLeftBatteryLevel);


                        if (viewModelGetLeftBatteryLevel != null) {
                            // read viewModel.getLeftBatteryLevel.getValue()
                            viewModelGetLeftBatteryLevelGetValue = viewModelGetLeftBatteryLevel.getValue();
                        }
                }
                if ((dirtyFlags & 0x1408L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isAmbienceMode
                            viewModelIsAmbience = viewModel.isAmbienceMode();
                        }
                        updateLiveDataRegistration(3, viewModelIsAmbience);


                        if (viewModelIsAmbience != null) {
                            // read viewModel.isAmbienceMode.getValue()
                            viewModelIsAmbienceGetValue = viewModelIsAmbience.getValue();
                        }


                        // safeUnbox turns a null Boolean (no view model, no LiveData or no value
                        // yet) into false, so the switch shows unchecked and the status text uses
                        // anc_off.
                        viewModelIsAmbienceSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAmbienceGetValue);
                    if((dirtyFlags & 0x1408L) != 0) {
                        if(viewModelIsAmbienceSafeUnbox) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                        // read viewModel.isAmbienceMode() ? @string/anc_on : @string/anc_off
                        ambienceStatusAndroidStringViewModelIsAmbienceTrueAmbienceStatusAndroidStringViewModelIsAmbienceFalse = ((viewModelIsAmbienceSafeUnbox) ? (ambienceStatus.getResources().getString(R.string.anc_on)) : (ambienceStatus.getResources().getString(R.string.anc_off)));
                }
                if ((dirtyFlags & 0x1440L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRightBatteryLevel
                            viewModelGetRightBatteryLevel = viewModel.getGetRightBatteryLevel();
                        }
                        updateLiveDataRegistration(6, viewModelGetRightBatteryLevel);


                        if (viewModelGetRightBatteryLevel != null) {
                            // read viewModel.getRightBatteryLevel.getValue()
                            viewModelGetRightBatteryLevelGetValue = viewModelGetRightBatteryLevel.getValue();
                        }
                }
        }
        // Status text and switch state share the mask 0x1408, so within a pass they are always
        // updated together from the same unboxed value.
        if ((dirtyFlags & 0x1408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ambienceStatus, ambienceStatusAndroidStringViewModelIsAmbienceTrueAmbienceStatusAndroidStringViewModelIsAmbienceFalse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAmbience, viewModelIsAmbienceSafeUnbox);
        }
        // Battery labels and listeners depend on no variable, so they are set only on a full
        // refresh, such as the first pass.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.batteryLeftContainer.setBatteryLabel(getRoot().getResources().getString(R.string.device_left_battery));
            this.batteryRightContainer.setBatteryLabel(getRoot().getResources().getString(R.string.device_right_battery));
            this.deviceImage.setOnClickListener(mCallback11);
            this.moreOptions.setOnClickListener(mCallback12);
            // Passing a null InverseBindingListener means switch changes reach the view model only
            // through mCallback13, not through two-way binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAmbience, mCallback13, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            // The level can be null when there is no view model or no value yet, and it is passed
            // to the included binding unchanged.
            this.batteryLeftContainer.setBatteryLevel(viewModelGetLeftBatteryLevelGetValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            this.batteryRightContainer.setBatteryLevel(viewModelGetRightBatteryLevelGetValue);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.deviceAmbienceProp.setDisabledPropColor(disabledPropColor);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            this.deviceAmbienceProp.setDisabledPropLevelColor(disabledPropLevelColor);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

            this.deviceAmbienceProp.setEnabledPropColor(enabledPropColor);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.deviceAmbienceProp.setEnabledPropLevelColor(enabledPropLevelColor);
        }
        // deviceAmbienceProp gets the same view model object, so it can observe the same state as
        // this binding.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.deviceAmbienceProp.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, viewModelGetDeviceNameGetValue);
        }
        // Runs the included bindings' pending work now, so values set on them above reach their
        // views during this same pass.
        executeBindingsOn(batteryLeftContainer);
        executeBindingsOn(batteryRightContainer);
        executeBindingsOn(deviceAmbienceProp);
    }
    /**
     * Forwards the switch's new checked state to the view model; with no view model the event is
     * dropped. The setChecked call in executeBindings runs before the listener is attached on the
     * first pass, but on later passes a changed value makes Android fire this callback, so
     * onAmbienceModeChange can receive the value the view model just published.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAmbienceModeChange(callbackArg_1);
        }
    }
    /**
     * sourceId 1 comes from deviceImage and calls onControlGuideTap, 2 comes from moreOptions and
     * calls onDetailTap; any other id, or a tap while no view model is set, does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onControlGuideTap();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDetailTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceName
        flag 1 (0x2L): viewModel.leftBatteryLevel
        flag 2 (0x4L): batteryRightContainer
        flag 3 (0x8L): viewModel.ambienceMode
        flag 4 (0x10L): deviceAmbienceProp
        flag 5 (0x20L): batteryLeftContainer
        flag 6 (0x40L): viewModel.rightBatteryLevel
        flag 7 (0x80L): disabledPropLevelColor
        flag 8 (0x100L): disabledPropColor
        flag 9 (0x200L): enabledPropColor
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): enabledPropLevelColor
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): viewModel.ambienceMode ? @string/anc_on : @string/anc_off
        flag 14 (0x4000L): viewModel.ambienceMode ? @string/anc_on : @string/anc_off
    flag mapping end*/
}
