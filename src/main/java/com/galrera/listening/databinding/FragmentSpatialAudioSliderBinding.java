/*
 * Gives typed access to the views of the fragment_spatial_audio_slider layout: a close button, a
 * dots container, a ViewPager, a horizontal guideline and a cinema text, all under a
 * ConstraintLayout root. The inflate overloads create the views and then call bind. bind resolves
 * the five children in declaration order and builds the binding only if every one exists. A
 * missing child ends the lookup at once, and a NullPointerException names its resource id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galrera.listening.ResourceIds;

public final class FragmentSpatialAudioSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager spatialAudioViewPager;

  @NonNull
  public final Guideline spatialGuideH1;

  @NonNull
  public final TextView spatialTextCinema;

  @NonNull
  public static FragmentSpatialAudioSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpatialAudioSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the view is added to parent
    // afterwards, which fails if parent is null.
    View root = inflater.inflate(ResourceIds.layout.fragment_spatial_audio_slider, parent, false);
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

  private FragmentSpatialAudioSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout layoutDots,
      @NonNull ViewPager spatialAudioViewPager, @NonNull Guideline spatialGuideH1,
      @NonNull TextView spatialTextCinema) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutDots = layoutDots;
    this.spatialAudioViewPager = spatialAudioViewPager;
    this.spatialGuideH1 = spatialGuideH1;
    this.spatialTextCinema = spatialTextCinema;
  }

  @NonNull
  public static FragmentSpatialAudioSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each check jumps past the return on null, leaving id set to the view that was not found, so
    // the error message below can name exactly that view.
    missingId: {
      id = ResourceIds.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialAudioViewPager;
      ViewPager spatialAudioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (spatialAudioViewPager == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialGuideH1;
      // A Guideline is itself a view in the hierarchy, so it must be present and is looked up like
      // the others.
      Guideline spatialGuideH1 = ViewBindings.findChildViewById(rootView, id);
      if (spatialGuideH1 == null) {
        break missingId;
      }

      id = ResourceIds.id.spatialTextCinema;
      TextView spatialTextCinema = ViewBindings.findChildViewById(rootView, id);
      if (spatialTextCinema == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentSpatialAudioSliderBinding((ConstraintLayout) rootView, closeButton,
          layoutDots, spatialAudioViewPager, spatialGuideH1, spatialTextCinema);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
