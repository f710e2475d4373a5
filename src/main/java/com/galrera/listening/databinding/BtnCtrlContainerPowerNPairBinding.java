/*
 * Holds direct references to the children of the btn_ctrl_container_power_n_pair layout so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which finds each child
 * by id in a fixed order, stops at the first one that is absent and throws with that id's resource
 * name. When every child is present, bind builds the instance through the private constructor. The
 * object keeps only these final references, so it reflects the view tree it was bound to and
 * nothing else.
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

public final class BtnCtrlContainerPowerNPairBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a ConstraintLayout, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two divider TextViews and the three Guidelines below are all required, so bind throws
   * rather than leave any of them null.
   */
  @NonNull
  public final TextView btnConfigContainerMusicNAudioLeftDivider1;

  @NonNull
  public final TextView btnConfigContainerMusicNAudioLeftDivider2;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioLeftGuidelineV1;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioLeftGuidelineV2;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioLeftGuidelineV3;

  /**
   * Each label and each ...Value TextView is looked up on its own, and binding fails if any single
   * one is absent.
   */
  @NonNull
  public final TextView textBtnCtrlPairingMode;

  @NonNull
  public final TextView textBtnCtrlPairingModeValue;

  @NonNull
  public final TextView textBtnCtrlPowerOff;

  @NonNull
  public final TextView textBtnCtrlPowerOffValue;

  @NonNull
  public final TextView textBtnCtrlPowerOn;

  @NonNull
  public final TextView textBtnCtrlPowerOnValue;

  @NonNull
  public final TextView textPairingModeDesc;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references it is given.
   */
  private BtnCtrlContainerPowerNPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfigContainerMusicNAudioLeftDivider1,
      @NonNull TextView btnConfigContainerMusicNAudioLeftDivider2,
      @NonNull Guideline btnConfigContainerMusicNAudioLeftGuidelineV1,
      @NonNull Guideline btnConfigContainerMusicNAudioLeftGuidelineV2,
      @NonNull Guideline btnConfigContainerMusicNAudioLeftGuidelineV3,
      @NonNull TextView textBtnCtrlPairingMode, @NonNull TextView textBtnCtrlPairingModeValue,
      @NonNull TextView textBtnCtrlPowerOff, @NonNull TextView textBtnCtrlPowerOffValue,
      @NonNull TextView textBtnCtrlPowerOn, @NonNull TextView textBtnCtrlPowerOnValue,
      @NonNull TextView textPairingModeDesc) {
    this.rootView = rootView;
    this.btnConfigContainerMusicNAudioLeftDivider1 = btnConfigContainerMusicNAudioLeftDivider1;
    this.btnConfigContainerMusicNAudioLeftDivider2 = btnConfigContainerMusicNAudioLeftDivider2;
    this.btnConfigContainerMusicNAudioLeftGuidelineV1 = btnConfigContainerMusicNAudioLeftGuidelineV1;
    this.btnConfigContainerMusicNAudioLeftGuidelineV2 = btnConfigContainerMusicNAudioLeftGuidelineV2;
    this.btnConfigContainerMusicNAudioLeftGuidelineV3 = btnConfigContainerMusicNAudioLeftGuidelineV3;
    this.textBtnCtrlPairingMode = textBtnCtrlPairingMode;
    this.textBtnCtrlPairingModeValue = textBtnCtrlPairingModeValue;
    this.textBtnCtrlPowerOff = textBtnCtrlPowerOff;
    this.textBtnCtrlPowerOffValue = textBtnCtrlPowerOffValue;
    this.textBtnCtrlPowerOn = textBtnCtrlPowerOn;
    this.textBtnCtrlPowerOnValue = textBtnCtrlPowerOnValue;
    this.textPairingModeDesc = textPairingModeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to produce layout
   * params and the root is not attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BtnCtrlContainerPowerNPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate with attachToRoot false, so layout params are built from parent, then
   * adds the root by hand when attachToParent is set. attachToParent true therefore needs a
   * non-null parent.
   */
  @NonNull
  public static BtnCtrlContainerPowerNPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.btn_ctrl_container_power_n_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Reports only the first missing child. For example, if only text_btn_ctrl_power_off is absent,
   * the seven earlier lookups pass, id is left at that id, and the message ends with a name of the
   * form package:id/text_btn_ctrl_power_off.
   */
  @NonNull
  public static BtnCtrlContainerPowerNPairBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The block
    // ends in return, so control reaches the code after it only through a break.
    missingId: {
      id = ResourceIds.id.btn_config_container_music_n_audio_left_divider_1;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id set
      // on the root does not satisfy a lookup.
      TextView btnConfigContainerMusicNAudioLeftDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_left_divider_2;
      TextView btnConfigContainerMusicNAudioLeftDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_left_guideline_v1;
      Guideline btnConfigContainerMusicNAudioLeftGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_left_guideline_v2;
      Guideline btnConfigContainerMusicNAudioLeftGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_left_guideline_v3;
      Guideline btnConfigContainerMusicNAudioLeftGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_ctrl_pairing_mode;
      TextView textBtnCtrlPairingMode = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCtrlPairingMode == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_ctrl_pairing_mode_value;
      TextView textBtnCtrlPairingModeValue = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCtrlPairingModeValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_ctrl_power_off;
      TextView textBtnCtrlPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCtrlPowerOff == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_ctrl_power_off_value;
      TextView textBtnCtrlPowerOffValue = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCtrlPowerOffValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_ctrl_power_on;
      TextView textBtnCtrlPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCtrlPowerOn == null) {
        break missingId;
      }

      id = ResourceIds.id.text_btn_ctrl_power_on_value;
      TextView textBtnCtrlPowerOnValue = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCtrlPowerOnValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_pairing_mode_desc;
      TextView textPairingModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPairingModeDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new BtnCtrlContainerPowerNPairBinding((ConstraintLayout) rootView,
          btnConfigContainerMusicNAudioLeftDivider1, btnConfigContainerMusicNAudioLeftDivider2,
          btnConfigContainerMusicNAudioLeftGuidelineV1, btnConfigContainerMusicNAudioLeftGuidelineV2,
          btnConfigContainerMusicNAudioLeftGuidelineV3, textBtnCtrlPairingMode,
          textBtnCtrlPairingModeValue, textBtnCtrlPowerOff, textBtnCtrlPowerOffValue,
          textBtnCtrlPowerOn, textBtnCtrlPowerOnValue, textPairingModeDesc);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever child is missing, so only the message tells
    // callers which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
