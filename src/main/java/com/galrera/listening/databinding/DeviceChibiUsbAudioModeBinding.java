/*
 * Wraps an inflated screen whose root is a NestedScrollView and gives callers typed, non-null
 * references to its app bar, a nested container section, three guidelines and two text views. Both
 * inflate methods inflate the layout and end in bind, and bind can also be called directly on a
 * root inflated elsewhere. bind looks up every required view once, in a fixed order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first ID it could
 * not find, so no half-filled instance is ever created.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * ViewBinding for layout device_chibi_usb_audio_mode.xml
 **/
public final class DeviceChibiUsbAudioModeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it is given to
     * NestedScrollView, so a root of another type fails with ClassCastException even after all
     * lookups succeed.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppBarMainBinding appBar;

    @NonNull
    public final DeviceChibiContainerUsbAudioModeBinding containerPowerInterval;

    @NonNull
    public final Guideline guidelineV1;

    @NonNull
    public final Guideline guidelineV2;

    @NonNull
    public final Guideline guidelineV3;

    @NonNull
    public final TextView textPowerOffHeader;

    @NonNull
    public final TextView textWhilePoweredOffTip;

    @NonNull
    public static DeviceChibiUsbAudioModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceChibiUsbAudioModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent for layout params
        // while the attach decision is left to the next step. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(ResourceIds.layout.device_chibi_usb_audio_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    private DeviceChibiUsbAudioModeBinding(@NonNull NestedScrollView rootView, @NonNull AppBarMainBinding appBar,
            @NonNull DeviceChibiContainerUsbAudioModeBinding containerPowerInterval, @NonNull Guideline guidelineV1,
            @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV3, @NonNull TextView textPowerOffHeader,
            @NonNull TextView textWhilePoweredOffTip) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.containerPowerInterval = containerPowerInterval;
        this.guidelineV1 = guidelineV1;
        this.guidelineV2 = guidelineV2;
        this.guidelineV3 = guidelineV3;
        this.textPowerOffHeader = textPowerOffHeader;
        this.textWhilePoweredOffTip = textWhilePoweredOffTip;
    }

    @NonNull
    public static DeviceChibiUsbAudioModeBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the resource ID into id before its lookup, so when a lookup returns
        // null and breaks out of this block, id still holds the missing one. For example, if
        // guideline_v2 is absent, the three earlier lookups succeed and the message below names
        // guideline_v2.
        missingId: {
            id = ResourceIds.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

            id = ResourceIds.id.container_power_interval;
            View containerPowerInterval = ViewBindings.findChildViewById(rootView, id);
            if (containerPowerInterval == null) {
                break missingId;
            }
            DeviceChibiContainerUsbAudioModeBinding binding_containerPowerInterval = DeviceChibiContainerUsbAudioModeBinding.bind(containerPowerInterval);

            id = ResourceIds.id.guideline_v1;
            Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.guideline_v2;
            Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.guideline_v3;
            Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV3 == null) {
                break missingId;
            }

            id = ResourceIds.id.text_power_off_header;
            TextView textPowerOffHeader = ViewBindings.findChildViewById(rootView, id);
            if (textPowerOffHeader == null) {
                break missingId;
            }

            id = ResourceIds.id.textWhilePoweredOffTip;
            TextView textWhilePoweredOffTip = ViewBindings.findChildViewById(rootView, id);
            if (textWhilePoweredOffTip == null) {
                break missingId;
            }

            return new DeviceChibiUsbAudioModeBinding((NestedScrollView) rootView, binding_appBar,
                    binding_containerPowerInterval, guidelineV1, guidelineV2, guidelineV3,
                    textPowerOffHeader, textWhilePoweredOffTip);
        }
        // Runs only on the failure path, turning the numeric ID into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
