/*
 * Binds the eq_menu_preset_header layout: a graph view, a guideline, and title and subtitle text
 * views under a ConstraintLayout root. Besides its own inflate methods, its bind is called by
 * EqMenuDefulatPresetBinding and EqMenuUserPresetBinding on the header view they find. A missing
 * view here therefore shows up as a failure of those outer bindings too. Lookups run in a fixed
 * order, and the first miss ends binding with an exception naming that id.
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
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView;

public final class EqMenuPresetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EqGraphView is a custom view from the equalizer graph package; this binding only holds a
   * reference to it and does not configure it.
   */
  @NonNull
  public final EqGraphView equalizerView;

  @NonNull
  public final Guideline guideH1;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private EqMenuPresetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EqGraphView equalizerView, @NonNull Guideline guideH1,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.equalizerView = equalizerView;
    this.guideH1 = guideH1;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqMenuPresetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqMenuPresetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.eq_menu_preset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqMenuPresetHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.equalizerView;
      EqGraphView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      // The resource id is guide_h1 while the field is guideH1; the id's spelling is what must
      // match the layout.
      id = ResourceIds.id.guide_h1;
      Guideline guideH1 = ViewBindings.findChildViewById(rootView, id);
      if (guideH1 == null) {
        break missingId;
      }

      id = ResourceIds.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a root of another type
      // fails with ClassCastException rather than the missing-view exception.
      return new EqMenuPresetHeaderBinding((ConstraintLayout) rootView, equalizerView, guideH1,
          textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
