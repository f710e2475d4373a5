/*
 * Implements the binding for the no-device screen. It maps the inflated views, wires two click
 * callbacks, and on each rebind switches visibility between a connecting state and a no-device
 * state. Each setter records its variable as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags under the object lock, then updates only the
 * views whose inputs changed. Clicks on the add-device button and the purchase text return through
 * _internalCallbackOnClick, which forwards them to the current view model if one is set.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrera.listening.R;

public class NoDevConnectedFragmentBindingImpl extends NoDevConnectedFragmentBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * appBar and wipText get fixed slots 9 and 10 in the bindings array. The remaining slots, 0 to
   * 8, are filled from the layout's tagged views.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  @Nullable
  private final android.view.View.OnClickListener mCallback10;

  @Nullable
  private final android.view.View.OnClickListener mCallback9;

  /**
   * Bit set of pending work: 0x1 means the view model changed, 0x2 means connecting changed, and
   * 0x4 means everything, listeners included. It starts at -1 with every bit set, and the
   * constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 9);
    sViewsWithIds.put(R.id.wipText, 10);
  }

  public NoDevConnectedFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the length of the bindings array: the highest slot index, 10, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private NoDevConnectedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because no observable field is tracked. The view at slot 9 is wrapped
    // in its own AppBarMainBinding when present.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (bindings[9] != null) ? AppBarMainBinding.bind((android.view.View) bindings[9]) : null
        , (com.galrera.listening.devices.main.ui.BeyondScreenSizeImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        );
    // Tags are cleared once mapping is done, because they served only to locate these views in the
    // layout.
    this.addDeviceButton.setTag(null);
    this.connectingAnimationView.setTag(null);
    this.deviceImage.setTag(null);
    this.loadingPropsText.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.noDeviceAnimationView.setTag(null);
    this.noDeviceText.setTag(null);
    this.purchaseText.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback10 = new com.galrera.listening.generated.callback.OnClickListener(this, 2);
    mCallback9 = new com.galrera.listening.generated.callback.OnClickListener(this, 1);
    // Schedules the first executeBindings, so listeners and visibilities are applied even before
    // any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR: 0x4 alone is enough, because every check in
        // executeBindings includes that bit.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending whenever a setter or invalidateAll has run since executeBindings last cleared
        // the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id this layout does not declare, so a caller can tell whether the
    // variable applied.
    boolean variableSet = true;
      // 22: viewModel, 3: connecting
      if (22 == variableId) {
            setViewModel((com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel) variable);
      }
      else if (3 == variableId) {
            setConnecting((java.lang.Boolean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged reports the change to registered property callbacks. requestRebind
    // then schedules executeBindings instead of running it immediately.
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setConnecting(@Nullable java.lang.Boolean Connecting) {
    this.mConnecting = Connecting;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Same sequence as setViewModel, using bit 0x2 and property id 3.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never a field
    // change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears under the lock, so a setter that runs during this pass leaves its bit for
    // the next pass instead of losing it.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel viewModel = mViewModel;
    java.lang.Boolean connecting = mConnecting;
    boolean androidXjavaLangBooleanConnecting = false;
    int connectingFlagVisibleIntVisibleGone = 0;
    boolean javaLangBooleanConnecting = false;
    int connectingFlagVisibleIntGoneVisible = 0;

    // 0x6 covers a connecting change (0x2) or a full invalidate (0x4). A view model change alone
    // (0x1) alters no view.
    if ((dirtyFlags & 0x6L) != 0) {



            // safeUnbox maps a null Boolean to false, so an unset flag shows the no-device state.
            androidXjavaLangBooleanConnecting = androidx.databinding.ViewDataBinding.safeUnbox(connecting);
        if ((dirtyFlags & 0x6L) != 0) {
            if(androidXjavaLangBooleanConnecting) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


            // read androidx.databinding.ViewDataBinding.safeUnbox(Connecting)
            javaLangBooleanConnecting = androidx.databinding.ViewDataBinding.safeUnbox(connecting);
        // read androidx.databinding.ViewDataBinding.safeUnbox(Connecting) ? View.VISIBLE : View.GONE
        connectingFlagVisibleIntVisibleGone = ((androidXjavaLangBooleanConnecting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read androidx.databinding.ViewDataBinding.safeUnbox(Connecting) ? View.GONE : View.VISIBLE
        connectingFlagVisibleIntGoneVisible = ((javaLangBooleanConnecting) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    // Listeners are set only on a full invalidate, which happens at construction, since the
    // callbacks never change.
    if ((dirtyFlags & 0x4L) != 0) {

        this.addDeviceButton.setOnClickListener(mCallback9);
        this.purchaseText.setOnClickListener(mCallback10);
    }

    if ((dirtyFlags & 0x6L) != 0) {

        // The add button, no-device animation and both texts take the inverse value. The
        // connecting animation, device image and loading text take the direct value. As a result,
        // exactly one of the two groups is visible.
        this.addDeviceButton.setVisibility(connectingFlagVisibleIntGoneVisible);
        this.connectingAnimationView.setVisibility(connectingFlagVisibleIntVisibleGone);
        this.deviceImage.setVisibility(connectingFlagVisibleIntVisibleGone);
        this.loadingPropsText.setVisibility(connectingFlagVisibleIntVisibleGone);
        this.noDeviceAnimationView.setVisibility(connectingFlagVisibleIntGoneVisible);
        this.noDeviceText.setVisibility(connectingFlagVisibleIntGoneVisible);
        this.purchaseText.setVisibility(connectingFlagVisibleIntGoneVisible);
    }
  }

  /**
   * sourceId is the id given to each OnClickListener in the constructor. The clicked view plays no
   * part in dispatch.
   */
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel viewModel = mViewModel;



        // With no view model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Add-device button click.
            viewModel.onAddDevice();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Purchase text click.
            viewModel.onLearnMore();
        }
        break;
      }
    }
  }
}
