/*
 * Wraps the inflated container_sounds_enabled_v2 layout, a ConstraintLayout, and exposes the four
 * guidelines, the tab layout and the three tab items inside it as final fields. Both inflate
 * methods inflate the layout and pass the root to bind. bind looks up each required child by ID
 * and throws a NullPointerException naming the first one it cannot find. The constructor is
 * private and only bind calls it, so any instance has all eight child references filled in.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.galrera.listening.ResourceIds;

public final class ContainerSoundsEnabledV2Binding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline promptsOptionsV1;

  @NonNull
  public final Guideline promptsOptionsV3;

  @NonNull
  public final TabLayout soundsEnabledTab;

  @NonNull
  public final TabItem tabSoundsAll;

  @NonNull
  public final TabItem tabSoundsCustom;

  @NonNull
  public final TabItem tabSoundsMinimal;

  @NonNull
  public final Guideline vhPromptsV2;

  @NonNull
  public final Guideline vhPromptsV4;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ContainerSoundsEnabledV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline promptsOptionsV1, @NonNull Guideline promptsOptionsV3,
      @NonNull TabLayout soundsEnabledTab, @NonNull TabItem tabSoundsAll,
      @NonNull TabItem tabSoundsCustom, @NonNull TabItem tabSoundsMinimal,
      @NonNull Guideline vhPromptsV2, @NonNull Guideline vhPromptsV4) {
    this.rootView = rootView;
    this.promptsOptionsV1 = promptsOptionsV1;
    this.promptsOptionsV3 = promptsOptionsV3;
    this.soundsEnabledTab = soundsEnabledTab;
    this.tabSoundsAll = tabSoundsAll;
    this.tabSoundsCustom = tabSoundsCustom;
    this.tabSoundsMinimal = tabSoundsMinimal;
    this.vhPromptsV2 = vhPromptsV2;
    this.vhPromptsV4 = vhPromptsV4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerSoundsEnabledV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerSoundsEnabledV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left to the check below. With attachToParent true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.container_sounds_enabled_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerSoundsEnabledV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a lookup returns null, the break skips
    // the return and the code after the block reports that ID. The checks run in the order of the
    // constructor's parameters.
    missingId: {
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

      id = ResourceIds.id.soundsEnabledTab;
      TabLayout soundsEnabledTab = ViewBindings.findChildViewById(rootView, id);
      if (soundsEnabledTab == null) {
        break missingId;
      }

      id = ResourceIds.id.tabSoundsAll;
      TabItem tabSoundsAll = ViewBindings.findChildViewById(rootView, id);
      if (tabSoundsAll == null) {
        break missingId;
      }

      id = ResourceIds.id.tabSoundsCustom;
      TabItem tabSoundsCustom = ViewBindings.findChildViewById(rootView, id);
      if (tabSoundsCustom == null) {
        break missingId;
      }

      id = ResourceIds.id.tabSoundsMinimal;
      TabItem tabSoundsMinimal = ViewBindings.findChildViewById(rootView, id);
      if (tabSoundsMinimal == null) {
        break missingId;
      }

      id = ResourceIds.id.vh_prompts_v2;
      Guideline vhPromptsV2 = ViewBindings.findChildViewById(rootView, id);
      if (vhPromptsV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.vh_prompts_v4;
      Guideline vhPromptsV4 = ViewBindings.findChildViewById(rootView, id);
      if (vhPromptsV4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ContainerSoundsEnabledV2Binding((ConstraintLayout) rootView, promptsOptionsV1,
          promptsOptionsV3, soundsEnabledTab, tabSoundsAll, tabSoundsCustom, tabSoundsMinimal,
          vhPromptsV2, vhPromptsV4);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if only tabSoundsCustom is absent, the first five lookups succeed, id still holds
    // the tabSoundsCustom ID at the break, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
