/*
 * Gives typed references to the views of the sm_player_controls layout: two guidelines, previous
 * and next LazyImageButtons, play and pause buttons, and title and description text views. Either
 * inflate method builds the view tree and hands its root to bind. bind looks up each required view
 * by id and then either builds the binding or throws, naming the first view it could not find. The
 * root ConstraintLayout is returned by getRoot and is also exposed as smPlayerControls.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.player.view.custom.LazyImageButton;

public final class SmPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidePlayerControl;

  @NonNull
  public final Guideline guideSmTitle;

  @NonNull
  public final LazyImageButton smButtonNext;

  @NonNull
  public final ImageButton smButtonPause;

  @NonNull
  public final ImageButton smButtonPlay;

  @NonNull
  public final LazyImageButton smButtonPrevious;

  @NonNull
  public final ConstraintLayout smPlayerControls;

  @NonNull
  public final TextView smTrackDesc;

  @NonNull
  public final TextView smTrackTitle;

  @NonNull
  public static SmPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate would otherwise return
    // the parent instead of the new root. With false, a non-null parent only supplies layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(ResourceIds.layout.sm_player_controls, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SmPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidePlayerControl, @NonNull Guideline guideSmTitle,
      @NonNull LazyImageButton smButtonNext, @NonNull ImageButton smButtonPause,
      @NonNull ImageButton smButtonPlay, @NonNull LazyImageButton smButtonPrevious,
      @NonNull ConstraintLayout smPlayerControls, @NonNull TextView smTrackDesc,
      @NonNull TextView smTrackTitle) {
    this.rootView = rootView;
    this.guidePlayerControl = guidePlayerControl;
    this.guideSmTitle = guideSmTitle;
    this.smButtonNext = smButtonNext;
    this.smButtonPause = smButtonPause;
    this.smButtonPlay = smButtonPlay;
    this.smButtonPrevious = smButtonPrevious;
    this.smPlayerControls = smPlayerControls;
    this.smTrackDesc = smTrackDesc;
    this.smTrackTitle = smTrackTitle;
  }

  @NonNull
  public static SmPlayerControlsBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when the block is left early it holds the id of the
    // view that was not found.
    int id;
    // Every break skips the return and falls through to the throw below. The lookups run in field
    // order, so only the first absent view is reported. For example, if both smTrackDesc and
    // smTrackTitle are missing, the message names smTrackDesc.
    missingId: {
      id = ResourceIds.id.guidePlayerControl;
      Guideline guidePlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayerControl == null) {
        break missingId;
      }

      id = ResourceIds.id.guideSmTitle;
      Guideline guideSmTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideSmTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.smButtonNext;
      LazyImageButton smButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (smButtonNext == null) {
        break missingId;
      }

      id = ResourceIds.id.smButtonPause;
      ImageButton smButtonPause = ViewBindings.findChildViewById(rootView, id);
      if (smButtonPause == null) {
        break missingId;
      }

      id = ResourceIds.id.smButtonPlay;
      ImageButton smButtonPlay = ViewBindings.findChildViewById(rootView, id);
      if (smButtonPlay == null) {
        break missingId;
      }

      id = ResourceIds.id.smButtonPrevious;
      LazyImageButton smButtonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (smButtonPrevious == null) {
        break missingId;
      }

      // The root itself is used here rather than a looked-up child, so this step cannot fail a
      // lookup. The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout smPlayerControls = (ConstraintLayout) rootView;

      id = ResourceIds.id.smTrackDesc;
      TextView smTrackDesc = ViewBindings.findChildViewById(rootView, id);
      if (smTrackDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.smTrackTitle;
      TextView smTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (smTrackTitle == null) {
        break missingId;
      }

      return new SmPlayerControlsBinding((ConstraintLayout) rootView, guidePlayerControl,
          guideSmTitle, smButtonNext, smButtonPause, smButtonPlay, smButtonPrevious,
          smPlayerControls, smTrackDesc, smTrackTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
