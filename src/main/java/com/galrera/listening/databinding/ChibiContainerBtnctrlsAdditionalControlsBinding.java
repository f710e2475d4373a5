/*
 * Gives typed access to the 25 children of the chibi_container_btnctrls_additional_controls
 * layout: a bottomMargin TextView, two Guidelines and twenty-two textItem TextViews. Both inflate
 * overloads delegate to bind, which looks each child up in declaration order and throws on the
 * first absent one. The resource name of that one is put in the message. When all 25 are found,
 * bind passes them to the private constructor. The instance holds only these final references and
 * does nothing beyond exposing them.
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

public final class ChibiContainerBtnctrlsAdditionalControlsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the view it is given to this type, so a root of any
   * other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView like the others, not a dimension. bind treats it as a required child.
   */
  @NonNull
  public final TextView bottomMargin;

  /**
   * Both Guidelines are fetched as views by id. A layout without either one makes bind throw.
   */
  @NonNull
  public final Guideline chibiContainerBtnctrlsAdditionalControlsGuidelineV1;

  @NonNull
  public final Guideline chibiContainerBtnctrlsAdditionalControlsGuidelineV2;

  /**
   * Each textItem field maps to the id text_item_ plus the same digits, so textItem1010 comes from
   * text_item_1010 and textItem112 from text_item_112. Fields are ordered as strings, which puts
   * 10, 1010, 11, 1111 and 112 before 2.
   */
  @NonNull
  public final TextView textItem1;

  @NonNull
  public final TextView textItem10;

  @NonNull
  public final TextView textItem1010;

  @NonNull
  public final TextView textItem11;

  @NonNull
  public final TextView textItem1111;

  @NonNull
  public final TextView textItem112;

  @NonNull
  public final TextView textItem2;

  /**
   * The doubled-digit fields such as textItem22 are separate views with their own ids, not aliases
   * of textItem2.
   */
  @NonNull
  public final TextView textItem22;

  @NonNull
  public final TextView textItem3;

  @NonNull
  public final TextView textItem33;

  @NonNull
  public final TextView textItem4;

  @NonNull
  public final TextView textItem44;

  @NonNull
  public final TextView textItem5;

  @NonNull
  public final TextView textItem55;

  @NonNull
  public final TextView textItem6;

  @NonNull
  public final TextView textItem66;

  @NonNull
  public final TextView textItem7;

  @NonNull
  public final TextView textItem77;

  @NonNull
  public final TextView textItem8;

  @NonNull
  public final TextView textItem88;

  @NonNull
  public final TextView textItem9;

  /**
   * Last field and last lookup in bind, so its absence is reported only after all 24 earlier
   * children were found.
   */
  @NonNull
  public final TextView textItem99;

  /**
   * Private, so every instance passed all 25 lookups in bind. Argument order must match the order
   * bind passes them, because many parameters share the TextView type and a swap would still
   * compile.
   */
  private ChibiContainerBtnctrlsAdditionalControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMargin,
      @NonNull Guideline chibiContainerBtnctrlsAdditionalControlsGuidelineV1,
      @NonNull Guideline chibiContainerBtnctrlsAdditionalControlsGuidelineV2,
      @NonNull TextView textItem1, @NonNull TextView textItem10, @NonNull TextView textItem1010,
      @NonNull TextView textItem11, @NonNull TextView textItem1111, @NonNull TextView textItem112,
      @NonNull TextView textItem2, @NonNull TextView textItem22, @NonNull TextView textItem3,
      @NonNull TextView textItem33, @NonNull TextView textItem4, @NonNull TextView textItem44,
      @NonNull TextView textItem5, @NonNull TextView textItem55, @NonNull TextView textItem6,
      @NonNull TextView textItem66, @NonNull TextView textItem7, @NonNull TextView textItem77,
      @NonNull TextView textItem8, @NonNull TextView textItem88, @NonNull TextView textItem9,
      @NonNull TextView textItem99) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.chibiContainerBtnctrlsAdditionalControlsGuidelineV1 = chibiContainerBtnctrlsAdditionalControlsGuidelineV1;
    this.chibiContainerBtnctrlsAdditionalControlsGuidelineV2 = chibiContainerBtnctrlsAdditionalControlsGuidelineV2;
    this.textItem1 = textItem1;
    this.textItem10 = textItem10;
    this.textItem1010 = textItem1010;
    this.textItem11 = textItem11;
    this.textItem1111 = textItem1111;
    this.textItem112 = textItem112;
    this.textItem2 = textItem2;
    this.textItem22 = textItem22;
    this.textItem3 = textItem3;
    this.textItem33 = textItem33;
    this.textItem4 = textItem4;
    this.textItem44 = textItem44;
    this.textItem5 = textItem5;
    this.textItem55 = textItem55;
    this.textItem6 = textItem6;
    this.textItem66 = textItem66;
    this.textItem7 = textItem7;
    this.textItem77 = textItem77;
    this.textItem8 = textItem8;
    this.textItem88 = textItem88;
    this.textItem9 = textItem9;
    this.textItem99 = textItem99;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach. The root's layout_* attributes then have no
   * container to produce layout params, and the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ChibiContainerBtnctrlsAdditionalControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so layout params come from parent, then adds
   * the root explicitly only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ChibiContainerBtnctrlsAdditionalControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.chibi_container_btnctrls_additional_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a failing bind leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. For example, if text_item_3 and
   * text_item_9 are both absent, the eleven earlier children are found, id stops at text_item_3,
   * and only that name appears in the error.
   */
  @NonNull
  public static ChibiContainerBtnctrlsAdditionalControlsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Every failed check breaks out of this block. Normal completion is impossible because the
    // block ends in return.
    missingId: {
      id = ResourceIds.id.bottom_margin;
      // findChildViewById searches only below rootView, so the root's own id never satisfies a
      // lookup.
      TextView bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_container_btnctrls_additional_controls_guideline_v1;
      Guideline chibiContainerBtnctrlsAdditionalControlsGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerBtnctrlsAdditionalControlsGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.chibi_container_btnctrls_additional_controls_guideline_v2;
      Guideline chibiContainerBtnctrlsAdditionalControlsGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (chibiContainerBtnctrlsAdditionalControlsGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_1;
      TextView textItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_10;
      TextView textItem10 = ViewBindings.findChildViewById(rootView, id);
      if (textItem10 == null) {
        break missingId;
      }

      // Looked up by its own id text_item_1010, independently of text_item_10 found just before.
      id = ResourceIds.id.text_item_1010;
      TextView textItem1010 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1010 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_11;
      TextView textItem11 = ViewBindings.findChildViewById(rootView, id);
      if (textItem11 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_1111;
      TextView textItem1111 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1111 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_112;
      TextView textItem112 = ViewBindings.findChildViewById(rootView, id);
      if (textItem112 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_2;
      TextView textItem2 = ViewBindings.findChildViewById(rootView, id);
      if (textItem2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_22;
      TextView textItem22 = ViewBindings.findChildViewById(rootView, id);
      if (textItem22 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_3;
      TextView textItem3 = ViewBindings.findChildViewById(rootView, id);
      if (textItem3 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_33;
      TextView textItem33 = ViewBindings.findChildViewById(rootView, id);
      if (textItem33 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_4;
      TextView textItem4 = ViewBindings.findChildViewById(rootView, id);
      if (textItem4 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_44;
      TextView textItem44 = ViewBindings.findChildViewById(rootView, id);
      if (textItem44 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_5;
      TextView textItem5 = ViewBindings.findChildViewById(rootView, id);
      if (textItem5 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_55;
      TextView textItem55 = ViewBindings.findChildViewById(rootView, id);
      if (textItem55 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_6;
      TextView textItem6 = ViewBindings.findChildViewById(rootView, id);
      if (textItem6 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_66;
      TextView textItem66 = ViewBindings.findChildViewById(rootView, id);
      if (textItem66 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_7;
      TextView textItem7 = ViewBindings.findChildViewById(rootView, id);
      if (textItem7 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_77;
      TextView textItem77 = ViewBindings.findChildViewById(rootView, id);
      if (textItem77 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_8;
      TextView textItem8 = ViewBindings.findChildViewById(rootView, id);
      if (textItem8 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_88;
      TextView textItem88 = ViewBindings.findChildViewById(rootView, id);
      if (textItem88 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_item_9;
      TextView textItem9 = ViewBindings.findChildViewById(rootView, id);
      if (textItem9 == null) {
        break missingId;
      }

      // Final lookup. Passing it means all 25 required views exist under rootView.
      id = ResourceIds.id.text_item_99;
      TextView textItem99 = ViewBindings.findChildViewById(rootView, id);
      if (textItem99 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though every child
      // was found.
      return new ChibiContainerBtnctrlsAdditionalControlsBinding((ConstraintLayout) rootView,
          bottomMargin, chibiContainerBtnctrlsAdditionalControlsGuidelineV1,
          chibiContainerBtnctrlsAdditionalControlsGuidelineV2, textItem1, textItem10, textItem1010,
          textItem11, textItem1111, textItem112, textItem2, textItem22, textItem3, textItem33,
          textItem4, textItem44, textItem5, textItem55, textItem6, textItem66, textItem7,
          textItem77, textItem8, textItem88, textItem9, textItem99);
    }
    // Converts the failing numeric id into a package:type/entry name. An id unknown to these
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // One exception type covers every missing child, and only the message names which one failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
