/*
 * Ties the view_eq_graph_land layout to typed references, with the same three views as
 * ViewEqGraphBinding. inflate builds the tree and hands its root to bind. bind requires
 * bandViewContainer and equalizerView below the root and treats the root itself as the
 * EqContainer. rootView and eqContainer therefore always hold one and the same object.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.view.EqContainer;
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView;

public final class ViewEqGraphLandBinding implements ViewBinding {
  @NonNull
  private final EqContainer rootView;

  @NonNull
  public final RelativeLayout bandViewContainer;

  @NonNull
  public final EqContainer eqContainer;

  @NonNull
  public final EqGraphView equalizerView;

  @NonNull
  public static ViewEqGraphLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEqGraphLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root rather than parent, which bind
    // depends on. The parent still shapes layout params, and the later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.view_eq_graph_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public EqContainer getRoot() {
    return rootView;
  }

  private ViewEqGraphLandBinding(@NonNull EqContainer rootView,
      @NonNull RelativeLayout bandViewContainer, @NonNull EqContainer eqContainer,
      @NonNull EqGraphView equalizerView) {
    this.rootView = rootView;
    this.bandViewContainer = bandViewContainer;
    this.eqContainer = eqContainer;
    this.equalizerView = equalizerView;
  }

  @NonNull
  public static ViewEqGraphLandBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Lookups run bandViewContainer, then equalizerView. id always names the latest one tried, so
    // the thrown message identifies exactly the first view that came back null.
    missingId: {
      id = ResourceIds.id.bandViewContainer;
      RelativeLayout bandViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandViewContainer == null) {
        break missingId;
      }

      // No lookup happens here because the root is the container. A root that is not an
      // EqContainer throws ClassCastException, but only after bandViewContainer was found.
      EqContainer eqContainer = (EqContainer) rootView;

      id = ResourceIds.id.equalizerView;
      EqGraphView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      return new ViewEqGraphLandBinding((EqContainer) rootView, bandViewContainer, eqContainer,
          equalizerView);
    }
    // The resolved resource name, in package:type/entry form, makes the failure point to the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
