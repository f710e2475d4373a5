/*
 * Gives typed access to the views of the preset_item layout: a FrameLayout root holding an
 * active-preset animation, an equalizer graph with a background image, an options button, name and
 * description texts, and two ConstraintLayout containers. inflate builds the view without
 * attaching, optionally adds it to the parent, and passes it to bind. bind resolves the eight
 * required ids in order and stops at the first missing one, throwing with its name. Otherwise it
 * builds the holder around the cast root.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrera.listening.R;
import com.galrera.listening.equalizer.view.custom.EqGraphView;

public final class PresetItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. bind requires the view it receives to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView activePresetImage;

  @NonNull
  public final ImageView bgEqualizerView;

  /**
   * Looked up as the app's EqGraphView type, so the view with this id must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EqGraphView equalizerView;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ConstraintLayout presetInfo;

  @NonNull
  public final TextView textPresetDesc;

  @NonNull
  public final TextView textPresetName;

  @NonNull
  public final ConstraintLayout viewForeground;

  /**
   * Private constructor. bind is the only way in, and it passes only non-null views.
   */
  private PresetItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView activePresetImage, @NonNull ImageView bgEqualizerView,
      @NonNull EqGraphView equalizerView, @NonNull ImageButton optionsButton,
      @NonNull ConstraintLayout presetInfo, @NonNull TextView textPresetDesc,
      @NonNull TextView textPresetName, @NonNull ConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.activePresetImage = activePresetImage;
    this.bgEqualizerView = bgEqualizerView;
    this.equalizerView = equalizerView;
    this.optionsButton = optionsButton;
    this.presetInfo = presetInfo;
    this.textPresetDesc = textPresetDesc;
    this.textPresetName = textPresetName;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes layout params here. Attaching goes through addView, so
    // both flag values take the same path. attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.preset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetItemBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; after any break it still holds the missing one.
    int id;
    missingId: {
      id = R.id.activePresetImage;
      LottieAnimationView activePresetImage = rootView.findViewById(id);
      if (activePresetImage == null) {
        break missingId;
      }

      id = R.id.bg_equalizerView;
      ImageView bgEqualizerView = rootView.findViewById(id);
      if (bgEqualizerView == null) {
        break missingId;
      }

      id = R.id.equalizerView;
      EqGraphView equalizerView = rootView.findViewById(id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageButton optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.presetInfo;
      ConstraintLayout presetInfo = rootView.findViewById(id);
      if (presetInfo == null) {
        break missingId;
      }

      id = R.id.textPresetDesc;
      TextView textPresetDesc = rootView.findViewById(id);
      if (textPresetDesc == null) {
        break missingId;
      }

      id = R.id.textPresetName;
      TextView textPresetName = rootView.findViewById(id);
      if (textPresetName == null) {
        break missingId;
      }

      // Last check: reaching the return means all eight lookups succeeded.
      id = R.id.view_foreground;
      ConstraintLayout viewForeground = rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      return new PresetItemBinding((FrameLayout) rootView, activePresetImage, bgEqualizerView,
          equalizerView, optionsButton, presetInfo, textPresetDesc, textPresetName, viewForeground);
    }
    // Resolves the numeric id to its resource name for the exception message; for example, a
    // missing view_foreground is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
