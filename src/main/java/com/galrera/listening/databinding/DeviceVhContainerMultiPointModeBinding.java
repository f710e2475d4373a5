/*
 * Holds typed references to the views of the multi-point mode container layout, so callers reach
 * them without their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind resolves ten child views by id and passes them, with the root, to the private
 * constructor. An instance exists only when every lookup succeeded, so its fields are never null;
 * a layout lacking any of those views makes bind throw instead.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceVhContainerMultiPointModeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, stored only after bind casts it to ConstraintLayout, which is the
     * type getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView divider2;

    @NonNull
    public final Guideline guideV1;

    @NonNull
    public final Guideline guideV2;

    @NonNull
    public final Guideline guideV3;

    @NonNull
    public final ImageView imgCheckDynamic;

    @NonNull
    public final ImageView imgCheckStatic;

    @NonNull
    public final TextView textDynamic;

    @NonNull
    public final TextView textDynamicHint;

    @NonNull
    public final TextView textStatic;

    @NonNull
    public final TextView textStaticHint;

    @NonNull
    public static DeviceVhContainerMultiPointModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached tree: with no parent, nothing supplies layout params, and the caller
        // must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceVhContainerMultiPointModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(ResourceIds.layout.device_vh_container_multi_point_mode, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private DeviceVhContainerMultiPointModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider2,
            @NonNull Guideline guideV1, @NonNull Guideline guideV2, @NonNull Guideline guideV3,
            @NonNull ImageView imgCheckDynamic, @NonNull ImageView imgCheckStatic,
            @NonNull TextView textDynamic, @NonNull TextView textDynamicHint,
            @NonNull TextView textStatic, @NonNull TextView textStaticHint) {
        this.rootView = rootView;
        this.divider2 = divider2;
        this.guideV1 = guideV1;
        this.guideV2 = guideV2;
        this.guideV3 = guideV3;
        this.imgCheckDynamic = imgCheckDynamic;
        this.imgCheckStatic = imgCheckStatic;
        this.textDynamic = textDynamic;
        this.textDynamicHint = textDynamicHint;
        this.textStatic = textStatic;
        this.textStaticHint = textStaticHint;
    }

    @NonNull
    public static DeviceVhContainerMultiPointModeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // Each step sets id before its search, so after a break id still holds the view that
        // failed. If guide_v2 and textStatic are both absent, only guide_v2 is reported, since it
        // is looked up first.
        missingId: {
            id = ResourceIds.id.divider2;
            // The found view is cast to the declared type, so a view with this id but of another
            // class throws ClassCastException rather than taking the break.
            TextView divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ResourceIds.id.guide_v1;
            Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
            if (guideV1 == null) {
                break missingId;
            }

            id = ResourceIds.id.guide_v2;
            Guideline guideV2 = ViewBindings.findChildViewById(rootView, id);
            if (guideV2 == null) {
                break missingId;
            }

            id = ResourceIds.id.guide_v3;
            Guideline guideV3 = ViewBindings.findChildViewById(rootView, id);
            if (guideV3 == null) {
                break missingId;
            }

            id = ResourceIds.id.imgCheckDynamic;
            ImageView imgCheckDynamic = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckDynamic == null) {
                break missingId;
            }

            id = ResourceIds.id.imgCheckStatic;
            ImageView imgCheckStatic = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckStatic == null) {
                break missingId;
            }

            id = ResourceIds.id.textDynamic;
            TextView textDynamic = ViewBindings.findChildViewById(rootView, id);
            if (textDynamic == null) {
                break missingId;
            }

            id = ResourceIds.id.textDynamicHint;
            TextView textDynamicHint = ViewBindings.findChildViewById(rootView, id);
            if (textDynamicHint == null) {
                break missingId;
            }

            id = ResourceIds.id.textStatic;
            TextView textStatic = ViewBindings.findChildViewById(rootView, id);
            if (textStatic == null) {
                break missingId;
            }

            id = ResourceIds.id.textStaticHint;
            TextView textStaticHint = ViewBindings.findChildViewById(rootView, id);
            if (textStaticHint == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new DeviceVhContainerMultiPointModeBinding((ConstraintLayout) rootView,
                    divider2, guideV1, guideV2, guideV3, imgCheckDynamic, imgCheckStatic, textDynamic,
                    textDynamicHint, textStatic, textStaticHint);
        }
        // Turns the failed id into its full resource name, so the message names the view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
