/*
 * Keeps a device-properties screen in step with a DevCtrlMainViewModel and five colour values, and
 * turns two switches and one tap back into view-model calls. Setters and LiveData change handlers
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the lock, then pushes just the affected values into the views and into three included
 * child bindings. Bit 0x2000 marks a full refresh; only invalidateAll sets it, and it also guards
 * the wiring of listeners and battery labels. Child bindings share this binding's lifecycle owner
 * and run their own pass after the parent's values are applied.
 */
package com.galrera.listening.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;
import com.galrera.listening.generated.callback.OnCheckedChangeListener;
import com.galrera.listening.generated.callback.OnClickListener;

public class DeviceSyverenPropertiesBindingImpl extends DeviceSyverenPropertiesBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener {

    /**
     * Describes the three layouts included inside the view at binding slot 1: two battery layouts
     * in slots 9 and 10 and one ambience layout in slot 11, out of 18 slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"device_dual_battery", "device_dual_battery", "device_ambience_prop_common"},
            new int[] {9, 10, 11},
            new int[] {com.galrera.listening.R.layout.device_dual_battery,
                com.galrera.listening.R.layout.device_dual_battery,
                com.galrera.listening.R.layout.device_ambience_prop_common});
        // Maps resource ids of views that carry no binding expression to fixed slots in the
        // bindings array, so mapBindings puts each of them at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galrera.listening.R.id.appBar, 7);
        sViewsWithIds.put(com.galrera.listening.R.id.fwLinkContainer, 8);
        sViewsWithIds.put(com.galrera.listening.R.id.deviceImage, 12);
        sViewsWithIds.put(com.galrera.listening.R.id.space, 13);
        sViewsWithIds.put(com.galrera.listening.R.id.layoutAmbienceGroup, 14);
        sViewsWithIds.put(com.galrera.listening.R.id.ambienceLabel, 15);
        sViewsWithIds.put(com.galrera.listening.R.id.deviceTipText, 16);
        sViewsWithIds.put(com.galrera.listening.R.id.settingsContainer, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener ambienceCallback;
    private final android.widget.CompoundButton.OnCheckedChangeListener pausePlusCallback;
    private final android.view.View.OnClickListener detailCallback;

    /**
     * mapBindings walks the root view once and fills an 18-slot array, indexed as in sIncludes and
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public DeviceSyverenPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DeviceSyverenPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local field ids this binding observes, matching cases 0 to 7 of
        // onFieldChange. Slots 7 and 8 may be empty, so their bindings are made only when the view
        // exists and are null otherwise.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , bindings[7] != null ? com.galrera.listening.databinding.AppBarMainBinding.bind((android.view.View) bindings[7]) : null
            , (com.galrera.listening.databinding.DeviceDualBatteryBinding) bindings[9]
            , (com.galrera.listening.databinding.DeviceDualBatteryBinding) bindings[10]
            , (com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , bindings[8] != null ? com.galrera.listening.databinding.DeviceFwAvailableBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.widget.Space) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        this.ambienceStatus.setTag(null);
        // Registering each included binding as contained makes its rebind requests go through this
        // binding instead of scheduling a separate pass.
        setContainedBinding(this.batteryLeftContainer);
        setContainedBinding(this.batteryRightContainer);
        setContainedBinding(this.deviceAmbienceProp);
        this.deviceNameText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.moreOptions.setTag(null);
        this.rootContainer.setTag(null);
        this.switchAmbience.setTag(null);
        this.switchPausePlus.setTag(null);
        setRootTag(root);
        // listeners
        ambienceCallback = new OnCheckedChangeListener(this, 2);
        pausePlusCallback = new OnCheckedChangeListener(this, 3);
        detailCallback = new OnClickListener(this, 1);
        // Runs last, so the first pass finds every listener and field ready; it replaces the
        // all-ones starting value of mDirtyFlags with just 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x2000 alone is enough because every branch mask in executeBindings includes
        // that bit, so the next pass rewrites every view.
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        // Child bindings keep their own dirty flags, so each is invalidated separately before the
        // single rebind request.
        batteryLeftContainer.invalidateAll();
        batteryRightContainer.invalidateAll();
        deviceAmbienceProp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the same lock the setters use; the children are asked only
        // when this binding has nothing pending.
        synchronized(this) {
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
        // Each numeric id matches the one the setter passes to notifyPropertyChanged. An unknown
        // id leaves all state unchanged and returns false. A value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setEnabledPropColor((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setDisabledPropLevelColor((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setDisabledPropColor((java.lang.Integer) variable);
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
     * All five setters follow one pattern: store the value, set its own dirty bit (here 0x100)
     * under the lock, notify observers, then request a rebind. A null value is stored as is and
     * reaches the child binding unchanged.
     */
    public void setEnabledPropColor(@Nullable java.lang.Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged tells anything observing this binding as an Observable about the
        // change; the view update itself is still batched through requestRebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setDisabledPropLevelColor(@Nullable java.lang.Integer DisabledPropLevelColor) {
        this.mDisabledPropLevelColor = DisabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDisabledPropColor(@Nullable java.lang.Integer DisabledPropColor) {
        this.mDisabledPropColor = DisabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * A new view model sets 0x800, which is part of every LiveData mask in executeBindings, so all
     * five LiveData fields are fetched from it again and observed again.
     */
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setEnabledPropLevelColor(@Nullable java.lang.Integer EnabledPropLevelColor) {
        this.mEnabledPropLevelColor = EnabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that LiveData observed by the child bindings follows the
        // same lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        batteryLeftContainer.setLifecycleOwner(lifecycleOwner);
        batteryRightContainer.setLifecycleOwner(lifecycleOwner);
        deviceAmbienceProp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which the changed object is observed; for example, case 2
        // is the left battery LiveData registered with id 2 in executeBindings. Returning true
        // asks the library for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBatteryRightContainer((com.galrera.listening.databinding.DeviceDualBatteryBinding) object, fieldId);
            case 2 :
                return onChangeViewModelGetLeftBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAmbienceMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPausePlusEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDeviceAmbienceProp((com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) object, fieldId);
            case 6 :
                return onChangeBatteryLeftContainer((com.galrera.listening.databinding.DeviceDualBatteryBinding) object, fieldId);
            case 7 :
                return onChangeViewModelGetRightBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetDeviceName(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetDeviceName, int fieldId) {
        // Only field id 0 is acted on, setting the device name bit; any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryRightContainer(com.galrera.listening.databinding.DeviceDualBatteryBinding BatteryRightContainer, int fieldId) {
        // Bit 0x2 is not tested by any mask in executeBindings; the change still leads to a
        // rebind, which ends by running the child binding's own pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLeftBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetLeftBatteryLevel, int fieldId) {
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
    private boolean onChangeViewModelPausePlusEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPausePlusEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceAmbienceProp(com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding DeviceAmbienceProp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryLeftContainer(com.galrera.listening.databinding.DeviceDualBatteryBinding BatteryLeftContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetRightBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetRightBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values even
        // if a setter runs meanwhile.
        java.lang.Integer enabledPropColor = mEnabledPropColor;
        java.lang.Integer disabledPropLevelColor = mDisabledPropLevelColor;
        java.lang.Integer disabledPropColor = mDisabledPropColor;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        java.lang.String viewModelGetDeviceNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPausePlusEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetRightBatteryLevel = null;
        java.lang.Integer viewModelGetRightBatteryLevelGetValue = null;
        java.lang.String ambienceStatusAndroidStringAmbienceOnAmbienceStatusAndroidStringAmbienceOff = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAmbienceMode = null;
        boolean viewModelIsAmbienceModeSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDeviceName = null;
        java.lang.Integer enabledPropLevelColor = mEnabledPropLevelColor;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetLeftBatteryLevel = null;
        java.lang.Integer viewModelGetLeftBatteryLevelGetValue = null;
        boolean viewModelPausePlusEnabledSafeUnbox = false;

        // 0x289d combines the five LiveData bits, the view-model bit 0x800 and the full-refresh
        // bit 0x2000. For example, dirtyFlags 0x4 after a left-battery change enters here and then
        // only the 0x2804 branch below.
        if ((dirtyFlags & 0x289dL) != 0) {
            if ((dirtyFlags & 0x2801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDeviceName
                    viewModelGetDeviceName = viewModel.getGetDeviceName();
                }
                // Registration runs even with a null LiveData, replacing whatever slot 0 observed
                // before, so changes from a previous view model no longer reach onFieldChange.
                updateLiveDataRegistration(0, viewModelGetDeviceName);

                if (viewModelGetDeviceName != null) {
                    // read viewModel.getDeviceName.getValue()
                    viewModelGetDeviceNameGetValue = viewModelGetDeviceName.getValue();
                }
            }
            // The left battery follows the same pattern under slot 2; a null value stays null
            // because it is passed on as an Integer.
            if ((dirtyFlags & 0x2804L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLeftBatteryLevel
                    viewModelGetLeftBatteryLevel = viewModel.getGetLeftBatteryLevel();
                }
                updateLiveDataRegistration(2, viewModelGetLeftBatteryLevel);

                if (viewModelGetLeftBatteryLevel != null) {
                    // read viewModel.getLeftBatteryLevel.getValue()
                    viewModelGetLeftBatteryLevelGetValue = viewModelGetLeftBatteryLevel.getValue();
                }
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isAmbienceMode()
                    viewModelIsAmbienceMode = viewModel.isAmbienceMode();
                }
                updateLiveDataRegistration(3, viewModelIsAmbienceMode);

                // read viewModel.isAmbienceMode.getValue()
                viewModelIsAmbienceModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAmbienceMode != null? viewModelIsAmbienceMode.getValue(): null);
                if((dirtyFlags & 0x2808L) != 0) {
                    if(viewModelIsAmbienceModeSafeUnbox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // safeUnbox above turns a missing view model, a null LiveData or a null value into
                // false. So true gives R.string.anc_on, and false, including every null case,
                // gives R.string.anc_off with the switch unchecked.
                if(viewModelIsAmbienceModeSafeUnbox) {
                    // read ambienceStatus.getResources().getString(R.string.anc_on)
                    ambienceStatusAndroidStringAmbienceOnAmbienceStatusAndroidStringAmbienceOff = this.ambienceStatus.getResources().getString(R.string.anc_on);
                }
                else {
                    // read ambienceStatus.getResources().getString(R.string.anc_off)
                    ambienceStatusAndroidStringAmbienceOnAmbienceStatusAndroidStringAmbienceOff = this.ambienceStatus.getResources().getString(R.string.anc_off);
                }
            }
            // Pause-plus has no text, only the unboxed state, which is false when any link in the
            // chain is null.
            if ((dirtyFlags & 0x2810L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPausePlusEnabled()
                    viewModelPausePlusEnabled = viewModel.getPausePlusEnabled();
                }
                updateLiveDataRegistration(4, viewModelPausePlusEnabled);

                // read viewModel.getPausePlusEnabled.getValue()
                viewModelPausePlusEnabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPausePlusEnabled != null? viewModelPausePlusEnabled.getValue(): null);
            }
            // The right battery uses slot 7, so its bit is 0x80 and its mask is 0x2880.
            if ((dirtyFlags & 0x2880L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRightBatteryLevel
                    viewModelGetRightBatteryLevel = viewModel.getGetRightBatteryLevel();
                }
                updateLiveDataRegistration(7, viewModelGetRightBatteryLevel);

                if (viewModelGetRightBatteryLevel != null) {
                    // read viewModel.getRightBatteryLevel.getValue()
                    viewModelGetRightBatteryLevelGetValue = viewModelGetRightBatteryLevel.getValue();
                }
            }
        }
        // The status text and the checked state are written together because both come from the
        // same ambience value.
        if ((dirtyFlags & 0x2808L) != 0) {
                    // read ambienceStatus.setText(AmbienceStatusAndroidStringAmbienceOnAmbienceStatusAndroidStringAmbienceOff)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ambienceStatus, ambienceStatusAndroidStringAmbienceOnAmbienceStatusAndroidStringAmbienceOff);
                    // read switchAmbience.setChecked(viewModelIsAmbienceMode)
                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAmbience, viewModelIsAmbienceModeSafeUnbox);
        }
        // Only a full refresh reaches this branch, since no setter or change handler sets 0x2000.
        // The fixed battery labels and the three listeners are therefore applied once after
        // construction and again on each invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read getRoot().getResources().getString(R.string.device_left_battery)
                java.lang.String deviceLeftBattery = getRoot().getResources().getString(R.string.device_left_battery);
                // read getRoot().getResources().getString(R.string.device_right_battery)
                java.lang.String deviceRightBattery = getRoot().getResources().getString(R.string.device_right_battery);

                // read batteryLeftContainer.setBatteryLabel(deviceLeftBattery)
                batteryLeftContainer.setBatteryLabel(deviceLeftBattery);
                // read batteryRightContainer.setBatteryLabel(deviceRightBattery)
                batteryRightContainer.setBatteryLabel(deviceRightBattery);

                // read moreOptions.setOnClickListener(onClickDetailTapListener)
                this.moreOptions.setOnClickListener(detailCallback);
                // read switchAmbience.setOnCheckedChanged(onCheckedChangeAmbienceModeChangeListener)
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAmbience, ambienceCallback, (androidx.databinding.InverseBindingListener)null);
                // read switchPausePlus.setOnCheckedChanged(onCheckedChangePausePlusStateChangeListener)
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPausePlus, pausePlusCallback, (androidx.databinding.InverseBindingListener)null);
        }
        // A null level read from the LiveData is handed on unchanged; the child binding decides
        // how to show it.
        if ((dirtyFlags & 0x2804L) != 0) {
                // read batteryLeftContainer.setBatteryLevel(viewModelGetLeftBatteryLevel)
                this.batteryLeftContainer.setBatteryLevel(viewModelGetLeftBatteryLevelGetValue);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
                // read batteryRightContainer.setBatteryLevel(viewModelGetRightBatteryLevel)
                this.batteryRightContainer.setBatteryLevel(viewModelGetRightBatteryLevelGetValue);
        }
        // Each colour goes to the ambience child only when its own bit or the full-refresh bit is
        // set. For example, setDisabledPropColor sets 0x400, which matches 0x2400 here and no
        // other colour branch.
        if ((dirtyFlags & 0x2400L) != 0) {
                // read deviceAmbienceProp.setDisabledPropColor(disabledPropColor)
                this.deviceAmbienceProp.setDisabledPropColor(disabledPropColor);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
                // read deviceAmbienceProp.setDisabledPropLevelColor(disabledPropLevelColor)
                this.deviceAmbienceProp.setDisabledPropLevelColor(disabledPropLevelColor);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
                // read deviceAmbienceProp.setEnabledPropColor(enabledPropColor)
                this.deviceAmbienceProp.setEnabledPropColor(enabledPropColor);
        }
        // 0x3000 is the enabledPropLevelColor bit 0x1000 plus the full-refresh bit.
        if ((dirtyFlags & 0x3000L) != 0) {
                // read deviceAmbienceProp.setEnabledPropLevelColor(enabledPropLevelColor)
                this.deviceAmbienceProp.setEnabledPropLevelColor(enabledPropLevelColor);
        }
        // The ambience child receives the same view model instance this binding holds, including
        // null.
        if ((dirtyFlags & 0x2800L) != 0) {
                // read deviceAmbienceProp.setViewModel(viewModel)
                this.deviceAmbienceProp.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
                // read deviceNameText.setText(viewModelGetDeviceName)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, viewModelGetDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
                // read switchPausePlus.setChecked(viewModelPausePlusEnabled)
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPausePlus, viewModelPausePlusEnabledSafeUnbox);
        }
        // Children run after this binding has pushed its values into them, so the labels, levels,
        // colours and view model set above take effect in this same pass.
        executeBindingsOn(batteryLeftContainer);
        executeBindingsOn(batteryRightContainer);
        executeBindingsOn(deviceAmbienceProp);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;

        // sourceId 2 comes from the ambience switch and 3 from pause-plus, and the new checked
        // state is forwarded to the view model. With no view model set, or with any other id, a
        // toggle changes nothing beyond the switch itself.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAmbienceModeChange(callbackArg_1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPausePlusStateChange(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Only the more-options view uses this listener, so sourceId is not checked; a tap with no
     * view model set is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onDetailTap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDeviceName
        flag 1 (0x2L): batteryRightContainer
        flag 2 (0x4L): viewModel.getLeftBatteryLevel
        flag 3 (0x8L): viewModel.isAmbienceMode
        flag 4 (0x10L): viewModel.getPausePlusEnabled
        flag 5 (0x20L): deviceAmbienceProp
        flag 6 (0x40L): batteryLeftContainer
        flag 7 (0x80L): viewModel.getRightBatteryLevel
        flag 8 (0x100L): enabledPropColor
        flag 9 (0x200L): disabledPropLevelColor
        flag 10 (0x400L): disabledPropColor
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): enabledPropLevelColor
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.isAmbienceMode.getValue() ? R.string.anc_on : R.string.anc_off
        flag 15 (0x8000L): viewModel.isAmbienceMode.getValue() ? R.string.anc_on : R.string.anc_off
    flag mapping end*/
}
