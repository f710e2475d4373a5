/*
 * Gives typed access to the children of one inflated layout whose root is a ConstraintLayout.
 * inflate loads the layout resource and passes the resulting root view to bind. bind looks up nine
 * required children by id, then either builds the binding or throws an exception that names the
 * first id it could not find. The constructor is private and only bind calls it, so every instance
 * holds non-null references that are fixed once it is created. A caller that already has an
 * inflated view can call bind directly and skip inflate.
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

public final class ChibiContainerPowerOffWhenDisconnectedBinding implements ViewBinding {
  /**
   * This is the view given to bind. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is assigned once in the constructor, so it cannot point
   * elsewhere after bind returns.
   */
  @NonNull
  public final TextView chibiContainerPowerOffWhenDisconnectedDivider1;

  @NonNull
  public final TextView chibiContainerPowerOffWhenDisconnectedDivider2;

  @NonNull
  public final TextView chibiContainerPowerOffWhenDisconnectedDivider3;

  @NonNull
  public final Guideline guidelinePersonalizeV1;

  @NonNull
  public final Guideline guidelinePersonalizeV2;

  @NonNull
  public final TextView textChibi10Mins;

  @NonNull
  public final TextView textChibi1Hour;

  @NonNull
  public final TextView textChibi4Hours;

  @NonNull
  public final TextView textChibiNever;

  @NonNull
  public static ChibiContainerPowerOffWhenDisconnectedBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's own layout attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChibiContainerPowerOffWhenDisconnectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
  ) {
    // Inflation uses attachToRoot false even when a parent is given. The parent still supplies
    // layout params, and LayoutInflater then returns the inflated view itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(ResourceIds.layout.chibi_container_power_off_when_disconnected, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // In the attach case the view is already in parent before bind runs, so a missing child throws
    // after the view has been added.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ChibiContainerPowerOffWhenDisconnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chibiContainerPowerOffWhenDisconnectedDivider1,
      @NonNull TextView chibiContainerPowerOffWhenDisconnectedDivider2,
      @NonNull TextView chibiContainerPowerOffWhenDisconnectedDivider3,
      @NonNull Guideline guidelinePersonalizeV1, @NonNull Guideline guidelinePersonalizeV2,
      @NonNull TextView textChibi10Mins, @NonNull TextView textChibi1Hour,
      @NonNull TextView textChibi4Hours, @NonNull TextView textChibiNever) {
    this.rootView = rootView;
    this.chibiContainerPowerOffWhenDisconnectedDivider1 = chibiContainerPowerOffWhenDisconnectedDivider1;
    this.chibiContainerPowerOffWhenDisconnectedDivider2 = chibiContainerPowerOffWhenDisconnectedDivider2;
    this.chibiContainerPowerOffWhenDisconnectedDivider3 = chibiContainerPowerOffWhenDisconnectedDivider3;
    this.guidelinePersonalizeV1 = guidelinePersonalizeV1;
    this.guidelinePersonalizeV2 = guidelinePersonalizeV2;
    this.textChibi10Mins = textChibi10Mins;
    this.textChibi1Hour = textChibi1Hour;
    this.textChibi4Hours = textChibi4Hours;
    this.textChibiNever = textChibiNever;
  }

  @NonNull
  public static ChibiContainerPowerOffWhenDisconnectedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and goes
    // straight to the error path below. At that point id holds the id of the lookup that failed.
    missingId: {
      id = ResourceIds.id.chibi_container_power_off_when_disconnected_divider1;
      // findChildViewById is generic and takes its type from this variable. A view that has this
      // id but a different class fails with ClassCastException, not with the missing-id message.
      TextView chibiContainerPowerOffWhenDisconnectedDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerPowerOffWhenDisconnectedDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_container_power_off_when_disconnected_divider2;
      TextView chibiContainerPowerOffWhenDisconnectedDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerPowerOffWhenDisconnectedDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_container_power_off_when_disconnected_divider3;
      TextView chibiContainerPowerOffWhenDisconnectedDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerPowerOffWhenDisconnectedDivider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_personalize_v1;
      Guideline guidelinePersonalizeV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePersonalizeV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline_personalize_v2;
      Guideline guidelinePersonalizeV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePersonalizeV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.textChibi10Mins;
      TextView textChibi10Mins = ViewBindings.findChildViewById(rootView, id);
      if (textChibi10Mins == null) {
        break missingId;
      }

      id = ResourceIds.id.textChibi1Hour;
      TextView textChibi1Hour = ViewBindings.findChildViewById(rootView, id);
      if (textChibi1Hour == null) {
        break missingId;
      }

      id = ResourceIds.id.textChibi4Hours;
      TextView textChibi4Hours = ViewBindings.findChildViewById(rootView, id);
      if (textChibi4Hours == null) {
        break missingId;
      }

      id = ResourceIds.id.textChibiNever;
      TextView textChibiNever = ViewBindings.findChildViewById(rootView, id);
      if (textChibiNever == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The cast requires rootView to be
      // a ConstraintLayout, or a ClassCastException is thrown instead.
      return new ChibiContainerPowerOffWhenDisconnectedBinding((ConstraintLayout) rootView,
          chibiContainerPowerOffWhenDisconnectedDivider1,
          chibiContainerPowerOffWhenDisconnectedDivider2,
          chibiContainerPowerOffWhenDisconnectedDivider3, guidelinePersonalizeV1,
          guidelinePersonalizeV2, textChibi10Mins, textChibi1Hour, textChibi4Hours, textChibiNever);
    }
    // This line is reached only through a break. For example, if dividers 1 and 2 are found but
    // divider 3 is not, id still holds divider 3's id. getResourceName returns the full
    // package:type/entry name. The local variable can reuse the label's name because labels live
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
