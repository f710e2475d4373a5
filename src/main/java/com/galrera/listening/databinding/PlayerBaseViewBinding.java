/*
 * Binds the player base layout: a ConstraintLayout root holding a frame, a guideline, an indicator
 * view, a tab strip, a header text and a ViewPager2. inflate always inflates without attaching,
 * adds the root to the parent only when asked, then calls bind. bind looks up the six children in
 * a fixed order, stops at the first one missing and reports it by resource name. Only when all six
 * are found does it cast the root and build the binding.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galrera.listening.ResourceIds;

public final class PlayerBaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Guideline guideV1;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final ViewPager2 viewPager;

  private PlayerBaseViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull Guideline guideV1, @NonNull View indicator, @NonNull TabLayout tab,
      @NonNull TextView textHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frame = frame;
    this.guideV1 = guideV1;
    this.indicator = indicator;
    this.tab = tab;
    this.textHeader = textHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.player_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBaseViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = ResourceIds.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      // The XML ids here use underscores (guide_v1, text_header) while the fields use camel case,
      // so an error message shows the XML id, not the field name.
      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }
      id = ResourceIds.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = ResourceIds.id.tab;
      // findChildViewById returns an unchecked generic result, so a view with this id that is not
      // a TabLayout fails with ClassCastException at this assignment, not through the missing-view
      // path.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }
      id = ResourceIds.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }
      id = ResourceIds.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root is cast only here, after every child is found.
      return new PlayerBaseViewBinding((ConstraintLayout) rootView, frame, guideV1, indicator, tab,
          textHeader, viewPager);
    }
    // For example, if frame, guideline and indicator resolve but tab does not, the fourth lookup
    // breaks out with id set to the tab id, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
