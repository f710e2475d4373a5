/*
 * Binds the player controls row: a LinearLayout root holding next and previous buttons of type
 * LazyImageButton, plus ImageButtons for play, pause, three repeat modes and two shuffle modes.
 * inflate builds the tree unattached, adds it to the parent when asked, and calls bind. bind
 * resolves the nine buttons in a fixed order and throws with the resource name of the first one
 * missing. The root itself fills playerControls, so getRoot and that field return the same
 * LinearLayout. Every field is set only after all nine lookups succeed.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.player.view.custom.LazyImageButton;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LazyImageButton, so the view with this id must be that class; a plain ImageButton
   * there fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final LazyImageButton buttonNext;

  /**
   * Play and pause are separate buttons, and bind requires both in the layout.
   */
  @NonNull
  public final ImageButton buttonPause;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final LazyImageButton buttonPrevious;

  /**
   * Repeat has one button per mode (three in all) and shuffle has two, and bind requires all five.
   */
  @NonNull
  public final ImageButton buttonRepeatAll;

  @NonNull
  public final ImageButton buttonRepeatNone;

  @NonNull
  public final ImageButton buttonRepeatOne;

  @NonNull
  public final ImageButton buttonShuffleAll;

  @NonNull
  public final ImageButton buttonShuffleNone;

  /**
   * This is the same object as rootView, and bind never looks up a separate child by this name.
   */
  @NonNull
  public final LinearLayout playerControls;

  private PlayerControlsBinding(@NonNull LinearLayout rootView, @NonNull LazyImageButton buttonNext,
      @NonNull ImageButton buttonPause, @NonNull ImageButton buttonPlay,
      @NonNull LazyImageButton buttonPrevious, @NonNull ImageButton buttonRepeatAll,
      @NonNull ImageButton buttonRepeatNone, @NonNull ImageButton buttonRepeatOne,
      @NonNull ImageButton buttonShuffleAll, @NonNull ImageButton buttonShuffleNone,
      @NonNull LinearLayout playerControls) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPause = buttonPause;
    this.buttonPlay = buttonPlay;
    this.buttonPrevious = buttonPrevious;
    this.buttonRepeatAll = buttonRepeatAll;
    this.buttonRepeatNone = buttonRepeatNone;
    this.buttonRepeatOne = buttonRepeatOne;
    this.buttonShuffleAll = buttonShuffleAll;
    this.buttonShuffleNone = buttonShuffleNone;
    this.playerControls = playerControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must add getRoot() wherever the controls belong.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.player_controls, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The lookup order decides which id an error reports; if both next and play are missing,
      // next is named.
      id = ResourceIds.id.buttonNext;
      LazyImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonPause;
      ImageButton buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonPlay;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonPrevious;
      LazyImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonRepeatAll;
      ImageButton buttonRepeatAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatAll == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonRepeatNone;
      ImageButton buttonRepeatNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatNone == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonRepeatOne;
      ImageButton buttonRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOne == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonShuffleAll;
      ImageButton buttonShuffleAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffleAll == null) {
        break missingId;
      }
      id = ResourceIds.id.buttonShuffleNone;
      ImageButton buttonShuffleNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffleNone == null) {
        break missingId;
      }
      // The root layout itself holds the player controls.
      LinearLayout playerControls = (LinearLayout) rootView;
      // The root argument and the playerControls argument both come from casting the same
      // rootView.
      return new PlayerControlsBinding((LinearLayout) rootView, buttonNext, buttonPause, buttonPlay,
          buttonPrevious, buttonRepeatAll, buttonRepeatNone, buttonRepeatOne, buttonShuffleAll,
          buttonShuffleNone, playerControls);
    }
    // For example, if the first eight buttons are found and buttonShuffleNone is absent, id holds
    // that button's id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
