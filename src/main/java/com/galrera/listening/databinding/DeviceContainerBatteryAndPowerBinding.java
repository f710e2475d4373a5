/*
 * Binds a ConstraintLayout section made of four text items, three divider text views and two
 * guidelines, exposing each as a typed, non-null field. inflate loads the layout and passes its
 * root to bind, and bind can also be used on a root inflated elsewhere. bind looks up the nine
 * children in declaration order. It either builds the binding from all of them or throws a
 * NullPointerException naming the first missing ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceContainerBatteryAndPowerBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the passed view, so it is always the exact
     * view that bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView divider1;

    @NonNull
    public final TextView divider2;

    @NonNull
    public final TextView divider3;

    @NonNull
    public final Guideline guidelinePersonalizeV1;

    @NonNull
    public final Guideline guidelinePersonalizeV2;

    @NonNull
    public final TextView textItem10Minutes;

    @NonNull
    public final TextView textItem1Hr;

    @NonNull
    public final TextView textItem4Hrs;

    @NonNull
    public final TextView textItemNever;

    private DeviceContainerBatteryAndPowerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView divider1, @NonNull TextView divider2, @NonNull TextView divider3,
            @NonNull Guideline guidelinePersonalizeV1, @NonNull Guideline guidelinePersonalizeV2,
            @NonNull TextView textItem10Minutes, @NonNull TextView textItem1Hr,
            @NonNull TextView textItem4Hrs, @NonNull TextView textItemNever) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.guidelinePersonalizeV1 = guidelinePersonalizeV1;
        this.guidelinePersonalizeV2 = guidelinePersonalizeV2;
        this.textItem10Minutes = textItem10Minutes;
        this.textItem1Hr = textItem1Hr;
        this.textItem4Hrs = textItem4Hrs;
        this.textItemNever = textItemNever;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceContainerBatteryAndPowerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceContainerBatteryAndPowerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps layout params consistent with the
        // parent while the add is done explicitly. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.device_container_battery_and_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceContainerBatteryAndPowerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first null. For instance, if
        // text_item_1_hr is absent, the six earlier views are found, id is left at
        // text_item_1_hr's ID, and the error message names that resource.
        missingId: {
            id = ResourceIds.id.divider1;
            TextView divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ResourceIds.id.divider2;
            TextView divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ResourceIds.id.divider3;
            TextView divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = ResourceIds.id.guideline_personalize_v1;
            Guideline guidelinePersonalizeV1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePersonalizeV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.guideline_personalize_v2;
            Guideline guidelinePersonalizeV2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePersonalizeV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.text_item_10_minutes;
            TextView textItem10Minutes = ViewBindings.findChildViewById(rootView, id);
            if (textItem10Minutes == null) {
                break missingId;
            }

            id = ResourceIds.id.text_item_1_hr;
            TextView textItem1Hr = ViewBindings.findChildViewById(rootView, id);
            if (textItem1Hr == null) {
                break missingId;
            }

            id = ResourceIds.id.text_item_4_hrs;
            TextView textItem4Hrs = ViewBindings.findChildViewById(rootView, id);
            if (textItem4Hrs == null) {
                break missingId;
            }

            id = ResourceIds.id.text_item_never;
            TextView textItemNever = ViewBindings.findChildViewById(rootView, id);
            if (textItemNever == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, which is what makes the
            // @NonNull fields hold.
            return new DeviceContainerBatteryAndPowerBinding((ConstraintLayout) rootView, divider1,
                    divider2, divider3, guidelinePersonalizeV1, guidelinePersonalizeV2,
                    textItem10Minutes, textItem1Hr, textItem4Hrs, textItemNever);
        }
        // The name lookup runs only on failure, so the normal path never touches resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
