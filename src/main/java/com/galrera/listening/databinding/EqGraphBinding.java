/*
 * Binds the eq_graph layout, whose root is an EqContainer, to typed fields for that root, a
 * RelativeLayout and an EqGraphView. inflate inflates without attaching, optionally adds the root
 * to a parent, then calls bind. bind looks up the two children by id and throws a
 * NullPointerException naming the first one missing.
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

public final class EqGraphBinding implements ViewBinding {
  @NonNull
  private final EqContainer rootView;

  @NonNull
  public final RelativeLayout bandViewContainer;

  /**
   * Same object as rootView, so it can never be missing; bind fills it by casting rather than by a
   * lookup.
   */
  @NonNull
  public final EqContainer eqContainer;

  @NonNull
  public final EqGraphView equalizerView;

  private EqGraphBinding(@NonNull EqContainer rootView, @NonNull RelativeLayout bandViewContainer,
      @NonNull EqContainer eqContainer, @NonNull EqGraphView equalizerView) {
    this.rootView = rootView;
    this.bandViewContainer = bandViewContainer;
    this.eqContainer = eqContainer;
    this.equalizerView = equalizerView;
  }

  @Override
  @NonNull
  public EqContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static EqGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.eq_graph, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ResourceIds.id.bandViewContainer;
      RelativeLayout bandViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandViewContainer == null) {
        break missingId;
      }

      // Taken from rootView itself, so no null check or id update is needed. A root of another
      // type throws ClassCastException here, before equalizerView is looked up.
      EqContainer eqContainer = (EqContainer) rootView;

      id = ResourceIds.id.equalizerView;
      EqGraphView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      return new EqGraphBinding((EqContainer) rootView, bandViewContainer, eqContainer,
          equalizerView);
    }
    // id names whichever of bandViewContainer or equalizerView was not found, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
