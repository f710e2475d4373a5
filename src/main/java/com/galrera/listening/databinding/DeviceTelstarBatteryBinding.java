/*
 * Gives typed access to the three children of the device_telstar_battery layout: a BatteryViewImpl
 * bar and two text views under a LinearLayout root. It works standalone through inflate. It also
 * serves as the nested binding that DevicePeerDisconnectBinding and DeviceSyverenPropNewBinding
 * build for their left and right battery containers by calling bind on each included view.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl;

/**
 * A view binding for the device_telstar_battery layout which uses view binding.
 */
public final class DeviceTelstarBatteryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found as BatteryViewImpl, so the view under the batteryBar id must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final BatteryViewImpl batteryBar;

    @NonNull
    public final TextView batteryPercentLabel;

    @NonNull
    public final TextView batteryPercentText;

    @NonNull
    public static DeviceTelstarBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceTelstarBatteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which bind needs; attaching to
        // parent, which must then be non-null, follows separately.
        View root = inflater.inflate(ResourceIds.layout.device_telstar_battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private DeviceTelstarBatteryBinding(@NonNull LinearLayout rootView,
            @NonNull BatteryViewImpl batteryBar, @NonNull TextView batteryPercentLabel,
            @NonNull TextView batteryPercentText) {
        this.rootView = rootView;
        this.batteryBar = batteryBar;
        this.batteryPercentLabel = batteryPercentLabel;
        this.batteryPercentText = batteryPercentText;
    }

    @NonNull
    public static DeviceTelstarBatteryBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to the error report below
        int id;
        // When called from a parent binding, a missing child here throws with this layout's id,
        // and the parent's remaining lookups never run.
        missingId: {
            id = ResourceIds.id.batteryBar;
            BatteryViewImpl batteryBar = ViewBindings.findChildViewById(rootView, id);
            if (batteryBar == null) {
                break missingId;
            }

            id = ResourceIds.id.batteryPercentLabel;
            TextView batteryPercentLabel = ViewBindings.findChildViewById(rootView, id);
            if (batteryPercentLabel == null) {
                break missingId;
            }

            id = ResourceIds.id.batteryPercentText;
            TextView batteryPercentText = ViewBindings.findChildViewById(rootView, id);
            if (batteryPercentText == null) {
                break missingId;
            }

            // The included layout's root must stay a LinearLayout for this cast to succeed.
            return new DeviceTelstarBatteryBinding((LinearLayout) rootView, batteryBar,
                    batteryPercentLabel, batteryPercentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
