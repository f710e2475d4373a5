/*
 * Wraps one inflated layout with a ConstraintLayout root and exposes its nine required children as
 * typed fields. Either inflate overload loads the layout and hands the root to bind, and bind can
 * also be called directly on a view inflated elsewhere. bind fetches the children one by one in a
 * fixed order and stops at the first one it cannot find. It then throws with that id's resource
 * name, so a partly bound object never exists.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ChibiContainerWhenToChargeBinding implements ViewBinding {
  /**
   * This is the root passed to bind, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are final and set only by the private constructor, which bind alone calls.
   */
  @NonNull
  public final TextView chibiContainerWhenToChargeDivider2;

  @NonNull
  public final Guideline chibiContainerWhenToChargeGuideV1;

  @NonNull
  public final Guideline chibiContainerWhenToChargeGuideV2;

  /**
   * Both image fields are looked up as ImageView, so the layout must declare views of that class
   * (or a subclass) under these ids.
   */
  @NonNull
  public final ImageView imgCheckAlways;

  @NonNull
  public final ImageView imgCheckWhilePoweredOff;

  @NonNull
  public final TextView textAlways;

  @NonNull
  public final TextView textTipAlways;

  @NonNull
  public final TextView textWhilePoweredOff;

  @NonNull
  public final TextView textWhilePoweredOffTip;

  @NonNull
  public static ChibiContainerWhenToChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form forwards to the full overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChibiContainerWhenToChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent. That way the returned view is the inflated root
    // and not the parent, while the parent still shapes the root's layout params.
    View root = inflater.inflate(ResourceIds.layout.chibi_container_when_to_charge, parent, false);
    // Attaching happens manually here and requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws with the view already attached.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, cast to ConstraintLayout.
    return rootView;
  }

  private ChibiContainerWhenToChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chibiContainerWhenToChargeDivider2,
      @NonNull Guideline chibiContainerWhenToChargeGuideV1,
      @NonNull Guideline chibiContainerWhenToChargeGuideV2, @NonNull ImageView imgCheckAlways,
      @NonNull ImageView imgCheckWhilePoweredOff, @NonNull TextView textAlways,
      @NonNull TextView textTipAlways, @NonNull TextView textWhilePoweredOff,
      @NonNull TextView textWhilePoweredOffTip) {
    this.rootView = rootView;
    this.chibiContainerWhenToChargeDivider2 = chibiContainerWhenToChargeDivider2;
    this.chibiContainerWhenToChargeGuideV1 = chibiContainerWhenToChargeGuideV1;
    this.chibiContainerWhenToChargeGuideV2 = chibiContainerWhenToChargeGuideV2;
    this.imgCheckAlways = imgCheckAlways;
    this.imgCheckWhilePoweredOff = imgCheckWhilePoweredOff;
    this.textAlways = textAlways;
    this.textTipAlways = textTipAlways;
    this.textWhilePoweredOff = textWhilePoweredOff;
    this.textWhilePoweredOffTip = textWhilePoweredOffTip;
  }

  @NonNull
  public static ChibiContainerWhenToChargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks out of this block past the return, and id keeps the id that failed.
    missingId: {
      id = ResourceIds.id.chibi_container_when_to_charge_divider2;
      // The result is cast to this variable's type without a check. A view of another class under
      // this id raises ClassCastException instead of the missing-view error.
      TextView chibiContainerWhenToChargeDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerWhenToChargeDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_container_when_to_charge_guide_v1;
      Guideline chibiContainerWhenToChargeGuideV1 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerWhenToChargeGuideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_container_when_to_charge_guide_v2;
      Guideline chibiContainerWhenToChargeGuideV2 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerWhenToChargeGuideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckAlways;
      ImageView imgCheckAlways = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckAlways == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckWhilePoweredOff;
      ImageView imgCheckWhilePoweredOff = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckWhilePoweredOff == null) {
        break missingId;
      }

      id = ResourceIds.id.textAlways;
      TextView textAlways = ViewBindings.findChildViewById(rootView, id);
      if (textAlways == null) {
        break missingId;
      }

      id = ResourceIds.id.textTipAlways;
      TextView textTipAlways = ViewBindings.findChildViewById(rootView, id);
      if (textTipAlways == null) {
        break missingId;
      }

      id = ResourceIds.id.textWhilePoweredOff;
      TextView textWhilePoweredOff = ViewBindings.findChildViewById(rootView, id);
      if (textWhilePoweredOff == null) {
        break missingId;
      }

      id = ResourceIds.id.textWhilePoweredOffTip;
      TextView textWhilePoweredOffTip = ViewBindings.findChildViewById(rootView, id);
      if (textWhilePoweredOffTip == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups are non-null. rootView must be a
      // ConstraintLayout for this cast to succeed.
      return new ChibiContainerWhenToChargeBinding((ConstraintLayout) rootView,
          chibiContainerWhenToChargeDivider2, chibiContainerWhenToChargeGuideV1,
          chibiContainerWhenToChargeGuideV2, imgCheckAlways, imgCheckWhilePoweredOff, textAlways,
          textTipAlways, textWhilePoweredOff, textWhilePoweredOffTip);
    }
    // For example, if all lookups through imgCheckAlways succeed but imgCheckWhilePoweredOff is
    // absent, id holds that id. The message then carries its full package:type/entry name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked and the message is built by plain concatenation onto the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
