/*
 * Binds a single battery row, made of a label, an icon and a percentage text, to three plain
 * properties with no observed LiveData. Each setter records one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, derives the icon, text and shared
 * visibility from the battery level and disconnected flag through BatteryHelper, and sets the
 * label only when the label bit or the full-rebind bit is set.
 */
package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceDualBatteryBindingImpl extends DeviceDualBatteryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings fills only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceDualBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at 0 and the three bound views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceDualBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.batteryBar.setTag(null);
        this.batteryPercentLabel.setTag(null);
        this.batteryPercentText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks, 0xe and 0x9, so the next pass sets every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 2 and 7 map to the three setters, and any other id returns false.
        if (1 == variableId) {
            setBatteryLabel((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setBatteryLevel((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setDisconnected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested only by mask 0x9, so a new label leaves the icon, text and visibility
     * untouched.
     */
    public void setBatteryLabel(@Nullable java.lang.String BatteryLabel) {
        this.mBatteryLabel = BatteryLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Level (0x2) and disconnected (0x4) are both in mask 0xe, so changing either one recomputes
     * the icon, text and visibility together.
     */
    public void setBatteryLevel(@Nullable java.lang.Integer BatteryLevel) {
        this.mBatteryLevel = BatteryLevel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setDisconnected(@Nullable java.lang.Boolean Disconnected) {
        this.mDisconnected = Disconnected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a set that happens during this
            // pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String batteryLabel = mBatteryLabel;
        int safeUnboxBatteryLevel = 0;
        int batteryLevelDisconnectedViewVISIBLEViewINVISIBLE = 0;
        java.lang.Integer batteryLevel = mBatteryLevel;
        int batteryIcon = 0;
        java.lang.String twBatteryText = null;
        boolean safeUnboxDisconnected = false;
        boolean safeUnboxBatteryLevelInt0 = false;
        boolean batteryLevelInt0Disconnected = false;
        java.lang.Boolean disconnected = mDisconnected;

        // A null level unboxes to 0 and a null disconnected flag to false; getTwBatteryText still
        // receives the original Integer, which may be null, while getBatteryIcon receives the
        // unboxed int.
        if ((dirtyFlags & 0xeL) != 0) {


                // read safeUnbox(batteryLevel)
                safeUnboxBatteryLevel = androidx.databinding.ViewDataBinding.safeUnbox(batteryLevel);
                // read safeUnbox(disconnected)
                safeUnboxDisconnected = androidx.databinding.ViewDataBinding.safeUnbox(disconnected);
                // read safeUnbox(batteryLevel) >= 0
                safeUnboxBatteryLevelInt0 = (safeUnboxBatteryLevel >= 0) ? true : false;
                // read BatteryHelper.INSTANCE.getBatteryIcon(safeUnbox(batteryLevel), safeUnbox(disconnected))
                batteryIcon = com.galrera.listening.devices2.helper.BatteryHelper.INSTANCE.getBatteryIcon(safeUnboxBatteryLevel, safeUnboxDisconnected);
                // read BatteryHelper.INSTANCE.getTwBatteryText(getRoot().getContext(), batteryLevel, safeUnbox(disconnected))
                twBatteryText = com.galrera.listening.devices2.helper.BatteryHelper.INSTANCE.getTwBatteryText(getRoot().getContext(), batteryLevel, safeUnboxDisconnected);
            if((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxBatteryLevelInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Visible when level >= 0 or disconnected: a level of -1 while connected gives INVISIBLE,
        // -1 while disconnected gives VISIBLE, and a null level unboxes to 0 and gives VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {
            // read safeUnbox(batteryLevel) >= 0 ? true : safeUnbox(disconnected)
            batteryLevelInt0Disconnected = (safeUnboxBatteryLevelInt0) ? true : safeUnboxDisconnected;
            if ((dirtyFlags & 0xeL) != 0) {
                if(batteryLevelInt0Disconnected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            batteryLevelDisconnectedViewVISIBLEViewINVISIBLE = (batteryLevelInt0Disconnected) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
            // The icon, the text and their shared visibility are all set under mask 0xe, so the
            // bar and text always change together.
            if ((dirtyFlags & 0xeL) != 0) {
                this.batteryBar.setImageResource(batteryIcon);
                this.batteryBar.setVisibility(batteryLevelDisconnectedViewVISIBLEViewINVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryPercentText, twBatteryText);
                this.batteryPercentText.setVisibility(batteryLevelDisconnectedViewVISIBLEViewINVISIBLE);
            }
        // The label is set as given, so a null label gives the text view null text.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryPercentLabel, batteryLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): batteryLabel
        flag 1 (0x2L): batteryLevel
        flag 2 (0x4L): disconnected
        flag 3 (0x8L): null
        flag 4 (0x10L): batteryLevel >= 0 ? true : disconnected
        flag 5 (0x20L): batteryLevel >= 0 ? true : disconnected
        flag 6 (0x40L): (batteryLevel >= 0 ? true : disconnected) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): (batteryLevel >= 0 ? true : disconnected) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
