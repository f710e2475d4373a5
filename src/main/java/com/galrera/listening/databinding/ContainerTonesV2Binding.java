/*
 * Wraps the inflated container_tones_v2 layout, a ConstraintLayout, and exposes eighteen of its
 * children as final fields: five spacer text views, a Group, three guidelines, six switches and
 * three descriptive text views. The inflate methods inflate the layout and hand its root to bind.
 * bind resolves the children one at a time and stops at the first missing ID with a
 * NullPointerException that names it. Instances come only from bind because the constructor is
 * private, so no field of a constructed binding is left unset.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ContainerTonesV2Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five Spacer fields keep the capital S of their resource IDs, Spacer_v1 to Spacer_v5, so
   * callers write binding.SpacerV1.
   */
  @NonNull
  public final TextView SpacerV1;

  @NonNull
  public final TextView SpacerV2;

  @NonNull
  public final TextView SpacerV3;

  @NonNull
  public final TextView SpacerV4;

  @NonNull
  public final TextView SpacerV5;

  /**
   * A ConstraintLayout Group helper. Setting its visibility changes the visibility of every view
   * it references, and this class does not set which views those are.
   */
  @NonNull
  public final Group playbackGroupView;

  @NonNull
  public final Guideline promptsOptionsV1;

  @NonNull
  public final Guideline promptsOptionsV3;

  /**
   * This class only stores references to the six switches. Checked state and listeners are left to
   * whatever code holds the binding.
   */
  @NonNull
  public final SwitchCompat switchAnsweringCalls;

  @NonNull
  public final SwitchCompat switchMuteReminder;

  @NonNull
  public final SwitchCompat switchMuteUnmute;

  @NonNull
  public final SwitchCompat switchNoiseControlEvents;

  @NonNull
  public final SwitchCompat switchPlayBackEvents;

  @NonNull
  public final SwitchCompat switchVolumeLimitReached;

  @NonNull
  public final TextView textMuteReminderDec;

  @NonNull
  public final TextView textNoiseControlEventsDec;

  @NonNull
  public final TextView textPlayPauseEventsDesc;

  @NonNull
  public final Guideline vhPromptsV2;

  /**
   * Called only from bind, with every argument already checked for null; it copies each reference
   * into the matching field and does nothing else.
   */
  private ContainerTonesV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView SpacerV1,
      @NonNull TextView SpacerV2, @NonNull TextView SpacerV3, @NonNull TextView SpacerV4,
      @NonNull TextView SpacerV5, @NonNull Group playbackGroupView,
      @NonNull Guideline promptsOptionsV1, @NonNull Guideline promptsOptionsV3,
      @NonNull SwitchCompat switchAnsweringCalls, @NonNull SwitchCompat switchMuteReminder,
      @NonNull SwitchCompat switchMuteUnmute, @NonNull SwitchCompat switchNoiseControlEvents,
      @NonNull SwitchCompat switchPlayBackEvents, @NonNull SwitchCompat switchVolumeLimitReached,
      @NonNull TextView textMuteReminderDec, @NonNull TextView textNoiseControlEventsDec,
      @NonNull TextView textPlayPauseEventsDesc, @NonNull Guideline vhPromptsV2) {
    this.rootView = rootView;
    this.SpacerV1 = SpacerV1;
    this.SpacerV2 = SpacerV2;
    this.SpacerV3 = SpacerV3;
    this.SpacerV4 = SpacerV4;
    this.SpacerV5 = SpacerV5;
    this.playbackGroupView = playbackGroupView;
    this.promptsOptionsV1 = promptsOptionsV1;
    this.promptsOptionsV3 = promptsOptionsV3;
    this.switchAnsweringCalls = switchAnsweringCalls;
    this.switchMuteReminder = switchMuteReminder;
    this.switchMuteUnmute = switchMuteUnmute;
    this.switchNoiseControlEvents = switchNoiseControlEvents;
    this.switchPlayBackEvents = switchPlayBackEvents;
    this.switchVolumeLimitReached = switchVolumeLimitReached;
    this.textMuteReminderDec = textMuteReminderDec;
    this.textNoiseControlEventsDec = textNoiseControlEventsDec;
    this.textPlayPauseEventsDesc = textPlayPauseEventsDesc;
    this.vhPromptsV2 = vhPromptsV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTonesV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerTonesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so that a true value is handled by the
    // explicit addView below. In that case parent must not be null.
    View root = inflater.inflate(ResourceIds.layout.container_tones_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTonesV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup being tried, so a break leaves it pointing at the view
    // that was not found. The error path after the block relies on this.
    missingId: {
      id = ResourceIds.id.Spacer_v1;
      TextView SpacerV1 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.Spacer_v2;
      TextView SpacerV2 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.Spacer_v3;
      TextView SpacerV3 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.Spacer_v4;
      TextView SpacerV4 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV4 == null) {
        break missingId;
      }

      id = ResourceIds.id.Spacer_v5;
      TextView SpacerV5 = ViewBindings.findChildViewById(rootView, id);
      if (SpacerV5 == null) {
        break missingId;
      }

      // The Group is looked up the same way as ordinary views, so a layout without it fails here,
      // before any guideline or switch is checked.
      id = ResourceIds.id.playback_group_view;
      Group playbackGroupView = ViewBindings.findChildViewById(rootView, id);
      if (playbackGroupView == null) {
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

      // The six switch lookups run in the same order as the switch parameters of the constructor.
      // The first absent switch ends the search, and any later switches are not checked.
      id = ResourceIds.id.switchAnsweringCalls;
      SwitchCompat switchAnsweringCalls = ViewBindings.findChildViewById(rootView, id);
      if (switchAnsweringCalls == null) {
        break missingId;
      }

      id = ResourceIds.id.switchMuteReminder;
      SwitchCompat switchMuteReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteReminder == null) {
        break missingId;
      }

      id = ResourceIds.id.switchMuteUnmute;
      SwitchCompat switchMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteUnmute == null) {
        break missingId;
      }

      id = ResourceIds.id.switchNoiseControlEvents;
      SwitchCompat switchNoiseControlEvents = ViewBindings.findChildViewById(rootView, id);
      if (switchNoiseControlEvents == null) {
        break missingId;
      }

      id = ResourceIds.id.switchPlayBackEvents;
      SwitchCompat switchPlayBackEvents = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayBackEvents == null) {
        break missingId;
      }

      id = ResourceIds.id.switchVolumeLimitReached;
      SwitchCompat switchVolumeLimitReached = ViewBindings.findChildViewById(rootView, id);
      if (switchVolumeLimitReached == null) {
        break missingId;
      }

      id = ResourceIds.id.textMuteReminderDec;
      TextView textMuteReminderDec = ViewBindings.findChildViewById(rootView, id);
      if (textMuteReminderDec == null) {
        break missingId;
      }

      id = ResourceIds.id.textNoiseControlEventsDec;
      TextView textNoiseControlEventsDec = ViewBindings.findChildViewById(rootView, id);
      if (textNoiseControlEventsDec == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayPauseEventsDesc;
      TextView textPlayPauseEventsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPlayPauseEventsDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.vh_prompts_v2;
      Guideline vhPromptsV2 = ViewBindings.findChildViewById(rootView, id);
      if (vhPromptsV2 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ContainerTonesV2Binding((ConstraintLayout) rootView, SpacerV1, SpacerV2, SpacerV3,
          SpacerV4, SpacerV5, playbackGroupView, promptsOptionsV1, promptsOptionsV3,
          switchAnsweringCalls, switchMuteReminder, switchMuteUnmute, switchNoiseControlEvents,
          switchPlayBackEvents, switchVolumeLimitReached, textMuteReminderDec,
          textNoiseControlEventsDec, textPlayPauseEventsDesc, vhPromptsV2);
    }
    // Builds the message from the full resource name of the failed ID. For example, if the layout
    // lacked switchMuteUnmute, the eleven lookups before it succeed, id holds switchMuteUnmute's
    // ID at the break, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
