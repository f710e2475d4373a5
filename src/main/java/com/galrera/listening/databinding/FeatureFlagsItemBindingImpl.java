/*
 * Implements the feature row's binding by recording in a bit mask which inputs changed, then
 * applying only the affected view updates when a rebind runs. Each setter sets its bit and
 * requests a rebind. executeBindings then reads and clears the mask under the object's lock and
 * copies the title, the subtitle and the manager's hasFeature answer into the views.
 */
package com.galrera.listening.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrera.listening.feature.Feature;
import com.galrera.listening.feature.FeatureManager;

public class FeatureFlagsItemBindingImpl extends FeatureFlagsItemBinding {

    // bit 0: feature, bit 1: featureManager, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public FeatureFlagsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 4 views into an array: index 0 is the RelativeLayout
        // root, 1 the title, 2 the subtitle and 3 the switch, matching the casts in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FeatureFlagsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.featureState.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first executeBindings fills every view even if
        // no variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the full-rebind bit
                // alone, which already covers every update.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setFeature((Feature) variable);
        }
        else if (2 == variableId) {
            setFeatureManager((FeatureManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeature(@Nullable Feature Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            // Bit 0 marks both the texts and the switch for refresh; the lock stops this from
            // racing with executeBindings as it reads and clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFeatureManager(@Nullable FeatureManager FeatureManager) {
        this.mFeatureManager = FeatureManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Feature feature = mFeature;
        FeatureManager featureManager = mFeatureManager;

        boolean javaLangObjectNullFeatureManagerHasFeatureFeature = false;
        String featureGetSubtitle = null;
        String featureGetTitle = null;

        // Example: after only setFeatureManager the mask is 0x2, which passes the 0x7 test, so
        // hasFeature is read and the switch updated, but fails the 0x5 test, so the title and
        // subtitle keep their current text.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x5L) != 0 && feature != null) {
                    featureGetTitle = feature.getTitle();
                    featureGetSubtitle = feature.getSubtitle();
                }
                // With no manager the flag stays false, so the switch is set unchecked.
                if (featureManager != null) {
                    // read featureManager.hasFeature(feature)
                    javaLangObjectNullFeatureManagerHasFeatureFeature = featureManager.hasFeature(feature);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.featureState, javaLangObjectNullFeatureManagerHasFeatureFeature);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, featureGetSubtitle);
            TextViewBindingAdapter.setText(this.title, featureGetTitle);
        }
    }
}
