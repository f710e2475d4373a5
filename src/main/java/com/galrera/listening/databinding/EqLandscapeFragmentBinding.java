/*
 * Wraps the root of the eq_landscape_fragment layout and the guidelines and text views inside it
 * in one object with typed final fields, so callers reach them without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which looks up each child by id in a
 * fixed order and throws if any is missing. bind can also be called directly on a view that was
 * inflated elsewhere. Every field is set once in the private constructor, so a binding only exists
 * when all views were found.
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

public final class EqLandscapeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up as a child: bind casts the root itself, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout eqRootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView textBandBw;

  @NonNull
  public final TextView textBandBwLabel;

  @NonNull
  public final TextView textBandBwUnit;

  @NonNull
  public final TextView textBandFrequency;

  @NonNull
  public final TextView textBandFrequencyLabel;

  @NonNull
  public final TextView textBandFrequencyUnit;

  @NonNull
  public final TextView textBandGain;

  @NonNull
  public final TextView textBandGainLabel;

  @NonNull
  public final TextView textBandGainUnit;

  @NonNull
  public final TextView textBwColon;

  @NonNull
  public final TextView textFrColon;

  @NonNull
  public final TextView textGainColon;

  /**
   * Private so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private EqLandscapeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eqRootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull TextView textBandBw, @NonNull TextView textBandBwLabel,
      @NonNull TextView textBandBwUnit, @NonNull TextView textBandFrequency,
      @NonNull TextView textBandFrequencyLabel, @NonNull TextView textBandFrequencyUnit,
      @NonNull TextView textBandGain, @NonNull TextView textBandGainLabel,
      @NonNull TextView textBandGainUnit, @NonNull TextView textBwColon, @NonNull TextView textFrColon,
      @NonNull TextView textGainColon) {
    this.rootView = rootView;
    this.eqRootView = eqRootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.textBandBw = textBandBw;
    this.textBandBwLabel = textBandBwLabel;
    this.textBandBwUnit = textBandBwUnit;
    this.textBandFrequency = textBandFrequency;
    this.textBandFrequencyLabel = textBandFrequencyLabel;
    this.textBandFrequencyUnit = textBandFrequencyUnit;
    this.textBandGain = textBandGain;
    this.textBandGainLabel = textBandGainLabel;
    this.textBandGainUnit = textBandGainUnit;
    this.textBwColon = textBwColon;
    this.textFrColon = textFrColon;
    this.textGainColon = textGainColon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqLandscapeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the same as
    // calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqLandscapeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params that
    // match the parent type without adding the view; attaching is done separately below.
    View root = inflater.inflate(ResourceIds.layout.eq_landscape_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqLandscapeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control falls to
    // the error code below with id still holding the id just tried.
    missingId: {
      // The root itself must be a ConstraintLayout; a root of another type fails this cast with
      // ClassCastException before any lookup runs.
      ConstraintLayout eqRootView = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss, so only the first missing view
      // is reported. For example, if both textBandGain and textGainColon are absent, id is left at
      // textBandGain and only that name appears in the message.
      id = ResourceIds.id.guideline1;
      // findChildViewById searches below rootView and skips rootView itself, which is why the root
      // is taken by cast rather than looked up.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandBw;
      TextView textBandBw = ViewBindings.findChildViewById(rootView, id);
      if (textBandBw == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandBwLabel;
      TextView textBandBwLabel = ViewBindings.findChildViewById(rootView, id);
      if (textBandBwLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandBwUnit;
      TextView textBandBwUnit = ViewBindings.findChildViewById(rootView, id);
      if (textBandBwUnit == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandFrequency;
      TextView textBandFrequency = ViewBindings.findChildViewById(rootView, id);
      if (textBandFrequency == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandFrequencyLabel;
      TextView textBandFrequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textBandFrequencyLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandFrequencyUnit;
      TextView textBandFrequencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (textBandFrequencyUnit == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandGain;
      TextView textBandGain = ViewBindings.findChildViewById(rootView, id);
      if (textBandGain == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandGainLabel;
      TextView textBandGainLabel = ViewBindings.findChildViewById(rootView, id);
      if (textBandGainLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandGainUnit;
      TextView textBandGainUnit = ViewBindings.findChildViewById(rootView, id);
      if (textBandGainUnit == null) {
        break missingId;
      }

      id = ResourceIds.id.textBwColon;
      TextView textBwColon = ViewBindings.findChildViewById(rootView, id);
      if (textBwColon == null) {
        break missingId;
      }

      id = ResourceIds.id.textFrColon;
      TextView textFrColon = ViewBindings.findChildViewById(rootView, id);
      if (textFrColon == null) {
        break missingId;
      }

      id = ResourceIds.id.textGainColon;
      TextView textGainColon = ViewBindings.findChildViewById(rootView, id);
      if (textGainColon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new EqLandscapeFragmentBinding((ConstraintLayout) rootView, eqRootView, guideline1,
          guideline2, textBandBw, textBandBwLabel, textBandBwUnit, textBandFrequency,
          textBandFrequencyLabel, textBandFrequencyUnit, textBandGain, textBandGainLabel,
          textBandGainUnit, textBwColon, textFrColon, textGainColon);
    }
    // Turns the numeric id into its full resource name for the message. The exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
