/*
 * Binds the cinema slide layout to typed fields: an image, two guidelines and two text views under
 * a ConstraintLayout root. The inflate overloads load the layout resource and delegate to bind,
 * which resolves the five children in field order and constructs the binding only when all are
 * present. A missing child ends the search at that id and produces a NullPointerException whose
 * message carries the resource name. For example, removing spatialTextCinema from the layout
 * reports that id, and spatialTextCinemaDesc is never looked up.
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

public final class SlideSpatialAudioCinemaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spatialCardCinema;

  @NonNull
  public final Guideline spatialGuideV1;

  @NonNull
  public final Guideline spatialGuideV2;

  @NonNull
  public final TextView spatialTextCinema;

  @NonNull
  public final TextView spatialTextCinemaDesc;

  private SlideSpatialAudioCinemaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spatialCardCinema, @NonNull Guideline spatialGuideV1,
      @NonNull Guideline spatialGuideV2, @NonNull TextView spatialTextCinema,
      @NonNull TextView spatialTextCinemaDesc) {
    this.rootView = rootView;
    this.spatialCardCinema = spatialCardCinema;
    this.spatialGuideV1 = spatialGuideV1;
    this.spatialGuideV2 = spatialGuideV2;
    this.spatialTextCinema = spatialTextCinema;
    this.spatialTextCinemaDesc = spatialTextCinemaDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideSpatialAudioCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideSpatialAudioCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so bind
    // always receives the layout root.
    View root = inflater.inflate(ResourceIds.layout.slide_spatial_audio_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideSpatialAudioCinemaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the code after the block can name whichever view was absent.
    missingId: {
      id = ResourceIds.id.spatialCardCinema;
      ImageView spatialCardCinema = ViewBindings.findChildViewById(rootView, id);
      if (spatialCardCinema == null) {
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

      id = ResourceIds.id.spatialTextCinema;
      TextView spatialTextCinema = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextCinema == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextCinemaDesc;
      TextView spatialTextCinemaDesc = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextCinemaDesc == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new SlideSpatialAudioCinemaBinding((ConstraintLayout) rootView, spatialCardCinema,
          spatialGuideV1, spatialGuideV2, spatialTextCinema, spatialTextCinemaDesc);
    }
    // getResourceName yields the package:type/name form of the failed id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
