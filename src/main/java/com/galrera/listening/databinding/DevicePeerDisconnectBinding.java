/*
 * Gives typed access to the views of the device_peer_disconnect layout, whose root is a
 * NestedScrollView. Both inflate methods build the view tree and hand its root to bind. bind looks
 * up each required child by id in a fixed order, wraps each included sub-layout in its own
 * binding, and passes everything to the private constructor. The first id that cannot be found
 * stops bind with a NullPointerException that names it, so a binding is only ever created with
 * every field filled.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * A view binding for the device_peer_disconnect layout which uses view binding.
 */
public final class DevicePeerDisconnectBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot with its
     * concrete scroll-view type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView ambienceLabel;

    @NonNull
    public final TextView ambienceStatus;

    @NonNull
    public final AppBarMainBinding appBar;

    @NonNull
    public final DeviceBannerBinding bannerContainer;

    /**
     * Uses the same binding class as batteryRightContainer but is built over a different included
     * view, so each instance holds the bar and text views found under its own container.
     */
    @NonNull
    public final DeviceTelstarBatteryBinding batteryLeftContainer;

    @NonNull
    public final DeviceTelstarBatteryBinding batteryRightContainer;

    @NonNull
    public final DeviceContainerPeerDisconnectBinding containerPausePlus;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView deviceNameText;

    /**
     * Guidelines are bound like any other child, so removing one from the layout makes bind throw
     * even though nothing here reads its position.
     */
    @NonNull
    public final Guideline devicePeerDisconnectGuidelineV1;

    @NonNull
    public final Guideline devicePeerDisconnectGuidelineV2;

    @NonNull
    public final Guideline devicePeerDisconnectGuidelineV3;

    @NonNull
    public final DeviceFwAvailableBinding fwLinkContainer;

    @NonNull
    public final RelativeLayout layoutAnc;

    /**
     * With a null parent the inflater has no container to build the root's layout params from, and
     * the root is not attached anywhere.
     */
    @NonNull
    public static DevicePeerDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicePeerDisconnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than the parent,
        // while still using parent to create the root's layout params; attaching is done
        // separately below.
        View root = inflater.inflate(ResourceIds.layout.device_peer_disconnect, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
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

    /**
     * Private so every instance comes from bind, which has already found each argument; the
     * constructor only stores them and checks nothing.
     */
    private DevicePeerDisconnectBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView ambienceLabel, @NonNull TextView ambienceStatus,
            @NonNull AppBarMainBinding appBar, @NonNull DeviceBannerBinding bannerContainer,
            @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
            @NonNull DeviceTelstarBatteryBinding batteryRightContainer,
            @NonNull DeviceContainerPeerDisconnectBinding containerPausePlus,
            @NonNull ImageView deviceImage, @NonNull TextView deviceNameText,
            @NonNull Guideline devicePeerDisconnectGuidelineV1,
            @NonNull Guideline devicePeerDisconnectGuidelineV2,
            @NonNull Guideline devicePeerDisconnectGuidelineV3,
            @NonNull DeviceFwAvailableBinding fwLinkContainer,
            @NonNull RelativeLayout layoutAnc) {
        this.rootView = rootView;
        this.ambienceLabel = ambienceLabel;
        this.ambienceStatus = ambienceStatus;
        this.appBar = appBar;
        this.bannerContainer = bannerContainer;
        this.batteryLeftContainer = batteryLeftContainer;
        this.batteryRightContainer = batteryRightContainer;
        this.containerPausePlus = containerPausePlus;
        this.deviceImage = deviceImage;
        this.deviceNameText = deviceNameText;
        this.devicePeerDisconnectGuidelineV1 = devicePeerDisconnectGuidelineV1;
        this.devicePeerDisconnectGuidelineV2 = devicePeerDisconnectGuidelineV2;
        this.devicePeerDisconnectGuidelineV3 = devicePeerDisconnectGuidelineV3;
        this.fwLinkContainer = fwLinkContainer;
        this.layoutAnc = layoutAnc;
    }

    /**
     * Can also bind a root inflated elsewhere, but that root must be a NestedScrollView, because
     * the final cast throws ClassCastException otherwise, and every id below must be found among
     * the views under it.
     */
    @NonNull
    public static DevicePeerDisconnectBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to the error report below
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // Example: if ambienceLabel and ambienceStatus are found but appBar is not, the third
        // lookup breaks, id equals ResourceIds.id.appBar and no later id is checked.
        missingId: {
            id = ResourceIds.id.ambienceLabel;
            // A missing id yields null rather than an exception; the result is cast to the
            // declared type, so a view of another class under this id fails here with
            // ClassCastException instead of being reported as missing.
            TextView ambienceLabel = ViewBindings.findChildViewById(rootView, id);
            if (ambienceLabel == null) {
                break missingId;
            }

            id = ResourceIds.id.ambienceStatus;
            TextView ambienceStatus = ViewBindings.findChildViewById(rootView, id);
            if (ambienceStatus == null) {
                break missingId;
            }

            id = ResourceIds.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The included view is handed to the nested binding's own bind, which can throw for a
            // view missing inside the include before any later id here is checked.
            AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

            id = ResourceIds.id.bannerContainer;
            View bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            DeviceBannerBinding binding_bannerContainer = DeviceBannerBinding.bind(bannerContainer);

            id = ResourceIds.id.batteryLeftContainer;
            View batteryLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (batteryLeftContainer == null) {
                break missingId;
            }
            DeviceTelstarBatteryBinding binding_batteryLeftContainer = DeviceTelstarBatteryBinding.bind(batteryLeftContainer);

            id = ResourceIds.id.batteryRightContainer;
            View batteryRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (batteryRightContainer == null) {
                break missingId;
            }
            DeviceTelstarBatteryBinding binding_batteryRightContainer = DeviceTelstarBatteryBinding.bind(batteryRightContainer);

            // The view with this id is bound here as DeviceContainerPeerDisconnectBinding.
            // DeviceSyverenPropNewBinding binds the same id as DeviceContainerPausePlusBinding,
            // so the include behind it differs per layout.
            id = ResourceIds.id.container_pause_plus;
            View containerPausePlus = ViewBindings.findChildViewById(rootView, id);
            if (containerPausePlus == null) {
                break missingId;
            }
            DeviceContainerPeerDisconnectBinding binding_containerPausePlus = DeviceContainerPeerDisconnectBinding.bind(containerPausePlus);

            id = ResourceIds.id.deviceImage;
            ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceImage == null) {
                break missingId;
            }

            id = ResourceIds.id.deviceNameText;
            TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = ResourceIds.id.device_peer_disconnect_guideline_v1;
            Guideline devicePeerDisconnectGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
            if (devicePeerDisconnectGuidelineV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.device_peer_disconnect_guideline_v2;
            Guideline devicePeerDisconnectGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
            if (devicePeerDisconnectGuidelineV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.device_peer_disconnect_guideline_v3;
            Guideline devicePeerDisconnectGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
            if (devicePeerDisconnectGuidelineV3 == null) {
                break missingId;
            }

            id = ResourceIds.id.fwLinkContainer;
            View fwLinkContainer = ViewBindings.findChildViewById(rootView, id);
            if (fwLinkContainer == null) {
                break missingId;
            }
            DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);

            id = ResourceIds.id.layout_anc;
            RelativeLayout layoutAnc = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnc == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Several arguments share a type, such as
            // the two battery bindings and the three guidelines, so the order must match the
            // constructor's parameter list exactly; a swap would still compile and silently
            // exchange the fields.
            return new DevicePeerDisconnectBinding((NestedScrollView) rootView, ambienceLabel,
                    ambienceStatus, binding_appBar, binding_bannerContainer,
                    binding_batteryLeftContainer, binding_batteryRightContainer,
                    binding_containerPausePlus, deviceImage, deviceNameText,
                    devicePeerDisconnectGuidelineV1, devicePeerDisconnectGuidelineV2,
                    devicePeerDisconnectGuidelineV3, binding_fwLinkContainer, layoutAnc);
        }
        // getResourceName converts the numeric id into its full package:type/entry name for the
        // message; it throws Resources.NotFoundException instead if the id does not belong to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than returning null, so callers never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
