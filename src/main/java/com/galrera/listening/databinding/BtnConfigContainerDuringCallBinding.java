/*
 * Binds the btn_config_container_during_call layout to typed fields: four divider TextViews, three
 * Guidelines and eight further TextViews. inflate builds the tree without attaching it during
 * inflation, attaches it afterwards if asked, and always finishes in bind. bind walks the fifteen
 * ids in a fixed order and keeps the current one in id. It either constructs the binding from
 * every found view or, on the first miss, leaves the labelled block and throws with that id's
 * resource name. Once the binding is built, each field is final and non-null, so callers read them
 * without checks.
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

public final class BtnConfigContainerDuringCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four dividers are plain TextViews. bind looks them up first, so a layout missing one fails
   * before any guideline or label lookup runs.
   */
  @NonNull
  public final TextView btnConfigContainerDuringCallDivider1;

  @NonNull
  public final TextView btnConfigContainerDuringCallDivider2;

  @NonNull
  public final TextView btnConfigContainerDuringCallDivider3;

  @NonNull
  public final TextView btnConfigContainerDuringCallDivider4;

  /**
   * Guidelines are kept with their own type rather than as View, and bind applies that type when
   * it assigns them.
   */
  @NonNull
  public final Guideline btnConfigContainerDuringCallGuidelineV1;

  @NonNull
  public final Guideline btnConfigContainerDuringCallGuidelineV2;

  @NonNull
  public final Guideline btnConfigContainerDuringCallGuidelineV3;

  /**
   * From here on, each text view has a Value partner declared and looked up directly after it,
   * giving four pairs: long press and the 1X, 2X and 3X presses.
   */
  @NonNull
  public final TextView textDuringCallLongPress;

  @NonNull
  public final TextView textDuringCallLongPressValue;

  @NonNull
  public final TextView textDuringCallPress1X;

  @NonNull
  public final TextView textDuringCallPress1XValue;

  @NonNull
  public final TextView textDuringCallPress2X;

  @NonNull
  public final TextView textDuringCallPress2XValue;

  @NonNull
  public final TextView textDuringCallPress3X;

  @NonNull
  public final TextView textDuringCallPress3XValue;

  @NonNull
  public static BtnConfigContainerDuringCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnConfigContainerDuringCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned View the layout root itself rather
    // than the parent, which bind needs for its ConstraintLayout cast. The parent still supplies
    // layout params.
    View root = inflater.inflate(ResourceIds.layout.btn_config_container_during_call, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to the constructor, the same View that inflate produced or that was
    // passed to bind.
    return rootView;
  }

  private BtnConfigContainerDuringCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfigContainerDuringCallDivider1,
      @NonNull TextView btnConfigContainerDuringCallDivider2,
      @NonNull TextView btnConfigContainerDuringCallDivider3,
      @NonNull TextView btnConfigContainerDuringCallDivider4,
      @NonNull Guideline btnConfigContainerDuringCallGuidelineV1,
      @NonNull Guideline btnConfigContainerDuringCallGuidelineV2,
      @NonNull Guideline btnConfigContainerDuringCallGuidelineV3,
      @NonNull TextView textDuringCallLongPress, @NonNull TextView textDuringCallLongPressValue,
      @NonNull TextView textDuringCallPress1X, @NonNull TextView textDuringCallPress1XValue,
      @NonNull TextView textDuringCallPress2X, @NonNull TextView textDuringCallPress2XValue,
      @NonNull TextView textDuringCallPress3X, @NonNull TextView textDuringCallPress3XValue) {
    // The constructor only stores references. It runs after bind has checked every view, so no
    // field can hold null.
    this.rootView = rootView;
    this.btnConfigContainerDuringCallDivider1 = btnConfigContainerDuringCallDivider1;
    this.btnConfigContainerDuringCallDivider2 = btnConfigContainerDuringCallDivider2;
    this.btnConfigContainerDuringCallDivider3 = btnConfigContainerDuringCallDivider3;
    this.btnConfigContainerDuringCallDivider4 = btnConfigContainerDuringCallDivider4;
    this.btnConfigContainerDuringCallGuidelineV1 = btnConfigContainerDuringCallGuidelineV1;
    this.btnConfigContainerDuringCallGuidelineV2 = btnConfigContainerDuringCallGuidelineV2;
    this.btnConfigContainerDuringCallGuidelineV3 = btnConfigContainerDuringCallGuidelineV3;
    this.textDuringCallLongPress = textDuringCallLongPress;
    this.textDuringCallLongPressValue = textDuringCallLongPressValue;
    this.textDuringCallPress1X = textDuringCallPress1X;
    this.textDuringCallPress1XValue = textDuringCallPress1XValue;
    this.textDuringCallPress2X = textDuringCallPress2X;
    this.textDuringCallPress2XValue = textDuringCallPress2XValue;
    this.textDuringCallPress3X = textDuringCallPress3X;
    this.textDuringCallPress3XValue = textDuringCallPress3XValue;
  }

  /**
   * bind also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout with
   * all fifteen ids under it.
   */
  @NonNull
  public static BtnConfigContainerDuringCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If divider_3 is absent,
      // divider_1 and divider_2 are found, id is left at divider_3, the break skips every later
      // lookup and the message names divider_3.
      id = ResourceIds.id.btn_config_container_during_call_divider_1;
      TextView btnConfigContainerDuringCallDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_during_call_divider_2;
      TextView btnConfigContainerDuringCallDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_during_call_divider_3;
      TextView btnConfigContainerDuringCallDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallDivider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_during_call_divider_4;
      TextView btnConfigContainerDuringCallDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallDivider4 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to Guideline happens at this assignment. A view
      // with this id of another class throws ClassCastException, not the NullPointerException
      // below.
      id = ResourceIds.id.btn_config_container_during_call_guideline_v1;
      Guideline btnConfigContainerDuringCallGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_during_call_guideline_v2;
      Guideline btnConfigContainerDuringCallGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_during_call_guideline_v3;
      Guideline btnConfigContainerDuringCallGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerDuringCallGuidelineV3 == null) {
        break missingId;
      }

      // Each label is fetched before its Value partner, so when both are missing the label's id is
      // the one reported.
      id = ResourceIds.id.text_during_call_long_press;
      TextView textDuringCallLongPress = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallLongPress == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_long_press_value;
      TextView textDuringCallLongPressValue = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallLongPressValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_press_1X;
      TextView textDuringCallPress1X = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallPress1X == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_press_1X_value;
      TextView textDuringCallPress1XValue = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallPress1XValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_press_2X;
      TextView textDuringCallPress2X = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallPress2X == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_press_2X_value;
      TextView textDuringCallPress2XValue = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallPress2XValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_press_3X;
      TextView textDuringCallPress3X = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallPress3X == null) {
        break missingId;
      }

      id = ResourceIds.id.text_during_call_press_3X_value;
      TextView textDuringCallPress3XValue = ViewBindings.findChildViewById(rootView, id);
      if (textDuringCallPress3XValue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new BtnConfigContainerDuringCallBinding((ConstraintLayout) rootView,
          btnConfigContainerDuringCallDivider1, btnConfigContainerDuringCallDivider2,
          btnConfigContainerDuringCallDivider3, btnConfigContainerDuringCallDivider4,
          btnConfigContainerDuringCallGuidelineV1, btnConfigContainerDuringCallGuidelineV2,
          btnConfigContainerDuringCallGuidelineV3, textDuringCallLongPress,
          textDuringCallLongPressValue, textDuringCallPress1X, textDuringCallPress1XValue,
          textDuringCallPress2X, textDuringCallPress2XValue, textDuringCallPress3X,
          textDuringCallPress3XValue);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
