/*
 * Binds the button customization screen: it inflates the layout, looks up every required child
 * view by resource ID and keeps each one in a final field. Nested container layouts are wrapped in
 * their own binding objects. Both inflate overloads end in bind, which checks the views in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that carries
 * that ID's resource name. The constructor is private, so bind is the only place instances are
 * created, and its cast requires the root to be a RelativeLayout.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * Holds references into one inflated view tree. Every field is assigned once in the constructor
 * and is never reassigned.
 */
public final class LayoutButtonCustomizationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the view it is given to
   * that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but the binding for the app bar child, built by AppBarMainBinding.bind from the
   * view found under app_bar.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final BtnConfigContainerDuringCallBinding containerDuringCall;

  @NonNull
  public final BtnConfigContainerMusicNAudioLeftBinding containerLeft;

  @NonNull
  public final BtnConfigContainerMusicNAudioRightBinding containerRight;

  @NonNull
  public final BtnConfigContainerVolumeBinding containerVolume;

  @NonNull
  public final BtnConfigContainerWhileRingingBinding containerWhileRinging;

  /**
   * bind requires both guidelines to be present, even though nothing in this class reads them
   * afterward.
   */
  @NonNull
  public final Guideline layoutButtonCustomizationGuidelineV1;

  @NonNull
  public final Guideline layoutButtonCustomizationGuidelineV2;

  @NonNull
  public final TextView textDuringCall;

  @NonNull
  public final TextView textLeftHeader;

  @NonNull
  public final TextView textMusicNAudio;

  @NonNull
  public final TextView textPhoneCalls;

  /**
   * Despite the field's name, this is a button: bind assigns its lookup result straight into an
   * AppCompatButton variable.
   */
  @NonNull
  public final AppCompatButton textReset;

  @NonNull
  public final TextView textRightHeader;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView textWhileRinging;

  /**
   * Takes views that bind has already resolved and null-checked, and does no lookups itself.
   */
  private LayoutButtonCustomizationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarMainBinding appBar,
      @NonNull BtnConfigContainerDuringCallBinding containerDuringCall,
      @NonNull BtnConfigContainerMusicNAudioLeftBinding containerLeft,
      @NonNull BtnConfigContainerMusicNAudioRightBinding containerRight,
      @NonNull BtnConfigContainerVolumeBinding containerVolume,
      @NonNull BtnConfigContainerWhileRingingBinding containerWhileRinging,
      @NonNull Guideline layoutButtonCustomizationGuidelineV1,
      @NonNull Guideline layoutButtonCustomizationGuidelineV2, @NonNull TextView textDuringCall,
      @NonNull TextView textLeftHeader, @NonNull TextView textMusicNAudio,
      @NonNull TextView textPhoneCalls, @NonNull AppCompatButton textReset,
      @NonNull TextView textRightHeader, @NonNull TextView textVolume,
      @NonNull TextView textWhileRinging) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerDuringCall = containerDuringCall;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.containerVolume = containerVolume;
    this.containerWhileRinging = containerWhileRinging;
    this.layoutButtonCustomizationGuidelineV1 = layoutButtonCustomizationGuidelineV1;
    this.layoutButtonCustomizationGuidelineV2 = layoutButtonCustomizationGuidelineV2;
    this.textDuringCall = textDuringCall;
    this.textLeftHeader = textLeftHeader;
    this.textMusicNAudio = textMusicNAudio;
    this.textPhoneCalls = textPhoneCalls;
    this.textReset = textReset;
    this.textRightHeader = textRightHeader;
    this.textVolume = textVolume;
    this.textWhileRinging = textWhileRinging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. Passing the parent still lets matching layout parameters be generated.
    View root = inflater.inflate(ResourceIds.layout.layout_button_customization, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonCustomizationBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past this block to the error path. Falling through to the end
    // is only possible via the return inside it.
    missingId: {
      id = ResourceIds.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their container is found, so a missing view inside a
      // container fails here, before the later lookups run.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.container_during_call;
      View containerDuringCall = ViewBindings.findChildViewById(rootView, id);
      if (containerDuringCall == null) {
        break missingId;
      }
      BtnConfigContainerDuringCallBinding binding_containerDuringCall = BtnConfigContainerDuringCallBinding.bind(containerDuringCall);

      id = ResourceIds.id.container_left;
      View containerLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerLeft == null) {
        break missingId;
      }
      BtnConfigContainerMusicNAudioLeftBinding binding_containerLeft = BtnConfigContainerMusicNAudioLeftBinding.bind(containerLeft);

      id = ResourceIds.id.container_right;
      View containerRight = ViewBindings.findChildViewById(rootView, id);
      if (containerRight == null) {
        break missingId;
      }
      BtnConfigContainerMusicNAudioRightBinding binding_containerRight = BtnConfigContainerMusicNAudioRightBinding.bind(containerRight);

      id = ResourceIds.id.container_volume;
      View containerVolume = ViewBindings.findChildViewById(rootView, id);
      if (containerVolume == null) {
        break missingId;
      }
      BtnConfigContainerVolumeBinding binding_containerVolume = BtnConfigContainerVolumeBinding.bind(containerVolume);

      id = ResourceIds.id.container_while_ringing;
      View containerWhileRinging = ViewBindings.findChildViewById(rootView, id);
      if (containerWhileRinging == null) {
        break missingId;
      }
      BtnConfigContainerWhileRingingBinding binding_containerWhileRinging = BtnConfigContainerWhileRingingBinding.bind(containerWhileRinging);

      id = ResourceIds.id.layout_button_customization_guideline_v1;
      // The generic result is cast by this assignment, so a view of a different class under this
      // ID raises ClassCastException rather than being treated as missing.
      Guideline layoutButtonCustomizationGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonCustomizationGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_button_customization_guideline_v2;
      Guideline layoutButtonCustomizationGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonCustomizationGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call;
      TextView textDuringCall = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCall == null) {
        break missingId;
      }

      id = ResourceIds.id.text_left_header;
      TextView textLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (textLeftHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.text_music_n_audio;
      TextView textMusicNAudio = ViewBindings.findChildViewById(rootView, id);
      if (textMusicNAudio == null) {
        break missingId;
      }

      id = ResourceIds.id.text_Phone_calls;
      TextView textPhoneCalls = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCalls == null) {
        break missingId;
      }

      id = ResourceIds.id.text_reset;
      AppCompatButton textReset = ViewBindings.findChildViewById(rootView, id);
      if (textReset == null) {
        break missingId;
      }

      id = ResourceIds.id.text_right_header;
      TextView textRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (textRightHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = ResourceIds.id.text_while_ringing;
      TextView textWhileRinging = ViewBindings.findChildViewById(rootView, id);
      if (textWhileRinging == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups are non-null. A root that is not a RelativeLayout
      // fails this cast with ClassCastException.
      return new LayoutButtonCustomizationBinding((RelativeLayout) rootView, binding_appBar,
          binding_containerDuringCall, binding_containerLeft, binding_containerRight,
          binding_containerVolume, binding_containerWhileRinging, layoutButtonCustomizationGuidelineV1,
          layoutButtonCustomizationGuidelineV2, textDuringCall, textLeftHeader, textMusicNAudio,
          textPhoneCalls, textReset, textRightHeader, textVolume, textWhileRinging);
    }
    // Example: if every view up to text_reset is found but text_reset is absent, id still holds
    // text_reset's ID. The message then ends with its full name in package:type/entry form, and an
    // ID unknown to the resources would throw NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
