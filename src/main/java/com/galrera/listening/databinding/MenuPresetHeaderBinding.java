/*
 * Binds the menu_preset_header layout to typed fields: a ConstraintLayout holding an EqGraphView,
 * a Guideline, and title and subtitle text. It is inflated on its own, or attached through bind to
 * a view found inside another layout, as MenuDefaultPresetBinding does with its presetMenuHeader.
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

public final class MenuPresetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EqGraphView equalizerView;

  /**
   * A Guideline is a layout helper, but it is still a required child here, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideH1;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private MenuPresetHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static MenuPresetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPresetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.menu_preset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPresetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs the inflated view to be an EqGraphView or a subclass, which holds only when
      // the layout names that class for this id.
      id = ResourceIds.id.equalizerView;
      EqGraphView equalizerView = (EqGraphView) ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_h1;
      Guideline guideH1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideH1 == null) {
        break missingId;
      }

      // Lookups stay inside rootView, so views with the same textSubtitle or textTitle ids in an
      // enclosing layout are not picked up.
      id = ResourceIds.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new MenuPresetHeaderBinding((ConstraintLayout) rootView, equalizerView, guideH1,
          textSubtitle, textTitle);
    }
    // Only a break reaches here, with id set to the first of the four ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
