/*
 * Binds a ConstraintLayout section made of two guidelines, one divider TextView and two item
 * TextViews, exposing each through a typed, non-null field. Both inflate forms end in bind, which
 * looks up the five views in a fixed order. It throws a NullPointerException naming the first
 * missing ID, so a binding exists only when every view was found.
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

public final class DeviceContainerGetHelpBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot; it is typed as ConstraintLayout by
     * the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline deviceContainerGetHelpGuidelineV1;

    @NonNull
    public final Guideline deviceContainerGetHelpGuidelineV2;

    @NonNull
    public final TextView dividerHelp1;

    @NonNull
    public final TextView textItemHowToVideos;

    @NonNull
    public final TextView textItemUserGuide;

    private DeviceContainerGetHelpBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline deviceContainerGetHelpGuidelineV1,
            @NonNull Guideline deviceContainerGetHelpGuidelineV2, @NonNull TextView dividerHelp1,
            @NonNull TextView textItemHowToVideos, @NonNull TextView textItemUserGuide) {
        this.rootView = rootView;
        this.deviceContainerGetHelpGuidelineV1 = deviceContainerGetHelpGuidelineV1;
        this.deviceContainerGetHelpGuidelineV2 = deviceContainerGetHelpGuidelineV2;
        this.dividerHelp1 = dividerHelp1;
        this.textItemHowToVideos = textItemHowToVideos;
        this.textItemUserGuide = textItemUserGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceContainerGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceContainerGetHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. addView attaches it only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate( ResourceIds.layout.device_container_get_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceContainerGetHelpBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that breaking out carries the ID that failed. If
        // divider_help_1 is missing, the two guidelines are found and the message names
        // divider_help_1.
        missingId: {
            id = ResourceIds.id.device_container_get_help_guideline_v1;
            Guideline deviceContainerGetHelpGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
            if (deviceContainerGetHelpGuidelineV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.device_container_get_help_guideline_v2;
            Guideline deviceContainerGetHelpGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
            if (deviceContainerGetHelpGuidelineV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.divider_help_1;
            TextView dividerHelp1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerHelp1 == null) {
                break missingId;
            }

            id = ResourceIds.id.text_item_how_to_videos;
            TextView textItemHowToVideos = ViewBindings.findChildViewById(rootView, id);
            if (textItemHowToVideos == null) {
                break missingId;
            }

            id = ResourceIds.id.text_item_user_guide;
            TextView textItemUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (textItemUserGuide == null) {
                break missingId;
            }

            // All five lookups have succeeded here; the cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new DeviceContainerGetHelpBinding((ConstraintLayout) rootView,
                    deviceContainerGetHelpGuidelineV1, deviceContainerGetHelpGuidelineV2,
                    dividerHelp1, textItemHowToVideos, textItemUserGuide);
        }
        // Converts the failing numeric ID into its resource name purely for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
