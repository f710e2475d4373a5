/*
 * Holds typed references to each view of the manual equalizer layout that carries an ID, so
 * callers reach the band parameter steppers, the value and unit texts, the preset title and the
 * save controls without repeated lookups. The inflate overloads create the layout from
 * ResourceIds.layout.fragment_manual_eq and pass the root to bind. bind resolves each ID in a
 * fixed order and builds the object through the private constructor. Either the returned object
 * has all thirty-eight view fields set and non-null, or bind throws and no object exists.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

/**
 * Instances are immutable: every field is final and assigned once in the constructor, and a new
 * instance comes only from bind.
 */
public final class FragmentManualEqBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the inflated layout, kept private and exposed through getRoot
   * with its concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Three ConstraintLayout rows, one per band parameter; each row's stepper buttons, value text
   * and unit text are held in separate fields below rather than reached through the container.
   */
  @NonNull
  public final ConstraintLayout bandParamBWContainer;

  @NonNull
  public final ConstraintLayout bandParamFreqContainer;

  @NonNull
  public final ConstraintLayout bandParamGainContainer;

  @NonNull
  public final TextView buttonSaveAsNew;

  @NonNull
  public final MaterialButton buttonUpdatePreset;

  @NonNull
  public final TextView bwColon;

  /**
   * Paired down and up ImageButtons exist for each of bandwidth, frequency and gain; this object
   * only holds them, so click handling and value limits live with whoever uses it.
   */
  @NonNull
  public final ImageButton bwStepperDown;

  @NonNull
  public final ImageButton bwStepperUp;

  @NonNull
  public final TextView bwTextContainer;

  @NonNull
  public final TextView bwTextValue;

  @NonNull
  public final TextView bwUnits;

  @NonNull
  public final View centerShim;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextView dummyView;

  @NonNull
  public final ImageButton frequencyStepperDown;

  @NonNull
  public final ImageButton frequencyStepperUp;

  @NonNull
  public final TextView frequencyTextContainer;

  @NonNull
  public final TextView frequencyTextValue;

  @NonNull
  public final TextView frequencyUnits;

  @NonNull
  public final TextView gainColon;

  @NonNull
  public final ImageButton gainStepperDown;

  @NonNull
  public final ImageButton gainStepperUp;

  @NonNull
  public final TextView gainTextContainer;

  @NonNull
  public final TextView gainTextValue;

  @NonNull
  public final TextView gainUnits;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still requires
   * each of these three to be present.
   */
  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final Guideline guideV3;

  @NonNull
  public final ImageView imageBand;

  @NonNull
  public final ImageView imageSave;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView preset;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout savebuttonLayout;

  @NonNull
  public final TextView textAsterisk;

  @NonNull
  public final TextView textBandName;

  @NonNull
  public final TextView textPresetName;

  @NonNull
  public final View viewHorizontal;

  /**
   * Stores the references as given without checking them, relying on bind to have rejected nulls
   * first. The argument order must match the call at the end of bind: many neighbouring parameters
   * share the type TextView, so a swap would still compile.
   */
  private FragmentManualEqBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout bandParamBWContainer,
      @NonNull ConstraintLayout bandParamFreqContainer,
      @NonNull ConstraintLayout bandParamGainContainer, @NonNull TextView buttonSaveAsNew,
      @NonNull MaterialButton buttonUpdatePreset, @NonNull TextView bwColon,
      @NonNull ImageButton bwStepperDown, @NonNull ImageButton bwStepperUp,
      @NonNull TextView bwTextContainer, @NonNull TextView bwTextValue, @NonNull TextView bwUnits,
      @NonNull View centerShim, @NonNull TextView colon, @NonNull TextView dummyView,
      @NonNull ImageButton frequencyStepperDown, @NonNull ImageButton frequencyStepperUp,
      @NonNull TextView frequencyTextContainer, @NonNull TextView frequencyTextValue,
      @NonNull TextView frequencyUnits, @NonNull TextView gainColon,
      @NonNull ImageButton gainStepperDown, @NonNull ImageButton gainStepperUp,
      @NonNull TextView gainTextContainer, @NonNull TextView gainTextValue,
      @NonNull TextView gainUnits, @NonNull Guideline guideV1, @NonNull Guideline guideV2,
      @NonNull Guideline guideV3, @NonNull ImageView imageBand, @NonNull ImageView imageSave,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView preset,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout savebuttonLayout,
      @NonNull TextView textAsterisk, @NonNull TextView textBandName,
      @NonNull TextView textPresetName, @NonNull View viewHorizontal) {
    this.rootView = rootView;
    this.bandParamBWContainer = bandParamBWContainer;
    this.bandParamFreqContainer = bandParamFreqContainer;
    this.bandParamGainContainer = bandParamGainContainer;
    this.buttonSaveAsNew = buttonSaveAsNew;
    this.buttonUpdatePreset = buttonUpdatePreset;
    this.bwColon = bwColon;
    this.bwStepperDown = bwStepperDown;
    this.bwStepperUp = bwStepperUp;
    this.bwTextContainer = bwTextContainer;
    this.bwTextValue = bwTextValue;
    this.bwUnits = bwUnits;
    this.centerShim = centerShim;
    this.colon = colon;
    this.dummyView = dummyView;
    this.frequencyStepperDown = frequencyStepperDown;
    this.frequencyStepperUp = frequencyStepperUp;
    this.frequencyTextContainer = frequencyTextContainer;
    this.frequencyTextValue = frequencyTextValue;
    this.frequencyUnits = frequencyUnits;
    this.gainColon = gainColon;
    this.gainStepperDown = gainStepperDown;
    this.gainStepperUp = gainStepperUp;
    this.gainTextContainer = gainTextContainer;
    this.gainTextValue = gainTextValue;
    this.gainUnits = gainUnits;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.guideV3 = guideV3;
    this.imageBand = imageBand;
    this.imageSave = imageSave;
    this.layoutTitle = layoutTitle;
    this.preset = preset;
    this.relativeLayout2 = relativeLayout2;
    this.savebuttonLayout = savebuttonLayout;
    this.textAsterisk = textAsterisk;
    this.textBandName = textBandName;
    this.textPresetName = textPresetName;
    this.viewHorizontal = viewHorizontal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentManualEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(ResourceIds.layout.fragment_manual_eq, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException here, so a caller passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID below rootView and returns a binding only if every one is
   * found. The root itself must be a ScrollView, or the cast in the final return throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentManualEqBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the error path can name it.
    int id;
    // Each failed lookup breaks out of this block to the throw below instead of returning. Lookups
    // run in a fixed order, so when several views are missing only the first in this order is
    // reported.
    missingId: {
      id = ResourceIds.id.bandParamBWContainer;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. The assignment to ConstraintLayout is a generic cast, so a view of another type under
      // this ID fails with ClassCastException rather than null.
      ConstraintLayout bandParamBWContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandParamBWContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.bandParamFreqContainer;
      ConstraintLayout bandParamFreqContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandParamFreqContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.bandParamGainContainer;
      ConstraintLayout bandParamGainContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandParamGainContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonSaveAsNew;
      TextView buttonSaveAsNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAsNew == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonUpdatePreset;
      MaterialButton buttonUpdatePreset = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePreset == null) {
        break missingId;
      }

      id = ResourceIds.id.bwColon;
      TextView bwColon = ViewBindings.findChildViewById(rootView, id);
      if (bwColon == null) {
        break missingId;
      }

      id = ResourceIds.id.bwStepperDown;
      ImageButton bwStepperDown = ViewBindings.findChildViewById(rootView, id);
      if (bwStepperDown == null) {
        break missingId;
      }

      id = ResourceIds.id.bwStepperUp;
      ImageButton bwStepperUp = ViewBindings.findChildViewById(rootView, id);
      if (bwStepperUp == null) {
        break missingId;
      }

      id = ResourceIds.id.bwTextContainer;
      TextView bwTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bwTextContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.bwTextValue;
      TextView bwTextValue = ViewBindings.findChildViewById(rootView, id);
      if (bwTextValue == null) {
        break missingId;
      }

      id = ResourceIds.id.bwUnits;
      TextView bwUnits = ViewBindings.findChildViewById(rootView, id);
      if (bwUnits == null) {
        break missingId;
      }

      id = ResourceIds.id.centerShim;
      // Typed as plain View, so any view class under this ID passes; only its presence is checked.
      View centerShim = ViewBindings.findChildViewById(rootView, id);
      if (centerShim == null) {
        break missingId;
      }

      id = ResourceIds.id.colon;
      TextView colon = ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      id = ResourceIds.id.dummyView;
      TextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = ResourceIds.id.frequencyStepperDown;
      ImageButton frequencyStepperDown = ViewBindings.findChildViewById(rootView, id);
      if (frequencyStepperDown == null) {
        break missingId;
      }

      id = ResourceIds.id.frequencyStepperUp;
      ImageButton frequencyStepperUp = ViewBindings.findChildViewById(rootView, id);
      if (frequencyStepperUp == null) {
        break missingId;
      }

      id = ResourceIds.id.frequencyTextContainer;
      TextView frequencyTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTextContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.frequencyTextValue;
      TextView frequencyTextValue = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTextValue == null) {
        break missingId;
      }

      id = ResourceIds.id.frequencyUnits;
      TextView frequencyUnits = ViewBindings.findChildViewById(rootView, id);
      if (frequencyUnits == null) {
        break missingId;
      }

      id = ResourceIds.id.gainColon;
      TextView gainColon = ViewBindings.findChildViewById(rootView, id);
      if (gainColon == null) {
        break missingId;
      }

      id = ResourceIds.id.gainStepperDown;
      ImageButton gainStepperDown = ViewBindings.findChildViewById(rootView, id);
      if (gainStepperDown == null) {
        break missingId;
      }

      id = ResourceIds.id.gainStepperUp;
      ImageButton gainStepperUp = ViewBindings.findChildViewById(rootView, id);
      if (gainStepperUp == null) {
        break missingId;
      }

      id = ResourceIds.id.gainTextContainer;
      TextView gainTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (gainTextContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.gainTextValue;
      TextView gainTextValue = ViewBindings.findChildViewById(rootView, id);
      if (gainTextValue == null) {
        break missingId;
      }

      id = ResourceIds.id.gainUnits;
      TextView gainUnits = ViewBindings.findChildViewById(rootView, id);
      if (gainUnits == null) {
        break missingId;
      }

      // Field names drop the underscores of the resource IDs, for example guide_v1 becomes
      // guideV1; views reach their fields by position in the constructor call, not by name.
      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_v2;
      Guideline guideV2 = ViewBindings.findChildViewById(rootView, id);
      if (guideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_v3;
      Guideline guideV3 = ViewBindings.findChildViewById(rootView, id);
      if (guideV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.imageBand;
      ImageView imageBand = ViewBindings.findChildViewById(rootView, id);
      if (imageBand == null) {
        break missingId;
      }

      id = ResourceIds.id.image_save;
      ImageView imageSave = ViewBindings.findChildViewById(rootView, id);
      if (imageSave == null) {
        break missingId;
      }

      id = ResourceIds.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.preset;
      TextView preset = ViewBindings.findChildViewById(rootView, id);
      if (preset == null) {
        break missingId;
      }

      id = ResourceIds.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.id.savebutton_layout;
      RelativeLayout savebuttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (savebuttonLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.text_asterisk;
      TextView textAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (textAsterisk == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandName;
      TextView textBandName = ViewBindings.findChildViewById(rootView, id);
      if (textBandName == null) {
        break missingId;
      }

      id = ResourceIds.id.textPresetName;
      TextView textPresetName = ViewBindings.findChildViewById(rootView, id);
      if (textPresetName == null) {
        break missingId;
      }

      id = ResourceIds.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups returned non-null, so every field of the new
      // object is set.
      return new FragmentManualEqBinding((ScrollView) rootView, bandParamBWContainer,
          bandParamFreqContainer, bandParamGainContainer, buttonSaveAsNew, buttonUpdatePreset,
          bwColon, bwStepperDown, bwStepperUp, bwTextContainer, bwTextValue, bwUnits, centerShim,
          colon, dummyView, frequencyStepperDown, frequencyStepperUp, frequencyTextContainer,
          frequencyTextValue, frequencyUnits, gainColon, gainStepperDown, gainStepperUp,
          gainTextContainer, gainTextValue, gainUnits, guideV1, guideV2, guideV3, imageBand,
          imageSave, layoutTitle, preset, relativeLayout2, savebuttonLayout, textAsterisk,
          textBandName, textPresetName, viewHorizontal);
    }
    // Turns the failed numeric ID into its full resource name for the message; getResourceName
    // itself throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind or inflate time as this exception, never later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
