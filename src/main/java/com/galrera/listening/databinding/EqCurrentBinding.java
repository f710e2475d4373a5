/*
 * Binds the eq_current layout, whose root is a RelativeLayout holding an EqGraphView and two text
 * views. The inflate methods build the tree and pass its root to bind. Bind finds each child by id
 * and constructs the binding only when all three are present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView;

public final class EqCurrentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bind assigns the root view itself to this field, so it and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout containerCurrentEQ;

  @NonNull
  public final EqGraphView equalizerView;

  @NonNull
  public final TextView textCurrentEQ;

  @NonNull
  public final TextView textEqLabel;

  private EqCurrentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerCurrentEQ, @NonNull EqGraphView equalizerView,
      @NonNull TextView textCurrentEQ, @NonNull TextView textEqLabel) {
    this.rootView = rootView;
    this.containerCurrentEQ = containerCurrentEQ;
    this.equalizerView = equalizerView;
    this.textCurrentEQ = textCurrentEQ;
    this.textEqLabel = textEqLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, the parent only supplies layout params here; attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.eq_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqCurrentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException rather than a missing-view error.
      RelativeLayout containerCurrentEQ = (RelativeLayout) rootView;

      id = ResourceIds.id.equalizerView;
      // Searches only below rootView, so the root itself never matches; when several views are
      // missing, lookup order decides which id the error names.
      EqGraphView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = ResourceIds.id.textCurrentEQ;
      TextView textCurrentEQ = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentEQ == null) {
        break missingId;
      }

      id = ResourceIds.id.textEqLabel;
      TextView textEqLabel = ViewBindings.findChildViewById(rootView, id);
      if (textEqLabel == null) {
        break missingId;
      }

      return new EqCurrentBinding((RelativeLayout) rootView, containerCurrentEQ, equalizerView,
          textCurrentEQ, textEqLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
