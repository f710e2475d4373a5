/*
 * Binds a device properties screen to a DevCtrlMainViewModel. It shows the device name, a battery
 * icon and text, and a mode label, plus a group that is visible in ANC or ambience mode, and it
 * sends taps on the device image and the more-options view to the view model. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, rereads only the affected LiveData values and updates the matching views.
 * The four color values and the view model are passed on to the two included property bindings,
 * which are invalidated, given the lifecycle owner and executed together with this binding.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrera.listening.R;

/**
 * Implements the click-callback Listener interface so the two OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick with their source ids, 1 or 2.
 */
public class DeviceDenaliPropertiesBindingImpl extends DeviceDenaliPropertiesBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 17 to match the number of binding slots that the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Layouts included inside the view at slot 1 (rootContainer) go into slots 11 and 12,
        // which the private constructor casts to the ambience and ANC property bindings.
        sIncludes.setIncludes(1, 
            new String[] {"device_ambience_prop_common", "device_anc_prop"},
            new int[] {11, 12},
            new int[] {com.galrera.listening.R.layout.device_ambience_prop_common,
                com.galrera.listening.R.layout.device_anc_prop});
        // Views that have ids but no expressions, with the slot each one is stored in; for
        // example, appBar goes to 9 and fwLinkContainer to 10, and both are bound as nested
        // layouts only when found.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrera.listening.R.id.appBar, 9);
        sViewsWithIds.put(com.galrera.listening.R.id.fwLinkContainer, 10);
        sViewsWithIds.put(com.galrera.listening.R.id.batteryContainer, 13);
        sViewsWithIds.put(com.galrera.listening.R.id.ancStatus, 14);
        sViewsWithIds.put(com.galrera.listening.R.id.deviceTipText, 15);
        sViewsWithIds.put(com.galrera.listening.R.id.settingsContainer, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;

    /**
     * Maps the root's view tree into a 17-slot array, then hands that array to the private
     * constructor, which casts each slot.
     */
    public DeviceDenaliPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DeviceDenaliPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local field slots, 0 to 6, that onFieldChange dispatches on;
        // every array index here must match the slot that mapBindings filled.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[14]
            , (bindings[9] != null) ? com.galrera.listening.databinding.AppBarMainBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) bindings[11]
            , (com.galrera.listening.databinding.DeviceAncPropBinding) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (bindings[10] != null) ? com.galrera.listening.databinding.DeviceFwAvailableBinding.bind((android.view.View) bindings[10]) : null
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            );
        // Clears the layout tags that mapBindings used to find these views, once the views are
        // held in fields.
        this.batteryBar.setTag(null);
        this.batteryPercentText.setTag(null);
        // Links the included ambience and ANC bindings to this one as contained bindings.
        setContainedBinding(this.deviceAmbienceProp);
        setContainedBinding(this.deviceAncProp);
        this.deviceImage.setTag(null);
        this.deviceModeLabel.setTag(null);
        this.deviceNameText.setTag(null);
        this.layoutAmbienceGroup.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.moreOptions.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.galrera.listening.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.galrera.listening.generated.callback.OnClickListener(this, 1);
        // Runs last so that every field and callback exists before the first bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is part of every mask that executeBindings tests, so the next pass
                // recomputes every view and reattaches the listeners; it also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1000L;
        }
        // The included bindings are invalidated as well, so their views refresh in the same cycle.
        deviceAmbienceProp.invalidateAll();
        deviceAncProp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this binding too.
        if (deviceAmbienceProp.hasPendingBindings()) {
            return true;
        }
        if (deviceAncProp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a variable id to its setter and returns false for any other id, leaving state
        // unchanged; a value of the wrong type throws ClassCastException at the cast.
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
     * Each color setter follows this pattern; 0x80 is tested only by mask 0x1080, so the next pass
     * just pushes this color to both included bindings.
     */
    public void setEnabledPropColor(@Nullable java.lang.Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setDisabledPropLevelColor(@Nullable java.lang.Integer DisabledPropLevelColor) {
        this.mDisabledPropLevelColor = DisabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDisabledPropColor(@Nullable java.lang.Integer DisabledPropColor) {
        this.mDisabledPropColor = DisabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * 0x400 is part of every view-model mask, so a new view model causes all five LiveData to be
     * reread and re-registered, and it is also passed to both included bindings.
     */
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setEnabledPropLevelColor(@Nullable java.lang.Integer EnabledPropLevelColor) {
        this.mEnabledPropLevelColor = EnabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so LiveData in the included bindings is observed under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        deviceAmbienceProp.setLifecycleOwner(lifecycleOwner);
        deviceAncProp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2, 4 and 5 match the updateLiveDataRegistration ids used in executeBindings,
        // while 3 and 6 are the included bindings; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCharging((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsAmbienceMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDeviceAncProp((com.galrera.listening.databinding.DeviceAncPropBinding) object, fieldId);
            case 4 :
                return onChangeViewModelIsAncMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelGetBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeDeviceAmbienceProp((com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets a bit and returns true so that a rebind
     * follows; the sibling handlers below do the same with bits 0x2 to 0x40.
     */
    private boolean onChangeViewModelGetDeviceName(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCharging(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCharging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAmbienceMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAmbienceMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceAncProp(com.galrera.listening.databinding.DeviceAncPropBinding DeviceAncProp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAncMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAncMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceAmbienceProp(com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding DeviceAmbienceProp, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Properties are copied into locals once, so the whole pass works on one consistent set of
        // values.
        java.lang.Integer enabledPropColor = mEnabledPropColor;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDeviceName = null;
        int viewModelGetBatteryLevelSafeUnboxViewModelIsChargingViewModelGetBatteryLevel0 = 0;
        java.lang.Integer disabledPropLevelColor = mDisabledPropLevelColor;
        java.lang.Integer disabledPropColor = mDisabledPropColor;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCharging = null;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsCharging1 = null;
        java.lang.Boolean viewModelIsAncModeGetValue = null;
        java.lang.String deviceModeLabelText = null;
        java.lang.Integer viewModelGetBatteryLevelSafeUnboxViewModelIsCharging1 = null;
        int viewModelGetBatteryLevelSafeUnboxViewModelIsCharging = 0;
        boolean viewModelIsAncModeSafeUnbox = false;
        boolean viewModelIsAmbienceModeSafeUnbox = false;
        boolean viewModelIsAncModeViewModelIsAmbienceMode = false;
        java.lang.Integer enabledPropLevelColor = mEnabledPropLevelColor;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAmbienceMode = null;
        java.lang.Boolean viewModelIsAmbienceModeGetValue = null;
        int viewModelIsAmbienceModeLayoutAmbienceGroupVISIBLELayoutAmbienceGroupGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAncMode1 = null;
        java.lang.String viewModelGetDeviceNameSafeUnboxViewModelGetDeviceName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBatteryLevel = null;
        java.lang.String viewModelIsChargingBatteryHelperINSTANCEGetBatteryTextViewModelGetBatteryLevelGetRootGetContextViewModelIsCharging = null;
        boolean viewModelIsChargingSafeUnboxViewModelIsCharging = false;
        int batteryHelperINSTANCEGetSingleBatteryIconViewModelGetBatteryLevelSafeUnboxViewModelGetBatteryLevelViewModelGetBatteryLevelSafeUnboxViewModelIsCharging = 0;

        // 0x1437 covers the full-rebind bit, the view model and the five LiveData bits, so a
        // change that only touches colors or included bindings skips every view-model read.
        if ((dirtyFlags & 0x1437L) != 0) {


            if ((dirtyFlags & 0x1401L) != 0) {

                    // When viewModel is null, the LiveData stays null, so the observer slot is
                    // registered with null and the device name text becomes null.
                    if (viewModel != null) {
                        // read viewModel.getDeviceName
                        viewModelGetDeviceName = viewModel.getGetDeviceName();
                    }
                updateLiveDataRegistration(0, viewModelGetDeviceName);


                if (viewModelGetDeviceName != null) {
                    // read viewModel.getDeviceName.getValue()
                    viewModelGetDeviceNameSafeUnboxViewModelGetDeviceName = viewModelGetDeviceName.getValue();
                }
            }
            // Charging state and battery level are read together because both the icon and the
            // text depend on both of them.
            if ((dirtyFlags & 0x1422L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCharging
                        viewModelIsCharging = viewModel.isCharging();
                        // read viewModel.getBatteryLevel
                        viewModelGetBatteryLevel = viewModel.getGetBatteryLevel();
                    }
                // Registering slots 1 and 5 sends later value changes to
                // onChangeViewModelIsCharging and onChangeViewModelGetBatteryLevel.
                updateLiveDataRegistration(1, viewModelIsCharging);
                updateLiveDataRegistration(5, viewModelGetBatteryLevel);


                if (viewModelIsCharging != null) {
                    // read viewModel.isCharging.getValue()
                    viewModelIsCharging1 = viewModelIsCharging.getValue();
                }
                // getBatteryText below receives the raw Integer and Boolean, which may be null,
                // while getSingleBatteryIcon receives the unboxed values, where null becomes 0 or
                // false.
                if (viewModelGetBatteryLevel != null) {
                    // read viewModel.getBatteryLevel.getValue()
                    viewModelGetBatteryLevelSafeUnboxViewModelIsCharging1 = viewModelGetBatteryLevel.getValue();
                }


                // read safeUnbox(viewModel.isCharging.getValue())
                viewModelIsChargingSafeUnboxViewModelIsCharging = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCharging1);
                // read BatteryHelper.INSTANCE.getBatteryText(getRoot().getContext(), viewModel.getBatteryLevel.getValue(), viewModel.isCharging.getValue())
                viewModelIsChargingBatteryHelperINSTANCEGetBatteryTextViewModelGetBatteryLevelGetRootGetContextViewModelIsCharging = com.galrera.listening.devices2.helper.BatteryHelper.INSTANCE.getBatteryText(getRoot().getContext(), viewModelGetBatteryLevelSafeUnboxViewModelIsCharging1, viewModelIsCharging1);
                // read safeUnbox(viewModel.getBatteryLevel.getValue())
                viewModelGetBatteryLevelSafeUnboxViewModelIsCharging = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetBatteryLevelSafeUnboxViewModelIsCharging1);

                // Visibility depends on the level alone: a null level unboxes to 0 and gives
                // INVISIBLE, and a level of 45 gives VISIBLE.
                if ((dirtyFlags & 0x1420L) != 0) {
                    if(viewModelGetBatteryLevelSafeUnboxViewModelIsCharging > 0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    // read viewModel.getBatteryLevel > 0 ? View.VISIBLE : View.INVISIBLE
                    viewModelGetBatteryLevelSafeUnboxViewModelIsChargingViewModelGetBatteryLevel0 = ((viewModelGetBatteryLevelSafeUnboxViewModelIsCharging) > (0)) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
                // read BatteryHelper.INSTANCE.getSingleBatteryIcon(viewModel.getBatteryLevel, viewModel.isCharging)
                batteryHelperINSTANCEGetSingleBatteryIconViewModelGetBatteryLevelSafeUnboxViewModelGetBatteryLevelViewModelGetBatteryLevelSafeUnboxViewModelIsCharging = com.galrera.listening.devices2.helper.BatteryHelper.INSTANCE.getSingleBatteryIcon(viewModelGetBatteryLevelSafeUnboxViewModelIsCharging, viewModelIsChargingSafeUnboxViewModelIsCharging);
            }
            // 0x1414 also holds the isAmbienceMode bit 0x4, so this block runs when only ambience
            // changed, because the group visibility below needs the ANC value too.
            if ((dirtyFlags & 0x1414L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAncMode
                    viewModelIsAncMode1 = viewModel.isAncMode();
                }
                updateLiveDataRegistration(4, viewModelIsAncMode1);


                if (viewModelIsAncMode1 != null) {
                    // read viewModel.isAncMode.getValue()
                    viewModelIsAncModeGetValue = viewModelIsAncMode1.getValue();
                }


                // read safeUnbox(viewModel.isAncMode.getValue())
                viewModelIsAncModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAncModeGetValue);

                // Bit 0x2000 records that isAncMode is false, and the isAmbienceMode block further
                // down runs only when that bit is set.
                if ((dirtyFlags & 0x1414L) != 0) {
                    if(viewModelIsAncModeSafeUnbox) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1410L) != 0) {
                    if(viewModelIsAncModeSafeUnbox) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // An ANC value that is false or null selects device_environment_label; only true
                // selects anc_mode_label.
                if ((dirtyFlags & 0x1410L) != 0) {
                    // read viewModel.isAncMode ? R.string.anc_mode_label : R.string.device_environment_label
                    deviceModeLabelText = (viewModelIsAncModeSafeUnbox) ? deviceModeLabel.getResources().getString(R.string.anc_mode_label) : deviceModeLabel.getResources().getString(R.string.device_environment_label);
                }
            }
        }

        // isAmbienceMode is only read when isAncMode is false
        if ((dirtyFlags & 0x2000L) != 0) {



                // When isAncMode is true this block is skipped, and
                // viewModelIsAmbienceModeSafeUnbox stays false; the result below does not need it
                // then.
                if (viewModel != null) {
                    // read viewModel.isAmbienceMode
                    viewModelIsAmbienceMode = viewModel.isAmbienceMode();
                }
            updateLiveDataRegistration(2, viewModelIsAmbienceMode);


            if (viewModelIsAmbienceMode != null) {
                // read viewModel.isAmbienceMode.getValue()
                viewModelIsAmbienceModeGetValue = viewModelIsAmbienceMode.getValue();
            }


            // read safeUnbox(viewModel.isAmbienceMode.getValue())
            viewModelIsAmbienceModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAmbienceModeGetValue);
        }

        // If ANC is true, the group is VISIBLE without reading ambience; if ANC is false and
        // ambience is true, it is VISIBLE; if both are false or null, it is GONE.
        if ((dirtyFlags & 0x1414L) != 0) {
            // read viewModel.isAncMode ? true : viewModel.isAmbienceMode
            viewModelIsAncModeViewModelIsAmbienceMode = (viewModelIsAncModeSafeUnbox) ? true : viewModelIsAmbienceModeSafeUnbox;

            if ((dirtyFlags & 0x1414L) != 0) {
                if(viewModelIsAncModeViewModelIsAmbienceMode) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // read (viewModel.isAncMode ? true : viewModel.isAmbienceMode) ? View.VISIBLE : View.GONE
            viewModelIsAmbienceModeLayoutAmbienceGroupVISIBLELayoutAmbienceGroupGONE = (viewModelIsAncModeViewModelIsAmbienceMode) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The battery bar and the percent text share one visibility value, so they are shown and
        // hidden together.
        if ((dirtyFlags & 0x1420L) != 0) {
            this.batteryBar.setVisibility(viewModelGetBatteryLevelSafeUnboxViewModelIsChargingViewModelGetBatteryLevel0);
            this.batteryPercentText.setVisibility(viewModelGetBatteryLevelSafeUnboxViewModelIsChargingViewModelGetBatteryLevel0);
        }
        // The icon and the text are both set under the charging-or-level mask because each is
        // derived from both LiveData values.
        if ((dirtyFlags & 0x1422L) != 0) {
            this.batteryBar.setImageResource(batteryHelperINSTANCEGetSingleBatteryIconViewModelGetBatteryLevelSafeUnboxViewModelGetBatteryLevelViewModelGetBatteryLevelSafeUnboxViewModelIsCharging);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryPercentText, viewModelIsChargingBatteryHelperINSTANCEGetBatteryTextViewModelGetBatteryLevelGetRootGetContextViewModelIsCharging);
        }
        // Each color is forwarded unchanged to both included bindings, which then mark their own
        // state dirty.
        if ((dirtyFlags & 0x1200L) != 0) {

            this.deviceAmbienceProp.setDisabledPropColor(disabledPropColor);
            this.deviceAncProp.setDisabledPropColor(disabledPropColor);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.deviceAmbienceProp.setDisabledPropLevelColor(disabledPropLevelColor);
            this.deviceAncProp.setDisabledPropLevelColor(disabledPropLevelColor);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            this.deviceAmbienceProp.setEnabledPropColor(enabledPropColor);
            this.deviceAncProp.setEnabledPropColor(enabledPropColor);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.deviceAmbienceProp.setEnabledPropLevelColor(enabledPropLevelColor);
            this.deviceAncProp.setEnabledPropLevelColor(enabledPropLevelColor);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.deviceAmbienceProp.setViewModel(viewModel);
            this.deviceAncProp.setViewModel(viewModel);
        }
        // Listeners are attached only on a full pass (0x1000) because the callback objects are
        // final and never change.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.deviceImage.setOnClickListener(mCallback20);
            this.moreOptions.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModeLabel, deviceModeLabelText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, viewModelGetDeviceNameSafeUnboxViewModelGetDeviceName);
        }
        if ((dirtyFlags & 0x1414L) != 0) {
            this.layoutAmbienceGroup.setVisibility(viewModelIsAmbienceModeLayoutAmbienceGroupVISIBLELayoutAmbienceGroupGONE);
        }
        // Runs the included bindings after they have received this pass's colors and view model.
        executeBindingsOn(deviceAmbienceProp);
        executeBindingsOn(deviceAncProp);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // With no view model, taps are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
        // Source id 1, the device image, calls onControlGuideTap, and id 2, more options, calls
        // onDetailTap; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.onControlGuideTap()
                viewModel.onControlGuideTap();
                break;
            }
            case 2: {
                // viewModel.onDetailTap()
                viewModel.onDetailTap();
                break;
            }
        }}
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDeviceName
        flag 1 (0x2L): viewModel.isCharging
        flag 2 (0x4L): viewModel.isAmbienceMode
        flag 3 (0x8L): deviceAncProp
        flag 4 (0x10L): viewModel.isAncMode
        flag 5 (0x20L): viewModel.getBatteryLevel
        flag 6 (0x40L): deviceAmbienceProp
        flag 7 (0x80L): enabledPropColor
        flag 8 (0x100L): disabledPropLevelColor
        flag 9 (0x200L): disabledPropColor
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): enabledPropLevelColor
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.isAncMode ? true : viewModel.isAmbienceMode
        flag 14 (0x4000L): viewModel.isAncMode ? true : viewModel.isAmbienceMode
        flag 15 (0x8000L): viewModel.getBatteryLevel > 0 ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): viewModel.getBatteryLevel > 0 ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): viewModel.isAncMode ? R.string.anc_mode_label : R.string.device_environment_label
        flag 18 (0x40000L): viewModel.isAncMode ? R.string.anc_mode_label : R.string.device_environment_label
        flag 19 (0x80000L): (viewModel.isAncMode ? true : viewModel.isAmbienceMode) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): (viewModel.isAncMode ? true : viewModel.isAmbienceMode) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
