/*
 * Holds typed references to the prompt configuration layout's views, including five included
 * sections that each get their own nested binding object. The inflate overloads create the layout
 * from ResourceIds.layout.fragment_prompt_config_v2 and pass the root to bind. bind finds every ID
 * in a fixed order and wraps each included section with that section's own bind. Either every
 * field is non-null or bind throws before any object is built.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FragmentPromptConfigV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These five fields are binding objects, not views; each wraps the root of an included section
   * and gives access to that section's own views.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final ContainerPromptsOptionsV2Binding containerPrompts;

  @NonNull
  public final ContainerPromptsSettingsV2Binding containerSettings;

  @NonNull
  public final ContainerSoundsEnabledV2Binding containerSoundsEnabled;

  @NonNull
  public final ContainerTonesV2Binding containerTones;

  @NonNull
  public final Guideline promptsOptionsV1;

  @NonNull
  public final Guideline promptsOptionsV3;

  @NonNull
  public final TextView textPrompts;

  @NonNull
  public final TextView textSettings;

  @NonNull
  public final TextView textSoundsEnabled;

  @NonNull
  public final TextView textTones;

  @NonNull
  public final Guideline vhPromptsV2;

  @NonNull
  public final Guideline vhPromptsV4;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * at the end of bind, since several neighbouring parameters share a type.
   */
  private FragmentPromptConfigV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarMainBinding appBar, @NonNull ContainerPromptsOptionsV2Binding containerPrompts,
      @NonNull ContainerPromptsSettingsV2Binding containerSettings,
      @NonNull ContainerSoundsEnabledV2Binding containerSoundsEnabled,
      @NonNull ContainerTonesV2Binding containerTones, @NonNull Guideline promptsOptionsV1,
      @NonNull Guideline promptsOptionsV3, @NonNull TextView textPrompts,
      @NonNull TextView textSettings, @NonNull TextView textSoundsEnabled,
      @NonNull TextView textTones, @NonNull Guideline vhPromptsV2, @NonNull Guideline vhPromptsV4) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerPrompts = containerPrompts;
    this.containerSettings = containerSettings;
    this.containerSoundsEnabled = containerSoundsEnabled;
    this.containerTones = containerTones;
    this.promptsOptionsV1 = promptsOptionsV1;
    this.promptsOptionsV3 = promptsOptionsV3;
    this.textPrompts = textPrompts;
    this.textSettings = textSettings;
    this.textSoundsEnabled = textSoundsEnabled;
    this.textTones = textTones;
    this.vhPromptsV2 = vhPromptsV2;
    this.vhPromptsV4 = vhPromptsV4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptConfigV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptConfigV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; attaching
    // happens on the next lines and needs a non-null parent when the flag is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_prompt_config_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptConfigV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, with id still holding the ID that was
    // not found.
    missingId: {
      id = ResourceIds.id.appBar;
      // Included sections are looked up as plain View, so only presence is checked here; the inner
      // lookups are left to the section's binding.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs at once, before later IDs are checked, so any failure inside that
      // section's binding surfaces here, ahead of the lookups that follow.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.container_prompts;
      View containerPrompts = ViewBindings.findChildViewById(rootView, id);
      if (containerPrompts == null) {
        break missingId;
      }
      ContainerPromptsOptionsV2Binding binding_containerPrompts = ContainerPromptsOptionsV2Binding.bind(containerPrompts);

      id = ResourceIds.id.container_settings;
      View containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }
      ContainerPromptsSettingsV2Binding binding_containerSettings = ContainerPromptsSettingsV2Binding.bind(containerSettings);

      id = ResourceIds.id.container_sounds_enabled;
      View containerSoundsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerSoundsEnabled == null) {
        break missingId;
      }
      ContainerSoundsEnabledV2Binding binding_containerSoundsEnabled = ContainerSoundsEnabledV2Binding.bind(containerSoundsEnabled);

      id = ResourceIds.id.container_tones;
      View containerTones = ViewBindings.findChildViewById(rootView, id);
      if (containerTones == null) {
        break missingId;
      }
      ContainerTonesV2Binding binding_containerTones = ContainerTonesV2Binding.bind(containerTones);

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

      id = ResourceIds.id.text_prompts;
      TextView textPrompts = ViewBindings.findChildViewById(rootView, id);
      if (textPrompts == null) {
        break missingId;
      }

      id = ResourceIds.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = ResourceIds.id.text_sounds_enabled;
      TextView textSoundsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (textSoundsEnabled == null) {
        break missingId;
      }

      id = ResourceIds.id.text_tones;
      TextView textTones = ViewBindings.findChildViewById(rootView, id);
      if (textTones == null) {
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

      // Passes the nested binding objects rather than the raw views found for them. The root must
      // be a LinearLayout or the cast throws ClassCastException.
      return new FragmentPromptConfigV2Binding((LinearLayout) rootView, binding_appBar,
          binding_containerPrompts, binding_containerSettings, binding_containerSoundsEnabled,
          binding_containerTones, promptsOptionsV1, promptsOptionsV3, textPrompts, textSettings,
          textSoundsEnabled, textTones, vhPromptsV2, vhPromptsV4);
    }
    // Builds the message from the failing ID's resource name; every lookup in the block above
    // shares this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
