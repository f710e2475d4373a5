/*
 * Gives typed access to the views of the device_syveren_prop_new layout, whose root is a
 * NestedScrollView. The inflate methods build the view tree and pass its root to bind. bind looks
 * up each required child by id in a fixed order and wraps each of the ten included sub-layouts in
 * its own binding before calling the private constructor. It stops at the first id it cannot find
 * and throws a NullPointerException naming it, so a returned binding has every field set. Many ids
 * match those bound by DevicePeerDisconnectBinding, but the fields are separate objects, so code
 * serving both screens must read them from whichever binding it holds.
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
 * A view binding for the device_syveren_prop_new layout which uses view binding.
 */
public final class DeviceSyverenPropNewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, private and returned only by getRoot.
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
     * batteryLeftContainer and batteryRightContainer use the same binding class over two different
     * included views, so each exposes only the bar and texts under its own container.
     */
    @NonNull
    public final DeviceTelstarBatteryBinding batteryLeftContainer;

    @NonNull
    public final DeviceTelstarBatteryBinding batteryRightContainer;

    /**
     * Each container field below wraps an included layout; its inner views are reached through
     * that binding's own fields, not through this class.
     */
    @NonNull
    public final DeviceTrueWirelessContainerAccessoryBinding containerAccessory;

    @NonNull
    public final DeviceContainerNoiseControlBinding containerNoiseControl;

    @NonNull
    public final DeviceContainerPausePlusBinding containerPausePlus;

    @NonNull
    public final DeviceContainerPersonalizeBinding containerPersonalize;

    @NonNull
    public final DeviceContainerResetBinding containerReset;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView deviceNameText;

    /**
     * Guidelines are only required to exist; bind fails if one is removed from the layout, even
     * though nothing here reads them.
     */
    @NonNull
    public final Guideline deviceSyverenPropNewGuidelineV1;

    @NonNull
    public final Guideline deviceSyverenPropNewGuidelineV2;

    @NonNull
    public final Guideline deviceSyverenPropNewGuidelineV3;

    /**
     * Typed as TextView, so the divider_1 element in the layout must be a TextView or a subclass
     * for the cast in bind to succeed.
     */
    @NonNull
    public final TextView divider1;

    @NonNull
    public final DeviceFwAvailableBinding fwLinkContainer;

    /**
     * Held as a plain View, so any view class under header_Section passes; only its presence is
     * checked.
     */
    @NonNull
    public final View headerSection;

    @NonNull
    public final RelativeLayout layoutAnc;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final TextView textAccessory;

    @NonNull
    public final TextView textHeader;

    @NonNull
    public final TextView textNoiseControl;

    @NonNull
    public final TextView textPersonalize;

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static DeviceSyverenPropNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSyverenPropNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; parent,
        // when given, is used here only to build the root's layout params.
        View root = inflater.inflate(ResourceIds.layout.device_syveren_prop_new, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly. The attach happens before bind, so a bind failure leaves the root already in
        // parent.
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
     * Private so instances come only from bind after every lookup has succeeded; it stores each
     * argument unchanged.
     */
    private DeviceSyverenPropNewBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView ambienceLabel, @NonNull TextView ambienceStatus,
            @NonNull AppBarMainBinding appBar, @NonNull DeviceBannerBinding bannerContainer,
            @NonNull DeviceTelstarBatteryBinding batteryLeftContainer,
            @NonNull DeviceTelstarBatteryBinding batteryRightContainer,
            @NonNull DeviceTrueWirelessContainerAccessoryBinding containerAccessory,
            @NonNull DeviceContainerNoiseControlBinding containerNoiseControl,
            @NonNull DeviceContainerPausePlusBinding containerPausePlus,
            @NonNull DeviceContainerPersonalizeBinding containerPersonalize,
            @NonNull DeviceContainerResetBinding containerReset, @NonNull ImageView deviceImage,
            @NonNull TextView deviceNameText,
            @NonNull Guideline deviceSyverenPropNewGuidelineV1,
            @NonNull Guideline deviceSyverenPropNewGuidelineV2,
            @NonNull Guideline deviceSyverenPropNewGuidelineV3, @NonNull TextView divider1,
            @NonNull DeviceFwAvailableBinding fwLinkContainer, @NonNull View headerSection,
            @NonNull RelativeLayout layoutAnc, @NonNull View separatorBottom,
            @NonNull TextView textAccessory, @NonNull TextView textHeader,
            @NonNull TextView textNoiseControl, @NonNull TextView textPersonalize) {
        this.rootView = rootView;
        this.ambienceLabel = ambienceLabel;
        this.ambienceStatus = ambienceStatus;
        this.appBar = appBar;
        this.bannerContainer = bannerContainer;
        this.batteryLeftContainer = batteryLeftContainer;
        this.batteryRightContainer = batteryRightContainer;
        this.containerAccessory = containerAccessory;
        this.containerNoiseControl = containerNoiseControl;
        this.containerPausePlus = containerPausePlus;
        this.containerPersonalize = containerPersonalize;
        this.containerReset = containerReset;
        this.deviceImage = deviceImage;
        this.deviceNameText = deviceNameText;
        this.deviceSyverenPropNewGuidelineV1 = deviceSyverenPropNewGuidelineV1;
        this.deviceSyverenPropNewGuidelineV2 = deviceSyverenPropNewGuidelineV2;
        this.deviceSyverenPropNewGuidelineV3 = deviceSyverenPropNewGuidelineV3;
        this.divider1 = divider1;
        this.fwLinkContainer = fwLinkContainer;
        this.headerSection = headerSection;
        this.layoutAnc = layoutAnc;
        this.separatorBottom = separatorBottom;
        this.textAccessory = textAccessory;
        this.textHeader = textHeader;
        this.textNoiseControl = textNoiseControl;
        this.textPersonalize = textPersonalize;
    }

    /**
     * The given root must be a NestedScrollView or the cast at the end throws ClassCastException,
     * and each id below must be found among the views under it.
     */
    @NonNull
    public static DeviceSyverenPropNewBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to the error report below
        int id;
        // id is updated before every lookup, so on break it names the view that failed. Example:
        // if every view through container_noise_control exists but container_pause_plus does not,
        // that lookup returns null, id holds ResourceIds.id.container_pause_plus, and none of the
        // later ids, such as container_personalize, is checked.
        missingId: {
            id = ResourceIds.id.ambienceLabel;
            // findChildViewById returns null for an absent id. The result is cast to the
            // variable's type, so a view of the wrong class under an id throws ClassCastException
            // rather than being reported as missing.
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
            // Each nested bind checks its own required views and can throw with an id from the
            // included layout before this method checks its next id.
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
            // Left and right containers go through separate bind calls, giving two independent
            // binding objects of the same class.
            DeviceTelstarBatteryBinding binding_batteryLeftContainer = DeviceTelstarBatteryBinding.bind(batteryLeftContainer);

            id = ResourceIds.id.batteryRightContainer;
            View batteryRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (batteryRightContainer == null) {
                break missingId;
            }
            DeviceTelstarBatteryBinding binding_batteryRightContainer = DeviceTelstarBatteryBinding.bind(batteryRightContainer);

            id = ResourceIds.id.container_accessory;
            View containerAccessory = ViewBindings.findChildViewById(rootView, id);
            if (containerAccessory == null) {
                break missingId;
            }
            DeviceTrueWirelessContainerAccessoryBinding binding_containerAccessory = DeviceTrueWirelessContainerAccessoryBinding.bind(containerAccessory);

            id = ResourceIds.id.container_noise_control;
            View containerNoiseControl = ViewBindings.findChildViewById(rootView, id);
            if (containerNoiseControl == null) {
                break missingId;
            }
            DeviceContainerNoiseControlBinding binding_containerNoiseControl = DeviceContainerNoiseControlBinding.bind(containerNoiseControl);

            id = ResourceIds.id.container_pause_plus;
            View containerPausePlus = ViewBindings.findChildViewById(rootView, id);
            if (containerPausePlus == null) {
                break missingId;
            }
            DeviceContainerPausePlusBinding binding_containerPausePlus = DeviceContainerPausePlusBinding.bind(containerPausePlus);

            id = ResourceIds.id.container_personalize;
            View containerPersonalize = ViewBindings.findChildViewById(rootView, id);
            if (containerPersonalize == null) {
                break missingId;
            }
            DeviceContainerPersonalizeBinding binding_containerPersonalize = DeviceContainerPersonalizeBinding.bind(containerPersonalize);

            id = ResourceIds.id.container_reset;
            View containerReset = ViewBindings.findChildViewById(rootView, id);
            if (containerReset == null) {
                break missingId;
            }
            DeviceContainerResetBinding binding_containerReset = DeviceContainerResetBinding.bind(containerReset);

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

            id = ResourceIds.id.device_syveren_prop_new_guideline_v1;
            Guideline deviceSyverenPropNewGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
            if (deviceSyverenPropNewGuidelineV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.device_syveren_prop_new_guideline_v2;
            Guideline deviceSyverenPropNewGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
            if (deviceSyverenPropNewGuidelineV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.device_syveren_prop_new_guideline_v3;
            Guideline deviceSyverenPropNewGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
            if (deviceSyverenPropNewGuidelineV3 == null) {
                break missingId;
            }

            id = ResourceIds.id.divider_1;
            TextView divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ResourceIds.id.fwLinkContainer;
            View fwLinkContainer = ViewBindings.findChildViewById(rootView, id);
            if (fwLinkContainer == null) {
                break missingId;
            }
            DeviceFwAvailableBinding binding_fwLinkContainer = DeviceFwAvailableBinding.bind(fwLinkContainer);

            id = ResourceIds.id.header_Section;
            // Looked up as View, so this step only checks that some view with the id exists.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }

            id = ResourceIds.id.layout_anc;
            RelativeLayout layoutAnc = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnc == null) {
                break missingId;
            }

            id = ResourceIds.id.separatorBottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = ResourceIds.id.text_accessory;
            TextView textAccessory = ViewBindings.findChildViewById(rootView, id);
            if (textAccessory == null) {
                break missingId;
            }

            id = ResourceIds.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            id = ResourceIds.id.text_noise_control;
            TextView textNoiseControl = ViewBindings.findChildViewById(rootView, id);
            if (textNoiseControl == null) {
                break missingId;
            }

            id = ResourceIds.id.text_personalize;
            TextView textPersonalize = ViewBindings.findChildViewById(rootView, id);
            if (textPersonalize == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The argument list must follow the
            // constructor's parameter order exactly. Many entries share a type, such as the two
            // battery bindings, the three guidelines and the TextViews, so a swap would compile
            // and quietly exchange fields.
            return new DeviceSyverenPropNewBinding((NestedScrollView) rootView, ambienceLabel,
                    ambienceStatus, binding_appBar, binding_bannerContainer,
                    binding_batteryLeftContainer, binding_batteryRightContainer,
                    binding_containerAccessory, binding_containerNoiseControl,
                    binding_containerPausePlus, binding_containerPersonalize, binding_containerReset,
                    deviceImage, deviceNameText, deviceSyverenPropNewGuidelineV1,
                    deviceSyverenPropNewGuidelineV2, deviceSyverenPropNewGuidelineV3, divider1,
                    binding_fwLinkContainer, headerSection, layoutAnc, separatorBottom,
                    textAccessory, textHeader, textNoiseControl, textPersonalize);
        }
        // getResourceName turns the failed numeric id into its full package:type/entry name; it
        // throws Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never hold a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
