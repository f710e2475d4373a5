/*
 * Binds the presets screen layout, exposing a RelativeLayout root and twelve required child views:
 * cards, two recycler lists, a switch, a button, a guideline and labels. inflate builds the tree
 * from the layout resource and hands it to bind. bind resolves every child by id in a fixed order,
 * stopping at the first one it cannot find. When every lookup succeeds, bind casts the root and
 * builds the instance through the private constructor. If any child is missing, it throws a
 * NullPointerException naming that id, so every public field of a returned instance is non-null.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class PresetsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAddNewPreset;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final ConstraintLayout inAppEqCard;

  @NonNull
  public final RecyclerView listCustomPresets;

  @NonNull
  public final CardView listCustomPresetsCard;

  @NonNull
  public final RecyclerView listPresets;

  @NonNull
  public final CardView listPresetsCard;

  @NonNull
  public final SwitchCompat switchInAppEq;

  @NonNull
  public final TextView textCustomPresetsLabel;

  @NonNull
  public final TextView textInAppEqDesc;

  @NonNull
  public final TextView textInAppEqHeader;

  @NonNull
  public final TextView textPresetLabel;

  @NonNull
  public static PresetsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the parent only as a source of layout params, and the inflater returns the
    // layout root. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.presets_view, parent, false);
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

  private PresetsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAddNewPreset, @NonNull Guideline guideV1,
      @NonNull ConstraintLayout inAppEqCard, @NonNull RecyclerView listCustomPresets,
      @NonNull CardView listCustomPresetsCard, @NonNull RecyclerView listPresets,
      @NonNull CardView listPresetsCard, @NonNull SwitchCompat switchInAppEq,
      @NonNull TextView textCustomPresetsLabel, @NonNull TextView textInAppEqDesc,
      @NonNull TextView textInAppEqHeader, @NonNull TextView textPresetLabel) {
    this.rootView = rootView;
    this.buttonAddNewPreset = buttonAddNewPreset;
    this.guideV1 = guideV1;
    this.inAppEqCard = inAppEqCard;
    this.listCustomPresets = listCustomPresets;
    this.listCustomPresetsCard = listCustomPresetsCard;
    this.listPresets = listPresets;
    this.listPresetsCard = listPresetsCard;
    this.switchInAppEq = switchInAppEq;
    this.textCustomPresetsLabel = textCustomPresetsLabel;
    this.textInAppEqDesc = textInAppEqDesc;
    this.textInAppEqHeader = textInAppEqHeader;
    this.textPresetLabel = textPresetLabel;
  }

  @NonNull
  public static PresetsViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup result is cast to its local's declared type. A view with the right id but
      // another class throws ClassCastException at that assignment instead of being reported as
      // missing.
      id = ResourceIds.id.buttonAddNewPreset;
      MaterialButton buttonAddNewPreset = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewPreset == null) {
        break missingId;
      }

      // The layout id guide_v1 is stored in the field guideV1. A Guideline counts as a view, so it
      // must be present like the rest.
      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.inAppEqCard;
      ConstraintLayout inAppEqCard = ViewBindings.findChildViewById(rootView, id);
      if (inAppEqCard == null) {
        break missingId;
      }

      id = ResourceIds.id.listCustomPresets;
      // There are two recycler lists, each with its own card, and each list and card is looked up
      // separately. Losing either one fails the whole bind.
      RecyclerView listCustomPresets = ViewBindings.findChildViewById(rootView, id);
      if (listCustomPresets == null) {
        break missingId;
      }

      id = ResourceIds.id.listCustomPresetsCard;
      CardView listCustomPresetsCard = ViewBindings.findChildViewById(rootView, id);
      if (listCustomPresetsCard == null) {
        break missingId;
      }

      id = ResourceIds.id.listPresets;
      RecyclerView listPresets = ViewBindings.findChildViewById(rootView, id);
      if (listPresets == null) {
        break missingId;
      }

      id = ResourceIds.id.listPresetsCard;
      CardView listPresetsCard = ViewBindings.findChildViewById(rootView, id);
      if (listPresetsCard == null) {
        break missingId;
      }

      id = ResourceIds.id.switchInAppEq;
      SwitchCompat switchInAppEq = ViewBindings.findChildViewById(rootView, id);
      if (switchInAppEq == null) {
        break missingId;
      }

      id = ResourceIds.id.textCustomPresetsLabel;
      TextView textCustomPresetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCustomPresetsLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.textInAppEqDesc;
      TextView textInAppEqDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInAppEqDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.textInAppEqHeader;
      TextView textInAppEqHeader = ViewBindings.findChildViewById(rootView, id);
      if (textInAppEqHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.textPresetLabel;
      TextView textPresetLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPresetLabel == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so missing children are
      // reported before a root of the wrong type.
      return new PresetsViewBinding((RelativeLayout) rootView, buttonAddNewPreset, guideV1,
          inAppEqCard, listCustomPresets, listCustomPresetsCard, listPresets, listPresetsCard,
          switchInAppEq, textCustomPresetsLabel, textInAppEqDesc, textInAppEqHeader,
          textPresetLabel);
    }
    // For example, with switchInAppEq and textPresetLabel both missing, the message names
    // switchInAppEq, because lookups run in field order and the break leaves id at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
