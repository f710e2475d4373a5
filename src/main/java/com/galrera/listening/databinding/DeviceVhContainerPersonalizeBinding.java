/*
 * Gives typed access to the thirty child views of the personalize container layout: six divider
 * TextViews, five guidelines, four spatial ImageViews, five spatial TextViews, two SwitchCompats
 * and eight item or value TextViews. Either inflate overload builds the layout and passes its root
 * to bind. bind resolves every child by id in a fixed order and calls the private constructor only
 * when all are found, so an instance never holds a null view. Callers then read the public final
 * fields directly and use getRoot for the layout's root.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceVhContainerPersonalizeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout before storing it, so getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceVhContainerDividerPersonalize1;

  /**
   * The five guidelines are bound as required children just like the visible views, so removing
   * one from the layout makes bind fail even though this class never reads it.
   */
  @NonNull
  public final Guideline deviceVhContainerPersonalizeGuidelineV1;

  @NonNull
  public final Guideline deviceVhContainerPersonalizeGuidelineV2;

  @NonNull
  public final Guideline deviceVhContainerPersonalizeGuidelineV3;

  @NonNull
  public final Guideline deviceVhContainerPersonalizeGuidelineV4;

  @NonNull
  public final Guideline deviceVhContainerPersonalizeGuidelineV5;

  @NonNull
  public final TextView dividerCustomizeBusyLight;

  @NonNull
  public final TextView dividerCustomizeSlider;

  @NonNull
  public final TextView dividerLbn;

  @NonNull
  public final TextView dividerWhenToCharge;

  @NonNull
  public final TextView personalizeDivider;

  /**
   * The four spatialImg views and the four matching spatialText views are separate fields, each
   * looked up on its own, so every one of the eight must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView spatialImgCinema;

  @NonNull
  public final ImageView spatialImgMusic;

  @NonNull
  public final ImageView spatialImgNone;

  @NonNull
  public final ImageView spatialImgPodCast;

  @NonNull
  public final TextView spatialInfo;

  @NonNull
  public final TextView spatialTextCinema;

  @NonNull
  public final TextView spatialTextMusic;

  @NonNull
  public final TextView spatialTextNone;

  @NonNull
  public final TextView spatialTextPodCast;

  /**
   * Bound as SwitchCompat, so the layout must declare that class or a subclass for this id; any
   * other view class makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchSpatialSubwoofer;

  /**
   * Although its name shares the textItem prefix of the TextView rows, this field is a
   * SwitchCompat. Replacing it in the layout with a plain TextView still passes the id lookup but
   * fails the cast in bind.
   */
  @NonNull
  public final SwitchCompat textItemBusyLight;

  @NonNull
  public final TextView textItemBusyLightPrompt;

  @NonNull
  public final TextView textItemCustomizeSlider;

  @NonNull
  public final TextView textItemMultiPoint;

  @NonNull
  public final TextView textItemPromptsNTones;

  @NonNull
  public final TextView textItemUsbAudioMode;

  @NonNull
  public final TextView textItemWhenToCharge;

  @NonNull
  public final TextView textValueMultiPointMode;

  @NonNull
  public final TextView textValueUsbAudioMode;

  @NonNull
  public static DeviceVhContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree with no layout params from a container; the caller must add getRoot
    // to a hierarchy before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceVhContainerPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching is done separately
    // below, so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(ResourceIds.layout.device_vh_container_personalize, parent, false);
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
    // Returns the root bind received. After inflate with attachToParent true it already has a
    // parent and must not be added again, since addView rejects a view that already has one.
    return rootView;
  }

  /**
   * Private so that instances come only from bind, after every argument has been found. The
   * parameter order must match the argument list in bind exactly: many parameters share a type, so
   * a swapped pair would still compile and attach fields to the wrong views.
   */
  private DeviceVhContainerPersonalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceVhContainerDividerPersonalize1,
      @NonNull Guideline deviceVhContainerPersonalizeGuidelineV1,
      @NonNull Guideline deviceVhContainerPersonalizeGuidelineV2,
      @NonNull Guideline deviceVhContainerPersonalizeGuidelineV3,
      @NonNull Guideline deviceVhContainerPersonalizeGuidelineV4,
      @NonNull Guideline deviceVhContainerPersonalizeGuidelineV5,
      @NonNull TextView dividerCustomizeBusyLight, @NonNull TextView dividerCustomizeSlider,
      @NonNull TextView dividerLbn, @NonNull TextView dividerWhenToCharge,
      @NonNull TextView personalizeDivider, @NonNull ImageView spatialImgCinema,
      @NonNull ImageView spatialImgMusic, @NonNull ImageView spatialImgNone,
      @NonNull ImageView spatialImgPodCast, @NonNull TextView spatialInfo,
      @NonNull TextView spatialTextCinema, @NonNull TextView spatialTextMusic,
      @NonNull TextView spatialTextNone, @NonNull TextView spatialTextPodCast,
      @NonNull SwitchCompat switchSpatialSubwoofer, @NonNull SwitchCompat textItemBusyLight,
      @NonNull TextView textItemBusyLightPrompt, @NonNull TextView textItemCustomizeSlider,
      @NonNull TextView textItemMultiPoint, @NonNull TextView textItemPromptsNTones,
      @NonNull TextView textItemUsbAudioMode, @NonNull TextView textItemWhenToCharge,
      @NonNull TextView textValueMultiPointMode, @NonNull TextView textValueUsbAudioMode) {
    // Only assigns; every check was done in bind before this runs.
    this.rootView = rootView;
    this.deviceVhContainerDividerPersonalize1 = deviceVhContainerDividerPersonalize1;
    this.deviceVhContainerPersonalizeGuidelineV1 = deviceVhContainerPersonalizeGuidelineV1;
    this.deviceVhContainerPersonalizeGuidelineV2 = deviceVhContainerPersonalizeGuidelineV2;
    this.deviceVhContainerPersonalizeGuidelineV3 = deviceVhContainerPersonalizeGuidelineV3;
    this.deviceVhContainerPersonalizeGuidelineV4 = deviceVhContainerPersonalizeGuidelineV4;
    this.deviceVhContainerPersonalizeGuidelineV5 = deviceVhContainerPersonalizeGuidelineV5;
    this.dividerCustomizeBusyLight = dividerCustomizeBusyLight;
    this.dividerCustomizeSlider = dividerCustomizeSlider;
    this.dividerLbn = dividerLbn;
    this.dividerWhenToCharge = dividerWhenToCharge;
    this.personalizeDivider = personalizeDivider;
    this.spatialImgCinema = spatialImgCinema;
    this.spatialImgMusic = spatialImgMusic;
    this.spatialImgNone = spatialImgNone;
    this.spatialImgPodCast = spatialImgPodCast;
    this.spatialInfo = spatialInfo;
    this.spatialTextCinema = spatialTextCinema;
    this.spatialTextMusic = spatialTextMusic;
    this.spatialTextNone = spatialTextNone;
    this.spatialTextPodCast = spatialTextPodCast;
    this.switchSpatialSubwoofer = switchSpatialSubwoofer;
    this.textItemBusyLight = textItemBusyLight;
    this.textItemBusyLightPrompt = textItemBusyLightPrompt;
    this.textItemCustomizeSlider = textItemCustomizeSlider;
    this.textItemMultiPoint = textItemMultiPoint;
    this.textItemPromptsNTones = textItemPromptsNTones;
    this.textItemUsbAudioMode = textItemUsbAudioMode;
    this.textItemWhenToCharge = textItemWhenToCharge;
    this.textValueMultiPointMode = textValueMultiPointMode;
    this.textValueUsbAudioMode = textValueUsbAudioMode;
  }

  @NonNull
  public static DeviceVhContainerPersonalizeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the failed view. The
    // order is fixed: if divider_lbn and spatialInfo were both absent, the message would name
    // divider_lbn, since it is looked up first and the block is left at once.
    missingId: {
      id = ResourceIds.id.device_vh_container_divider_personalize_1;
      // The generic result is cast to the local's declared type, so a view with this id but an
      // unrelated class throws ClassCastException here instead of taking the break.
      TextView deviceVhContainerDividerPersonalize1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVhContainerDividerPersonalize1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vh_container_personalize_guideline_v1;
      Guideline deviceVhContainerPersonalizeGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVhContainerPersonalizeGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vh_container_personalize_guideline_v2;
      Guideline deviceVhContainerPersonalizeGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVhContainerPersonalizeGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vh_container_personalize_guideline_v3;
      Guideline deviceVhContainerPersonalizeGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVhContainerPersonalizeGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vh_container_personalize_guideline_v4;
      Guideline deviceVhContainerPersonalizeGuidelineV4 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVhContainerPersonalizeGuidelineV4 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_vh_container_personalize_guideline_v5;
      Guideline deviceVhContainerPersonalizeGuidelineV5 = ViewBindings.findChildViewById(rootView, id);
      if (deviceVhContainerPersonalizeGuidelineV5 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_customize_busy_light;
      TextView dividerCustomizeBusyLight = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomizeBusyLight == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_customize_slider;
      TextView dividerCustomizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomizeSlider == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_lbn;
      TextView dividerLbn = ViewBindings.findChildViewById(rootView, id);
      if (dividerLbn == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_when_to_charge;
      TextView dividerWhenToCharge = ViewBindings.findChildViewById(rootView, id);
      if (dividerWhenToCharge == null) {
        break missingId;
      }

      id = ResourceIds.id.personalize_divider;
      TextView personalizeDivider = ViewBindings.findChildViewById(rootView, id);
      if (personalizeDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialImgCinema;
      ImageView spatialImgCinema = ViewBindings.findChildViewById(rootView, id);
      if (spatialImgCinema == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialImgMusic;
      ImageView spatialImgMusic = ViewBindings.findChildViewById(rootView, id);
      if (spatialImgMusic == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialImgNone;
      ImageView spatialImgNone = ViewBindings.findChildViewById(rootView, id);
      if (spatialImgNone == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialImgPodCast;
      ImageView spatialImgPodCast = ViewBindings.findChildViewById(rootView, id);
      if (spatialImgPodCast == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialInfo;
      TextView spatialInfo = ViewBindings.findChildViewById(rootView, id);
      if (spatialInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextCinema;
      TextView spatialTextCinema = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextCinema == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextMusic;
      TextView spatialTextMusic = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextMusic == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextNone;
      TextView spatialTextNone = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextNone == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextPodCast;
      TextView spatialTextPodCast = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextPodCast == null) {
        break missingId;
      }

      id = ResourceIds.id.switchSpatialSubwoofer;
      SwitchCompat switchSpatialSubwoofer = ViewBindings.findChildViewById(rootView, id);
      if (switchSpatialSubwoofer == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_busy_light;
      // Assigned to a SwitchCompat local, so the cast to SwitchCompat happens at this point, even
      // though the field's name resembles the TextView rows.
      SwitchCompat textItemBusyLight = ViewBindings.findChildViewById(rootView, id);
      if (textItemBusyLight == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_busy_light_prompt;
      TextView textItemBusyLightPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textItemBusyLightPrompt == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_customize_slider;
      TextView textItemCustomizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (textItemCustomizeSlider == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_multi_point;
      TextView textItemMultiPoint = ViewBindings.findChildViewById(rootView, id);
      if (textItemMultiPoint == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_prompts_n_tones;
      TextView textItemPromptsNTones = ViewBindings.findChildViewById(rootView, id);
      if (textItemPromptsNTones == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_usb_audio_mode;
      TextView textItemUsbAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (textItemUsbAudioMode == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_when_to_charge;
      TextView textItemWhenToCharge = ViewBindings.findChildViewById(rootView, id);
      if (textItemWhenToCharge == null) {
        break missingId;
      }

      id = ResourceIds.id.text_value_multi_point_mode;
      TextView textValueMultiPointMode = ViewBindings.findChildViewById(rootView, id);
      if (textValueMultiPointMode == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is known non-null and control falls through to
      // the constructor call.
      id = ResourceIds.id.text_value_usb_audio_mode;
      TextView textValueUsbAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (textValueUsbAudioMode == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DeviceVhContainerPersonalizeBinding((ConstraintLayout) rootView,
          deviceVhContainerDividerPersonalize1, deviceVhContainerPersonalizeGuidelineV1,
          deviceVhContainerPersonalizeGuidelineV2, deviceVhContainerPersonalizeGuidelineV3,
          deviceVhContainerPersonalizeGuidelineV4, deviceVhContainerPersonalizeGuidelineV5,
          dividerCustomizeBusyLight, dividerCustomizeSlider, dividerLbn, dividerWhenToCharge,
          personalizeDivider, spatialImgCinema, spatialImgMusic, spatialImgNone, spatialImgPodCast,
          spatialInfo, spatialTextCinema, spatialTextMusic, spatialTextNone, spatialTextPodCast,
          switchSpatialSubwoofer, textItemBusyLight, textItemBusyLightPrompt,
          textItemCustomizeSlider, textItemMultiPoint, textItemPromptsNTones, textItemUsbAudioMode,
          textItemWhenToCharge, textValueMultiPointMode, textValueUsbAudioMode);
    }
    // Runs only after a break; it converts the failed id into its full resource name, so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind need no throws clause. The
    // message is the fixed prefix followed by the name, ending in a part such as id/divider_lbn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
