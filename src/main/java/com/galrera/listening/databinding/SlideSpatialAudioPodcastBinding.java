/*
 * Exposes the podcast slide layout's image, two guidelines and two text views as typed public
 * fields over a ConstraintLayout root. The inflate overloads create the tree from the layout
 * resource and delegate to bind, which visits the ids in a fixed order and builds the binding only
 * if every one resolves. Field names follow the layout ids, so the description text here is
 * reached through spatialTextCinemaDesc, the same id name the cinema slide uses. Each binding
 * resolves that id only within its own root.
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

public final class SlideSpatialAudioPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spatialCardPodcast;

  @NonNull
  public final Guideline spatialGuideV1;

  @NonNull
  public final Guideline spatialGuideV2;

  @NonNull
  public final TextView spatialTextCinemaDesc;

  @NonNull
  public final TextView spatialTextPodcast;

  /**
   * Private; bind supplies every argument after checking that it is non-null.
   */
  private SlideSpatialAudioPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spatialCardPodcast, @NonNull Guideline spatialGuideV1,
      @NonNull Guideline spatialGuideV2, @NonNull TextView spatialTextCinemaDesc,
      @NonNull TextView spatialTextPodcast) {
    this.rootView = rootView;
    this.spatialCardPodcast = spatialCardPodcast;
    this.spatialGuideV1 = spatialGuideV1;
    this.spatialGuideV2 = spatialGuideV2;
    this.spatialTextCinemaDesc = spatialTextCinemaDesc;
    this.spatialTextPodcast = spatialTextPodcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideSpatialAudioPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideSpatialAudioPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root, which is what bind
    // expects.
    View root = inflater.inflate(ResourceIds.layout.slide_spatial_audio_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideSpatialAudioPodcastBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leaves id set to the view that was
    // not found.
    missingId: {
      id = ResourceIds.id.spatialCardPodcast;
      ImageView spatialCardPodcast = ViewBindings.findChildViewById(rootView, id);
      if (spatialCardPodcast == null) {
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

      id = ResourceIds.id.spatialTextCinemaDesc;
      TextView spatialTextCinemaDesc = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextCinemaDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextPodcast;
      TextView spatialTextPodcast = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextPodcast == null) {
        break missingId;
      }

      return new SlideSpatialAudioPodcastBinding((ConstraintLayout) rootView, spatialCardPodcast,
          spatialGuideV1, spatialGuideV2, spatialTextCinemaDesc, spatialTextPodcast);
    }
    // For example, if spatialGuideV2 is absent the checks stop there, and the message ends with
    // that id's package:id/name string. In that case spatialTextCinemaDesc and spatialTextPodcast
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
