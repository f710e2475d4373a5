/*
 * Binds a device properties screen, rooted in a NestedScrollView, to a DevCtrlMainViewModel and
 * four Integer colour variables, and passes the colours and the view model on to two included
 * bindings for the ambience and ANC sections. Each setter and each LiveData change ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object lock, updates only the views whose masks overlap them, and then runs the two child
 * bindings. Taps on the device image and the more-options view reach the view model through
 * _internalCallbackOnClick.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galrera.listening.R;
import com.galrera.listening.generated.callback.OnClickListener;

public class DeviceChibiPropertiesBindingImpl extends DeviceChibiPropertiesBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener {

    /**
     * Declares the two layouts included inside view slot 1, placed at slots 11 and 12 of the
     * 17-slot array that mapBindings fills. They come back as ready bindings, which is why the
     * constructor casts those slots straight to binding types.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers for views found by id rather than by binding tag. Slots 9 and
     * 10 hold included roots, which the constructor turns into bindings with bind, or leaves null
     * if the view is absent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"device_ambience_prop_common", "device_anc_prop"},
            new int[] {11, 12},
            new int[] {com.galrera.listening.R.layout.device_ambience_prop_common,
                com.galrera.listening.R.layout.device_anc_prop});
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
    private final View.OnClickListener mCallback25;
    /**
     * These are the click listeners for source ids 1 and 2. They are built once in the constructor
     * and attached to the views only on a full refresh in executeBindings.
     */
    private final View.OnClickListener mCallback26;

    public DeviceChibiPropertiesBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // mapBindings walks the root view tree once and returns the views indexed by the slot
        // numbers used in the casts of the private constructor, with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DeviceChibiPropertiesBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 7 is the number of observable slots and matches cases 0 to 6 of onFieldChange. Slots
        // 9 and 10 are bound only when present, so appBar and fwLinkContainer may be null.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[14]
            , (bindings[9] != null) ? com.galrera.listening.databinding.AppBarMainBinding.bind((View) bindings[9]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) bindings[11]
            , (com.galrera.listening.databinding.DeviceAncPropBinding) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (bindings[10] != null) ? com.galrera.listening.databinding.DeviceFwAvailableBinding.bind((View) bindings[10]) : null
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            );
        // Clears the tag on each view that carries an expression, after mapBindings has used that
        // tag to find the view.
        this.batteryBar.setTag(null);
        this.batteryPercentText.setTag(null);
        // Makes this binding the container of each included binding, so their rebind requests are
        // handled through this binding's pass.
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
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        // Marks everything dirty so the first pass fills every view. It must follow the field
        // assignments above, because that pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x1000 is the full-refresh bit, and
                // every mask tested in executeBindings includes it, so this one bit is enough to
                // recompute all views and attach the click listeners.
                mDirtyFlags = 0x1000L;
        }
        // The included bindings keep their own dirty flags, so they are invalidated separately
        // before the rebind is scheduled.
        deviceAmbienceProp.invalidateAll();
        deviceAncProp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use. It then
        // asks the two included bindings, because their pending work runs inside this binding's
        // pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        boolean variableSet = true;
            // Dispatches on the variable id that each setter also passes to notifyPropertyChanged:
            // 8, 6, 5 and 9 are the colours and 22 is the view model. A value of the wrong type
            // fails with ClassCastException.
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
                // Unknown ids are reported as not set and leave the flags untouched.
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, OR its own dirty bit under the lock,
     * notify observers of the variable id, then schedule a rebind. This one owns bit 0x80, which
     * only the 0x1080 mask tests, so the colour is just forwarded to both included bindings.
     */
    public void setEnabledPropColor(@Nullable java.lang.Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is tested only by the 0x1100 mask, so a new value reaches both included bindings
     * and nothing in this layout.
     */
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
     * Bit 0x400 is part of every view-model mask (0x1401, 0x1422, 0x1420, 0x1414, 0x1410, 0x1400).
     * A new view model therefore makes the next pass fetch each LiveData from it again, move the
     * observers, and pass it to both included bindings. Null is allowed, and every read then falls
     * back to null or false.
     */
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives only the 0x1800 forwarding step to the included bindings.
     */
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
        // Passes the same owner to both included bindings, so any LiveData they observe follows
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        deviceAmbienceProp.setLifecycleOwner(lifecycleOwner);
        deviceAncProp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 name,
        // 1 charging, 2 ambience mode, 4 ANC mode and 5 battery level, while 3 and 6 stand for the
        // included ANC and ambience bindings. Returning true asks the framework to schedule a
        // rebind.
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
    private boolean onChangeViewModelGetDeviceName(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetDeviceName, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData reports, sets bit 0x1; any other
        // id returns false and schedules nothing. The six handlers below follow the same rule with
        // bits 0x2 to 0x40.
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
    /**
     * A change reported by the included ANC binding sets bit 0x8. The pass it triggers ends with
     * executeBindingsOn for both included bindings.
     */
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
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated then sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetBatteryLevelInteger18313439And1024 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCharging = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAncMode = null;
        java.lang.Boolean viewModelIsCharging1 = null;
        // The variable fields are read once into locals, so the whole pass uses one consistent set
        // of values even if a setter runs meanwhile.
        java.lang.Integer EnabledPropColor = mEnabledPropColor;
        java.lang.Integer DisabledPropLevelColor = mDisabledPropLevelColor;
        int viewModelBatteryLevelVisibilityInt0Viewmodel81024 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDeviceName = null;
        java.lang.String deviceModeLabelString = null;
        java.lang.Integer viewModelGetBatteryLevel1 = null;
        int viewModelAmbienceVisibilityInt0Viewmodel101032768 = 0;
        boolean viewModelIsAmbienceMode1 = false;
        java.lang.Integer DisabledPropColor = mDisabledPropColor;
        java.lang.String viewModelGetDeviceName1 = null;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel = mViewModel;
        java.lang.String viewModelGetBatteryTextViewmodelGetContextViewModel1 = null;
        int viewModelGetBatteryTextViewmodelGetContextViewModel11024 = 0;
        boolean viewModelIsAncMode1 = false;
        java.lang.Integer EnabledPropLevelColor = mEnabledPropLevelColor;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAmbienceMode = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetBatteryLevel = null;

        // 0x1437 combines every bit that needs the view model's LiveData: full refresh 0x1000,
        // view model 0x400, battery 0x20, ANC mode 0x10, ambience mode 0x4, charging 0x2 and name
        // 0x1.
        if ((dirtyFlags & 0x1437L) != 0) {


            // Re-reads the name when the name LiveData changed, when the view model changed, or on
            // a full refresh. Slot 0 ties this LiveData to onFieldChange case 0.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getDeviceName()
                        viewModelGetDeviceName = ViewModel.getGetDeviceName();
                    }
                    updateLiveDataRegistration(0, viewModelGetDeviceName);


                    if (viewModelGetDeviceName != null) {
                        // read viewModel.getDeviceName().getValue()
                        viewModelGetDeviceName1 = viewModelGetDeviceName.getValue();
                    }
            }
            // Battery level and charging are fetched and registered together, because the text and
            // the icon each depend on both. A null view model leaves both values null.
            if ((dirtyFlags & 0x1422L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isCharging()
                        viewModelIsCharging = ViewModel.isCharging();
                        // read viewModel.getBatteryLevel()
                        viewModelGetBatteryLevel = ViewModel.getGetBatteryLevel();
                    }
                    updateLiveDataRegistration(1, viewModelIsCharging);
                    updateLiveDataRegistration(5, viewModelGetBatteryLevel);


                    if (viewModelIsCharging != null) {
                        // read viewModel.isCharging().getValue()
                        viewModelIsCharging1 = viewModelIsCharging.getValue();
                    }
                    if (viewModelGetBatteryLevel != null) {
                        // read viewModel.getBatteryLevel().getValue()
                        viewModelGetBatteryLevel1 = viewModelGetBatteryLevel.getValue();
                    }

                // read BatteryHelper.INSTANCE.getBatteryText(getRoot().getContext(), viewModel.getBatteryLevel().getValue(), viewModel.isCharging().getValue())
                viewModelGetBatteryTextViewmodelGetContextViewModel1 = com.galrera.listening.devices2.helper.BatteryHelper.INSTANCE.getBatteryText(getRoot().getContext(), viewModelGetBatteryLevel1, viewModelIsCharging1);

                    // read BatteryHelper.INSTANCE.getSingleBatteryIcon(safeUnbox(viewModel.getBatteryLevel().getValue()), safeUnbox(viewModel.isCharging().getValue()))
                    viewModelGetBatteryTextViewmodelGetContextViewModel11024 = com.galrera.listening.devices2.helper.BatteryHelper.INSTANCE.getSingleBatteryIcon(androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetBatteryLevel1), androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCharging1));


                    // read safeUnbox(viewModel.getBatteryLevel().getValue()) > 0
                    viewModelGetBatteryLevelInteger18313439And1024 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetBatteryLevel1)) > (0);
                // safeUnbox turns a null level into 0, so an unknown level counts as empty. A
                // level of 55 gives true and VISIBLE just below, while null or 0 gives false and
                // INVISIBLE, which keeps the battery views' space in the layout.
                if((dirtyFlags & 0x1420L) != 0) {
                    if(viewModelGetBatteryLevelInteger18313439And1024) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read safeUnbox(viewModel.getBatteryLevel().getValue()) > 0 ? View.VISIBLE : View.INVISIBLE
                    viewModelBatteryLevelVisibilityInt0Viewmodel81024 = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetBatteryLevelInteger18313439And1024)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Fetches the ANC mode for the label and for the ambience group. A null view model or
            // a null value unboxes to false.
            if ((dirtyFlags & 0x1414L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isAncMode()
                        viewModelIsAncMode = ViewModel.isAncMode();
                    }
                    updateLiveDataRegistration(4, viewModelIsAncMode);


                    if (viewModelIsAncMode != null) {
                        // read safeUnbox(viewModel.isAncMode().getValue())
                        viewModelIsAncMode1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAncMode.getValue());
                    }
                // Bit 0x2000 records that ANC mode is off, which is the only case in which the
                // ambience mode is fetched below.
                if((dirtyFlags & 0x1414L) != 0) {
                    if(viewModelIsAncMode1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1410L) != 0) {
                    if(viewModelIsAncMode1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {




                // ANC on picks anc_mode_label, otherwise device_environment_label; the label does
                // not look at the ambience mode.
                if (viewModelIsAncMode1) {
                    deviceModeLabelString = deviceModeLabel.getResources().getString(R.string.anc_mode_label);
                } else {
                    deviceModeLabelString = deviceModeLabel.getResources().getString(R.string.device_environment_label);
                }
            }
        }

        // the ambience mode is only read when ANC mode is off
        if ((dirtyFlags & 0x2000L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isAmbienceMode()
                        viewModelIsAmbienceMode = ViewModel.isAmbienceMode();
                    }
                    // Slot 2 is updated only on this path. While ANC mode is on, the slot keeps
                    // whatever registration the last ANC-off pass made.
                    updateLiveDataRegistration(2, viewModelIsAmbienceMode);


                    if (viewModelIsAmbienceMode != null) {
                        // read safeUnbox(viewModel.isAmbienceMode().getValue())
                        viewModelIsAmbienceMode1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAmbienceMode.getValue());
                    }
        }
        // viewModelIsAncMode1 is reused to hold "ANC or ambience". ANC on gives true without the
        // ambience value, and ANC off gives the ambience value, so the group is VISIBLE when
        // either mode is on and GONE when both are off.
        if ((dirtyFlags & 0x1414L) != 0) {



                // read viewModel.isAncMode().getValue() ? true : viewModel.isAmbienceMode().getValue()
                viewModelIsAncMode1 = viewModelIsAncMode1 ? viewModelIsAncMode1 : viewModelIsAmbienceMode1;
            if((dirtyFlags & 0x1414L) != 0) {
                if(viewModelIsAncMode1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read viewModel.isAncMode().getValue() ? true : viewModel.isAmbienceMode().getValue() ? View.VISIBLE : View.GONE
                viewModelAmbienceVisibilityInt0Viewmodel101032768 = (viewModelIsAncMode1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Visibility is applied under 0x1420 only. A change in charging state alone (bit 0x2)
        // refreshes the icon and text below but leaves visibility as it was.
        if ((dirtyFlags & 0x1420L) != 0) {

            this.batteryBar.setVisibility(viewModelBatteryLevelVisibilityInt0Viewmodel81024);
            this.batteryPercentText.setVisibility(viewModelBatteryLevelVisibilityInt0Viewmodel81024);
        }
        // The icon and the text come from BatteryHelper, computed above from the same level and
        // charging values.
        if ((dirtyFlags & 0x1422L) != 0) {

            this.batteryBar.setImageResource(viewModelGetBatteryTextViewmodelGetContextViewModel11024);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryPercentText, viewModelGetBatteryTextViewmodelGetContextViewModel1);
        }
        // The four colours are forwarded unchanged to both included bindings, each under its own
        // bit, so changing one colour does not resend the others.
        if ((dirtyFlags & 0x1200L) != 0) {

            this.deviceAmbienceProp.setDisabledPropColor(DisabledPropColor);
            this.deviceAncProp.setDisabledPropColor(DisabledPropColor);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.deviceAmbienceProp.setDisabledPropLevelColor(DisabledPropLevelColor);
            this.deviceAncProp.setDisabledPropLevelColor(DisabledPropLevelColor);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            this.deviceAmbienceProp.setEnabledPropColor(EnabledPropColor);
            this.deviceAncProp.setEnabledPropColor(EnabledPropColor);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.deviceAmbienceProp.setEnabledPropLevelColor(EnabledPropLevelColor);
            this.deviceAncProp.setEnabledPropLevelColor(EnabledPropLevelColor);
        }
        // Both included bindings receive the same view model before executeBindingsOn runs them at
        // the end of this pass.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.deviceAmbienceProp.setViewModel(ViewModel);
            this.deviceAncProp.setViewModel(ViewModel);
        }
        // The listeners are set on the first pass, and again only after invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.deviceImage.setOnClickListener(mCallback25);
            this.moreOptions.setOnClickListener(mCallback26);
        }
        // The label uses mask 0x1410 and the group visibility uses 0x1414, which also covers
        // ambience changes.
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModeLabel, deviceModeLabelString);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, viewModelGetDeviceName1);
        }
        if ((dirtyFlags & 0x1414L) != 0) {

            this.layoutAmbienceGroup.setVisibility(viewModelAmbienceVisibilityInt0Viewmodel101032768);
        }
        // The included bindings run last, after every value they take from this pass has been
        // handed to them.
        executeBindingsOn(deviceAmbienceProp);
        executeBindingsOn(deviceAncProp);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {

                com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                // The field is read once into a local, and a tap while no view model is set does
                // nothing.
                if (viewModelNotNull) {
                    viewModel.onControlGuideTap();
                }
                break;
            }
            case 2: {

                com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onDetailTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
