/*
 * Ties the view_eq_graph layout to typed references. inflate builds the tree and passes its root
 * to bind, which requires a RelativeLayout band container and an EqGraphView below that root. The
 * root itself must be an EqContainer. It is exposed twice, through getRoot() and as eqContainer,
 * and both refer to the same object.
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

public final class ViewEqGraphBinding implements ViewBinding {
  @NonNull
  private final EqContainer rootView;

  @NonNull
  public final RelativeLayout bandViewContainer;

  @NonNull
  public final EqContainer eqContainer;

  @NonNull
  public final EqGraphView equalizerView;

  @NonNull
  public static ViewEqGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEqGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so that inflate returns the layout's own root for
    // bind, while parent still supplies layout params. Adding to parent happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.view_eq_graph, parent, false);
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

  private ViewEqGraphBinding(@NonNull EqContainer rootView,
      @NonNull RelativeLayout bandViewContainer, @NonNull EqContainer eqContainer,
      @NonNull EqGraphView equalizerView) {
    this.rootView = rootView;
    this.bandViewContainer = bandViewContainer;
    this.eqContainer = eqContainer;
    this.equalizerView = equalizerView;
  }

  @NonNull
  public static ViewEqGraphBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // id is updated before every lookup, so breaking out leaves the missing view's id for the
    // error message below.
    missingId: {
      id = ResourceIds.id.bandViewContainer;
      RelativeLayout bandViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandViewContainer == null) {
        break missingId;
      }

      // The root doubles as eqContainer. This cast throws ClassCastException for a root of another
      // type, but only once bandViewContainer has been found, so a missing container is reported
      // first.
      EqContainer eqContainer = (EqContainer) rootView;

      id = ResourceIds.id.equalizerView;
      EqGraphView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      return new ViewEqGraphBinding((EqContainer) rootView, bandViewContainer, eqContainer,
          equalizerView);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
