/*
 * Gives typed access to the btn_config_container_music_n_audio_left layout: three divider
 * TextViews, three Guidelines and six TextViews arranged as three label and Value pairs. Both
 * inflate overloads end in bind. bind checks twelve ids in order and either builds the binding
 * through the private constructor or throws for the first id it cannot find. The binding only
 * holds references to the views, so changes made through its fields appear in the live tree.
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

public final class BtnConfigContainerMusicNAudioLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are only three dividers here, one fewer than the during-call container, so the lookup
   * chain in bind is shorter.
   */
  @NonNull
  public final TextView btnConfigContainerMusicNAudioLeftDivider1;

  @NonNull
  public final TextView btnConfigContainerMusicNAudioLeftDivider2;

  @NonNull
  public final TextView btnConfigContainerMusicNAudioLeftDivider3;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioLeftGuidelineV1;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioLeftGuidelineV2;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioLeftGuidelineV3;

  /**
   * Field names drop the underscores of their resource ids, so textLeftPress1X is bound from
   * textLeftPress_1X, and a search for the field name will not find the id.
   */
  @NonNull
  public final TextView textLeftPress1X;

  @NonNull
  public final TextView textLeftPress1XValue;

  @NonNull
  public final TextView textLeftPress2X;

  @NonNull
  public final TextView textLeftPress2XValue;

  @NonNull
  public final TextView textLeftPress3X;

  @NonNull
  public final TextView textLeftPress3XValue;

  @NonNull
  public static BtnConfigContainerMusicNAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnConfigContainerMusicNAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the return value is the inflated root, not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(ResourceIds.layout.btn_config_container_music_n_audio_left, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  /**
   * Called only from bind after all twelve lookups succeed, so every argument is non-null.
   */
  private BtnConfigContainerMusicNAudioLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfigContainerMusicNAudioLeftDivider1,
      @NonNull TextView btnConfigContainerMusicNAudioLeftDivider2,
      @NonNull TextView btnConfigContainerMusicNAudioLeftDivider3,
      @NonNull Guideline btnConfigContainerMusicNAudioLeftGuidelineV1,
      @NonNull Guideline btnConfigContainerMusicNAudioLeftGuidelineV2,
      @NonNull Guideline btnConfigContainerMusicNAudioLeftGuidelineV3,
      @NonNull TextView textLeftPress1X, @NonNull TextView textLeftPress1XValue,
      @NonNull TextView textLeftPress2X, @NonNull TextView textLeftPress2XValue,
      @NonNull TextView textLeftPress3X, @NonNull TextView textLeftPress3XValue) {
    this.rootView = rootView;
    this.btnConfigContainerMusicNAudioLeftDivider1 = btnConfigContainerMusicNAudioLeftDivider1;
    this.btnConfigContainerMusicNAudioLeftDivider2 = btnConfigContainerMusicNAudioLeftDivider2;
    this.btnConfigContainerMusicNAudioLeftDivider3 = btnConfigContainerMusicNAudioLeftDivider3;
    this.btnConfigContainerMusicNAudioLeftGuidelineV1 = btnConfigContainerMusicNAudioLeftGuidelineV1;
    this.btnConfigContainerMusicNAudioLeftGuidelineV2 = btnConfigContainerMusicNAudioLeftGuidelineV2;
    this.btnConfigContainerMusicNAudioLeftGuidelineV3 = btnConfigContainerMusicNAudioLeftGuidelineV3;
    this.textLeftPress1X = textLeftPress1X;
    this.textLeftPress1XValue = textLeftPress1XValue;
    this.textLeftPress2X = textLeftPress2X;
    this.textLeftPress2XValue = textLeftPress2XValue;
    this.textLeftPress3X = textLeftPress3X;
    this.textLeftPress3XValue = textLeftPress3XValue;
  }

  /**
   * Can also be called directly on a tree inflated elsewhere. The root must be a ConstraintLayout
   * with all twelve ids under it.
   */
  @NonNull
  public static BtnConfigContainerMusicNAudioLeftBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run through the dividers, then the guidelines, then the text pairs. The first null
      // breaks out with id naming that view, and no later lookup runs.
      id = ResourceIds.id.btn_config_container_music_n_audio_left_divider_1;
      TextView btnConfigContainerMusicNAudioLeftDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_left_divider_2;
      TextView btnConfigContainerMusicNAudioLeftDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_left_divider_3;
      TextView btnConfigContainerMusicNAudioLeftDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioLeftDivider3 == null) {
        break missingId;
      }

      // The Guideline type is applied at this assignment, so a view with this id of another class
      // throws ClassCastException rather than reaching the missing-view path.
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

      // Example: if only textLeftPress_2X_value is absent, the first nine lookups succeed, id is
      // set to that id, and the exception names that resource.
      id = ResourceIds.id.textLeftPress_1X;
      TextView textLeftPress1X = ViewBindings.findChildViewById(rootView, id);
      if (textLeftPress1X == null) {
        break missingId;
      }

      id = ResourceIds.id.textLeftPress_1X_value;
      TextView textLeftPress1XValue = ViewBindings.findChildViewById(rootView, id);
      if (textLeftPress1XValue == null) {
        break missingId;
      }

      id = ResourceIds.id.textLeftPress_2X;
      TextView textLeftPress2X = ViewBindings.findChildViewById(rootView, id);
      if (textLeftPress2X == null) {
        break missingId;
      }

      id = ResourceIds.id.textLeftPress_2X_value;
      TextView textLeftPress2XValue = ViewBindings.findChildViewById(rootView, id);
      if (textLeftPress2XValue == null) {
        break missingId;
      }

      id = ResourceIds.id.textLeftPress_3X;
      TextView textLeftPress3X = ViewBindings.findChildViewById(rootView, id);
      if (textLeftPress3X == null) {
        break missingId;
      }

      id = ResourceIds.id.textLeftPress_3X_value;
      TextView textLeftPress3XValue = ViewBindings.findChildViewById(rootView, id);
      if (textLeftPress3XValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the bound root has any other type.
      return new BtnConfigContainerMusicNAudioLeftBinding((ConstraintLayout) rootView,
          btnConfigContainerMusicNAudioLeftDivider1, btnConfigContainerMusicNAudioLeftDivider2,
          btnConfigContainerMusicNAudioLeftDivider3, btnConfigContainerMusicNAudioLeftGuidelineV1,
          btnConfigContainerMusicNAudioLeftGuidelineV2, btnConfigContainerMusicNAudioLeftGuidelineV3,
          textLeftPress1X, textLeftPress1XValue, textLeftPress2X, textLeftPress2XValue,
          textLeftPress3X, textLeftPress3XValue);
    }
    // Only the break path reaches here. getResourceName expands id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
