/*
 * Gives typed references to the stepper layout: a RelativeLayout root with an up and a down image
 * button. inflate creates the tree and passes the root to bind, which finds both buttons by id or
 * throws for the first one missing. The root is cast only when the binding is built.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class StepperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButtonStepperDown;

  @NonNull
  public final ImageButton imageButtonStepperUp;

  @NonNull
  public static StepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root. The addView below does any
    // attaching and requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private StepperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonStepperDown, @NonNull ImageButton imageButtonStepperUp) {
    this.rootView = rootView;
    this.imageButtonStepperDown = imageButtonStepperDown;
    this.imageButtonStepperUp = imageButtonStepperUp;
  }

  @NonNull
  public static StepperBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so an early break leaves the missing one here.
    int id;
    missingId: {
      // The down button is checked first. If both buttons are missing, only imageButtonStepperDown
      // is named.
      id = ResourceIds.id.imageButtonStepperDown;
      ImageButton imageButtonStepperDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonStepperDown == null) {
        break missingId;
      }

      id = ResourceIds.id.imageButtonStepperUp;
      ImageButton imageButtonStepperUp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonStepperUp == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing button is reported
      // before a wrong root type would raise ClassCastException.
      return new StepperBinding((RelativeLayout) rootView, imageButtonStepperDown,
          imageButtonStepperUp);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
