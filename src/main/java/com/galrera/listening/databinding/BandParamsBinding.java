/*
 * Gives typed access to the views of the band_params layout. Either inflate path builds the view
 * tree and passes its root to bind. bind finds four TextViews by id and passes them, with the root
 * ConstraintLayout, to the private constructor. The final fields of the result all point into that
 * one tree, and a missing child stops bind with a NullPointerException that names its resource.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class BandParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextView textBandParam;

  @NonNull
  public final TextView textUnits;

  @NonNull
  public final TextView textValue;

  @NonNull
  public static BandParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BandParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(ResourceIds.layout.band_params, parent, false);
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

  private BandParamsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView colon,
      @NonNull TextView textBandParam, @NonNull TextView textUnits, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.colon = colon;
    this.textBandParam = textBandParam;
    this.textUnits = textUnits;
    this.textValue = textValue;
  }

  @NonNull
  public static BandParamsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.id.colon;
      TextView colon = ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      id = ResourceIds.id.textBandParam;
      TextView textBandParam = ViewBindings.findChildViewById(rootView, id);
      if (textBandParam == null) {
        break missingId;
      }

      id = ResourceIds.id.textUnits;
      TextView textUnits = ViewBindings.findChildViewById(rootView, id);
      if (textUnits == null) {
        break missingId;
      }

      id = ResourceIds.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BandParamsBinding((ConstraintLayout) rootView, colon, textBandParam, textUnits,
          textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
