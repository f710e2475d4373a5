/*
 * Holds direct references to the music slide layout's views so callers skip repeated id lookups.
 * Inflation loads the layout resource, optionally adds the root to a supplied parent, and passes
 * the root to bind. bind checks the five required children one at a time in declaration order. The
 * first null result aborts construction and raises a NullPointerException naming that id, so a
 * partially bound instance never exists. The guideline ids are the same ones the cinema slide
 * binding uses, and each binding looks them up only inside its own root.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SlideSpatialAudioMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spatialCardMusic;

  @NonNull
  public final Guideline spatialGuideV1;

  @NonNull
  public final Guideline spatialGuideV2;

  @NonNull
  public final TextView spatialTextMusic;

  @NonNull
  public final TextView spatialTextMusicDesc;

  private SlideSpatialAudioMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spatialCardMusic, @NonNull Guideline spatialGuideV1,
      @NonNull Guideline spatialGuideV2, @NonNull TextView spatialTextMusic,
      @NonNull TextView spatialTextMusicDesc) {
    this.rootView = rootView;
    this.spatialCardMusic = spatialCardMusic;
    this.spatialGuideV1 = spatialGuideV1;
    this.spatialGuideV2 = spatialGuideV2;
    this.spatialTextMusic = spatialTextMusic;
    this.spatialTextMusicDesc = spatialTextMusicDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideSpatialAudioMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideSpatialAudioMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.slide_spatial_audio_music, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideSpatialAudioMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.spatialCardMusic;
      // findChildViewById searches beneath rootView, so the root's own id is never matched here.
      ImageView spatialCardMusic = ViewBindings.findChildViewById(rootView, id);
      if (spatialCardMusic == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialGuideV1;
      Guideline spatialGuideV1 = ViewBindings.findChildViewById(rootView, id);
      if (spatialGuideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialGuideV2;
      Guideline spatialGuideV2 = ViewBindings.findChildViewById(rootView, id);
      if (spatialGuideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextMusic;
      TextView spatialTextMusic = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextMusic == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextMusicDesc;
      TextView spatialTextMusicDesc = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextMusicDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new SlideSpatialAudioMusicBinding((ConstraintLayout) rootView, spatialCardMusic,
          spatialGuideV1, spatialGuideV2, spatialTextMusic, spatialTextMusicDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
