/*
 * Holds direct references to the twelve child views of the
 * btn_config_container_music_n_audio_right layout, along with its ConstraintLayout root, so
 * callers read fields instead of repeating view lookups. Either inflate overload inflates the
 * layout and hands the resulting view to bind, and bind can also be called on its own for a view
 * inflated elsewhere. bind looks each child up in a fixed order and calls the private constructor
 * only once all twelve are found, so every public field is non-null. The instance keeps no other
 * state, and its final references never change after construction.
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

public final class BtnConfigContainerMusicNAudioRightBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to ConstraintLayout, so a layout
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfigContainerMusicNAudioRightDivider1;

  @NonNull
  public final TextView btnConfigContainerMusicNAudioRightDivider2;

  @NonNull
  public final TextView btnConfigContainerMusicNAudioRightDivider3;

  /**
   * Guidelines are ConstraintLayout positioning helpers that draw nothing. They are still required
   * by bind like every other field, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline btnConfigContainerMusicNAudioRightGuidelineV1;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioRightGuidelineV2;

  @NonNull
  public final Guideline btnConfigContainerMusicNAudioRightGuidelineV3;

  @NonNull
  public final TextView textRightPress1X;

  @NonNull
  public final TextView textRightPress1XValue;

  @NonNull
  public final TextView textRightPress2X;

  @NonNull
  public final TextView textRightPress2XValue;

  @NonNull
  public final TextView textRightPress3X;

  @NonNull
  public final TextView textRightPress3XValue;

  /**
   * Private, so instances come only from bind, which passes these arguments only after checking
   * each one for null.
   */
  private BtnConfigContainerMusicNAudioRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfigContainerMusicNAudioRightDivider1,
      @NonNull TextView btnConfigContainerMusicNAudioRightDivider2,
      @NonNull TextView btnConfigContainerMusicNAudioRightDivider3,
      @NonNull Guideline btnConfigContainerMusicNAudioRightGuidelineV1,
      @NonNull Guideline btnConfigContainerMusicNAudioRightGuidelineV2,
      @NonNull Guideline btnConfigContainerMusicNAudioRightGuidelineV3,
      @NonNull TextView textRightPress1X, @NonNull TextView textRightPress1XValue,
      @NonNull TextView textRightPress2X, @NonNull TextView textRightPress2XValue,
      @NonNull TextView textRightPress3X, @NonNull TextView textRightPress3XValue) {
    this.rootView = rootView;
    this.btnConfigContainerMusicNAudioRightDivider1 = btnConfigContainerMusicNAudioRightDivider1;
    this.btnConfigContainerMusicNAudioRightDivider2 = btnConfigContainerMusicNAudioRightDivider2;
    this.btnConfigContainerMusicNAudioRightDivider3 = btnConfigContainerMusicNAudioRightDivider3;
    this.btnConfigContainerMusicNAudioRightGuidelineV1 = btnConfigContainerMusicNAudioRightGuidelineV1;
    this.btnConfigContainerMusicNAudioRightGuidelineV2 = btnConfigContainerMusicNAudioRightGuidelineV2;
    this.btnConfigContainerMusicNAudioRightGuidelineV3 = btnConfigContainerMusicNAudioRightGuidelineV3;
    this.textRightPress1X = textRightPress1X;
    this.textRightPress1XValue = textRightPress1XValue;
    this.textRightPress2X = textRightPress2X;
    this.textRightPress2XValue = textRightPress2XValue;
    this.textRightPress3X = textRightPress3X;
    this.textRightPress3XValue = textRightPress3XValue;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from one and the caller must add it
   * to a hierarchy itself.
   */
  @NonNull
  public static BtnConfigContainerMusicNAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnConfigContainerMusicNAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root that suit the
    // parent's type. Attaching is always false here, so the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(ResourceIds.layout.btn_config_container_music_n_audio_right, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the layout's top view, which bind
      // needs for its cast and lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnConfigContainerMusicNAudioRightBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the return and leaves id set to the missing view's id. For
    // example, if divider_3 is absent, the first two lookups succeed, id stays at divider_3's id,
    // the exception below names it, and the later views are never searched.
    missingId: {
      id = ResourceIds.id.btn_config_container_music_n_audio_right_divider_1;
      // findChildViewById's generic result is cast to the local's declared type, so a view with
      // this id but a different class fails with ClassCastException instead of the missing-view
      // error.
      TextView btnConfigContainerMusicNAudioRightDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioRightDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_right_divider_2;
      TextView btnConfigContainerMusicNAudioRightDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioRightDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_right_divider_3;
      TextView btnConfigContainerMusicNAudioRightDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioRightDivider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_right_guideline_v1;
      Guideline btnConfigContainerMusicNAudioRightGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioRightGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_right_guideline_v2;
      Guideline btnConfigContainerMusicNAudioRightGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioRightGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_music_n_audio_right_guideline_v3;
      Guideline btnConfigContainerMusicNAudioRightGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerMusicNAudioRightGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.textRightPress_1X;
      TextView textRightPress1X = ViewBindings.findChildViewById(rootView, id);
      if (textRightPress1X == null) {
        break missingId;
      }

      id = ResourceIds.id.textRightPress_1X_value;
      TextView textRightPress1XValue = ViewBindings.findChildViewById(rootView, id);
      if (textRightPress1XValue == null) {
        break missingId;
      }

      id = ResourceIds.id.textRightPress_2X;
      TextView textRightPress2X = ViewBindings.findChildViewById(rootView, id);
      if (textRightPress2X == null) {
        break missingId;
      }

      id = ResourceIds.id.textRightPress_2X_value;
      TextView textRightPress2XValue = ViewBindings.findChildViewById(rootView, id);
      if (textRightPress2XValue == null) {
        break missingId;
      }

      id = ResourceIds.id.textRightPress_3X;
      TextView textRightPress3X = ViewBindings.findChildViewById(rootView, id);
      if (textRightPress3X == null) {
        break missingId;
      }

      id = ResourceIds.id.textRightPress_3X_value;
      TextView textRightPress3XValue = ViewBindings.findChildViewById(rootView, id);
      if (textRightPress3XValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast requires the view passed to
      // bind to be a ConstraintLayout itself.
      return new BtnConfigContainerMusicNAudioRightBinding((ConstraintLayout) rootView,
          btnConfigContainerMusicNAudioRightDivider1, btnConfigContainerMusicNAudioRightDivider2,
          btnConfigContainerMusicNAudioRightDivider3, btnConfigContainerMusicNAudioRightGuidelineV1,
          btnConfigContainerMusicNAudioRightGuidelineV2, btnConfigContainerMusicNAudioRightGuidelineV3,
          textRightPress1X, textRightPress1XValue, textRightPress2X, textRightPress2XValue,
          textRightPress3X, textRightPress3XValue);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so no binding with an unset field can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
