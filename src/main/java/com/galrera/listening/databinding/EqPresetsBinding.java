/*
 * Holds one inflated eq_presets layout as a RelativeLayout root, with typed references to its
 * guideline, cards, two preset RecyclerViews, an in-app equalizer switch and four labels. Both
 * inflate overloads end in bind, which looks up each child by id and calls the private constructor
 * only after every lookup succeeds. If any lookup returns null, bind throws a NullPointerException
 * naming that resource, so a returned binding never holds a null view.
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

import com.galrera.listening.ResourceIds;

public final class EqPresetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Private so that instances come only from bind, which passes each argument only after its
   * lookup returned non-null.
   */
  private EqPresetsBinding(@NonNull RelativeLayout rootView, @NonNull Guideline guideV1,
      @NonNull ConstraintLayout inAppEqCard, @NonNull RecyclerView listCustomPresets,
      @NonNull CardView listCustomPresetsCard, @NonNull RecyclerView listPresets,
      @NonNull CardView listPresetsCard, @NonNull SwitchCompat switchInAppEq,
      @NonNull TextView textCustomPresetsLabel, @NonNull TextView textInAppEqDesc,
      @NonNull TextView textInAppEqHeader, @NonNull TextView textPresetLabel) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout params from a container and is
   * not attached until the caller adds it.
   */
  @NonNull
  public static EqPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and the inflated view, not the parent,
    // comes back as root; attaching is done by hand below, so a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(ResourceIds.layout.eq_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqPresetsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first miss, so if both inAppEqCard and
      // textPresetLabel are absent the exception names inAppEqCard.
      id = ResourceIds.id.guide_v1;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class fails with ClassCastException rather than the missing-view error.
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

      // rootView is cast to RelativeLayout here, so bind requires the top-level view itself to be
      // one.
      return new EqPresetsBinding((RelativeLayout) rootView, guideV1, inAppEqCard,
          listCustomPresets, listCustomPresetsCard, listPresets, listPresetsCard, switchInAppEq,
          textCustomPresetsLabel, textInAppEqDesc, textInAppEqHeader, textPresetLabel);
    }
    // Reached only by a break, so id still holds the id that was not found, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
