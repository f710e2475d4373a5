/*
 * Binds the device properties screen to eight variables and to LiveData read from a
 * DevCtrlMainViewModel. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, reads the view-model LiveData,
 * registers observers on them and writes only the views whose bits are set. It then runs the two
 * included battery bindings and the ambience binding. Clicks and switch changes go back through
 * numbered callbacks to the view model, and mDirtyFlags is the state shared between setters,
 * observers and the binding pass.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrera.listening.R;
import com.galrera.listening.devices2.helper.DeviceImageHelper;
import com.galrera.listening.devices2.types.DeviceModel;

/**
 * Implements both generated callback listener interfaces, so the listener objects made in the
 * constructor can forward each event, tagged with a source id, to the _internalCallback methods at
 * the end of this class.
 */
public class DeviceApolloPropertiesBindingImpl extends DeviceApolloPropertiesBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener, com.galrera.listening.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots, one per tagged view, included layout or id-only view, indexed the same
        // way as the bindings array passed to the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The three included layouts sit inside slot 1, the root container. They land at indexes
        // 14, 15 and 16, which the constructor casts to the two battery bindings and the ambience
        // binding.
        sIncludes.setIncludes(1, 
            new String[] {"device_dual_battery", "device_dual_battery", "device_ambience_prop_common"},
            new int[] {14, 15, 16},
            new int[] {com.galrera.listening.R.layout.device_dual_battery, com.galrera.listening.R.layout.device_dual_battery, com.galrera.listening.R.layout.device_ambience_prop_common});
        // Views that have an id but no binding expressions get indexes 11 to 13 and 17 to 21.
        // Slots 11, 12 and 13 are wrapped with their own bind() in the constructor only when
        // present.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrera.listening.R.id.appBar, 11);
        sViewsWithIds.put(com.galrera.listening.R.id.banner, 12);
        sViewsWithIds.put(com.galrera.listening.R.id.fwLinkContainer, 13);
        sViewsWithIds.put(com.galrera.listening.R.id.space, 17);
        sViewsWithIds.put(com.galrera.listening.R.id.layoutAmbienceGroup, 18);
        sViewsWithIds.put(com.galrera.listening.R.id.ambienceLabel, 19);
        sViewsWithIds.put(com.galrera.listening.R.id.disconnectedTitle, 20);
        sViewsWithIds.put(com.galrera.listening.R.id.disconnectedSubtitle, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Container whose visibility is the opposite of the other controls: it is visible only while
     * the peer is disconnected.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // callback functions
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    /**
     * Listener with source id 2, attached to switchAmbience.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    /**
     * Listener with source id 1, attached to moreOptions.
     */
    private final android.view.View.OnClickListener mCallback6;
    // dirty flags, one bit per observed field or variable; 0x10000L marks a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Lets mapBindings walk the inflated tree and fill the 22-slot array, then hands the array to
     * the private constructor.
     */
    public DeviceApolloPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index matches a slot fixed in the static block, so changing the layout means
     * the indexes and casts here must move together.
     */
    private DeviceApolloPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count; it matches the eight onFieldChange cases, 0 to 7, used
        // for LiveData and child-binding observers.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , bindings[11] != null ? com.galrera.listening.databinding.AppBarMainBinding.bind((View) bindings[11]) : null
            , bindings[12] != null ? com.galrera.listening.databinding.Device2BannerBinding.bind((View) bindings[12]) : null
            , (com.galrera.listening.databinding.DeviceDualBatteryBinding) bindings[14]
            , (com.galrera.listening.databinding.DeviceDualBatteryBinding) bindings[15]
            , (com.galrera.listening.databinding.DeviceAmbiencePropCommonBinding) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , bindings[13] != null ? com.galrera.listening.databinding.DeviceFwAvailableBinding.bind((View) bindings[13]) : null
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (android.widget.Space) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            );
        // Clears the layout tag that mapBindings used to find this view, so the view's tag is free
        // again.
        this.ambienceStatus.setTag(null);
        // Registers the child so that changes inside it arrive at onFieldChange, in one of the
        // cases that takes a DeviceDualBatteryBinding or DeviceAmbiencePropCommonBinding.
        setContainedBinding(this.batteryLeftContainer);
        setContainedBinding(this.batteryRightContainer);
        setContainedBinding(this.deviceAmbienceProp);
        this.deviceImage.setTag(null);
        this.deviceNameText.setTag(null);
        this.deviceTipText.setTag(null);
        // The root scroll view and this container have no public field in the base class, so they
        // are kept here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.moreOptions.setTag(null);
        this.rootContainer.setTag(null);
        this.settingsContainer.setTag(null);
        this.switchAmbience.setTag(null);
        this.switchPausePlus.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback6 = new com.galrera.listening.generated.callback.OnClickListener(this, 1);
        // Source id 3 is the pause-plus case in _internalCallbackOnCheckedChanged.
        mCallback8 = new com.galrera.listening.generated.callback.OnCheckedChangeListener(this, 3);
        // Source id 2 is the ambience-mode case in _internalCallbackOnCheckedChanged.
        mCallback7 = new com.galrera.listening.generated.callback.OnCheckedChangeListener(this, 2);
        // Starts with the full-rebind bit set, so the first executeBindings writes every view and
        // attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because the full-rebind bit is part of every mask in
        // executeBindings and so already makes every branch run.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The children are invalidated too, because executeBindings ends by running them and they
        // must rebind fully with this pass.
        batteryLeftContainer.invalidateAll();
        batteryRightContainer.invalidateAll();
        deviceAmbienceProp.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the three children has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only after this binding's own flags turn out to be zero.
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

    /**
     * Sends a numeric variable id to its typed setter. It returns false for an id it does not
     * know, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 goes to the left-earpiece flag. Each branch below pairs one id with one setter,
        // and each setter has its own dirty bit, from 0x100 up to 0x8000.
        if (13 == variableId) {
            setLeftDisconnected((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setEnabledPropColor((java.lang.Integer) variable);
        }
        else if (15 == variableId) {
            setPeerDisconnected((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setDisabledPropLevelColor((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setDisabledPropColor((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setRightDisconnected((java.lang.Boolean) variable);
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
            // True only when one of the eight ids matched.
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the variable id, then schedule a rebind. The new value is then picked up in the
     * next executeBindings.
     */
    @Override
    public void setLeftDisconnected(@Nullable java.lang.Boolean LeftDisconnected) {
        this.mLeftDisconnected = LeftDisconnected;
        // Bit 0x100 is read by the image mask 0x12100 and by the left battery mask 0x10100.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEnabledPropColor(@Nullable java.lang.Integer EnabledPropColor) {
        this.mEnabledPropColor = EnabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPeerDisconnected(@Nullable java.lang.Boolean PeerDisconnected) {
        this.mPeerDisconnected = PeerDisconnected;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setDisabledPropLevelColor(@Nullable java.lang.Integer DisabledPropLevelColor) {
        this.mDisabledPropLevelColor = DisabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDisabledPropColor(@Nullable java.lang.Integer DisabledPropColor) {
        this.mDisabledPropColor = DisabledPropColor;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRightDisconnected(@Nullable java.lang.Boolean RightDisconnected) {
        this.mRightDisconnected = RightDisconnected;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEnabledPropLevelColor(@Nullable java.lang.Integer EnabledPropLevelColor) {
        this.mEnabledPropLevelColor = EnabledPropLevelColor;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to all three children, so their LiveData observers follow
     * the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        batteryLeftContainer.setLifecycleOwner(lifecycleOwner);
        batteryRightContainer.setLifecycleOwner(lifecycleOwner);
        deviceAmbienceProp.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when an observed object changes. Slots 0, 2, 3, 4 and 7 are the LiveData registered in
     * executeBindings, and slots 1, 5 and 6 are the child bindings. Each handler sets one bit and
     * returns true to ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // An unknown slot causes no rebind.
        return false;
    }
    /**
     * Only fieldId 0 marks the device name dirty (bit 0x1); any other id returns false and changes
     * nothing.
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
    /**
     * Bit 0x2 keeps hasPendingBindings true until the next pass clears the flags.
     */
    private boolean onChangeBatteryRightContainer(com.galrera.listening.databinding.DeviceDualBatteryBinding BatteryRightContainer, int fieldId) {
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

    /**
     * Works in a fixed order: snapshot the flags, compute values only for dirty bits, write the
     * views, then run the children.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them inside one lock. A change that arrives during the
            // pass sets a fresh bit and brings another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies every field into a local, so a setter called mid-pass cannot mix old and new
        // values within one run.
        java.lang.Boolean leftDisconnected = mLeftDisconnected;
        java.lang.Integer enabledPropColor = mEnabledPropColor;
        java.lang.Boolean peerDisconnected = mPeerDisconnected;
        java.lang.Integer disabledPropLevelColor = mDisabledPropLevelColor;
        java.lang.Integer disabledPropColor = mDisabledPropColor;
        java.lang.Boolean rightDisconnected = mRightDisconnected;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        java.lang.Integer enabledPropLevelColor = mEnabledPropLevelColor;
        int deviceImageResource = 0;
        int peerDisconnectedViewGoneViewVisible = 0;
        int peerDisconnectedViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetRightBatteryLevel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPausePlusEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetLeftBatteryLevel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAmbienceMode = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDeviceName = null;
        boolean viewModelIsAmbienceModeSafeUnbox = false;
        boolean viewModelPausePlusEnabledSafeUnboxViewModelPausePlusEnabled = false;
        java.lang.String viewModelIsAmbienceModeAncOnAncOff = null;
        java.lang.Integer viewModelGetLeftBatteryLevel1 = null;
        java.lang.Integer viewModelGetRightBatteryLevel1 = null;
        java.lang.String viewModelGetDeviceNameGetValue = null;

        // 0x12100 is the full rebind, right-disconnected (0x2000) and left-disconnected (0x100).
        // For example, setRightDisconnected(true) alone gives getDeviceImage(APOLLO, false, true)
        // when the left value is null, because safeUnbox turns null into false.
        if ((dirtyFlags & 0x12100L) != 0) {
            // image depends on which earpiece is disconnected
            deviceImageResource = DeviceImageHelper.INSTANCE.getDeviceImage(DeviceModel.APOLLO,
                    ViewDataBinding.safeUnbox(leftDisconnected), ViewDataBinding.safeUnbox(rightDisconnected));
        }
        // 0x10400 is the full rebind or peer-disconnected. With peerDisconnected true, the first
        // value is GONE and the second VISIBLE; with null or false, they are reversed.
        if ((dirtyFlags & 0x10400L) != 0) {
            boolean peerDisconnectedSafeUnbox = ViewDataBinding.safeUnbox(peerDisconnected);
            if (peerDisconnectedSafeUnbox) {
                dirtyFlags |= 0x40000L | 0x100000L;
            } else {
                dirtyFlags |= 0x20000L | 0x80000L;
            }
            // read peerDisconnected ? View.GONE : View.VISIBLE
            peerDisconnectedViewGoneViewVisible = peerDisconnectedSafeUnbox ? View.GONE : View.VISIBLE;
            // read peerDisconnected ? View.VISIBLE : View.GONE
            peerDisconnectedViewVisibleViewGone = peerDisconnectedSafeUnbox ? View.VISIBLE : View.GONE;
        }
        // 0x1409d joins the full rebind, the view-model bit 0x4000 and the LiveData bits 0x1, 0x4,
        // 0x8, 0x10 and 0x80. Each inner block tests its own LiveData bit together with those two,
        // for example 0x14001 for the device name.
        if ((dirtyFlags & 0x1409dL) != 0) {
            // Runs on a new view model as well as on a new value, since a new view model brings a
            // different LiveData to observe.
            if ((dirtyFlags & 0x14001L) != 0) {

                    // read ViewModel.getDeviceName
                    viewModelGetDeviceName = viewModel != null ? viewModel.getGetDeviceName() : null;
                    // Moves the slot-0 observer to the current LiveData, or drops it when this is
                    // null. Later emissions then reach onFieldChange case 0 and set bit 0x1.
                    updateLiveDataRegistration(0, viewModelGetDeviceName);
                    if (viewModelGetDeviceName != null) {
                        viewModelGetDeviceNameGetValue = viewModelGetDeviceName.getValue();
                    }

            }
            if ((dirtyFlags & 0x14004L) != 0) {

                    // read ViewModel.getLeftBatteryLevel
                    viewModelGetLeftBatteryLevel = viewModel != null ? viewModel.getGetLeftBatteryLevel() : null;
                    updateLiveDataRegistration(2, viewModelGetLeftBatteryLevel);
                    if (viewModelGetLeftBatteryLevel != null) {
                        viewModelGetLeftBatteryLevel1 = viewModelGetLeftBatteryLevel.getValue();
                    }

            }
            if ((dirtyFlags & 0x14008L) != 0) {

                    // read ViewModel.isAmbienceMode
                    viewModelIsAmbienceMode = viewModel != null ? viewModel.isAmbienceMode() : null;
                    updateLiveDataRegistration(3, viewModelIsAmbienceMode);
                    // safeUnbox turns a missing view model or an unset value into false, so the
                    // status text then shows anc_off and the switch is unchecked.
                    viewModelIsAmbienceModeSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsAmbienceMode != null ? viewModelIsAmbienceMode.getValue() : null);
                    dirtyFlags |= viewModelIsAmbienceModeSafeUnbox ? 0x400000L : 0x200000L;
                    // The text is taken from the ambienceStatus view's resources and is written to
                    // that view further down under the same 0x14008 mask.
                    viewModelIsAmbienceModeAncOnAncOff = ambienceStatus.getResources().getString(viewModelIsAmbienceModeSafeUnbox ? R.string.anc_on : R.string.anc_off);

            }
            if ((dirtyFlags & 0x14010L) != 0) {

                    // read ViewModel.getPausePlusEnabled
                    viewModelPausePlusEnabled = viewModel != null ? viewModel.getPausePlusEnabled() : null;
                    updateLiveDataRegistration(4, viewModelPausePlusEnabled);
                    viewModelPausePlusEnabledSafeUnboxViewModelPausePlusEnabled = ViewDataBinding.safeUnbox(viewModelPausePlusEnabled != null ? viewModelPausePlusEnabled.getValue() : null);

            }
            if ((dirtyFlags & 0x14080L) != 0) {

                    // read ViewModel.getRightBatteryLevel
                    viewModelGetRightBatteryLevel = viewModel != null ? viewModel.getGetRightBatteryLevel() : null;
                    updateLiveDataRegistration(7, viewModelGetRightBatteryLevel);
                    if (viewModelGetRightBatteryLevel != null) {
                        viewModelGetRightBatteryLevel1 = viewModelGetRightBatteryLevel.getValue();
                    }

            }
        }
        // batch finished
        if ((dirtyFlags & 0x14008L) != 0) {
            TextViewBindingAdapter.setText(this.ambienceStatus, viewModelIsAmbienceModeAncOnAncOff);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAmbience, viewModelIsAmbienceModeSafeUnbox);
        }
        // Runs only on a full rebind, because the labels and listeners depend on no variable and
        // are set once.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.batteryLeftContainer.setBatteryLabel(getRoot().getResources().getString(R.string.device_left_battery));
            this.batteryRightContainer.setBatteryLabel(getRoot().getResources().getString(R.string.device_right_battery));
            this.moreOptions.setOnClickListener(mCallback6);
            // No InverseBindingListener is given, so a user toggle reaches the view model only
            // through mCallback7 and not through two-way binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAmbience, mCallback7, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchPausePlus, mCallback8, (androidx.databinding.InverseBindingListener)null);
        }
        // The level can be null when the LiveData is missing or unset, and it is passed to the
        // child as is.
        if ((dirtyFlags & 0x14004L) != 0) {
            this.batteryLeftContainer.setBatteryLevel(viewModelGetLeftBatteryLevel1);
        }
        if ((dirtyFlags & 0x10100L) != 0) {
            batteryLeftContainer.setDisconnected(leftDisconnected);
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            this.batteryRightContainer.setBatteryLevel(viewModelGetRightBatteryLevel1);
        }
        if ((dirtyFlags & 0x12000L) != 0) {
            batteryRightContainer.setDisconnected(rightDisconnected);
        }
        // Shows the ambience controls and tips only while the peer is connected. For example,
        // peerDisconnected true gives GONE here and VISIBLE for mboundView6.
        if ((dirtyFlags & 0x10400L) != 0) {
            this.deviceAmbienceProp.getRoot().setVisibility(peerDisconnectedViewGoneViewVisible);
            this.deviceTipText.setVisibility(peerDisconnectedViewGoneViewVisible);
            this.mboundView6.setVisibility(peerDisconnectedViewVisibleViewGone);
            this.settingsContainer.setVisibility(peerDisconnectedViewGoneViewVisible);
            this.switchAmbience.setVisibility(peerDisconnectedViewGoneViewVisible);
            this.switchPausePlus.setVisibility(peerDisconnectedViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            this.deviceAmbienceProp.setDisabledPropColor(disabledPropColor);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            this.deviceAmbienceProp.setDisabledPropLevelColor(disabledPropLevelColor);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            this.deviceAmbienceProp.setEnabledPropColor(enabledPropColor);
        }
        // 0x18000 is the full rebind or enabledPropLevelColor (0x8000); the three colour masks
        // above follow the same pattern with their own bits.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.deviceAmbienceProp.setEnabledPropLevelColor(enabledPropLevelColor);
        }
        // The ambience child gets the same view model, so both read the same LiveData.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.deviceAmbienceProp.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x12100L) != 0) {
            this.deviceImage.setImageResource(deviceImageResource);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, viewModelGetDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x14010L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchPausePlus, viewModelPausePlusEnabledSafeUnboxViewModelPausePlusEnabled);
        }
        // Children run last, after this pass has set their variables, so they bind values from the
        // same pass.
        executeBindingsOn(batteryLeftContainer);
        executeBindingsOn(batteryRightContainer);
        executeBindingsOn(deviceAmbienceProp);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        // A tap before any view model is set does nothing, because of the null check below.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDetailTap();
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel viewModel = mViewModel;
        // The view model is read once into a local, so each branch null-checks and calls the same
        // instance.
        boolean viewModelJavaLangObjectNull = false;

        // Selects the handler by the source id given when the listener was created; any other id
        // is ignored. callbackArg_1 is the switch's new checked state.
        switch(sourceId) {
            // Source id 3 belongs to switchPausePlus.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPausePlusStateChange(callbackArg_1);
                }
                break;
            }
            // Source id 2 belongs to switchAmbience.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAmbienceModeChange(callbackArg_1);
                }
                break;
            }
        }
    }
}
