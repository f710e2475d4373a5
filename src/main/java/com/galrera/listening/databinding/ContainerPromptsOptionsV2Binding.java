/*
 * Binds the prompt options layout, a ConstraintLayout holding a text view, two guidelines and two
 * switches, to final public fields so callers can read or change the switches directly. inflate
 * builds the tree from ResourceIds.layout.container_prompts_options_v2 and passes its root to
 * bind, which resolves the five children in order and returns a binding only if every one exists.
 * The first missing child produces a NullPointerException naming its ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ContainerPromptsOptionsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ResourceIds.id.Spacer_v1 and typed TextView, so the layout's element with that ID
   * must be a TextView or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView SpacerV1;

  @NonNull
  public final Guideline promptsOptionsV1;

  @NonNull
  public final Guideline promptsOptionsV3;

  @NonNull
  public final SwitchCompat switchBluetoothDisconnected;

  @NonNull
  public final SwitchCompat switchLowBattery;

  @NonNull
  public static ContainerPromptsOptionsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPromptsOptionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root bind expects; attaching,
    // if asked, follows.
    View root = inflater.inflate(ResourceIds.layout.container_prompts_options_v2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerPromptsOptionsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SpacerV1, @NonNull Guideline promptsOptionsV1,
      @NonNull Guideline promptsOptionsV3, @NonNull SwitchCompat switchBluetoothDisconnected,
      @NonNull SwitchCompat switchLowBattery) {
    this.rootView = rootView;
    this.SpacerV1 = SpacerV1;
    this.promptsOptionsV1 = promptsOptionsV1;
    this.promptsOptionsV3 = promptsOptionsV3;
    this.switchBluetoothDisconnected = switchBluetoothDisconnected;
    this.switchLowBattery = switchLowBattery;
  }

  @NonNull
  public static ContainerPromptsOptionsV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error path, with id left at the lookup that failed.
    missingId: {
      id = ResourceIds.id.Spacer_v1;
      TextView SpacerV1 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.prompts_options_v1;
      Guideline promptsOptionsV1 = ViewBindings.findChildViewById(rootView, id);
      if (promptsOptionsV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.prompts_options_v3;
      Guideline promptsOptionsV3 = ViewBindings.findChildViewById(rootView, id);
      if (promptsOptionsV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.switchBluetoothDisconnected;
      // Typed as SwitchCompat, so the element with ID switchBluetoothDisconnected must be a
      // SwitchCompat or a subclass for this assignment to succeed.
      SwitchCompat switchBluetoothDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (switchBluetoothDisconnected == null) {
        break missingId;
      }

      id = ResourceIds.id.switchLowBattery;
      SwitchCompat switchLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (switchLowBattery == null) {
        break missingId;
      }

      // Only reached with all five views found; the root cast needs a ConstraintLayout at the
      // layout's top.
      return new ContainerPromptsOptionsV2Binding((ConstraintLayout) rootView, SpacerV1,
          promptsOptionsV1, promptsOptionsV3, switchBluetoothDisconnected, switchLowBattery);
    }
    // For instance, if switchLowBattery is missing after four successful lookups, the message
    // names ResourceIds.id.switchLowBattery and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
