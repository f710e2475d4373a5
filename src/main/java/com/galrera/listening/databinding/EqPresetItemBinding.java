/*
 * Binds one preset entry from the eq_preset_item layout. Its FrameLayout root holds an animation
 * view, a background image, an equalizer graph, an options button, two text views and two
 * ConstraintLayout containers. inflate builds the tree and passes it to bind, which resolves each
 * child by id in a fixed order and throws a NullPointerException naming the first id not found.
 * Only a fully resolved set of views produces a binding.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView;

public final class EqPresetItemBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a FrameLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView activePresetImage;

  @NonNull
  public final ImageView bgEqualizerView;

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

  private EqPresetItemBinding(@NonNull FrameLayout rootView,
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
  public static EqPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params that match the
    // parent, while leaving attachment to the caller or to the addView below.
    View root = inflater.inflate(ResourceIds.layout.eq_preset_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The one-argument inflate always passes false, so it never reaches
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqPresetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.activePresetImage;
      LottieAnimationView activePresetImage = ViewBindings.findChildViewById(rootView, id);
      if (activePresetImage == null) {
        break missingId;
      }

      // The id is bg_equalizerView while the field is bgEqualizerView; the id's spelling must
      // match the layout.
      id = ResourceIds.id.bg_equalizerView;
      ImageView bgEqualizerView = ViewBindings.findChildViewById(rootView, id);
      if (bgEqualizerView == null) {
        break missingId;
      }

      id = ResourceIds.id.equalizerView;
      EqGraphView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = ResourceIds.id.optionsButton;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = ResourceIds.id.presetInfo;
      ConstraintLayout presetInfo = ViewBindings.findChildViewById(rootView, id);
      if (presetInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.textPresetDesc;
      TextView textPresetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPresetDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.textPresetName;
      TextView textPresetName = ViewBindings.findChildViewById(rootView, id);
      if (textPresetName == null) {
        break missingId;
      }

      // Likewise, the id view_foreground maps to the field viewForeground.
      id = ResourceIds.id.view_foreground;
      ConstraintLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed, so a wrong root type fails
      // with ClassCastException rather than the missing-view message.
      return new EqPresetItemBinding((FrameLayout) rootView, activePresetImage, bgEqualizerView,
          equalizerView, optionsButton, presetInfo, textPresetDesc, textPresetName,
          viewForeground);
    }
    // id still holds the failed lookup. For example, a layout without optionsButton stops there
    // with id set to optionsButton, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
