/*
 * Holds typed references to the views of the get-help container layout: two guidelines and three
 * text views. Both inflate overloads build the layout and end in bind, which is also the entry
 * point for a view tree created elsewhere. bind finds the five children in a fixed order and
 * passes them to the private constructor. If one is absent, bind throws at once, naming its ID.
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

public final class DeviceContainerTelstarGetHelpBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline deviceContainerTelstarGetHelpGuidelineV1;

  @NonNull
  public final Guideline deviceContainerTelstarGetHelpGuidelineV2;

  @NonNull
  public final TextView dividerHelp1;

  @NonNull
  public final TextView textItemButtonControls;

  @NonNull
  public final TextView textItemUserGuide;

  @NonNull
  public static DeviceContainerTelstarGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-specific layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerTelstarGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Any attaching is done
    // next, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.device_container_telstar_get_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Called only from bind after every view has been found, so no field of an instance is ever
   * null.
   */
  private DeviceContainerTelstarGetHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline deviceContainerTelstarGetHelpGuidelineV1,
      @NonNull Guideline deviceContainerTelstarGetHelpGuidelineV2, @NonNull TextView dividerHelp1,
      @NonNull TextView textItemButtonControls, @NonNull TextView textItemUserGuide) {
    this.rootView = rootView;
    this.deviceContainerTelstarGetHelpGuidelineV1 = deviceContainerTelstarGetHelpGuidelineV1;
    this.deviceContainerTelstarGetHelpGuidelineV2 = deviceContainerTelstarGetHelpGuidelineV2;
    this.dividerHelp1 = dividerHelp1;
    this.textItemButtonControls = textItemButtonControls;
    this.textItemUserGuide = textItemUserGuide;
  }

  @NonNull
  public static DeviceContainerTelstarGetHelpBinding bind(@NonNull View rootView) {
    // The last ID looked up names the view that was not found.
    int id;
    // Each lookup assigns id before searching, and a null result breaks out. For example, if
    // dividerHelp1 is missing, the two guidelines succeed, id holds dividerHelp1's ID, and the
    // last two lookups are skipped.
    missingId: {
      id = ResourceIds.id.device_container_telstar_get_help_guideline_v1;
      // The result is cast to the assigned type, so a view of another class under this ID throws
      // ClassCastException.
      Guideline deviceContainerTelstarGetHelpGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerTelstarGetHelpGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_container_telstar_get_help_guideline_v2;
      Guideline deviceContainerTelstarGetHelpGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerTelstarGetHelpGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_help_1;
      TextView dividerHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerHelp1 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_button_controls;
      TextView textItemButtonControls = ViewBindings.findChildViewById(rootView, id);
      if (textItemButtonControls == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_user_guide;
      TextView textItemUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (textItemUserGuide == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws if the root is not a
      // ConstraintLayout.
      return new DeviceContainerTelstarGetHelpBinding((ConstraintLayout) rootView,
          deviceContainerTelstarGetHelpGuidelineV1, deviceContainerTelstarGetHelpGuidelineV2,
          dividerHelp1, textItemButtonControls, textItemUserGuide);
    }
    // getResourceName maps the failed ID to its resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
