/*
 * Binds the firmware-update screen's views to two view models. DevCtrlDfuViewModel supplies update
 * state, version, phase data, progress and cancel state as LiveData, and DevCtrlMainViewModel
 * supplies the device model. Setting either view model, or a change in any of the six observed
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits, and recomputes and writes only the views whose expressions depend on them. Five
 * click callbacks carry source ids 1 to 5 and land in _internalCallbackOnClick, which forwards
 * each tap to the DFU view model.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrera.listening.R;

public class DfuMainBindingImpl extends DfuMainBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so this stays null and mapBindings resolves only this layout's own
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to their slots in the bindings
        // array, so mapBindings can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressAnimView, 14);
        sViewsWithIds.put(R.id.scrollView2, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener wraps this binding with a fixed source id; a click calls
     * _internalCallbackOnClick with that id, which picks the view-model method to run.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 16-slot array: views tagged for binding land at
     * their tag index, and the two ids from sViewsWithIds land at 14 and 15.
     */
    public DfuMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DfuMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, matching localFieldId 0 to
        // 5 in onFieldChange; the casts hand each mapped view to the parent constructor in its
        // parameter order.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views; the views at slots 14
        // and 15 were found by id and are not touched here.
        this.closeButton.setTag(null);
        this.deviceImage.setTag(null);
        this.doneButton.setTag(null);
        this.firmwareHeaderText.setTag(null);
        this.firmwareReleaseNotesText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        this.progressText.setTag(null);
        this.textFirmwareSubtitle.setTag(null);
        this.updateButton.setTag(null);
        this.updateDetailText.setTag(null);
        this.updateProgressbar.setTag(null);
        this.updateWarning.setTag(null);
        this.updateWarning2.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.galrera.listening.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.galrera.listening.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.galrera.listening.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.galrera.listening.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.galrera.listening.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-invalidate bit
        // 0x100 and schedules the first bind, so every block in executeBindings runs once,
        // including the listener setup that only 0x100 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is part of every mask tested in executeBindings,
                // so this bit alone forces a full pass and makes any other pending bit redundant.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the main view model and 22 the DFU view model, the same ids the
        // setters pass to notifyPropertyChanged; any other id is ignored and reported by returning
        // false, and a value of the wrong type fails the cast.
        if (14 == variableId) {
            setMainViewModel((com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x40 marks the main view model as replaced; executeBindings includes it only in
            // the device-model mask 0x1e1 and the state-reading mask 0x1e3.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to a single pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask that reads from the DFU view model, including the
            // device-model mask 0x1e1, because the subtitle combines DFU state with the device
            // model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateLiveDataRegistration in executeBindings: 0
        // device model, 1 version, 2 phase data, 3 cancel state, 4 progress, 5 DFU state. Each
        // handler sets bit 1 shifted by its slot, from 0x1 to 0x20; unknown slots return false,
        // and a true return makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelGetDeviceModel((androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.DeviceModel>) object, fieldId);
            case 1 :
                return onChangeViewModelVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhaseData((androidx.lifecycle.LiveData<kotlin.Pair<com.galrera.listening.devices2.types.DfuUnit,com.galrera.listening.devices2.types.DfuPhase>>) object, fieldId);
            case 3 :
                return onChangeViewModelToggleCancelState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDfuProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDfuState((androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.DfuState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelGetDeviceModel(androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.DeviceModel> MainViewModelGetDeviceModel, int fieldId) {
        // A LiveData reports its changes with fieldId 0, meaning the whole value changed; any
        // other id is treated as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhaseData(androidx.lifecycle.LiveData<kotlin.Pair<com.galrera.listening.devices2.types.DfuUnit,com.galrera.listening.devices2.types.DfuPhase>> ViewModelPhaseData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToggleCancelState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelToggleCancelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDfuProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDfuProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDfuState(androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.DfuState> ViewModelDfuState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change arriving while this pass runs
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are read once into locals so a setter running mid-pass cannot mix
        // values from two models; either may be null, and every read below then yields null or a
        // default.
        com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel mainViewModel = mMainViewModel;
        java.lang.String viewModelDfuTitle = null;
        androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.DeviceModel> mainViewModelGetDeviceModel = null;
        com.galrera.listening.devices2.types.DeviceModel mainViewModelGetDeviceModelGetValue = null;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel viewModel = mViewModel;
        java.lang.String viewModelDfuSubtitle = null;
        int viewModelDfuProgressInt = 0;
        java.lang.Integer viewModelDfuProgressGetValue = null;
        int viewModelDfuSubtitleVisibility = 0;
        java.lang.Boolean viewModelToggleCancelStateGetValue = null;
        boolean viewModelDfuStateGetValueEqUpdateAvailable = false;
        boolean viewModelDfuStateGetValueEqUpdateStarted = false;
        boolean viewModelDfuStateGetValueEqUpdateCompleted = false;
        boolean viewModelDfuStateGetValueEqUpdateFailed = false;
        boolean viewModelDfuStateGetValueEqUpdateStartedOrFailed = false;
        int viewModelDfuOkButtonVisibility = 0;
        kotlin.Pair<com.galrera.listening.devices2.types.DfuUnit,com.galrera.listening.devices2.types.DfuPhase> copiedVariablePhaseData = null;
        int viewModelDfuTitleVisibility = 0;
        com.galrera.listening.devices2.types.DfuState viewModelDfuStateGetValue = null;
        int viewModelDfuProgressVisibility = 0;
        java.lang.String viewModelDfuProgressLocaleHelperInstanceFormatStringProgressTextGetResourcesGetStringR_stringFirmware_update_progress = null;
        androidx.lifecycle.LiveData<kotlin.Pair<com.galrera.listening.devices2.types.DfuUnit,com.galrera.listening.devices2.types.DfuPhase>> viewModelPhaseData = null;
        java.lang.String valueFwVersion = null;
        int viewModelDfuDoneButtonVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVersion = null;
        java.lang.String viewModelPhaseDataDetailText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelToggleCancelState = null;
        com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper LocaleHelperINSTANCE = null;
        android.content.res.Resources progressTextGetResources = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDfuProgress = null;
        java.lang.String viewModelDfuProgressLocaleHelperInstanceFormatStringProgressTextGetResourcesGetStringR_stringFirmware_update_progressViewModelDfuProgressGetValue = null;
        androidx.lifecycle.LiveData<com.galrera.listening.devices2.types.DfuState> viewModelDfuState = null;
        int viewModelDfuImageId = 0;
        int updateWarningVisibility = 0;
        int updateButtonVisibility = 0;
        int deviceImageVisibility = 0;

        // 0x1ff covers all nine source bits from 0x1 to 0x100; the higher bits are only set inside
        // this pass to record which side of each state comparison was taken.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x1e1 is device model, DFU state, either view model or full invalidate: the
            // device model is needed only by the subtitle, which also depends on state.
            if ((dirtyFlags & 0x1e1L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.getGetDeviceModel()
                        mainViewModelGetDeviceModel = mainViewModel.getGetDeviceModel();
                    }
                    // Slot 0 is re-registered on each pass so a LiveData from a new main view
                    // model is observed instead of the old one; passing null when the view model
                    // is null drops the observation.
                    updateLiveDataRegistration(0, mainViewModelGetDeviceModel);


                    if (mainViewModelGetDeviceModel != null) {
                        // read mainViewModel.getGetDeviceModel().getValue()
                        mainViewModelGetDeviceModelGetValue = mainViewModelGetDeviceModel.getValue();
                    }
            }
            // The version feeds only the title, so mask 0x1a2 pairs its own bit 0x2 with the state
            // bit 0x20 and the DFU view model bit.
            if ((dirtyFlags & 0x1a2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVersion()
                        viewModelVersion = viewModel.getVersion();
                    }
                    updateLiveDataRegistration(1, viewModelVersion);


                    if (viewModelVersion != null) {
                        // read viewModel.getVersion().getValue()
                        valueFwVersion = viewModelVersion.getValue();
                    }
            }
            // Phase data drives only the detail text; getUpdateDetailText is called even when the
            // view model or the pair it holds is null.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhaseData()
                        viewModelPhaseData = viewModel.getPhaseData();
                    }
                    updateLiveDataRegistration(2, viewModelPhaseData);


                    if (viewModelPhaseData != null) {
                        // read viewModel.getPhaseData().getValue()
                        copiedVariablePhaseData = viewModelPhaseData.getValue();
                    }


                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.getUpdateDetailText(getRoot().getContext(), copiedVariablePhaseData)
                    viewModelPhaseDataDetailText = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.getUpdateDetailText(getRoot().getContext(), copiedVariablePhaseData);
            }
            // The Boolean is not unboxed here; it may be null and goes as is to toggleViewState on
            // the close button.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getToggleCancelState()
                        viewModelToggleCancelState = viewModel.getToggleCancelState();
                    }
                    updateLiveDataRegistration(3, viewModelToggleCancelState);


                    if (viewModelToggleCancelState != null) {
                        // read viewModel.getToggleCancelState().getValue()
                        viewModelToggleCancelStateGetValue = viewModelToggleCancelState.getValue();
                    }
            }
            // Progress is used twice: safeUnbox turns a null Integer into 0 for the progress bar,
            // while the label gets the boxed value formatted into firmware_update_progress from
            // the progress text's resources. For example, a progress change alone sets only 0x10,
            // so of all blocks only this one and the write block tested with 0x190 run.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDfuProgress()
                        viewModelDfuProgress = viewModel.getDfuProgress();
                    }
                    updateLiveDataRegistration(4, viewModelDfuProgress);


                    if (viewModelDfuProgress != null) {
                        // read viewModel.getDfuProgress().getValue()
                        viewModelDfuProgressGetValue = viewModelDfuProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getDfuProgress().getValue())
                    viewModelDfuProgressInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDfuProgressGetValue);


                    // read progressText.getResources()
                    progressTextGetResources = progressText.getResources();
                    // read progressText.getResources().getString(R.string.firmware_update_progress)
                    viewModelDfuProgressLocaleHelperInstanceFormatStringProgressTextGetResourcesGetStringR_stringFirmware_update_progress = progressTextGetResources.getString(R.string.firmware_update_progress);


                    // read com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper.INSTANCE
                    LocaleHelperINSTANCE = com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper.INSTANCE;


                    // read com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper.INSTANCE.formatString(progressText.getResources().getString(R.string.firmware_update_progress), viewModel.getDfuProgress().getValue())
                    viewModelDfuProgressLocaleHelperInstanceFormatStringProgressTextGetResourcesGetStringR_stringFirmware_update_progressViewModelDfuProgressGetValue = LocaleHelperINSTANCE.formatString(viewModelDfuProgressLocaleHelperInstanceFormatStringProgressTextGetResourcesGetStringR_stringFirmware_update_progress, viewModelDfuProgressGetValue);
            }
            // Mask 0x1e3 reads the DFU state whenever any of its consumers is dirty: the
            // visibility block (0x1a0), the title (0x1a2, adds version) and the subtitle (0x1e1,
            // adds device model and main view model).
            if ((dirtyFlags & 0x1e3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDfuState()
                        viewModelDfuState = viewModel.getDfuState();
                    }
                    updateLiveDataRegistration(5, viewModelDfuState);


                    if (viewModelDfuState != null) {
                        // read viewModel.getDfuState().getValue()
                        viewModelDfuStateGetValue = viewModelDfuState.getValue();
                    }
                // Visibilities and the image depend on state alone, so they are recomputed only
                // for 0x1a0: a state change, a new DFU view model or a full invalidate. The helper
                // calls receive the state even when it is null.
                if((dirtyFlags & 0x1a0L) != 0) {

                    // read viewModel.getDfuState().getValue() == com.galrera.listening.devices2.types.DfuState.UPDATE_AVAILABLE
                    viewModelDfuStateGetValueEqUpdateAvailable = (viewModelDfuStateGetValue) == (com.galrera.listening.devices2.types.DfuState.UPDATE_AVAILABLE);
                    // read viewModel.getDfuState().getValue() == com.galrera.listening.devices2.types.DfuState.UPDATE_STARTED
                    viewModelDfuStateGetValueEqUpdateStarted = (viewModelDfuStateGetValue) == (com.galrera.listening.devices2.types.DfuState.UPDATE_STARTED);


                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuTitleVisibility(viewModel.getDfuState().getValue())
                    viewModelDfuTitleVisibility = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuTitleVisibility(viewModelDfuStateGetValue);


                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.getDfuProgressVisibility(viewModel.getDfuState().getValue())
                    viewModelDfuProgressVisibility = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.getDfuProgressVisibility(viewModelDfuStateGetValue);


                    // read com.galrera.listening.devices2.helper.DeviceImageHelper.INSTANCE.getDfuDeviceImage(viewModel.getDfuState().getValue())
                    viewModelDfuImageId = com.galrera.listening.devices2.helper.DeviceImageHelper.INSTANCE.getDfuDeviceImage(viewModelDfuStateGetValue);


                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuSubtitleVisibility(viewModel.getDfuState().getValue())
                    viewModelDfuSubtitleVisibility = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuSubtitleVisibility(viewModelDfuStateGetValue);


                    // read viewModel.getDfuState().getValue() == com.galrera.listening.devices2.types.DfuState.UPDATE_COMPLETED
                    viewModelDfuStateGetValueEqUpdateCompleted = (viewModelDfuStateGetValue) == (com.galrera.listening.devices2.types.DfuState.UPDATE_COMPLETED);


                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.getDfuOkButtonVisibility(viewModel.getDfuState().getValue())
                    viewModelDfuOkButtonVisibility = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.getDfuOkButtonVisibility(viewModelDfuStateGetValue);
                // These branch bits live only in the local copy and record which side of each
                // comparison holds: 0x40000 or 0x20000 for UPDATE_AVAILABLE, 0x400 with 0x10000 or
                // 0x200 with 0x8000 for UPDATE_STARTED, 0x4000 or 0x2000 for UPDATE_COMPLETED;
                // 0x200 is tested below to decide whether UPDATE_FAILED is checked.
                if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelDfuStateGetValueEqUpdateAvailable) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelDfuStateGetValueEqUpdateStarted) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                        }
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelDfuStateGetValueEqUpdateCompleted) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }


                    // read viewModel.getDfuState().getValue() == UPDATE_COMPLETED ? View.VISIBLE : View.GONE
                    viewModelDfuDoneButtonVisibility = ((viewModelDfuStateGetValueEqUpdateCompleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.getDfuState().getValue() == UPDATE_STARTED ? View.VISIBLE : View.GONE
                    updateWarningVisibility = ((viewModelDfuStateGetValueEqUpdateStarted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.getDfuState().getValue() == UPDATE_AVAILABLE ? View.VISIBLE : View.GONE
                    updateButtonVisibility = ((viewModelDfuStateGetValueEqUpdateAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            else {
                    // Reached only when no state consumer is dirty; the view writes that use these
                    // values need 0x1a0, which lies inside 0x1e3, so they are skipped as well.
                    viewModelDfuProgressVisibility = 0;
                    viewModelDfuDoneButtonVisibility = 0;
                    viewModelDfuOkButtonVisibility = 0;
                    viewModelDfuTitleVisibility = 0;
                    updateButtonVisibility = 0;
                    updateWarningVisibility = 0;
                    viewModelDfuStateGetValueEqUpdateStarted = false;
                    viewModelDfuSubtitleVisibility = 0;
                    viewModelDfuImageId = 0;
            }
            // The title joins state with the version string; a version change alone (0x2) still
            // finds a fresh state here because 0x1e3 includes 0x2.
            if ((dirtyFlags & 0x1a2L) != 0) {

                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuTitle(getRoot().getContext(), viewModel.getDfuState().getValue(), viewModel.getVersion().getValue())
                    viewModelDfuTitle = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuTitle(getRoot().getContext(), viewModelDfuStateGetValue, valueFwVersion);
            }
            // The subtitle joins the DFU state with the device model from the main view model, so
            // it is rebuilt when either model or either value changes.
            if ((dirtyFlags & 0x1e1L) != 0) {


                    // read com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuSubtitle(getRoot().getContext(), viewModel.getDfuState().getValue(), mainViewModel.getGetDeviceModel().getValue())
                    viewModelDfuSubtitle = com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuViewHelper.INSTANCE.bindDfuSubtitle(getRoot().getContext(), viewModelDfuStateGetValue, mainViewModelGetDeviceModelGetValue);
            }
        }

        // The failed check matters only when the state is not UPDATE_STARTED, since the
        // started-or-failed result is already true otherwise; when skipped, this flag stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                // read viewModel.getDfuState().getValue() == com.galrera.listening.devices2.types.DfuState.UPDATE_FAILED
                viewModelDfuStateGetValueEqUpdateFailed = (viewModelDfuStateGetValue) == (com.galrera.listening.devices2.types.DfuState.UPDATE_FAILED);
        }

        if ((dirtyFlags & 0x1a0L) != 0) {

                // the device image is hidden while the update runs or after it failed
                viewModelDfuStateGetValueEqUpdateStartedOrFailed = ((viewModelDfuStateGetValueEqUpdateStarted) ? (true) : (viewModelDfuStateGetValueEqUpdateFailed));
            if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelDfuStateGetValueEqUpdateStartedOrFailed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }


                // Worked case: UPDATE_STARTED sets started true, skips the failed check and gives
                // GONE; UPDATE_FAILED leaves started false, sets 0x200, makes failed true and also
                // gives GONE; any other state, or null, gives VISIBLE.
                deviceImageVisibility = ((viewModelDfuStateGetValueEqUpdateStartedOrFailed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x1a0L) != 0) {

            // All state-driven views are written together under 0x1a0. The release notes link
            // shares the update button's visibility, shown only for UPDATE_AVAILABLE, and the
            // detail text shares the warnings' visibility, shown only for UPDATE_STARTED; progress
            // text and bar share one helper value.
            this.deviceImage.setImageResource(viewModelDfuImageId);
            this.deviceImage.setVisibility(deviceImageVisibility);
            this.doneButton.setVisibility(viewModelDfuDoneButtonVisibility);
            this.firmwareHeaderText.setVisibility(viewModelDfuTitleVisibility);
            this.firmwareReleaseNotesText.setVisibility(updateButtonVisibility);
            this.okButton.setVisibility(viewModelDfuOkButtonVisibility);
            this.progressText.setVisibility(viewModelDfuProgressVisibility);
            this.textFirmwareSubtitle.setVisibility(viewModelDfuSubtitleVisibility);
            this.updateButton.setVisibility(updateButtonVisibility);
            this.updateDetailText.setVisibility(updateWarningVisibility);
            this.updateProgressbar.setVisibility(viewModelDfuProgressVisibility);
            this.updateWarning.setVisibility(updateWarningVisibility);
            this.updateWarning2.setVisibility(updateWarningVisibility);
        }
        // Only invalidateAll sets 0x100, so listeners and the underline are applied on a full pass
        // and not when a view model is swapped; the callbacks read mViewModel at click time, so
        // they follow a later setViewModel anyway. Close uses id 1, release notes 2, update 3,
        // done 4 and ok 5.
        if ((dirtyFlags & 0x100L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.doneButton.setOnClickListener(mCallback4);
            this.firmwareReleaseNotesText.setOnClickListener(mCallback2);
            com.galrera.listening.devices2.view.bindingadapter.ViewBindingAdapter.underlineText(this.firmwareReleaseNotesText, 0x8);
            this.okButton.setOnClickListener(mCallback5);
            this.updateButton.setOnClickListener(mCallback3);
        }
        // The close button follows the cancel state; mask 0x188 limits this to cancel-state
        // changes, a new DFU view model or a full invalidate.
        if ((dirtyFlags & 0x188L) != 0) {

            com.galrera.listening.devices2.view.bindingadapter.ViewBindingAdapter.toggleViewState(this.closeButton, viewModelToggleCancelStateGetValue);
        }
        // Each text write reuses the mask of the block that computed its value, so a view never
        // receives a value that was not computed in this pass.
        if ((dirtyFlags & 0x1a2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firmwareHeaderText, viewModelDfuTitle);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // With a null progress the bar gets 0, while the label formatter receives the null
            // Integer itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewModelDfuProgressLocaleHelperInstanceFormatStringProgressTextGetResourcesGetStringR_stringFirmware_update_progressViewModelDfuProgressGetValue);
            this.updateProgressbar.setProgress(viewModelDfuProgressInt);
        }
        if ((dirtyFlags & 0x1e1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirmwareSubtitle, viewModelDfuSubtitle);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDetailText, viewModelPhaseDataDetailText);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;



        // Each case re-checks the local viewModel for null, so a tap before setViewModel, or after
        // it was set to null, does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.onReleaseNoteTap();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.onOkTap();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.onCloseTap();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.onDoneTap();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {




                    viewModel.onUpdateTap();
                }
                break;
            }
        }
    }
}
