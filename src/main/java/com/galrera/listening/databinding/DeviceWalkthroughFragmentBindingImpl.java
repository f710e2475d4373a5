/*
 * Turns the current Walkthrough and the view model's page-number LiveData into view state, and
 * routes five click sources back to the view model. Setters and the LiveData observer only record
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and recomputes only the groups whose bits are set. Bit 0x8 marks a full refresh
 * and is the only flag left after construction, so the first pass attaches the click listeners and
 * fills every view. Clicks arrive through OnClickListener objects, each carrying a source id that
 * _internalCallbackOnClick switches on.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrera.listening.R;

/**
 * Implements the Listener interface so each click listener built in the constructor can call back
 * into _internalCallbackOnClick with its own source id.
 */
public class DeviceWalkthroughFragmentBindingImpl extends DeviceWalkthroughFragmentBinding implements com.galrera.listening.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the scroll view is registered here, at slot 10, because it is found by id; slots 0
        // to 9, including the root RelativeLayout at 0, come from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 10);
    }
    /**
     * Root RelativeLayout from binding slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click listeners, dispatched to _internalCallbackOnClick by source id
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public DeviceWalkthroughFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 slots, one per bound view, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceWalkthroughFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single LiveData registered at
        // local field 0 in executeBindings; the array indices fix which view each field gets, for
        // example slot 9 becomes buttonBack and slot 10 the scroll view.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags used to locate the views are cleared once the views are captured; setRootTag then
        // records this binding on the root so it can be looked up from that view later.
        this.buttonBack.setTag(null);
        this.buttonDone.setTag(null);
        this.buttonNext.setTag(null);
        this.closeButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.screenNumText.setTag(null);
        this.subtitleLinkText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.galrera.listening.generated.callback.OnClickListener(this, 3);
        // Source ids are 1 close, 2 subtitle link, 3 next, 4 done and 5 back; they must match both
        // the listeners attached in executeBindings and the cases in _internalCallbackOnClick.
        mCallback15 = new com.galrera.listening.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.galrera.listening.generated.callback.OnClickListener(this, 5);
        mCallback16 = new com.galrera.listening.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.galrera.listening.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones initial flags with just 0x8, so the first executeBindings runs
        // every group, including listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 on its own enters every update block (masks 0xa,
                // 0xd and 0x8), so any pending bits are covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change was recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than 24 and 23 so the caller knows this layout has no such
        // variable; a wrong object type for a known id fails with ClassCastException.
        boolean variableSet = true;
        // 24: walkthrough
        if (24 == variableId) {
            setWalkthrough((com.galrera.listening.devices2.types.Walkthrough) variable);
        }
        // 23: viewmodel
        else if (23 == variableId) {
            setViewmodel((com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWalkthrough(@Nullable com.galrera.listening.devices2.types.Walkthrough Walkthrough) {
        // The field is written before the flag so a rebind that picks up bit 0x2 also sees the new
        // walkthrough; notifyPropertyChanged(24) then tells property-change listeners about the
        // bindable.
        this.mWalkthrough = Walkthrough;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel Viewmodel) {
        // Bit 0x4 makes the next pass re-read the page LiveData from this view model and move the
        // observation to it, so the old view model's LiveData stops driving the views.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the page-number LiveData registered in executeBindings; returning true
        // tells the base class the change needs a rebind, and false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelWalkthrougPageNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelWalkthrougPageNum(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelWalkthrougPageNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 on its own enters only the page group (mask 0xd), so the
                        // walkthrough texts and image are left untouched.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so that changes recorded while this pass runs set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String walkthrougLinkText = null;
        com.galrera.listening.devices2.types.Walkthrough walkthrough = mWalkthrough;
        java.lang.String walkthrougSubtitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFour = false;
        java.lang.Integer viewmodelWalkthrougPageNum = null;
        java.lang.String stringFormatRStringDeviceWalkthroughTextScreenAndroidx = null;
        boolean walkthrougLinkFlag = false;
        int walkthrougImage = 0;
        int viewmodelWalkthrougPageNumIntegerValueWalkthrougLinkFlag = 0;
        int androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFourButtonNextAndroidViewViewGONEButtonNextAndroidViewViewVISIBLE = 0;
        com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel viewmodel = mViewmodel;
        int androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumAddOne = 0;
        java.lang.String walkthrougTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueZero = false;
        boolean ViewmodelWalkthrougPageNumAndroidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum41 = false;
        int androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFourButtonDoneAndroidViewViewGONEButtonDoneAndroidViewViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelWalkthrougPageNum1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum = 0;
        boolean viewmodelWalkthrougPageNumFirstOrLast = false;
        int viewmodelWalkthrougPageNumFirstOrLastButtonBackGONEButtonBackVISIBLE = 0;

        // Mask 0xa means the walkthrough changed (0x2) or a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null walkthrough every value stays null or 0, so the three texts are set
                // to null and resource id 0 goes to the image view.
                if (walkthrough != null) {
                    // read walkthrough.linkText
                    walkthrougLinkText = walkthrough.getLinkText();
                    // read walkthrough.image
                    walkthrougImage = walkthrough.getImage();
                    // read walkthrough.subtitle
                    walkthrougSubtitle = walkthrough.getSubtitle();
                    // read walkthrough.title
                    walkthrougTitle = walkthrough.getTitle();
                }


                // Null link text leaves the flag false, so the link view stays VISIBLE with no
                // text; only a non-null empty string makes it INVISIBLE, which keeps its space in
                // the layout.
                if (walkthrougLinkText != null) {
                    // read walkthrough.linkText.isEmpty()
                    walkthrougLinkFlag = walkthrougLinkText.isEmpty();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(walkthrougLinkFlag) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read walkthrough.linkText.isEmpty() ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                viewmodelWalkthrougPageNumIntegerValueWalkthrougLinkFlag = ((walkthrougLinkFlag) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Mask 0xd means the page number changed (0x1), the view model changed (0x4) or a full
        // refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.walkthrougPageNum
                    viewmodelWalkthrougPageNum1 = viewmodel.getWalkthrougPageNum();
                }
                // Moves observation slot 0 onto the current LiveData, or clears it when there is
                // none, so onFieldChange fires for the LiveData now in use.
                updateLiveDataRegistration(0, viewmodelWalkthrougPageNum1);


                if (viewmodelWalkthrougPageNum1 != null) {
                    // read viewmodel.walkthrougPageNum.getValue()
                    viewmodelWalkthrougPageNum = viewmodelWalkthrougPageNum1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.walkthrougPageNum.getValue())
                androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelWalkthrougPageNum);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.walkthrougPageNum.getValue()) == 0
                androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueZero = (androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.walkthrougPageNum.getValue()) + 1
                androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumAddOne = (androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum) + (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.walkthrougPageNum.getValue()) < 3
                ViewmodelWalkthrougPageNumAndroidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum41 = (androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum) < (3);
            // Bit 0x400, meaning the page is not 0, is set on the local copy here and gates the ==
            // 3 test below; for page 0 that test is skipped because the first-or-last result is
            // already true.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueZero) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(ViewmodelWalkthrougPageNumAndroidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum41) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read @string/device_walkthrough_text_screen with viewmodel.walkthrougPageNum.getValue() + 1
                stringFormatRStringDeviceWalkthroughTextScreenAndroidx = screenNumText.getResources().getString(R.string.device_walkthrough_text_screen, java.lang.Integer.valueOf(androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumAddOne));
                // read viewmodel.walkthrougPageNum.getValue() < 3 ? android.view.View.VISIBLE : android.view.View.GONE
                androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFourButtonNextAndroidViewViewGONEButtonNextAndroidViewViewVISIBLE = ((ViewmodelWalkthrougPageNumAndroidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum41) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.walkthrougPageNum.getValue() < 3 ? android.view.View.GONE : android.view.View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFourButtonDoneAndroidViewViewGONEButtonDoneAndroidViewViewVISIBLE = ((ViewmodelWalkthrougPageNumAndroidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum41) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x400L) != 0) {
                // read viewmodel.walkthrougPageNum.getValue() == 3
                androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFour = (androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNum) == (3);
        }
        // Back is hidden on pages 0 and 3, and a null view model or null value unboxes to 0, which
        // also hides it. Example: page 1 formats 2 into device_walkthrough_text_screen and shows
        // Back and Next with Done GONE; page 3 formats 4 and shows only Done.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewmodel.walkthrougPageNum.getValue() == 0 ? true : viewmodel.walkthrougPageNum.getValue() == 3
                viewmodelWalkthrougPageNumFirstOrLast = ((androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueZero) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFour));
            if((dirtyFlags & 0xdL) != 0) {
                if(viewmodelWalkthrougPageNumFirstOrLast) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (viewmodel.walkthrougPageNum.getValue() == 0 || == 3) ? android.view.View.GONE : android.view.View.VISIBLE
                viewmodelWalkthrougPageNumFirstOrLastButtonBackGONEButtonBackVISIBLE = ((viewmodelWalkthrougPageNumFirstOrLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Listeners are attached only on a full refresh, since the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonBack.setOnClickListener(mCallback19);
            this.buttonDone.setOnClickListener(mCallback18);
            this.buttonNext.setOnClickListener(mCallback17);
            this.closeButton.setOnClickListener(mCallback15);
            this.subtitleLinkText.setOnClickListener(mCallback16);
        }
        // Visibilities and screen text are pushed together whenever the page value or the view
        // model may have changed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonBack.setVisibility(viewmodelWalkthrougPageNumFirstOrLastButtonBackGONEButtonBackVISIBLE);
            this.buttonDone.setVisibility(androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFourButtonDoneAndroidViewViewGONEButtonDoneAndroidViewViewVISIBLE);
            this.buttonNext.setVisibility(androidxDatabindingViewDataBindingSafeUnboxWalkthrougViewmodelPageNumEqualsIntegerValueFourButtonNextAndroidViewViewGONEButtonNextAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenNumText, stringFormatRStringDeviceWalkthroughTextScreenAndroidx);
        }
        // Walkthrough fields are pushed only when the walkthrough changed or on a full refresh, so
        // a page change alone keeps the current texts and image.
        if ((dirtyFlags & 0xaL) != 0) {

            this.imageView.setImageResource(walkthrougImage);
            this.subtitleLinkText.setVisibility(viewmodelWalkthrougPageNumIntegerValueWalkthrougLinkFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLinkText, walkthrougLinkText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, walkthrougSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, walkthrougTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelWalkthrougPageNumJavaLangObjectNull = false;
        // walkthrough
        com.galrera.listening.devices2.types.Walkthrough walkthrough = mWalkthrough;
        // viewmodel
        com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel viewmodel = mViewmodel;
        // walkthrough != null
        boolean walkthrougJavaLangObjectNull = false;



        // Each case reads the fields captured at entry and does nothing when the view model is
        // null, so taps before setViewmodel are dropped.
        switch(sourceId) {
            case 5: {
                // viewmodel != null
                viewmodelWalkthrougPageNumJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelWalkthrougPageNumJavaLangObjectNull) {
                    viewmodel.onPrevTap();
                }
                break;
            }
            case 4: {
                // viewmodel != null
                viewmodelWalkthrougPageNumJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelWalkthrougPageNumJavaLangObjectNull) {
                    viewmodel.onOkTap();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelWalkthrougPageNumJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelWalkthrougPageNumJavaLangObjectNull) {
                    viewmodel.onCancelTap();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelWalkthrougPageNumJavaLangObjectNull = (viewmodel) != (null);
                // The link tap also needs a walkthrough, because it passes that walkthrough's link
                // type to the view model.
                if (viewmodelWalkthrougPageNumJavaLangObjectNull) {
                    // walkthrough != null
                    walkthrougJavaLangObjectNull = (walkthrough) != (null);
                }
                if (viewmodelWalkthrougPageNumJavaLangObjectNull) {
                    if (walkthrougJavaLangObjectNull) {
                        // walkthrough.linkType
                        viewmodel.onLinkTap(walkthrough.getLinkType());
                    }
                }
                break;
            }
            case 3: {
                // viewmodel != null
                viewmodelWalkthrougPageNumJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelWalkthrougPageNumJavaLangObjectNull) {
                    viewmodel.onNextTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.walkthrougPageNum
        flag 1 (0x2L): walkthrough
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewmodel.walkthrougPageNum.getValue() < 3 is false (next/done visibility)
        flag 5 (0x20L): viewmodel.walkthrougPageNum.getValue() < 3 is true (next/done visibility)
        flag 6 (0x40L): back button shown
        flag 7 (0x80L): back button hidden
        flag 8 (0x100L): walkthrough.linkText.isEmpty() is false
        flag 9 (0x200L): walkthrough.linkText.isEmpty() is true
        flag 10 (0x400L): viewmodel.walkthrougPageNum.getValue() == 0 is false
        flag 11 (0x800L): viewmodel.walkthrougPageNum.getValue() == 0 is true
        flag 12 (0x1000L): viewmodel.walkthrougPageNum.getValue() < 3 is false
        flag 13 (0x2000L): viewmodel.walkthrougPageNum.getValue() < 3 is true
    flag mapping end*/
}
