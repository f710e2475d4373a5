/*
 * Binds the player detail container layout, exposing its RelativeLayout root and its child views
 * as final fields. Both inflate overloads build the view tree and pass it to bind. bind can also
 * wrap a tree inflated elsewhere. It looks up each child by id and builds the instance through the
 * private constructor. If a required child is missing, it throws a NullPointerException naming
 * that id, so no instance is ever built with a null required field.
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

public final class PlayerDetailContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerPlayerDetail;

  @NonNull
  public final EqGraphView currentEqView;

  @NonNull
  public final View eqButton;

  /**
   * The only optional view here. bind stores whatever the lookup returns, so this may be null and
   * callers must test it before use.
   */
  @Nullable
  public final TextView textAsterisk;

  @NonNull
  public final View volumeButton;

  @NonNull
  public static PlayerDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // still using the parent for layout params. Attaching is done by hand below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.player_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PlayerDetailContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerPlayerDetail, @NonNull EqGraphView currentEqView,
      @NonNull View eqButton, @Nullable TextView textAsterisk, @NonNull View volumeButton) {
    this.rootView = rootView;
    this.containerPlayerDetail = containerPlayerDetail;
    this.currentEqView = currentEqView;
    this.eqButton = eqButton;
    this.textAsterisk = textAsterisk;
    this.volumeButton = volumeButton;
  }

  @NonNull
  public static PlayerDetailContainerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // This is the same object as the root. The cast runs before any lookup, so a root of another
      // type throws ClassCastException even when children are also missing.
      RelativeLayout containerPlayerDetail = (RelativeLayout) rootView;

      id = ResourceIds.id.currentEqView;
      EqGraphView currentEqView = ViewBindings.findChildViewById(rootView, id);
      if (currentEqView == null) {
        break missingId;
      }

      id = ResourceIds.id.eqButton;
      View eqButton = ViewBindings.findChildViewById(rootView, id);
      if (eqButton == null) {
        break missingId;
      }

      id = ResourceIds.id.text_asterisk;
      // No null check, unlike the other lookups, so a missing text view still lets bind succeed.
      TextView textAsterisk = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.id.volumeButton;
      View volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      return new PlayerDetailContainerBinding((RelativeLayout) rootView, containerPlayerDetail,
          currentEqView, eqButton, textAsterisk, volumeButton);
    }
    // If eqButton and volumeButton are both missing, the message names eqButton, because it is
    // checked first and the break leaves id at its value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
