/*
 * Binds a ConstraintLayout section holding two guidelines and a SwitchCompat, giving callers
 * typed, non-null fields for them. inflate loads the section's layout and passes its root to bind.
 * bind finds the three views in order and throws a NullPointerException naming the first absent ID
 * instead of returning a partial binding.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceContainerAutoPowerOnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline deviceContainerAutoPowerOnGuidelineV1;

    @NonNull
    public final Guideline deviceContainerAutoPowerOnGuidelineV2;

    @NonNull
    public final SwitchCompat switchAutoPower;

    private DeviceContainerAutoPowerOnBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline deviceContainerAutoPowerOnGuidelineV1,
            @NonNull Guideline deviceContainerAutoPowerOnGuidelineV2,
            @NonNull SwitchCompat switchAutoPower) {
        this.rootView = rootView;
        this.deviceContainerAutoPowerOnGuidelineV1 = deviceContainerAutoPowerOnGuidelineV1;
        this.deviceContainerAutoPowerOnGuidelineV2 = deviceContainerAutoPowerOnGuidelineV2;
        this.switchAutoPower = switchAutoPower;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceContainerAutoPowerOnBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false, so the root
        // is neither attached nor given a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceContainerAutoPowerOnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, and attaching happens separately below. A true
        // attachToParent with a null parent ends in NullPointerException from addView.
        View root = inflater.inflate(ResourceIds.layout.device_container_auto_power_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceContainerAutoPowerOnBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block makes every failed lookup jump to the shared error code below, with id
        // set to the view just sought. If only switchAutoPower is missing, both guidelines are
        // found first and the error names switchAutoPower.
        missingId: {
            id = ResourceIds.id.device_container_auto_power_on_guideline_v1;
            Guideline deviceContainerAutoPowerOnGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
            if (deviceContainerAutoPowerOnGuidelineV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.device_container_auto_power_on_guideline_v2;
            Guideline deviceContainerAutoPowerOnGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
            if (deviceContainerAutoPowerOnGuidelineV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.switchAutoPower;
            SwitchCompat switchAutoPower = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoPower == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException even though every child was found.
            return new DeviceContainerAutoPowerOnBinding((ConstraintLayout) rootView,
                    deviceContainerAutoPowerOnGuidelineV1, deviceContainerAutoPowerOnGuidelineV2,
                    switchAutoPower);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
