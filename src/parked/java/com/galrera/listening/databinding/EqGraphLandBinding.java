/*
 * Binds the landscape EQ graph layout, whose root is a custom EqContainer, and exposes the band
 * view container and the EqGraphView. The eqContainer field and the root are the same object,
 * because the layout's root view is itself the container.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.view.EqContainer;
import com.galrera.listening.equalizer.view.custom.EqGraphView;

/**
 * A view binding class for the layout {@code eq_graph_land.xml}.
 */
public final class EqGraphLandBinding implements ViewBinding {
  @NonNull
  private final EqContainer rootView;

  @NonNull
  public final RelativeLayout bandViewContainer;

  @NonNull
  public final EqContainer eqContainer;

  @NonNull
  public final EqGraphView equalizerView;

  private EqGraphLandBinding(@NonNull EqContainer rootView,
      @NonNull RelativeLayout bandViewContainer, @NonNull EqContainer eqContainer,
      @NonNull EqGraphView equalizerView) {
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
  public static EqGraphLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqGraphLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eq_graph_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqGraphLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bandViewContainer;
      RelativeLayout bandViewContainer = rootView.findViewById(id);
      if (bandViewContainer == null) {
        break missingId;
      }

      // This view is not looked up by id. The root is cast and reused, so it needs no null check
      // and can never be reported as missing.
      EqContainer eqContainer = (EqContainer) rootView;

      id = R.id.equalizerView;
      EqGraphView equalizerView = rootView.findViewById(id);
      if (equalizerView == null) {
        break missingId;
      }

      // The root and eqContainer arguments are the same reference. A root of any other type fails
      // the cast with ClassCastException.
      return new EqGraphLandBinding((EqContainer) rootView, bandViewContainer, eqContainer,
          equalizerView);
    }
    // The message names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
