/*
 * Wraps the container_prompts_settings_v2 layout so that callers reach its views through typed
 * final fields instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each required child by id in a fixed order and only then calls the
 * private constructor, so every field of a returned instance refers to a view that was actually
 * found. If any required child is absent, bind throws rather than returning a partly filled
 * object, and the message names the first id it could not find.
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

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.galrera.listening.ResourceIds;

public final class ContainerPromptsSettingsV2Binding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, typed as ConstraintLayout because bind casts it;
   * getRoot returns it so the caller can place the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView SpacerV1;

  @NonNull
  public final TextView SpacerV2;

  @NonNull
  public final TextView languageSelected;

  @NonNull
  public final TextView powerOnOff;

  @NonNull
  public final TabLayout powerOnOffTab;

  @NonNull
  public final TextView promptLanguage;

  @NonNull
  public final ConstraintLayout promptSettingLanguage;

  @NonNull
  public final ConstraintLayout promptSettingVolume;

  @NonNull
  public final Guideline promptsOptionsV1;

  @NonNull
  public final Guideline promptsOptionsV3;

  @NonNull
  public final TabItem tabItem1;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final Guideline vhPromptsV2;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volumeSelected;

  /**
   * The constructor is private so that bind is the only way to create an instance; bind has
   * already checked every argument for null, which is what lets each field be marked NonNull.
   */
  private ContainerPromptsSettingsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SpacerV1, @NonNull TextView SpacerV2, @NonNull TextView languageSelected,
      @NonNull TextView powerOnOff, @NonNull TabLayout powerOnOffTab,
      @NonNull TextView promptLanguage, @NonNull ConstraintLayout promptSettingLanguage,
      @NonNull ConstraintLayout promptSettingVolume, @NonNull Guideline promptsOptionsV1,
      @NonNull Guideline promptsOptionsV3, @NonNull TabItem tabItem1, @NonNull TabItem tabItem2,
      @NonNull Guideline vhPromptsV2, @NonNull TextView volume, @NonNull TextView volumeSelected) {
    this.rootView = rootView;
    this.SpacerV1 = SpacerV1;
    this.SpacerV2 = SpacerV2;
    this.languageSelected = languageSelected;
    this.powerOnOff = powerOnOff;
    this.powerOnOffTab = powerOnOffTab;
    this.promptLanguage = promptLanguage;
    this.promptSettingLanguage = promptSettingLanguage;
    this.promptSettingVolume = promptSettingVolume;
    this.promptsOptionsV1 = promptsOptionsV1;
    this.promptsOptionsV3 = promptsOptionsV3;
    this.tabItem1 = tabItem1;
    this.tabItem2 = tabItem2;
    this.vhPromptsV2 = vhPromptsV2;
    this.volume = volume;
    this.volumeSelected = volumeSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so the
   * tree comes back detached and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static ContainerPromptsSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater only so that the root gets layout
   * parameters suited to it, and attaching is done separately below. attachToParent set to true
   * requires a non-null parent, because parent.addView is then called directly.
   */
  @NonNull
  public static ContainerPromptsSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root pointing at the layout's own
    // root rather than at parent, which is what the inflater returns when it attaches; bind needs
    // that own root for its cast and lookups.
    View root = inflater.inflate(ResourceIds.layout.container_prompts_settings_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree built by inflate or any view the caller has already inflated from this layout;
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ContainerPromptsSettingsV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each step stores its id before searching, so id names exactly the view that came back null.
    // For example, if volume is absent, the thirteen earlier lookups have succeeded and id holds
    // ResourceIds.id.volume when the block is left.
    missingId: {
      id = ResourceIds.id.Spacer_v1;
      // findChildViewById searches the views below rootView, and the variable's type fixes the
      // class the result is cast to.
      TextView SpacerV1 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.Spacer_v2;
      TextView SpacerV2 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.languageSelected;
      TextView languageSelected = ViewBindings.findChildViewById(rootView, id);
      if (languageSelected == null) {
        break missingId;
      }

      id = ResourceIds.id.powerOnOff;
      TextView powerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOff == null) {
        break missingId;
      }

      id = ResourceIds.id.powerOnOffTab;
      TabLayout powerOnOffTab = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOffTab == null) {
        break missingId;
      }

      id = ResourceIds.id.promptLanguage;
      TextView promptLanguage = ViewBindings.findChildViewById(rootView, id);
      if (promptLanguage == null) {
        break missingId;
      }

      id = ResourceIds.id.promptSettingLanguage;
      ConstraintLayout promptSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (promptSettingLanguage == null) {
        break missingId;
      }

      id = ResourceIds.id.promptSettingVolume;
      ConstraintLayout promptSettingVolume = ViewBindings.findChildViewById(rootView, id);
      if (promptSettingVolume == null) {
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

      id = ResourceIds.id.tabItem1;
      TabItem tabItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem1 == null) {
        break missingId;
      }

      id = ResourceIds.id.tabItem2;
      TabItem tabItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = ResourceIds.id.vh_prompts_v2;
      Guideline vhPromptsV2 = ViewBindings.findChildViewById(rootView, id);
      if (vhPromptsV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = ResourceIds.id.volumeSelected;
      TextView volumeSelected = ViewBindings.findChildViewById(rootView, id);
      if (volumeSelected == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The arguments must follow the constructor's
      // parameter order, because several share a type and a swap would still compile.
      return new ContainerPromptsSettingsV2Binding((ConstraintLayout) rootView, SpacerV1, SpacerV2,
          languageSelected, powerOnOff, powerOnOffTab, promptLanguage, promptSettingLanguage,
          promptSettingVolume, promptsOptionsV1, promptsOptionsV3, tabItem1, tabItem2,
          vhPromptsV2, volume, volumeSelected);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because once one lookup fails the views later in
    // the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
